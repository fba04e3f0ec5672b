/*
 * Connects an AddressManageProvider holder to its five views, and later releases them. The
 * constructor looks up each view by id in the row root and assigns it to the holder field of the
 * same name, throwing if a view is missing or of the wrong type. unbind nulls all five fields and
 * then the target.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class AddressManageProvider$ViewHolder_ViewBinding<T extends AddressManageProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressManageProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call, or any call after the target was cleared, fails here rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPerson = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvDefault = null;
    target.llItem = null;

    this.target = null;
  }
}
