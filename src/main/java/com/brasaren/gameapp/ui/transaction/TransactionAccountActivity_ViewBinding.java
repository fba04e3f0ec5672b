/*
 * Binds the views of TransactionAccountActivity and sends clicks on the two title controls to its
 * onClick through debouncing listeners. unbind clears those fields, detaches the listeners and
 * drops the target, and it can run only once.
 */
package com.brasaren.gameapp.ui.transaction;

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

public class TransactionAccountActivity_ViewBinding<T extends TransactionAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the left title view so unbind can remove its click listener.
   */
  private View view2131297166;

  /**
   * Keeps the right title view, which has no field on the activity and is bound only for its
   * click.
   */
  private View view2131299740;

  @UiThread
  public TransactionAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // DebouncingOnClickListener passes the click on to target.onClick, which then runs its own
    // CustomClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    // The right title control is looked up only to attach the click; the activity gets no field
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "method 'onClick'");
    view2131299740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.swrefresh = null;

    // Listeners are detached before the stored views are dropped, so the views stop calling into
    // the old target.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131299740.setOnClickListener(null);
    view2131299740 = null;

    this.target = null;
  }
}
