/*
 * Fills the pager, tab bar and title fields of NewGiftListActivity from the layout, and clears
 * them on unbind. The activity calls unbind exactly once, in onDestroy.
 */
package com.brasaren.gameapp.ui.task.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

public class NewGiftListActivity_ViewBinding<T extends NewGiftListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewGiftListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the id is absent or the view has a different class; the quoted text names the
    // field in the error.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the three bound fields are cleared; no click listeners were attached by this binding.
    target.vp = null;
    target.mTabLayout = null;
    target.tvTitleName = null;

    this.target = null;
  }
}
