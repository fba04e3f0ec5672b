/*
 * Binds InviteFriendWebActivity's views for ButterKnife: it looks up the progress WebView and
 * wires the back button to onViewClicked. unbind reverses both, clearing the field, the listener
 * and the stored references. After unbind the target is cleared, so each instance can be unbound
 * only once.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tamic.jswebview.view.ProgressBarWebView;
import com.brasaren.gameapp.R;

public class InviteFriendWebActivity_ViewBinding<T extends InviteFriendWebActivity> implements Unbinder {
    protected T target;

    private View liLeftBtnView;

    @UiThread
    public InviteFriendWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mProgressBarWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mProgressBarWebView'", ProgressBarWebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.li_left_btn, "method 'onViewClicked'");
        liLeftBtnView = view;
        // DebouncingOnClickListener hands each accepted click to target.onViewClicked with the
        // clicked view, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mProgressBarWebView = null;

        // Removing the listener drops the anonymous class's reference to target held by the view.
        liLeftBtnView.setOnClickListener(null);
        liLeftBtnView = null;

        this.target = null;
    }
}
