/*
 * Connects LoginAccountActivity to its layout. Each bound field is looked up in the source view,
 * checked against its type and assigned, and seven clickable views are routed to onViewClicked
 * through debouncing listeners. The clicked views are also kept in fields so their listeners can
 * be detached later. unbind clears the activity's fields and those listeners, then drops the
 * target; a second call throws because the target is already null.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class LoginAccountActivity_ViewBinding<T extends LoginAccountActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is what marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Each of these seven fields holds one clickable view only so that unbind can remove its
     * listener.
     */
    private View view2131299361;
    private View view2131297070;
    private View view2131297124;
    private View view2131297145;
    private View view2131299457;
    private View view2131299399;
    private View view2131299637;

    @UiThread
    public LoginAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails with the quoted field description when the id is missing or the
        // view has another type, so the layout and the annotated fields must stay in step.
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        View view;
        // For a view that is both a field and a click source, it is found once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_down_btn, "field 'mIvDownBtn' and method 'onViewClicked'");
        target.mIvDownBtn = Utils.castView(view, R.id.iv_down_btn, "field 'mIvDownBtn'", ImageView.class);
        view2131297070 = view;
        // The debouncing listener ignores a click that follows another too closely. onViewClicked
        // then applies its own CustomClick check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mClAccountPart = Utils.findRequiredViewAsType(source, R.id.cl_account, "field 'mClAccountPart'", ConstraintLayout.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_open_and_close_btn, "field 'mIvOpenAndCloseBtn' and method 'onViewClicked'");
        target.mIvOpenAndCloseBtn = Utils.castView(view, R.id.iv_open_and_close_btn, "field 'mIvOpenAndCloseBtn'", ImageView.class);
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remember_passwoud_btn, "field 'mIvRememberPasswoudBtn' and method 'onViewClicked'");
        target.mIvRememberPasswoudBtn = Utils.castView(view, R.id.iv_remember_passwoud_btn, "field 'mIvRememberPasswoudBtn'", ImageView.class);
        view2131297145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvRememberPasswoudTip = Utils.findRequiredViewAsType(source, R.id.tv_remember_passwoud_tip, "field 'mIvRememberPasswoudTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_forgetPwd_btn, "field 'mEvForgetPwdBtn' and method 'onViewClicked'");
        target.mEvForgetPwdBtn = Utils.castView(view, R.id.tv_forgetPwd_btn, "field 'mEvForgetPwdBtn'", TextView.class);
        view2131299457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_btn, "field 'mTvRegisterBtn' and method 'onViewClicked'");
        target.mTvRegisterBtn = Utils.castView(view, R.id.tv_register_btn, "field 'mTvRegisterBtn'", TextView.class);
        view2131299637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and confirm buttons have no field in the activity, so only a listener is
        // attached.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local lets the null check reject a second unbind before anything is
        // touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding views after unbind.
        target.mEtAccount = null;
        target.mIvDownBtn = null;
        target.mClAccountPart = null;
        target.mEtPassword = null;
        target.mIvOpenAndCloseBtn = null;
        target.mIvRememberPasswoudBtn = null;
        target.mIvRememberPasswoudTip = null;
        target.mEvForgetPwdBtn = null;
        target.mTvRegisterBtn = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
        view2131297145.setOnClickListener(null);
        view2131297145 = null;
        view2131299457.setOnClickListener(null);
        view2131299457 = null;
        view2131299637.setOnClickListener(null);
        view2131299637 = null;
        view2131299361.setOnClickListener(null);
        view2131299361 = null;
        view2131299399.setOnClickListener(null);
        view2131299399 = null;

        // Clearing the target last makes any later unbind call throw.
        this.target = null;
    }
}
