/*
 * Connects a RecordDetailActivity to its pager, tab strip and title text under a root view; each
 * is looked up by id and must be of the given class. unbind nulls those three fields and the
 * target. Calling it again throws IllegalStateException, so it may run only once per binding.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

public class RecordDetailActivity_ViewBinding<T extends RecordDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.mTabLayout = null;
    target.tvTitleName = null;

    this.target = null;
  }
}
