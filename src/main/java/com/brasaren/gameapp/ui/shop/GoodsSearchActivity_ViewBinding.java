/*
 * Connects GoodsSearchActivity's annotated view fields and its shared onViewClicked handler to
 * views under a root view, and undoes that in unbind. Four views get click listeners that all
 * forward the tapped view to onViewClicked, which branches on its id. The cancel and search
 * buttons are wired for clicks only and get no field. unbind nulls the fields, removes each
 * listener and clears the target, so a second call fails.
 */
package com.brasaren.gameapp.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

import me.gujun.android.taggroup.TagGroup;

public class GoodsSearchActivity_ViewBinding<T extends GoodsSearchActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clickable views, held only so unbind can detach their listeners.
   */
  private View ivDeleteBtnView;

  private View tvTipView;

  private View tvCancelBtnView;

  private View ivSearchBtnView;

  @UiThread
  public GoodsSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, or, for typed lookups, if
    // the view has another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearchTag = Utils.findRequiredViewAsType(source, R.id.tv_search_tag, "field 'mTvSearchTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_btn, "field 'mIvDeleteBtn' and method 'onViewClicked'");
    target.mIvDeleteBtn = Utils.castView(view, R.id.iv_delete_btn, "field 'mIvDeleteBtn'", ImageView.class);
    ivDeleteBtnView = view;
    // The tapped view is passed on so onViewClicked can tell the four sources apart by id;
    // debouncing collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTagGroupHistory = Utils.findRequiredViewAsType(source, R.id.tag_group_history, "field 'mTagGroupHistory'", TagGroup.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvDefaultPage = Utils.findRequiredViewAsType(source, R.id.iv_default_page, "field 'mIvDefaultPage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onViewClicked'");
    target.mTvTip = Utils.castView(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is set up here, since the activity keeps no field for the cancel or search
    // button.
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "method 'onViewClicked'");
    tvCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_btn, "method 'onViewClicked'");
    ivSearchBtnView = view;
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
    // A repeated unbind fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtSearch = null;
    target.mTvSearchTag = null;
    target.mIvDeleteBtn = null;
    target.mTagGroupHistory = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvDefaultPage = null;
    target.mTvTip = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    ivDeleteBtnView.setOnClickListener(null);
    ivDeleteBtnView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvCancelBtnView.setOnClickListener(null);
    tvCancelBtnView = null;
    ivSearchBtnView.setOnClickListener(null);
    ivSearchBtnView = null;

    this.target = null;
  }
}
