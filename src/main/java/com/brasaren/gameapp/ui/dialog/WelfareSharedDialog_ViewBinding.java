/*
 * Wires the dialog's web view field from its inflated layout and clears it again on unbind, so the
 * dialog holds that reference only between construction and the single allowed unbind call.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of WelfareSharedDialog: its @BindView fields and @OnClick methods. */
public class WelfareSharedDialog_ViewBinding<T extends WelfareSharedDialog> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareSharedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with this id or the view there is not
    // a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
