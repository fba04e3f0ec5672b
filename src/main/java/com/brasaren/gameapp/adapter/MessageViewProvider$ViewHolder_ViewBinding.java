/*
 * Wires the five views of a message row into the fields of a MessageViewProvider.ViewHolder, and
 * clears them again on unbind. The constructor resolves each view by id from the row's root view
 * and assigns it to the holder. unbind nulls those same fields and then drops the held target, so
 * each call is valid once, in that order.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class MessageViewProvider$ViewHolder_ViewBinding<T extends MessageViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the quoted field if the row has no view with that id or
   * the view is of another type, so the row layout must contain all five ids.
   */
  @UiThread
  public MessageViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivMsgImg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMsgImg'", ImageView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvMsgTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvMsgContent'", TextView.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_redPoint, "field 'ivRedPoint'", RoundedImageView.class);
  }

  /**
   * A second call finds target already null and throws. Subclasses that override this must call
   * it.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMsgImg = null;
    target.tvMsgTitle = null;
    target.tvTime = null;
    target.tvMsgContent = null;
    target.ivRedPoint = null;

    this.target = null;
  }
}
