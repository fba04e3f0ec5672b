/*
 * Binding helper for FakeCurrencyDialog. The constructor looks up the dialog's four text views in
 * the given source view and assigns them to the target's fields. unbind clears those fields and
 * the target reference, and a second call throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class FakeCurrencyDialog_ViewBinding<T extends FakeCurrencyDialog> implements Unbinder {
    protected T target;

    @UiThread
    public FakeCurrencyDialog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType requires each view to exist with the given type; the quoted field
        // name identifies it if the lookup fails.
        target.tvOK = Utils.findRequiredViewAsType(source, R.id.tvOK, "field 'tvOK'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tvAlready, "field 'tvAlready'", TextView.class);
        target.tvUnready = Utils.findRequiredViewAsType(source, R.id.tvUnready, "field 'tvUnready'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target marks the binding as already released, so unbinding again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOK = null;
        target.tvMoney = null;
        target.tvAlready = null;
        target.tvUnready = null;

        this.target = null;
    }
}
