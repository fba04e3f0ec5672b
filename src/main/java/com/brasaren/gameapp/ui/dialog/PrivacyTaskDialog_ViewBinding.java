/*
 * Binds PrivacyTaskDialog's three TextView fields to views in a layout by id and clears them on
 * unbind. Each lookup throws, naming the field, if the view is missing or is not a TextView.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class PrivacyTaskDialog_ViewBinding<T extends PrivacyTaskDialog> implements Unbinder {
    protected T target;

    @UiThread
    public PrivacyTaskDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
        target.tv_content_text = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'tv_content_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_content = null;
        target.tv_yes = null;
        target.tv_content_text = null;


        this.target = null;
    }
}
