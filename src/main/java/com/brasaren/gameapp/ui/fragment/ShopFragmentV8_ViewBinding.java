/*
 * Binds ShopFragmentV8's five view fields (banner, tab layout, app bar, pager and search text) to
 * their ids in the source view, checking each view's type. unbind nulls those fields and the
 * target, so the fragment's null checks on banner, mTabLayout and mViewPager treat the views as
 * gone. Calling unbind twice throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang530.views.convenientbanner.ConvenientBanner;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

public class ShopFragmentV8_ViewBinding<T extends ShopFragmentV8> implements Unbinder {
  protected T target;

  @UiThread
  public ShopFragmentV8_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so the
    // layout must contain all five views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", SViewPager.class);
    target.tvGoodSearch = Utils.findRequiredViewAsType(source, R.id.tv_good_search, "field 'tvGoodSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.mTabLayout = null;
    target.appBarLayout = null;
    target.mViewPager = null;
    target.tvGoodSearch = null;

    this.target = null;
  }
}
