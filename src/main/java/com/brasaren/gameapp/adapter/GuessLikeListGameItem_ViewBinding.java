/*
 * Connects an inflated GuessLikeListGameItem layout to its fields and its click handler. The
 * constructor looks up each required view by id and stores it on the target, and unbind clears
 * those fields and listeners again.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class GuessLikeListGameItem_ViewBinding<T extends GuessLikeListGameItem> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131299371;

  private View view2131298346;

  @UiThread
  public GuessLikeListGameItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", RoundedImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameDate = Utils.findRequiredViewAsType(source, R.id.tv_game_date, "field 'tvGameDate'", TextView.class);
    // tv_book is both a field and a click target, so it is found once, cast to TextView and given
    // a listener. ll_item is only a click target.
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onClick'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    view2131299371 = view;
    // Clicks go through the library's debouncing listener before reaching target.onClick, which
    // adds its own CustomClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    view2131298346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameImg = null;
    target.tvGameName = null;
    target.tvGameDate = null;
    target.tvBook = null;

    view2131299371.setOnClickListener(null);
    view2131299371 = null;
    view2131298346.setOnClickListener(null);
    view2131298346 = null;

    this.target = null;
  }
}
