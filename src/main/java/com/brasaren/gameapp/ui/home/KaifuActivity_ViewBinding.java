/*
 * Binds KaifuActivity's title, refresh layout, list and placeholder fields by id, and routes
 * debounced clicks on the left title icon to onViewClicked(). That method takes no argument, so
 * the clicked view is dropped. unbind nulls those fields, detaches the icon's listener and clears
 * target, so it may run only once.
 */
package com.brasaren.gameapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class KaifuActivity_ViewBinding<T extends KaifuActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener after the target's own field has been nulled.
   */
  private View ivTitleLeftView;

  @UiThread
  public KaifuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The id spelled mRecycleView fills the field mRecyclerView, so both names must match the
    // layout and the activity as written.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.load_info, "field 'loadInfo'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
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
    // target is cleared at the end, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitleName = null;
    target.swipeRefresh = null;
    target.mRecyclerView = null;
    target.loadInfo = null;
    target.ivTitleLeft = null;

    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;

    this.target = null;
  }
}
