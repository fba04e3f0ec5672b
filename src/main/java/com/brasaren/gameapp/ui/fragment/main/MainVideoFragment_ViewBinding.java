/*
 * Binds MainVideoFragment's views from a root view. Each required view is found by id and cast,
 * and a missing view fails with the quoted field name. Clicks on tai_hongbao and close_hongbao
 * both go to target.onClick. unbind clears the fields, the two listeners and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lechuan.midunovel.view.FoxWallView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.cusview.CircularProgressView;

public class MainVideoFragment_ViewBinding<T extends MainVideoFragment> implements Unbinder {
  @UiThread
  public MainVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.foxWall = Utils.findRequiredViewAsType(source, R.id.foxWall, "field 'foxWall'", FoxWallView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tai_hongbao, "field 'iv_hongbao' and method 'onClick'");
    target.iv_hongbao = Utils.castView(view, R.id.tai_hongbao, "field 'iv_hongbao'", RelativeLayout.class);
    // The two clickable views are kept in view2131298969 and view2131296552 so that unbind can
    // detach their listeners.
    view2131298969 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before onClick applies its own
    // CustomClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlONe = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rlONe'", RelativeLayout.class);
    target.ivHb = Utils.findRequiredViewAsType(source, R.id.iv_hb_bg, "field 'ivHb'", ImageView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circular_view, "field 'circularProgressView'", CircularProgressView.class);
    target.hongbao = Utils.findRequiredViewAsType(source, R.id.tai_hongbao_time, "field 'hongbao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_hongbao, "method 'onClick'");
    view2131296552 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.foxWall = null;
    target.iv_hongbao = null;
    target.rlONe = null;
    target.ivHb = null;
    target.circularProgressView = null;
    target.hongbao = null;

    view2131298969.setOnClickListener(null);
    view2131298969 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;

    this.target = null;
  }

  protected T target;

  private View view2131298969;

  private View view2131296552;
}
