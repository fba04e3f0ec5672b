/*
 * Connects AllowanceFragment's three annotated fields to views found under source, failing with an
 * exception naming the field when a view is missing or of another type. unbind nulls those fields
 * and the target, so a second call throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class AllowanceFragment_ViewBinding<T extends AllowanceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllowanceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'title'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.load_info, "field 'loadInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.mRecyclerView = null;
    target.loadInfo = null;

    this.target = null;
  }
}
