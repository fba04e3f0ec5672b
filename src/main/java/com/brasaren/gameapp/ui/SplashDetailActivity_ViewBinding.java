/*
 * ButterKnife view binding for SplashDetailActivity. The constructor finds the three required
 * views by id, casts them into the activity's fields and connects the title button and WebView to
 * onViewClicked through debouncing listeners. unbind reverses all of this once.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.WebView4Scroll;

public class SplashDetailActivity_ViewBinding<T extends SplashDetailActivity> implements Unbinder {
  protected T target;

  private View ivTitleLeftView;

  private View wvAdDetailView;

  @UiThread
  public SplashDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives just after another one,
    // before forwarding the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wv_ad_detail, "field 'wvAdDetail' and method 'onViewClicked'");
    target.wvAdDetail = Utils.castView(view, R.id.wv_ad_detail, "field 'wvAdDetail'", WebView4Scroll.class);
    wvAdDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.wvAdDetail = null;

    // Clearing the listeners drops the anonymous listeners that reference the activity through
    // target.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    wvAdDetailView.setOnClickListener(null);
    wvAdDetailView = null;

    this.target = null;
  }
}
