/*
 * Fills DiYongQuanActivity's view fields by looking up each id under the source view. Any missing
 * or wrongly typed view fails at bind time. The title's left image is also wired to call
 * onViewClicked through a debouncing click listener. unbind clears the fields and that listener,
 * and works only once.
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

import com.brasaren.gameapp.R;

public class DiYongQuanActivity_ViewBinding<T extends DiYongQuanActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131297166;

  @UiThread
  public DiYongQuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.load_info, "field 'loadInfo'", LinearLayout.class);
    // The view is looked up once and used both as the ivTitleLeft field and as the click target.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.swipeRefresh = null;
    target.mRecyclerView = null;
    target.loadInfo = null;
    target.ivTitleLeft = null;

    view2131297166.setOnClickListener(null);
    view2131297166 = null;

    // Dropping the target marks the bindings as cleared for the check above.
    this.target = null;
  }
}
