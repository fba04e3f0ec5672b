/*
 * Looks up the fragment's two buttons, pager and tab layout in the inflated view and stores them
 * in its fields; unbind later clears them. Every lookup is required, so a missing id or a wrong
 * view type fails the binding at construction.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasaren.gameapp.R;

public class YoutaiWelfareFragment_ViewBinding<T extends YoutaiWelfareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YoutaiWelfareFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.ivJoin, "field 'ivJoin'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivJoin = null;
    target.ivCollect = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Clearing target makes this binder single-use.
    this.target = null;
  }
}
