/*
 * Copies five views from the fragment's inflated layout into its fields when constructed, and
 * nulls those same fields again in unbind. The target reference tells the two states apart.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of ScoreRecordFragmentYY: its @BindView fields and @OnClick methods. */
public class ScoreRecordFragmentYY_ViewBinding<T extends ScoreRecordFragmentYY> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreRecordFragmentYY_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. If the view is
    // missing or has another type, ButterKnife fails and names the quoted field, so a layout
    // change must keep these ids and types.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.obtain = Utils.findRequiredViewAsType(source, R.id.obtain, "field 'obtain'", TextView.class);
    target.Empty_page = Utils.findRequiredViewAsType(source, R.id.Empty_page, "field 'Empty_page'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llSearch = null;
    target.obtain = null;
    target.Empty_page = null;

    this.target = null;
  }
}
