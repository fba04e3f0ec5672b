/*
 * Fills the fragment's mRecyclerView and mSwipeRefreshLayout from the views with matching ids and
 * releases them on unbind; the binding carries no listeners, so unbind only nulls fields.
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

/** ButterKnife binding of MineCouponFragment: its @BindView fields and @OnClick methods. */
public class MineCouponFragment_ViewBinding<T extends MineCouponFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineCouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This is the support-library SwipeRefreshLayout, unlike the SmartRefreshLayout bound under
    // the same id for the cash collection fragment.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Once the target is null, the check above rejects any later unbind.
    this.target = null;
  }
}
