/*
 * Binds the tab strip, pager and title text of TransactionSaleOutActivity, and routes clicks on
 * the title-bar back icon to its titleLeft method. The constructor fills the fields and keeps the
 * clicked view so that unbind can detach its listener. unbind then nulls everything and refuses to
 * run twice.
 */
package com.brasaren.gameapp.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class TransactionSaleOutActivity_ViewBinding<T extends TransactionSaleOutActivity> implements Unbinder {
  protected T target;

  private View ivTitleLeftClickView;

  @UiThread
  public TransactionSaleOutActivity_ViewBinding( final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    View view;
    // The back icon has no field on the activity; only a method binding exists. The view is
    // remembered solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'titleLeft'");
    ivTitleLeftClickView = view;
    // The debouncing listener drops rapid repeat taps, so titleLeft is not called twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleLeft();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call throws instead of failing on
    // nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vp = null;
    target.tvTitleName = null;

    // Removing the listener drops the captured target, so the view no longer holds the activity.
    ivTitleLeftClickView.setOnClickListener(null);
    ivTitleLeftClickView = null;

    this.target = null;
  }
}
