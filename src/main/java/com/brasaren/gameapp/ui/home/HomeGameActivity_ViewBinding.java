/*
 * Connects a HomeGameActivity to its inflated layout. The constructor looks up each view by
 * resource id under source and stores it in the matching target field. It gives the search text,
 * the message icon and the download icon a debounced click listener that forwards to
 * target.onViewClicked. unbind reverses this by nulling the target's fields, detaching the three
 * listeners and dropping target, so it may run only once per binding.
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

import com.liang530.views.convenientbanner.ConvenientBanner;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.badge.BadgeView;

public class HomeGameActivity_ViewBinding<T extends HomeGameActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null here to detect that it
   * already ran.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the two
   * View fields below.
   */
  private View tvGameSearchView;

  private View ivMsgView;

  private View ivDownloadView;

  @UiThread
  public HomeGameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes ButterKnife throw, and the quoted text names
    // the field in the error.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Looked up as a plain View first because the same object is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_game_search, "field 'tvGameSearch' and method 'onViewClicked'");
    target.tvGameSearch = Utils.castView(view, R.id.tv_game_search, "field 'tvGameSearch'", TextView.class);
    tvGameSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves all three views and can tell them
        // apart by id.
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
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'onViewClicked'");
    target.iv_download = Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.srl_refresh = null;
    target.recyclerView = null;
    target.tvGameSearch = null;
    target.ivMsg = null;
    target.banner = null;
    target.rv_view = null;
    target.badge = null;
    target.iv_download = null;
    target.ll_top = null;

    tvGameSearchView.setOnClickListener(null);
    tvGameSearchView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;

    this.target = null;
  }
}
