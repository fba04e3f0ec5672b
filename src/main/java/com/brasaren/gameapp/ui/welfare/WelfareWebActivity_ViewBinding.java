/*
 * Binds the four views of WelfareWebActivity by id into its fields and nulls them on unbind. The
 * constructor's required lookups throw if any id is absent from the source or has the wrong type,
 * and unbind throws if called twice because it clears target.
 */
package com.brasaren.gameapp.ui.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class WelfareWebActivity_ViewBinding<T extends WelfareWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
    // The WebView and its FrameLayout container are the two fields the activity's onDestroy uses
    // before it unbinds.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.mWebView = null;
    target.flContent = null;

    this.target = null;
  }
}
