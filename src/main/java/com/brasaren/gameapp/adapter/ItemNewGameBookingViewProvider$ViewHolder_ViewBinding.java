/*
 * Connects the fields of ItemNewGameBookingViewProvider.ViewHolder to the booking row's views by
 * id and releases them on unbind. The constructor fills every field before the holder can use
 * them. unbind clears the fields and the stored target, after which a second call throws
 * IllegalStateException.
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

public class ItemNewGameBookingViewProvider$ViewHolder_ViewBinding<T extends ItemNewGameBookingViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemNewGameBookingViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name in
    // its message, so the layout must contain all seven ids.
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", RoundedImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameTime = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'tvGameTime'", TextView.class);
    target.tvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'tvGameDesc'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.ivGameImg01 = Utils.findRequiredViewAsType(source, R.id.iv_game_img01, "field 'ivGameImg01'", ImageView.class);
    target.ivGameImg02 = Utils.findRequiredViewAsType(source, R.id.iv_game_img02, "field 'ivGameImg02'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are nulled so the holder stops referencing the row's views after unbinding.
    target.ivGameImg = null;
    target.tvGameName = null;
    target.tvGameTime = null;
    target.tvGameDesc = null;
    target.tvBook = null;
    target.ivGameImg01 = null;
    target.ivGameImg02 = null;

    this.target = null;
  }
}
