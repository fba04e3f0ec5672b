/*
 * Fills each annotated view field of CouponDetailActivity from the inflated layout by id, and
 * clears them all again in unbind. Construction and unbind must be paired once each, because a
 * second unbind throws.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  protected T target;

  @UiThread
  public CouponDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so each
    // of these ids must exist in the layout the activity inflates.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
    target.tvDownStatus = Utils.findRequiredViewAsType(source, R.id.tv_down_status, "field 'tvDownStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point any use of these fields, for example a late network callback, sees null.
    target.ivAvatar = null;
    target.tvContent = null;
    target.tvBuy = null;
    target.mWebView = null;
    target.rlContent = null;
    target.llContainer = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvDownStatus = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
