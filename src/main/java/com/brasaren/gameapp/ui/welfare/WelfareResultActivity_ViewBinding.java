/*
 * Wires a WelfareResultActivity's view fields to views found by id inside a given source view, and
 * clears them again on unbind. The constructor does a required, typed lookup for each view and
 * assigns the result straight into the activity's fields. unbind nulls those same fields and then
 * drops the target, so each binding can be unbound only once.
 */
package com.brasaren.gameapp.ui.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class WelfareResultActivity_ViewBinding<T extends WelfareResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    // The field ivLeft is bound from the shared title-bar id iv_titleLeft, not from an id of its
    // own name.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);

    target.ivQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQQ'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWx'", ImageView.class);
    target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvContent = null;
    target.tvSort = null;
    target.ivLeft = null;
    target.ivAvatar = null;

    target.ivQQ = null;
    target.ivWx = null;
    target.ivWeibo = null;

    this.target = null;
  }
}
