/*
 * Binds the fragment's swipe-enabled game list, its refresh layout, footer and empty-state images,
 * a TimeRecoveryView, the top bar and three text views. It routes clicks from eight views to the
 * fragment's onViewClicked(View), passing the clicked view so the fragment can branch on its id.
 * Four of those clickable views also fill fragment fields, and the other four serve here only as
 * click sources. Every clickable view is kept in a private field so unbind can detach its listener
 * after nulling the fragment fields.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.TimeRecoveryView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/** ButterKnife binding of MyGameFragment: its @BindView fields and @OnClick methods. */
public class MyGameFragment_ViewBinding<T extends MyGameFragment> implements Unbinder {
  protected T target;

  /**
   * The eight listener holders below are read only by unbind.
   */
  private View view_tv_tixian;

  private View view_iv_tehui;

  private View view_tv_taidou_hongbao;

  private View view_game_footerview;

  private View view_tv_tips;

  private View view_tv_addGames;

  private View view_orgintv_tip;

  private View view_tv_findGames;

  @UiThread
  public MyGameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.game_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list is typed as SwipeRecyclerView, so the layout must declare that class or a subclass
    // under this id; a plain RecyclerView fails the cast at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.game_recyclerview, "field 'recyclerview'", SwipeRecyclerView.class);
    // The footer image is looked up as a plain View first, then cast to ImageView for the field
    // and given a click listener, all on one instance.
    view = Utils.findRequiredView(source, R.id.game_footerview, "field 'gameFooterview' and method 'onViewClicked'");
    target.gameFooterview = Utils.castView(view, R.id.game_footerview, "field 'gameFooterview'", ImageView.class);
    view_game_footerview = view;
    // Each debounced listener ignores further clicks on any debounced view until the main thread
    // runs the queued re-enable step, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable: the empty-state image gets only a field.
    target.loadNone = Utils.findRequiredViewAsType(source, R.id.game_load_none, "field 'loadNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_findGames, "field 'tv_findGames' and method 'onViewClicked'");
    target.tv_findGames = Utils.castView(view, R.id.tv_findGames, "field 'tv_findGames'", TextView.class);
    view_tv_findGames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trv_view = Utils.findRequiredViewAsType(source, R.id.trv_view, "field 'trv_view'", TimeRecoveryView.class);
    target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_taidou_hongbao, "field 'mTvTaidouHongbao' and method 'onViewClicked'");
    target.mTvTaidouHongbao = Utils.castView(view, R.id.tv_taidou_hongbao, "field 'mTvTaidouHongbao'", TextView.class);
    view_tv_taidou_hongbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tv_tixian' and method 'onViewClicked'");
    target.tv_tixian = Utils.castView(view, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
    view_tv_tixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: iv_tehui, tv_tips, tv_addGames and orgintv_tip have
    // no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_tehui, "method 'onViewClicked'");
    view_iv_tehui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onViewClicked'");
    view_tv_tips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addGames, "method 'onViewClicked'");
    view_tv_addGames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orgintv_tip, "method 'onViewClicked'");
    view_orgintv_tip = view;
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
    // Guards against a second call, because after the first unbind the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerview = null;
    target.gameFooterview = null;
    target.loadNone = null;
    target.tv_findGames = null;
    target.trv_view = null;
    target.mClTop = null;
    target.mTvTaidouHongbao = null;
    target.tv_tixian = null;
    // Listeners are cleared in a different order than they were set, but each one is removed
    // before its holder is nulled, so no view keeps a callback into the emptied fragment.
    view_tv_tixian.setOnClickListener(null);
    view_tv_tixian = null;
    view_iv_tehui.setOnClickListener(null);
    view_iv_tehui = null;
    view_tv_taidou_hongbao.setOnClickListener(null);
    view_tv_taidou_hongbao = null;
    view_game_footerview.setOnClickListener(null);
    view_game_footerview = null;
    view_tv_tips.setOnClickListener(null);
    view_tv_tips = null;
    view_tv_addGames.setOnClickListener(null);
    view_tv_addGames = null;
    view_orgintv_tip.setOnClickListener(null);
    view_orgintv_tip = null;
    view_tv_findGames.setOnClickListener(null);
    view_tv_findGames = null;

    // Set last, so a repeated unbind throws at the null check above rather than clearing the
    // fields twice.
    this.target = null;
  }
}
