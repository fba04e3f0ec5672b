/*
 * Binds the fragment's three lists, refresh layout, sign and task panels, icon, text and six frame
 * containers from the inflated layout, and routes clicks on three views to the fragment's
 * onViewClicked(View). The clicked view is passed through, so the fragment tells the sources apart
 * by its id. The three clickable views are also kept here so that unbind can detach their
 * listeners after it nulls the fragment fields.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of HaveMaterialFragment: its @BindView fields and @OnClick methods. */
public class HaveMaterialFragment_ViewBinding<T extends HaveMaterialFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the news button has no field in the fragment.
   */
  private View view_iv_news_btn;

  private View view_tvSign;

  private View view_banner_shop;

  @UiThread
  public HaveMaterialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs a listener as well as, or instead of, a
    // field.
    View view;
    target.mRecyclerDate = Utils.findRequiredViewAsType(source, R.id.mRecyclerDate, "field 'mRecyclerDate'", RecyclerView.class);
    target.mRecyclerTask = Utils.findRequiredViewAsType(source, R.id.mRecyclerTask, "field 'mRecyclerTask'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Found first as a plain View so the same instance can be cast into mTvSign and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tvSign, "field 'mTvSign'", TextView.class);
    view_tvSign = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // run its queued re-enable step, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_desc, "field 'mTvSignDesc'", TextView.class);
    target.mRlGamePart = Utils.findRequiredViewAsType(source, R.id.rl_game_part, "field 'mRlGamePart'", RelativeLayout.class);
    target.mRecyclerGameTask = Utils.findRequiredViewAsType(source, R.id.mRecyclerGameTask, "field 'mRecyclerGameTask'", RecyclerView.class);
    target.mRlSignPart = Utils.findRequiredViewAsType(source, R.id.rl_sign_part, "field 'mRlSignPart'", RelativeLayout.class);
    target.mRlTaskPart = Utils.findRequiredViewAsType(source, R.id.rl_task_part, "field 'mRlTaskPart'", RelativeLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.mExpressContainer02 = Utils.findRequiredViewAsType(source, R.id.express_container_three, "field 'mExpressContainer02'", FrameLayout.class);
    target.mExpressContainer03 = Utils.findRequiredViewAsType(source, R.id.express_container_two, "field 'mExpressContainer03'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.container02 = Utils.findRequiredViewAsType(source, R.id.container_three, "field 'container02'", FrameLayout.class);
    target.container03 = Utils.findRequiredViewAsType(source, R.id.container_twq, "field 'container03'", FrameLayout.class);
    // Click-only binding: the news button is found but not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_news_btn, "method 'onViewClicked'");
    view_iv_news_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same for the shop banner; all three handlers call the same method.
    view = Utils.findRequiredView(source, R.id.banner_shop, "method 'onViewClicked'");
    view_banner_shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerDate = null;
    target.mRecyclerTask = null;
    target.mSwipeRefreshLayout = null;
    target.mTvSign = null;
    target.mTvSignDesc = null;
    target.mRlGamePart = null;
    target.mRecyclerGameTask = null;
    target.mRlSignPart = null;
    target.mRlTaskPart = null;
    target.imgIcon = null;
    target.tvDesc = null;
    target.mExpressContainer = null;
    target.mExpressContainer02 = null;
    target.mExpressContainer03 = null;
    target.container = null;
    target.container02 = null;
    target.container03 = null;
    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // callback into the fragment after unbind.
    view_iv_news_btn.setOnClickListener(null);
    view_iv_news_btn = null;
    view_tvSign.setOnClickListener(null);
    view_tvSign = null;
    view_banner_shop.setOnClickListener(null);
    view_banner_shop = null;

    // Cleared last, which turns any later unbind into the exception above.
    this.target = null;
  }
}
