/*
 * Looks up each child view of a list-item layout by resource id, stores it in the matching field
 * of a NewListGameItem target, and attaches click handlers to three of those views. The
 * constructor does all lookups at once and fails fast when any id is absent or a view has the
 * wrong type. unbind reverses the work: it nulls every bound field, detaches the three listeners
 * and drops the target. Only one unbind per instance is allowed, and it must follow construction.
 */
package com.brasaren.gameapp.view.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.widget.FlowLayout;

public class NewListGameItem_ViewBinding<T extends NewListGameItem> implements Unbinder {
  /**
   * Held until unbind; a null value here is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners even after the
   * target's fields are nulled.
   */
  private View viewTvDownStatus;

  private View viewGameListItem;

  private View viewBtnGift;

  @UiThread
  public NewListGameItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the field in
    // that error message.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvHotRank = Utils.findRequiredViewAsType(source, R.id.tv_hot_rank, "field 'tvHotRank'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    // One lookup serves both the field and the listener, and castView then checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_down_status, "field 'tvDownStatus' and method 'onClick'");
    target.tvDownStatus = Utils.castView(view, R.id.tv_down_status, "field 'tvDownStatus'", TextView.class);
    viewTvDownStatus = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onClick, so the target must tell them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_list_item, "field 'gameListItem' and method 'onClick'");
    target.gameListItem = Utils.castView(view, R.id.game_list_item, "field 'gameListItem'", RelativeLayout.class);
    viewGameListItem = view;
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
    target.leftTimeLine = Utils.findRequiredViewAsType(source, R.id.ll_time_line, "field 'leftTimeLine'", LinearLayout.class);
    target.bottomTimeLine = Utils.findRequiredView(source, R.id.v_time_line, "field 'bottomTimeLine'");
    target.llGameName = Utils.findRequiredViewAsType(source, R.id.ll_game_name, "field 'llGameName'", LinearLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.hotTag = Utils.findRequiredViewAsType(source, R.id.hot_tag, "field 'hotTag'", HotTag.class);
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    target.riv_detailsIcon1 = Utils.findRequiredViewAsType(source, R.id.riv_detailsIcon1, "field 'riv_detailsIcon1'", RoundedImageView.class);
    target.riv_detailsIcon2 = Utils.findRequiredViewAsType(source, R.id.riv_detailsIcon2, "field 'riv_detailsIcon2'", RoundedImageView.class);
    target.riv_detailsIcon3 = Utils.findRequiredViewAsType(source, R.id.riv_detailsIcon3, "field 'riv_detailsIcon3'", RoundedImageView.class);
    // btn_gift is bound only for its click; the target has no field for it, so viewBtnGift is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onClick'");
    viewBtnGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here because target is cleared at the end of the first call.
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
    target.leftTimeLine = null;
    target.bottomTimeLine = null;
    target.llGameName = null;
    target.tvRate = null;
    target.tvGift = null;
    target.hotTag = null;
    target.ll_icon = null;
    target.riv_detailsIcon1 = null;
    target.riv_detailsIcon2 = null;
    target.riv_detailsIcon3 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach it.
    viewTvDownStatus.setOnClickListener(null);
    viewTvDownStatus = null;
    viewGameListItem.setOnClickListener(null);
    viewGameListItem = null;
    viewBtnGift.setOnClickListener(null);
    viewBtnGift = null;

    // Cleared last, after all fields and listeners, so the guard above applies to any later call.
    this.target = null;
  }
}
