/*
 * Attaches TaidouBillFragment's @BindView fields to the views of an inflated layout and detaches
 * them again. The constructor looks up each of the twelve ids under the given root as a required
 * view of the expected type and stores it in the matching field. unbind sets every one of those
 * fields back to null and drops its own reference to the target, so a second call throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brasaren.gameapp.R;

/**
 * Holds the fragment only between construction and unbind; target being null marks the bindings as
 * cleared.
 */
public class TaidouBillFragment_ViewBinding<T extends TaidouBillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaidouBillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field, so a failed lookup reports which binding broke.
    target.mTvTaidouCountTag = Utils.findRequiredViewAsType(source, R.id.tv_taidou_count_tag, "field 'mTvTaidouCountTag'", TextView.class);
    target.mClMianLayout = Utils.findRequiredViewAsType(source, R.id.cl_main_layout, "field 'mClMianLayout'", LinearLayout.class);
    target.mRlTileBar = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'mRlTileBar'", RelativeLayout.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTvTitleName'", TextView.class);
    target.mTvTaidouCount = Utils.findRequiredViewAsType(source, R.id.tv_taidou_count, "field 'mTvTaidouCount'", TextView.class);
    target.mTvDayTaidou = Utils.findRequiredViewAsType(source, R.id.tv_day_taidou, "field 'mTvDayTaidou'", TextView.class);
    target.mTvWeekTaidou = Utils.findRequiredViewAsType(source, R.id.tv_week_taidou, "field 'mTvWeekTaidou'", TextView.class);
    target.mTvMonthTaidou = Utils.findRequiredViewAsType(source, R.id.tv_month_taidou, "field 'mTvMonthTaidou'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.Empty_page = Utils.findRequiredViewAsType(source, R.id.Empty_page, "field 'Empty_page'", LinearLayout.class);
    target.obtain = Utils.findRequiredViewAsType(source, R.id.obtain, "field 'obtain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTaidouCountTag = null;
    target.mClMianLayout = null;
    target.mRlTileBar = null;
    target.mTvTitleName = null;
    target.mTvTaidouCount = null;
    target.mTvDayTaidou = null;
    target.mTvWeekTaidou = null;
    target.mTvMonthTaidou = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.Empty_page = null;
    target.obtain = null;

    // Clearing the target last lets the null check above catch any repeated call.
    this.target = null;
  }
}
