/*
 * Fills and clears the seven view fields of WelfareDetailActivity. The constructor looks up each
 * id in source and casts it to the field's type. unbind sets the same fields back to null and then
 * drops the target, so each instance can unbind only once.
 */
package com.brasaren.gameapp.ui.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang530.views.convenientbanner.ConvenientBanner;
import com.brasaren.gameapp.R;

public class WelfareDetailActivity_ViewBinding<T extends WelfareDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or has another view
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iBtnShared = Utils.findRequiredViewAsType(source, R.id.iv_gotoMsg, "field 'iBtnShared'", ImageButton.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivGoback'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.iBtnShared = null;
    target.mBanner = null;
    target.ivGoback = null;
    target.tvTitleName = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
