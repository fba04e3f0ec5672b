/*
 * Connects a ShopActivity to its layout. The constructor finds each bound view in the source view,
 * stores it in the activity's field, and wires four clickable views to onViewClicked. unbind
 * undoes all of this and may run only once; a second call throws IllegalStateException because
 * target is by then null.
 */
package com.brasaren.gameapp.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.TimerView;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener.
   */
  private View view2131297166;

  private View view2131297151;

  private View view2131297149;

  private View view2131297154;

  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception that names the field or method when the view is missing
    // from the layout.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    view2131297166 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, which
    // applies its own CustomClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_btn, "method 'onViewClicked'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_btn, "method 'onViewClicked'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car_btn, "method 'onViewClicked'");
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared first and this.target be nulled last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeView = null;
    target.mRvType = null;
    target.mRvList = null;
    target.mSwipeRefreshLayout = null;

    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;

    this.target = null;
  }
}
