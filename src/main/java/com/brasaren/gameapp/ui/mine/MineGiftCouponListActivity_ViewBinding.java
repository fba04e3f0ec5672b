/*
 * Connects a MineGiftCouponListActivity to five views under a root view. The title back icon and
 * the title right text both receive click listeners; the title name, a SlidingTabLayout and an
 * SViewPager are stored only. Both listeners call the same target.onClick with the clicked view,
 * so the activity tells them apart by that view. unbind clears the five fields, removes both
 * listeners through view2131297166 and view2131299740, and then drops the target. A second unbind
 * throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

public class MineGiftCouponListActivity_ViewBinding<T extends MineGiftCouponListActivity> implements Unbinder {
  protected T target;

  private View view2131297166;

  private View view2131299740;

  @UiThread
  public MineGiftCouponListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
    view2131299740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabGiftCoupon = Utils.findRequiredViewAsType(source, R.id.tab_gift_coupon, "field 'tabGiftCoupon'", SlidingTabLayout.class);
    target.vpGiftCoupon = Utils.findRequiredViewAsType(source, R.id.vp_gift_coupon, "field 'vpGiftCoupon'", SViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.tabGiftCoupon = null;
    target.vpGiftCoupon = null;

    // The listeners are removed through the stored views because the target's fields were already
    // set to null above.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131299740.setOnClickListener(null);
    view2131299740 = null;

    this.target = null;
  }
}
