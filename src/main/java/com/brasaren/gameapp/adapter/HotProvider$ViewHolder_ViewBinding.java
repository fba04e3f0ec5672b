/*
 * Binds HotProvider.ViewHolder's view fields to views looked up by id in the item layout and
 * clears them again on unbind. The constructor must run before any of the holder's fields are
 * read. unbind may be called once only, because it drops its target reference and a second call
 * throws.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class HotProvider$ViewHolder_ViewBinding<T extends HotProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has a different class, and
    // the quoted text names the field in that error.
    target.tv_hot_name = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tv_hot_name'", TextView.class);
    target.riv_ivew = Utils.findRequiredViewAsType(source, R.id.riv_ivew, "field 'riv_ivew'", RoundedImageView.class);
    target.fl_click = Utils.findRequiredViewAsType(source, R.id.fl_click, "field 'fl_click'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_hot_name = null;
    target.riv_ivew = null;
    target.fl_click = null;

    this.target = null;
  }
}
