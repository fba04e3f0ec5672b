/*
 * Connects NewRmdGameItem to its layout: the constructor looks up each required child in source,
 * assigns it to the target's fields, and sends clicks on tv_book and ll_item to target.onClick
 * through DebouncingOnClickListener. unbind reverses all of this once and then clears the target.
 */
package com.brasaren.gameapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class NewRmdGameItem_ViewBinding<T extends NewRmdGameItem> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View tvBookView;
    private View llItemView;

    @UiThread
    public NewRmdGameItem_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", RoundedImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvGameDate = Utils.findRequiredViewAsType(source, R.id.tv_game_date, "field 'tvGameDate'", TextView.class);
        // findRequiredView throws when the id is missing from source; the description string names
        // the field and method for that error.
        View view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onClick'");
        target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
        tvBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
        llItemView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the target is set to null on the last line of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGameImg = null;
        target.tvGameName = null;
        target.tvGameDate = null;
        target.tvBook = null;

        // Clearing the listeners stops the views from keeping this binding and its target
        // reachable.
        tvBookView.setOnClickListener(null);
        tvBookView = null;

        llItemView.setOnClickListener(null);
        llItemView = null;

        this.target = null;
    }
}
