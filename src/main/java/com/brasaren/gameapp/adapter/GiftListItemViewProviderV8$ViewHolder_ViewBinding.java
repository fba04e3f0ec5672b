/*
 * Butter Knife binding for GiftListItemViewProviderV8.ViewHolder: the constructor finds the gift
 * name, content and apply views in the row and assigns them into the holder, and unbind sets all
 * three back to null.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GiftListItemViewProviderV8$ViewHolder_ViewBinding<T extends GiftListItemViewProviderV8.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiftListItemViewProviderV8$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or is not a TextView.
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGiftName = null;
    target.tvGiftContent = null;
    target.tvApply = null;

    this.target = null;
  }
}
