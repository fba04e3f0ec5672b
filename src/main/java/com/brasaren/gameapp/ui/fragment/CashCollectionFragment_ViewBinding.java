/*
 * Stores the fragment's list and its SmartRefreshLayout, both found in the given view tree, in the
 * fragment's fields, and clears them on unbind, which can run only once per binding.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** ButterKnife binding of CashCollectionFragment: its @BindView fields and @OnClick methods. */
public class CashCollectionFragment_ViewBinding<T extends CashCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CashCollectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Found by the id recycler_view even though the field is named mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout is a SmartRefreshLayout, not the support SwipeRefreshLayout, so the
    // layout must declare that class under this id or the cast fails at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
