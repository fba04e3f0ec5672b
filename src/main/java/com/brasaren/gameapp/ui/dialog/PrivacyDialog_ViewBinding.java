/*
 * Connects PrivacyDialog's four TextView fields to views in an inflated layout by resource id, and
 * releases them again on unbind. findRequiredViewAsType throws an exception naming the field if a
 * view is absent or of another type, so the layout must contain all four ids.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class PrivacyDialog_ViewBinding<T extends PrivacyDialog> implements Unbinder {
    protected T target;

    @UiThread
    public PrivacyDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_content_text = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'tv_content_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_content = null;
        target.tv_yes = null;
        target.tv_cancel = null;
        target.tv_content_text = null;


        this.target = null;
    }
}
