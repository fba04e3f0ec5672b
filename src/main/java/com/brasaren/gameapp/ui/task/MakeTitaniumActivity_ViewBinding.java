/*
 * Wires MakeTitaniumActivity's layout to its fields and click handling. Fourteen views are looked
 * up under the source view and stored on the target, and three clickable views forward their
 * clicks to target.onViewClicked. The binding keeps its own references to those three views, so
 * unbind can detach their listeners after clearing the target's fields. unbind may run only once;
 * a second call throws.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.cusview.ObservableScrollView;

public class MakeTitaniumActivity_ViewBinding<T extends MakeTitaniumActivity> implements Unbinder {
  protected T target;

  /**
   * These are held only so unbind can remove the click listeners. iv_titleLeft and cl_first_bar
   * are bound for clicks alone and get no field on the target.
   */
  private View mTvFirstGetTaidouBtnView;
  private View mIvTitleLeftView;
  private View mClFirstBarView;

  @UiThread
  public MakeTitaniumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTvTitleName'", TextView.class);
    target.mIvFirstIcon = Utils.findRequiredViewAsType(source, R.id.iv_first_icon, "field 'mIvFirstIcon'", RoundedImageView.class);
    // The button is looked up once and used for both the field and the click handler. The
    // description names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_first_get_taidou_btn, "field 'mTvFirstGetTaidouBtn' and method 'onViewClicked'");
    target.mTvFirstGetTaidouBtn = Utils.castView(view, R.id.tv_first_get_taidou_btn, "field 'mTvFirstGetTaidouBtn'", TextView.class);
    mTvFirstGetTaidouBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three handlers call the same method. onViewClicked receives the clicked view and
        // must tell the three apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'mTvGameDesc'", TextView.class);
    target.mTvFirstDetail = Utils.findRequiredViewAsType(source, R.id.tv_first_detail, "field 'mTvFirstDetail'", TextView.class);
    target.mTvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'mTvFirstTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.mClFirsyPart = Utils.findRequiredViewAsType(source, R.id.cl_first_part, "field 'mClFirsyPart'", ConstraintLayout.class);
    // mVideo_view is typed as ConstraintLayout. The element with this id must be one, or the cast
    // fails at bind time.
    target.mVideo_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideo_view'", ConstraintLayout.class);
    target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'mRecyclerViewTop'", RecyclerView.class);
    target.mRecyclerViewVedio = Utils.findRequiredViewAsType(source, R.id.recycler_view_vedio, "field 'mRecyclerViewVedio'", RecyclerView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    mIvTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_first_bar, "method 'onViewClicked'");
    mClFirstBarView = view;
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
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.mSwipeRefreshLayout = null;
    target.mTvTitleName = null;
    target.mIvFirstIcon = null;
    target.mTvFirstGetTaidouBtn = null;
    target.mTvGameDesc = null;
    target.mTvFirstDetail = null;
    target.mTvFirstTitle = null;
    target.mScrollView = null;
    target.mClFirsyPart = null;
    target.mVideo_view = null;
    target.mRecyclerViewTop = null;
    target.mRecyclerViewVedio = null;
    target.mExpressContainer = null;


    // Listeners are removed before the references are dropped, so these views no longer call into
    // a target whose fields are now null.
    mTvFirstGetTaidouBtnView.setOnClickListener(null);
    mTvFirstGetTaidouBtnView = null;
    mIvTitleLeftView.setOnClickListener(null);
    mIvTitleLeftView = null;
    mClFirstBarView.setOnClickListener(null);
    mClFirstBarView = null;

    this.target = null;
  }
}
