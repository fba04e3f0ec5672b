/*
 * Butter Knife binding for GiftListAdapter.ViewHolder: the constructor finds the gift name text
 * and apply button in the row view and stores them in the holder, and unbind clears them.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GiftListAdapter$ViewHolder_ViewBinding<T extends GiftListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiftListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.ivApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'ivApply'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGiftName = null;
    target.ivApply = null;

    this.target = null;
  }
}
