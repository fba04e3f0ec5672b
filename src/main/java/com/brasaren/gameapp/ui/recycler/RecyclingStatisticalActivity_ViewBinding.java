/*
 * Wires the recycling statistics screen to its layout. The constructor looks up the list, the
 * scroll view and the count label in the source view and stores them in the target's fields. It
 * also attaches click handlers to the back and one-key buttons, and unbind reverses all of it.
 * Both buttons call the same target method, so that method has to tell them apart by view id.
 */
package com.brasaren.gameapp.ui.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class RecyclingStatisticalActivity_ViewBinding<T extends RecyclingStatisticalActivity> implements Unbinder {
  protected T target;

  private View view;

  private View view2;

  @UiThread
  public RecyclingStatisticalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than as a later null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvCanGetTaidouCount = Utils.findRequiredViewAsType(source, R.id.tv_can_get_taidou_count, "field 'mTvCanGetTaidouCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_btn, "method 'onViewClicked'");
    // The debouncing listener ignores a repeat click that arrives right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.tv_one_key_re, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.mScrollView = null;
    target.mTvCanGetTaidouCount = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }
}
