/*
 * Connects the invite-code screen's views to fields of its activity and routes clicks on three
 * views to a single handler, then undoes all of it in unbind. The constructor must run on the UI
 * thread against the inflated layout. Each lookup throws with a message naming the field or method
 * if the id is absent or the view has the wrong type. unbind clears the target's three fields,
 * detaches the three listeners and drops the target, so a second call throws.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class NewWriteInviteCodeActivity_ViewBinding<T extends NewWriteInviteCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners, because the activity has no fields for these
     * three clickable views.
     */
    private View liLeftBtnView;
    private View tvCopyBtnView;
    private View tvSumbitBtnView;

    @UiThread
    public NewWriteInviteCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        liLeftBtnView = Utils.findRequiredView(source, R.id.li_left_btn, "method 'onViewClicked'");
        // All three clickable views forward to the same onViewClicked, which must tell them apart
        // by the view passed in. The debouncing listener filters out rapid repeated taps before
        // forwarding.
        liLeftBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvCopyBtnView = Utils.findRequiredView(source, R.id.tv_copy_btn, "method 'onViewClicked'");
        tvCopyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvSumbitBtnView = Utils.findRequiredView(source, R.id.tv_sumbit_btn, "method 'onViewClicked'");
        tvSumbitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtInviteCode = null;
        target.mTvRule = null;
        target.tvCount = null;

        liLeftBtnView.setOnClickListener(null);
        liLeftBtnView = null;
        tvCopyBtnView.setOnClickListener(null);
        tvCopyBtnView = null;
        tvSumbitBtnView.setOnClickListener(null);
        tvSumbitBtnView = null;

        this.target = null;
    }
}
