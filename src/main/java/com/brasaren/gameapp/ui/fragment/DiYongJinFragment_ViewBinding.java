/*
 * Binds the three views of DiYongJinFragment from an inflated layout by resource id and later
 * clears them. The constructor looks up each required view, cast to its expected type, and assigns
 * it to the fragment field.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class DiYongJinFragment_ViewBinding<T extends DiYongJinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiYongJinFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvDefaultPage = Utils.findRequiredViewAsType(source, R.id.tv_default_page, "field 'mTvDefaultPage'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls the three fields and then the target, so calling it a second time reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvDefaultPage = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
