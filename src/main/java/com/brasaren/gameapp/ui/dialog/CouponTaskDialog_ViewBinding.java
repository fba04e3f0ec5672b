/*
 * Binding class that ButterKnife.bind(this) uses for CouponTaskDialog: the constructor finds the
 * OK label and the two amount labels in the source view and stores them in the dialog's
 * package-private fields, and unbind sets all three back to null.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class CouponTaskDialog_ViewBinding<T extends CouponTaskDialog> implements Unbinder {
    protected T target;

    @UiThread
    public CouponTaskDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tvOK = Utils.findRequiredViewAsType(source, R.id.tvOK, "field 'tvOK'", TextView.class);
        target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tvAlready, "field 'tvAlready'", TextView.class);
        target.tvUnready = Utils.findRequiredViewAsType(source, R.id.tvUnready, "field 'tvUnready'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOK = null;
        target.tvAlready = null;
        target.tvUnready = null;

        this.target = null;
    }
}
