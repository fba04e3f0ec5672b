/*
 * Butter Knife binding for GameActivity that assigns its views and wires five click targets to the
 * activity's onViewClicked handlers. Views that are only clicked, not stored on the activity, are
 * kept in private fields here so unbind can remove their listeners. Views that are both stored and
 * clicked are first found untyped, then cast and given the listener. unbind clears every activity
 * field, detaches all five listeners and drops the target, and may run only once.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.convenientbanner.ConvenientBanner;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.TimerView;
import com.brasaren.gameapp.view.weight.badge.BadgeView;

public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a clicked view so that unbind can reach it and detach its listener.
   */
  private View tvGameSearchView;

  private View ivMsgView;

  private View ivDownloadView;

  private View ivTitleLeftView;

  private View imageView;

  @UiThread
  public GameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The untyped lookup lets one view serve both the cast field and the listener, and the message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.tv_game_search, "field 'tvGameSearch' and method 'onViewClicked'");
    target.tvGameSearch = Utils.castView(view, R.id.tv_game_search, "field 'tvGameSearch'", TextView.class);
    tvGameSearchView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been posted, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", BadgeView.class);
    target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
    // This view is not stored on the activity; the private field here is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view, "method 'onViewClicked'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four, this listener calls the no-argument onViewClicked, so the clicked
        // view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeView = null;
    target.srl_refresh = null;
    target.recyclerView = null;
    target.tvGameSearch = null;
    target.ivMsg = null;
    target.banner = null;
    target.rv_view = null;
    target.badge = null;
    target.mClTop = null;

    // Detaching the listeners releases the anonymous classes that capture the final target from
    // the constructor.
    tvGameSearchView.setOnClickListener(null);
    tvGameSearchView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    imageView.setOnClickListener(null);
    imageView = null;

    this.target = null;
  }
}
