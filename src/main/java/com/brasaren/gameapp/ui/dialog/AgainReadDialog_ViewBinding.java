/*
 * Binding class that ButterKnife.bind(this) uses for AgainReadDialog: the constructor finds both
 * labels in the source view and writes them into the dialog's package-private fields, and unbind
 * clears those fields again.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class AgainReadDialog_ViewBinding<T extends AgainReadDialog> implements Unbinder {
    protected T target;

    @UiThread
    public AgainReadDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_yes = null;
        target.tv_cancel = null;

        this.target = null;
    }
}
