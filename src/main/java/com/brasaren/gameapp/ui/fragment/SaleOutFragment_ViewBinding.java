/*
 * Binds the fragment's swrefresh and recyclerView to views found by their ids in the given tree
 * and drops those references on unbind.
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

/** ButterKnife binding of SaleOutFragment: its @BindView fields and @OnClick methods. */
public class SaleOutFragment_ViewBinding<T extends SaleOutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SaleOutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Uses the id swrefresh, so the layout for this fragment must declare a view under that exact
    // name or construction throws.
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since the first call clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swrefresh = null;
    target.recyclerView = null;

    this.target = null;
  }
}
