/*
 * Binds the title bar and the phone, mail and password rows of an AccountSaveActivity layout to
 * the activity's fields. Clicks on the back icon and on those three rows all go to one onClick
 * method on the activity. Views that only display text are found and type-checked in a single
 * call. Each clickable view is found, cast, stored in a private field and given a listener. unbind
 * reverses this: it nulls the activity's fields, detaches the four listeners and clears target,
 * after which another call throws.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

/**
 * AccountSaveActivity 绑定视图
 */
public class AccountSaveActivity_ViewBinding<T extends AccountSaveActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * One field per clickable view, kept only so unbind can detach the listener it set.
     */
    private View ivTitleLeftView;
    private View llPhoneView;
    private View llMailView;
    private View llPasswordView;
    /**
     * Runs on the main thread; every id used below must exist under source, or the lookup throws
     * IllegalStateException naming the field.
     */
    @UiThread
    public AccountSaveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View ivTitleLeft = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
        target.ivTitleLeft = Utils.castView(ivTitleLeft, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
        ivTitleLeftView = ivTitleLeft;
        // All four listeners call the same onClick, so the activity has to branch on the clicked
        // view or its id.
        ivTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title name and right-hand text get no listener, so no raw reference is stored for
        // them.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
        View llPhone = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
        target.llPhone = Utils.castView(llPhone, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        llPhoneView = llPhone;
        llPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View llMail = Utils.findRequiredView(source, R.id.ll_mail, "field 'llMail' and method 'onClick'");
        target.llMail = Utils.castView(llMail, R.id.ll_mail, "field 'llMail'", LinearLayout.class);
        llMailView = llMail;
        llMail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View llPassword = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onClick'");
        target.llPassword = Utils.castView(llPassword, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        llPasswordView = llPassword;
        llPassword.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against a second unbind; target is null only after an earlier call has finished.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTitleLeft = null;
        target.tvTitleName = null;
        target.tvTitleRight = null;
        target.llPhone = null;
        target.llMail = null;
        target.llPassword = null;

        // The listeners are cleared separately from the fields because they are set on the stored
        // views, not on the activity's fields.
        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;
        llPhoneView.setOnClickListener(null);
        llPhoneView = null;
        llMailView.setOnClickListener(null);
        llMailView = null;
        llPasswordView.setOnClickListener(null);
        llPasswordView = null;

        // Nulling target last is what makes the guard above catch a repeat call.
        this.target = null;
    }
}
