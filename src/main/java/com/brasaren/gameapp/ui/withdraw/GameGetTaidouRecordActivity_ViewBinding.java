/*
 * Binds the record activity's views and click handlers. Fields are filled by required, typed
 * lookups. The empty-page text and the back arrow each get a debouncing click listener that
 * forwards to the activity's onViewClicked, and the binding keeps both views so unbind can detach
 * those listeners. unbind clears the fields, the listeners and the target, and throws if called
 * again.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GameGetTaidouRecordActivity_ViewBinding<T extends GameGetTaidouRecordActivity> implements Unbinder {
  protected T target;

  /**
   * These two are kept only so unbind can remove their listeners; the back arrow has no field on
   * the activity.
   */
  private View tvDefaultPageView;
  private View ivTitleLeftView;

  @UiThread
  public GameGetTaidouRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTvTitleName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // tv_default_page is fetched once as a plain View and then cast for the field, so one instance
    // carries both the field and the click listener; the message names both for the missing-id
    // error.
    view = Utils.findRequiredView(source, R.id.tv_default_page, "field 'mTvDefaultPage' and method 'onViewClicked'");
    target.mTvDefaultPage = Utils.castView(view, R.id.tv_default_page, "field 'mTvDefaultPage'", TextView.class);
    tvDefaultPageView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just passed on,
    // which keeps a double tap from starting or finishing screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mClDefaultPage = Utils.findRequiredViewAsType(source, R.id.cl_default_page, "field 'mClDefaultPage'", ConstraintLayout.class);

    // The back arrow is bound only to the method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleName = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvDefaultPage = null;
    target.mClDefaultPage = null;

    // Listeners are removed before the view references are dropped, so these views no longer hold
    // the activity through the callbacks.
    tvDefaultPageView.setOnClickListener(null);
    tvDefaultPageView = null;
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;

    this.target = null;
  }
}
