/*
 * Binds the views of SpecialListGameItem in ButterKnife's style. The constructor looks up each
 * required view in the inflated layout, assigns it to the target's field, and routes clicks on the
 * status label and the row to target.onClick. unbind clears those fields and click listeners
 * again, and can be called only once.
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

public class SpecialListGameItem_ViewBinding<T extends SpecialListGameItem> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View tvDownStatusView;

  private View gameListItemView;

  /**
   * Every lookup is a required view, so a layout missing one of these ids fails here with an
   * exception that names the field.
   */
  @UiThread
  public SpecialListGameItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvHotRank = Utils.findRequiredViewAsType(source, R.id.tv_hot_rank, "field 'tvHotRank'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_down_status, "field 'tvDownStatus' and method 'onClick'");
    target.tvDownStatus = Utils.castView(view, R.id.tv_down_status, "field 'tvDownStatus'", TextView.class);
    tvDownStatusView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before delegating to target.onClick,
    // on top of the CustomClick throttle inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_list_item, "field 'gameListItem' and method 'onClick'");
    target.gameListItem = Utils.castView(view, R.id.game_list_item, "field 'gameListItem'", RelativeLayout.class);
    gameListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vLine = null;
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

    // Listeners are detached from the saved views so they no longer reach the target after
    // unbinding.
    tvDownStatusView.setOnClickListener(null);
    tvDownStatusView = null;
    gameListItemView.setOnClickListener(null);
    gameListItemView = null;

    this.target = null;
  }
}
