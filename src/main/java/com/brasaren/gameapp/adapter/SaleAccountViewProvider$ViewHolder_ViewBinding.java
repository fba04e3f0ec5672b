/*
 * Binds the two TextView fields of a SaleAccountViewProvider.ViewHolder to views found in the row,
 * and clears them again on unbind. The binding is built on the UI thread. unbind may run once; a
 * second call throws because the target is already null.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class SaleAccountViewProvider$ViewHolder_ViewBinding<T extends SaleAccountViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SaleAccountViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountId = null;
    target.tvRecharge = null;

    this.target = null;
  }
}
