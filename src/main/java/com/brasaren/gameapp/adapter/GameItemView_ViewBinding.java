/*
 * Wires GameItemView to its inflated layout. It looks up each annotated field by id and casts it,
 * and routes clicks on the button and the row to the view's onClick. unbind reverses all of it.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.HotTag;
import com.brasaren.gameapp.view.widget.FlowLayout;

public class GameItemView_ViewBinding<T extends GameItemView> implements Unbinder {
  protected T target;

  /**
   * These hold the two clickable views so that unbind can remove their listeners.
   */
  private View view2131299432;

  private View view2131296873;

  /**
   * Every lookup is a required one, so a layout that lacks any of these ids fails here rather than
   * later.
   */
  @UiThread
  public GameItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHotRank = Utils.findRequiredViewAsType(source, R.id.tv_hot_rank, "field 'tvHotRank'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    // This view serves both as the field and as a click source, so it is found first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_down_status, "field 'tvDownStatus' and method 'onClick'");
    target.tvDownStatus = Utils.castView(view, R.id.tv_down_status, "field 'tvDownStatus'", TextView.class);
    view2131299432 = view;
    // Clicks go through DebouncingOnClickListener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_list_item, "field 'gameListItem' and method 'onClick'");
    target.gameListItem = Utils.castView(view, R.id.game_list_item, "field 'gameListItem'", RelativeLayout.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", RoundedImageView.class);
    target.tvOneword = Utils.findRequiredViewAsType(source, R.id.tv_oneword, "field 'tvOneword'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.gameTagView = Utils.findRequiredViewAsType(source, R.id.gameTagView, "field 'gameTagView'", FlowLayout.class);
    target.btnGift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btnGift'", Button.class);
    target.leftTimeLine = Utils.findRequiredViewAsType(source, R.id.ll_time_line, "field 'leftTimeLine'", LinearLayout.class);
    target.bottomTimeLine = Utils.findRequiredView(source, R.id.v_time_line, "field 'bottomTimeLine'");
    target.llGameName = Utils.findRequiredViewAsType(source, R.id.ll_game_name, "field 'llGameName'", LinearLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.hotTag = Utils.findRequiredViewAsType(source, R.id.hot_tag, "field 'hotTag'", HotTag.class);
  }

  /**
   * Clears every field and both click listeners, and drops the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is set to null at the end, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHotRank = null;
    target.tvGameName = null;
    target.tvDownStatus = null;
    target.gameListItem = null;
    target.ivGameImg = null;
    target.tvOneword = null;
    target.tvSize = null;
    target.gameTagView = null;
    target.btnGift = null;
    target.leftTimeLine = null;
    target.bottomTimeLine = null;
    target.llGameName = null;
    target.tvRate = null;
    target.tvGift = null;
    target.hotTag = null;

    // Removing the listeners stops later clicks from reaching a view whose fields are now null.
    view2131299432.setOnClickListener(null);
    view2131299432 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;

    this.target = null;
  }
}
