/*
 * Wires NewMessageActivity's views for ButterKnife. The constructor looks up each required view by
 * id, stores it in the matching field of the target, and routes clicks on the back arrow to
 * onViewClicked. unbind reverses this by clearing the fields and the click listener, and it may
 * run only once.
 */
package com.brasaren.gameapp.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brasaren.gameapp.R;

public class NewMessageActivity_ViewBinding<T extends NewMessageActivity> implements Unbinder {
  protected T target;

  private View titleLeftView;

  @UiThread
  public NewMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTvTitleName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mTvDefaultPage = Utils.findRequiredViewAsType(source, R.id.tv_default_page, "field 'mTvDefaultPage'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    titleLeftView = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // calls onViewClicked only once.
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleName = null;
    target.mRecyclerView = null;
    target.mTvDefaultPage = null;
    target.mSwipeRefreshLayout = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
