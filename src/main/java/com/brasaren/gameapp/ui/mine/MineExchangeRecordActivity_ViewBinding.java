/*
 * Connects a MineExchangeRecordActivity to the views under a given root view, and later undoes
 * that. The constructor looks up seven views by id and stores each in a field of the target. Three
 * of those views also get a click listener that calls target.onViewClicked with the clicked view.
 * unbind reverses this: it clears the target's fields, removes the three listeners and drops its
 * own reference, after which a second call fails. The constructor must run on the UI thread before
 * the activity uses those fields.
 */
package com.brasaren.gameapp.ui.mine;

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

import com.brasaren.gameapp.R;

public class MineExchangeRecordActivity_ViewBinding<T extends MineExchangeRecordActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener, because the matching target field
   * is cleared before the listeners are removed.
   */
  private View view2131297166;

  private View view2131297167;

  private View view2131299499;

  @UiThread
  public MineExchangeRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // The listener captures the final target, so this view keeps the activity reachable until
    // unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_down, "field 'ivTitleDown' and method 'onViewClicked'");
    target.ivTitleDown = Utils.castView(view, R.id.iv_title_down, "field 'ivTitleDown'", ImageView.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.llMessageNone = Utils.findRequiredViewAsType(source, R.id.ll_message_none, "field 'llMessageNone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_shop, "field 'tvGotoShop' and method 'onViewClicked'");
    target.tvGotoShop = Utils.castView(view, R.id.tv_goto_shop, "field 'tvGotoShop'", TextView.class);
    view2131299499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings are single-use: after one unbind the target is null, so a second call throws here
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.ivTitleLeft = null;
    target.ivTitleDown = null;
    target.tvTitleName = null;
    target.llMessageNone = null;
    target.tvGotoShop = null;

    // All three listeners are removed, one per stored view, so none can call onViewClicked on an
    // activity that has been unbound.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131299499.setOnClickListener(null);
    view2131299499 = null;

    this.target = null;
  }
}
