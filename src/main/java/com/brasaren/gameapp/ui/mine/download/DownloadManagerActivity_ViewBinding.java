/*
 * Connects a DownloadManagerActivity to the views of its layout. The constructor finds each view
 * by id under source, checks its type and stores it in the matching field of target. Five
 * clickable views also send taps to target.onClick and are kept in private fields of this class.
 * unbind sets every target field to null, removes those five listeners and drops target. It works
 * only once, and a second call throws.
 */
package com.brasaren.gameapp.ui.mine.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class DownloadManagerActivity_ViewBinding<T extends DownloadManagerActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the four below keep the clickable views only so that unbind can remove their
   * listeners later.
   */
  private View view2131297166;

  private View view2131299740;

  private View view2131299553;

  private View view2131299349;

  private View view2131299348;

  @UiThread
  public DownloadManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so the error thrown for a missing view or
    // a view of the wrong type says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // DebouncingOnClickListener ignores quick repeat taps. Every clickable view calls the same
    // target.onClick, so that method must tell the views apart from the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view without a handler is found and cast in one call, and only target keeps a reference to
    // it.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
    view2131299740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131299553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.curHotRcyGame = Utils.findRequiredViewAsType(source, R.id.cur_hot_rcy_Game, "field 'curHotRcyGame'", RecyclerView.class);
    // The remaining lookups follow the same two patterns. Any required id that is missing from
    // source makes the constructor throw before binding is finished.
    target.activityDownLoadManager = Utils.findRequiredViewAsType(source, R.id.activity_down_load_manager, "field 'activityDownLoadManager'", LinearLayout.class);
    target.recyDowning = Utils.findRequiredViewAsType(source, R.id.recy_downing, "field 'recyDowning'", RecyclerView.class);
    target.recyUnInstall = Utils.findRequiredViewAsType(source, R.id.recy_unInstall, "field 'recyUnInstall'", RecyclerView.class);
    target.tvUninstallCount = Utils.findRequiredViewAsType(source, R.id.tv_uninstall_count, "field 'tvUninstallCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_pause, "field 'tvAllPause' and method 'onClick'");
    target.tvAllPause = Utils.castView(view, R.id.tv_all_pause, "field 'tvAllPause'", TextView.class);
    view2131299349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_install, "field 'tvAllInstall' and method 'onClick'");
    target.tvAllInstall = Utils.castView(view, R.id.tv_all_install, "field 'tvAllInstall'", TextView.class);
    view2131299348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLikeGame = Utils.findRequiredViewAsType(source, R.id.ll_like_game, "field 'llLikeGame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removes the activity's references to its views so a destroyed activity does not keep its
    // layout alive through them.
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.tvTypeName = null;
    target.tvMore = null;
    target.curHotRcyGame = null;
    target.activityDownLoadManager = null;
    target.recyDowning = null;
    target.recyUnInstall = null;
    target.tvUninstallCount = null;
    target.tvAllPause = null;
    target.tvAllInstall = null;
    target.llLikeGame = null;

    // Each listener captures target, so it is removed before the stored views are dropped.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131299740.setOnClickListener(null);
    view2131299740 = null;
    view2131299553.setOnClickListener(null);
    view2131299553 = null;
    view2131299349.setOnClickListener(null);
    view2131299349 = null;
    view2131299348.setOnClickListener(null);
    view2131299348 = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
