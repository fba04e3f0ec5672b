/*
 * Fills the fragment's recyclerView and swrefresh fields from the inflated view and empties them
 * again on unbind; no click listeners are attached.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of DealGameByIdFragment: its @BindView fields and @OnClick methods. */
public class DealGameByIdFragment_ViewBinding<T extends DealGameByIdFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DealGameByIdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is located by the id swrefresh, while several sibling fragments use swipe_refresh,
    // so this layout must carry this exact id or binding throws.
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swrefresh = null;

    this.target = null;
  }
}
