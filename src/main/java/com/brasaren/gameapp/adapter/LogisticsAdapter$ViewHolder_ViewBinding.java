/*
 * Looks up LogisticsAdapter.ViewHolder's view fields by id in the logistics row and assigns them,
 * then nulls them again when unbind is called. Bindings can be cleared once only; a second unbind
 * throws because the target reference is already null.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class LogisticsAdapter$ViewHolder_ViewBinding<T extends LogisticsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view's class differs from the
    // one requested.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTime = null;
    target.ivStatus = null;
    target.ivLine = null;
    target.rlLeft = null;
    target.tvStatus = null;

    // Dropping the target is what lets the next unbind call detect that the bindings were already
    // cleared.
    this.target = null;
  }
}
