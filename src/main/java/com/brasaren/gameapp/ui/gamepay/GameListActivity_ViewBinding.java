/*
 * Wires a GameListActivity to its layout. The constructor looks up the list, the title views and
 * the refresh layout, stores them on the activity, and sends clicks on the left and right title
 * views to its onClick. unbind undoes this and can run only once.
 */
package com.brasaren.gameapp.ui.gamepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GameListActivity_ViewBinding<T extends GameListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the left title view.
   */
  private View view2131231308;

  private View view2131231591;

  @UiThread
  public GameListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if source lacks the id, and the quoted text names the field in
    // the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    // The right title view only gets a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "method 'onClick'");
    view2131231591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.swrefresh = null;

    // Removing the listeners stops the views from calling onClick on an activity whose bindings
    // are cleared.
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231591.setOnClickListener(null);
    view2131231591 = null;
  }
}
