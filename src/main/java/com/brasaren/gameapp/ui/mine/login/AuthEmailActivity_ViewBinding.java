/*
 * Binds an AuthEmailActivity layout to the activity's fields: the title bar, a text showing a
 * contact value, an auth-code input, a get-code control, a submit button, a description text and a
 * containing LinearLayout. The back icon, the right title text, the get-code text and the submit
 * button each send their clicks to the activity's single onClick. Each clickable view is stored in
 * a private field so that unbind can detach its listener. unbind first nulls every bound field,
 * then removes those four listeners, and last clears target, so only one call to unbind succeeds.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

/**
 * AuthEmailActivity 绑定视图
 */
public class AuthEmailActivity_ViewBinding<T extends AuthEmailActivity> implements Unbinder {
    /**
     * The activity being bound; null after unbind, which is how a repeat call is detected.
     */
    protected T target;

    /**
     * Raw references to the four clickable views, needed only to clear their listeners in unbind.
     */
    private View ivTitleLeftView;
    private View tvTitleRightView;
    private View tvGetAuthCodeView;
    private View btnSubmitView;
    /**
     * Must run on the main thread; any id missing from source makes the lookup throw
     * IllegalStateException with the quoted description.
     */
    @UiThread
    public AuthEmailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View ivTitleLeft = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
        target.ivTitleLeft = Utils.castView(ivTitleLeft, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
        ivTitleLeftView = ivTitleLeft;
        // The debouncing listener filters rapid repeat clicks before calling onClick with the
        // tapped view.
        ivTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        // Unlike the title name, the right title text is clickable here, so it takes the find,
        // cast and listener path instead of a type-checked lookup.
        View tvTitleRight = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = Utils.castView(tvTitleRight, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
        tvTitleRightView = tvTitleRight;
        tvTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvShowPhone = Utils.findRequiredViewAsType(source, R.id.tv_show_phone, "field 'tvShowPhone'", TextView.class);
        // The code input gets no listener, so the binding keeps no private reference to it.
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
        // The get-code control is a TextView that takes clicks, and castView rejects it if the
        // layout uses another type for this id.
        View tvGetAuthCode = Utils.findRequiredView(source, R.id.tv_getAuthCode, "field 'tvGetAuthCode' and method 'onClick'");
        target.tvGetAuthCode = Utils.castView(tvGetAuthCode, R.id.tv_getAuthCode, "field 'tvGetAuthCode'", TextView.class);
        tvGetAuthCodeView = tvGetAuthCode;
        tvGetAuthCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit button shares onClick with the other three, so the activity has to tell them
        // apart by the view passed in.
        View btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(btnSubmit, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = btnSubmit;
        btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout and description views are bound for the activity to use directly, with no
        // click handling.
        target.activityUpdatePhone = Utils.findRequiredViewAsType(source, R.id.activity_update_phone, "field 'activityUpdatePhone'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Thrown if unbind runs again after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTitleLeft = null;
        target.tvTitleName = null;
        target.tvTitleRight = null;
        target.tvShowPhone = null;
        target.etAuthCode = null;
        target.tvGetAuthCode = null;
        target.btnSubmit = null;
        target.activityUpdatePhone = null;
        target.tvDesc = null;

        // Detaching the listeners releases the anonymous classes that capture target, so the views
        // no longer keep the activity reachable.
        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        tvGetAuthCodeView.setOnClickListener(null);
        tvGetAuthCodeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        // Cleared last so that a failure partway through does not already mark the binding as
        // done.
        this.target = null;
    }
}
