/*
 * Binds the bill screen's seven view fields by id and wires its back icon to onViewClicked, in the
 * style of ButterKnife's generated bindings. The constructor fills the target's fields from the
 * source view. unbind reverses every assignment, removes the click listener, and can be called
 * only once.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class TaidouBillActivity_ViewBinding<T extends TaidouBillActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131297166;

  @UiThread
  public TaidouBillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTvTitleName'", TextView.class);
    target.mTvTaidouCount = Utils.findRequiredViewAsType(source, R.id.tv_taidou_count, "field 'mTvTaidouCount'", TextView.class);
    target.mTvDayTaidou = Utils.findRequiredViewAsType(source, R.id.tv_day_taidou, "field 'mTvDayTaidou'", TextView.class);
    target.mTvWeekTaidou = Utils.findRequiredViewAsType(source, R.id.tv_week_taidou, "field 'mTvWeekTaidou'", TextView.class);
    target.mTvMonthTaidou = Utils.findRequiredViewAsType(source, R.id.tv_month_taidou, "field 'mTvMonthTaidou'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    view2131297166 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive too soon after an accepted one,
    // then forwards to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleName = null;
    target.mTvTaidouCount = null;
    target.mTvDayTaidou = null;
    target.mTvWeekTaidou = null;
    target.mTvMonthTaidou = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener stops the back icon from keeping a reference to the activity after
    // unbind.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;

    this.target = null;
  }
}
