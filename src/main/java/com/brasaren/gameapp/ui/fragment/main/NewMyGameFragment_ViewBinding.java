/*
 * Connects a NewMyGameFragment to its layout. The constructor looks up sixteen views by id, casts
 * each to its widget type and writes it straight into the fragment's fields. It then wires five
 * more views to debounced click listeners that all call target.onViewClicked with the clicked
 * view. Only those five views are kept in this object; the rest live on the fragment. unbind
 * clears the fragment fields and the listeners and then drops target, which makes any later unbind
 * throw.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.HorizontalGridView;
import com.brasaren.gameapp.view.WaveView;

public class NewMyGameFragment_ViewBinding<T extends NewMyGameFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; a null value marks the binding
   * as already cleared.
   */
  protected T target;

  /**
   * Held here only so unbind can detach its listener; the fragment never receives this view as a
   * field.
   */
  private View tvRecyclingTimeBtnView;

  private View ivTeachView;

  private View tvReAddAppView;

  private View tvReMyAppView;

  private View ivZqglView;

  @UiThread
  public NewMyGameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so each of these ids must exist in the layout with a matching widget type; the quoted field
    // name appears in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.game_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lin_view_flipper = Utils.findRequiredViewAsType(source, R.id.lin_view_flipper, "field 'lin_view_flipper'", LinearLayout.class);
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    target.khs_tv = Utils.findRequiredViewAsType(source, R.id.khs_tv, "field 'khs_tv'", TextView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.yhsjb_image2 = Utils.findRequiredViewAsType(source, R.id.yhsjb_image2, "field 'yhsjb_image2'", ImageView.class);
    target.yhsjb_image3 = Utils.findRequiredViewAsType(source, R.id.yhsjb_image3, "field 'yhsjb_image3'", ImageView.class);
    target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'mRecyclerViewTop'", RecyclerView.class);
    target.hgv = Utils.findRequiredViewAsType(source, R.id.hgv, "field 'hgv'", HorizontalGridView.class);
    target.mTvTaidouCount = Utils.findRequiredViewAsType(source, R.id.tv_taidou_count, "field 'mTvTaidouCount'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvTaidouMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_taidou_max_count, "field 'mTvTaidouMaxCount'", TextView.class);
    // main_bottom_img is bound as a RecyclerView, so the layout view with this id must be a
    // RecyclerView.
    target.main_bottom_img = Utils.findRequiredViewAsType(source, R.id.main_bottom_img, "field 'main_bottom_img'", RecyclerView.class);
    target.lin_wyxzq = Utils.findRequiredViewAsType(source, R.id.lin_wyxzq, "field 'lin_wyxzq'", LinearLayout.class);
    target.yhsjb_image = Utils.findRequiredViewAsType(source, R.id.yhsjb_image, "field 'yhsjb_image'", ImageView.class);
    target.hotRecycleView = Utils.findRequiredViewAsType(source, R.id.hot_mRecycleView, "field 'hotRecycleView'", RecyclerView.class);
    // All five click views share one handler, so onViewClicked must branch on the view's id to
    // tell them apart.
    tvRecyclingTimeBtnView = Utils.findRequiredView(source, R.id.tv_recycling_time_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset, so
    // a fast double tap reaches onViewClicked once.
    tvRecyclingTimeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ivTeachView = Utils.findRequiredView(source, R.id.iv_teach, "method 'onViewClicked'");
    ivTeachView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvReAddAppView = Utils.findRequiredView(source, R.id.tv_re_add_app, "method 'onViewClicked'");
    tvReAddAppView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvReMyAppView = Utils.findRequiredView(source, R.id.tv_re_my_app, "method 'onViewClicked'");
    tvReMyAppView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ivZqglView = Utils.findRequiredView(source, R.id.iv_zqgl, "method 'onViewClicked'");
    ivZqglView.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these drops the fragment's references to the torn-down layout; fragment code that
    // reads them after unbind sees null.
    target.swipeRefreshLayout = null;
    target.lin_view_flipper = null;
    target.view_flipper = null;
    target.khs_tv = null;
    target.wave = null;
    target.yhsjb_image2 = null;
    target.yhsjb_image3 = null;
    target.mRecyclerViewTop = null;
    target.hgv = null;
    target.mTvTaidouCount = null;
    target.mProgressBar = null;
    target.mTvTaidouMaxCount = null;
    target.main_bottom_img = null;
    target.lin_wyxzq = null;
    target.yhsjb_image = null;
    target.hotRecycleView = null;

    // Each listener is removed before its field is nulled; nulling first would make this call fail
    // on a null reference.
    tvRecyclingTimeBtnView.setOnClickListener(null);
    tvRecyclingTimeBtnView = null;
    ivTeachView.setOnClickListener(null);
    ivTeachView = null;
    tvReAddAppView.setOnClickListener(null);
    tvReAddAppView = null;
    tvReMyAppView.setOnClickListener(null);
    tvReMyAppView = null;
    ivZqglView.setOnClickListener(null);
    ivZqglView = null;

    // Done after the target check above has passed, so any later unbind fails fast at that check.
    this.target = null;
  }
}
