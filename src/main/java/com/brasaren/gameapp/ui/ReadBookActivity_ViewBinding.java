/*
 * Assigns ReadBookActivity's web view, timer view and title icon from the inflated layout, and
 * unbind clears them. No click listeners are set here, because the activity attaches its own
 * back-icon listener in onCreate.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iBookStar.views.YmWebView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.TimerView;

public class ReadBookActivity_ViewBinding<T extends ReadBookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReadBookActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so the layout must contain all three views.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", YmWebView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimerView.class);
    target.iv_titleLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'iv_titleLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.timeView = null;
    target.iv_titleLeft = null;

    this.target = null;
  }
}
