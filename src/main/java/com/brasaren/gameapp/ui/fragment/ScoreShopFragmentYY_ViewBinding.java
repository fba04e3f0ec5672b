/*
 * Finds the three views of ScoreShopFragmentYY by id, checks that each exists and has the expected
 * type, stores them in its fields, and sets those fields back to null on unbind.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class ScoreShopFragmentYY_ViewBinding<T extends ScoreShopFragmentYY> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreShopFragmentYY_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWantBuy = Utils.findRequiredViewAsType(source, R.id.tv_want_buy, "field 'tvWantBuy'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvWantBuy = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
