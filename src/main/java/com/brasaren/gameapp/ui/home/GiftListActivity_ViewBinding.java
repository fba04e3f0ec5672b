/*
 * Binds GiftListActivity's title, refresh layout, list and empty-state views into its fields.
 * Debounced taps on the back icon go to onViewClicked(), and unbind() clears all of it, throwing
 * if called a second time.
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

public class GiftListActivity_ViewBinding<T extends GiftListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon so unbind() can still remove its listener after the activity's ivTitleLeft
   * field has been nulled.
   */
  private View titleLeftClickView;

  /**
   * Must run on the main thread after the layout is inflated. A missing or mistyped id throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public GiftListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.load_info, "field 'loadInfo'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    titleLeftClickView = view;
    // A tap that comes in quick succession after a handled one is ignored, so finish() is not
    // triggered twice by a double tap.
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
    // A null target means unbind() already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.swipeRefresh = null;
    target.mRecyclerView = null;
    target.loadInfo = null;
    target.ivTitleLeft = null;

    // The listener captures target, so it is removed before the reference to the view is dropped.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;

    this.target = null;
  }
}
