/*
 * Butter Knife binding that assigns the view pager, tab layout and title text of
 * CashVoucherActivity from its layout and clears them again on unbind.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

public class CashVoucherActivity_ViewBinding<T extends CashVoucherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CashVoucherActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
    // The field and id names differ here: the tab layout is looked up under R.id.tab.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.mTabLayout = null;
    target.tvTitleName = null;

    this.target = null;
  }
}
