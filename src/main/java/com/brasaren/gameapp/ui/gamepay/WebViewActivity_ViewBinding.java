/*
 * Wires a WebViewActivity's views and clicks from an inflated layout. The constructor looks up
 * each required view by id, stores it in the target's fields, and attaches debounced click
 * listeners to the title-left image and the title-right text, both forwarding to target.onClick.
 * unbind reverses this by clearing the fields, detaching both listeners and dropping the target,
 * so each binding can be cleared only once.
 */
package com.brasaren.gameapp.ui.gamepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.WebView4Scroll;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach its listener; the title-left view is both a target field and a
     * click source.
     */
    private View viewTitleLeft;
    private View viewTitleRight;

    @UiThread
    public WebViewActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView4Scroll.class);
        target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
        // The description names both uses, so the error for a missing view points at the field and
        // the handler together.
        viewTitleLeft = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
        target.ivTitleLeft = Utils.castView(viewTitleLeft, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
        viewTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.flGame = Utils.findRequiredViewAsType(source, R.id.fl_game, "field 'flGame'", FrameLayout.class);
        // The title-right view is only a click source and is never stored in the target, which is
        // why this class holds the reference itself.
        viewTitleRight = Utils.findRequiredView(source, R.id.tv_titleRight, "method 'onClick'");
        viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.webView = null;
        target.swrefresh = null;
        target.ivTitleLeft = null;
        target.tvTitleName = null;
        target.flGame = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;

        this.target = null;
    }
}
