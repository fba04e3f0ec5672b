/*
 * Assigns WebViewActivity's four view fields by id from the source view when constructed and sets
 * them back to null in unbind(); no click listeners are attached. Each lookup throws when its id
 * is missing or the view has another type.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.TimerView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimerView.class);
    target.iv_titleLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'iv_titleLeft'", ImageView.class);
    target.tv_titleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tv_titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws IllegalStateException, since target is set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.timeView = null;
    target.iv_titleLeft = null;
    target.tv_titleName = null;

    this.target = null;
  }
}
