/*
 * Binds the title bar, header views and WebView of WelfareAdsActivity to its fields, and clears
 * them again in unbind. The activity attaches its own back-icon listener, so this binding sets no
 * listeners and keeps no view references of its own.
 */
package com.brasaren.gameapp.ui.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class WelfareAdsActivity_ViewBinding<T extends WelfareAdsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareAdsActivity_ViewBinding( T target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvIntro = null;
    target.ivAvatar = null;
    target.mWebView = null;

    // Clearing target stops this binding from holding the activity after unbind.
    this.target = null;
  }
}
