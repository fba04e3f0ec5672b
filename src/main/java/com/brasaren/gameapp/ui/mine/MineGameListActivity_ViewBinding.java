/*
 * Connects a MineGameListActivity to four views found by id under a root view, and clears them
 * again on unbind. No listeners are installed, so unbind only nulls the fields and its own target
 * reference. A second unbind throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class MineGameListActivity_ViewBinding<T extends MineGameListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineGameListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given class, so a
    // layout change shows up here rather than later as a null field.
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swrefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.recycler = null;
    target.swrefresh = null;

    this.target = null;
  }
}
