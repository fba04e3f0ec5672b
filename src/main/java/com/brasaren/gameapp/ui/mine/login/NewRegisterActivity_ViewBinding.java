/*
 * Binds the views of a NewRegisterActivity and routes their clicks. The constructor looks up each
 * required view in `source`, casts it and stores it in a field of `target`. It also gives seven
 * views a debouncing click listener, and every one of those listeners forwards to
 * `target.onViewClicked`. The views that carry listeners are also kept in private fields of this
 * binding, so `unbind` can detach their listeners later. Call the constructor once. Call `unbind`
 * at most once afterwards, because a second call throws `IllegalStateException`.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

/**
 * Typed on `T` so that a subclass of NewRegisterActivity can be bound through this same class and
 * still reach its fields.
 */
public class NewRegisterActivity_ViewBinding<T extends NewRegisterActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of `unbind`. A null value means the bindings
     * are already cleared.
     */
    protected T target;

    /**
     * Each `View` field of this kind holds a view that received a click listener. It exists only
     * so `unbind` can remove that listener again.
     */
    private View view2131297124;

    private View view2131299660;

    private View view2131297063;

    private View view2131299361;

    private View view2131299399;

    private View view2131299417;

    private View view2131299613;

    /**
     * Every lookup is "required". The description string names the field or method that needed the
     * view, so a missing view fails with an error that points at the binding.
     */
    @UiThread
    public NewRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a target field and a click
        // listener.
        View view;
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // The description mentions both the field and `onViewClicked` because this one view
        // supplies both.
        view = Utils.findRequiredView(source, R.id.iv_open_and_close_btn, "field 'mIvOpenAndCloseBtn' and method 'onViewClicked'");
        target.mIvOpenAndCloseBtn = Utils.castView(view, R.id.iv_open_and_close_btn, "field 'mIvOpenAndCloseBtn'", ImageView.class);
        // Stored before the listener is attached so `unbind` can reach the same view instance.
        view2131297124 = view;
        // The debouncing listener drops rapid repeated clicks before calling `doClick`, which here
        // only forwards the clicked view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvVcodeTag = Utils.findRequiredViewAsType(source, R.id.tv_vcode_tag, "field 'mTvVcodeTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_btn, "field 'mTvSendBtn' and method 'onViewClicked'");
        target.mTvSendBtn = Utils.castView(view, R.id.tv_send_btn, "field 'mTvSendBtn'", TextView.class);
        view2131299660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'mEtVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_deal_agree_btn, "field 'mIvDealAgreeBtn' and method 'onViewClicked'");
        target.mIvDealAgreeBtn = Utils.castView(view, R.id.iv_deal_agree_btn, "field 'mIvDealAgreeBtn'", ImageView.class);
        view2131297063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mTvLoginTip'", TextView.class);
        // From here on, the views have a click method but no target field. The private field is
        // the binding's only reference to them.
        view = Utils.findRequiredView(source, R.id.tv_back_btn, "method 'onViewClicked'");
        view2131299361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "method 'onViewClicked'");
        view2131299399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_btn, "method 'onViewClicked'");
        view2131299417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_btn, "method 'onViewClicked'");
        view2131299613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy of `target`. If it is null, `unbind` already ran, and this call throws
        // instead of silently doing nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releases all nine view references held by the activity.
        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mIvOpenAndCloseBtn = null;
        target.mTvVcodeTag = null;
        target.mTvSendBtn = null;
        target.mEtVcode = null;
        target.mIvDealAgreeBtn = null;
        target.mTvTip = null;
        target.mTvLoginTip = null;

        // Listeners are detached before the fields are nulled. Each anonymous listener captures
        // `target`, so a view that stays alive would otherwise keep the activity reachable.
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
        view2131299660.setOnClickListener(null);
        view2131299660 = null;
        view2131297063.setOnClickListener(null);
        view2131297063 = null;
        view2131299361.setOnClickListener(null);
        view2131299361 = null;
        view2131299399.setOnClickListener(null);
        view2131299399 = null;
        view2131299417.setOnClickListener(null);
        view2131299417 = null;
        view2131299613.setOnClickListener(null);
        view2131299613 = null;

        // Marks the binding as cleared, which makes any later `unbind` throw.
        this.target = null;
    }
}
