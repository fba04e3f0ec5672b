/*
 * Binds the fragment's two lists, top bar, banner, badge and refresh layout, and sends clicks from
 * four views to the fragment. The message icon, search text and download icon go to
 * onViewClicked(View) with the clicked view, while the money text goes to the no-argument
 * onViewClicked(). Those four views are kept in private fields so unbind can detach their
 * listeners once it has nulled the fragment's view fields.
 */
package com.brasaren.gameapp.ui.fragment;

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
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.badge.BadgeView;
import com.liang530.views.convenientbanner.ConvenientBanner;

/** ButterKnife binding of MainTjFragmentV9: its @BindView fields and @OnClick methods. */
public class MainTjFragmentV9_ViewBinding<T extends MainTjFragmentV9> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, read only by unbind.
   */
  private View view_tv_game_search;

  private View view_iv_msg;

  private View view_iv_download;

  private View view_tv_money;

  @UiThread
  public MainTjFragmentV9_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
    // The view is fetched untyped first because it serves both as the ivMsg field, cast to
    // ImageView, and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    view_iv_msg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_search, "field 'tvGameSearch' and method 'onViewClicked'");
    target.tvGameSearch = Utils.castView(view, R.id.tv_game_search, "field 'tvGameSearch'", TextView.class);
    view_tv_game_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws at bind time if the layout lacks a view with this id or the view is not a
    // ConvenientBanner; the same holds for every required lookup here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", BadgeView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    // The download icon and money text are click-only: no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
    view_iv_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "method 'onViewClicked'");
    view_tv_money = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three handlers, this one discards the clicked view and calls the
        // fragment's parameterless overload, so that overload alone handles the money text.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mClTop = null;
    target.ivMsg = null;
    target.tvGameSearch = null;
    target.banner = null;
    target.badge = null;
    target.rv_view = null;
    target.srl_refresh = null;
    // Each listener is set to null before its reference is dropped, so a detached view cannot call
    // back into a fragment whose fields are already null.
    view_tv_game_search.setOnClickListener(null);
    view_tv_game_search = null;
    view_iv_msg.setOnClickListener(null);
    view_iv_msg = null;
    view_iv_download.setOnClickListener(null);
    view_iv_download = null;
    view_tv_money.setOnClickListener(null);
    view_tv_money = null;

    this.target = null;
  }
}
