/*
 * Looks up the four sign-in row views of a SignInTaskAdapter holder by id and assigns them to its
 * fields. On unbind it nulls those fields and then drops the holder reference.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class SignInTaskAdapter$ViewHolder_ViewBinding<T extends SignInTaskAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignInTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at construction if source lacks the id or the view found has another
    // class.
    target.tvYoutayAmount = Utils.findRequiredViewAsType(source, R.id.tv_youtay_amount, "field 'tvYoutayAmount'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvDaily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'tvDaily'", TextView.class);
    target.ivReceive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYoutayAmount = null;
    target.llSign = null;
    target.tvDaily = null;
    target.ivReceive = null;

    // Cleared last, after the fields, so this binding no longer keeps the holder reachable.
    this.target = null;
  }
}
