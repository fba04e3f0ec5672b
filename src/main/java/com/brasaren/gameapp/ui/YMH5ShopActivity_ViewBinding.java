/*
 * Binds four views of a YMH5ShopActivity layout (web view, timer view, title icon and title text)
 * into the activity's fields, and clears them again. The constructor looks up each id in the
 * source view and casts it to the expected type, so a missing or mistyped view fails at bind time
 * instead of later. unbind nulls the same four fields and drops the target, so each binding can be
 * unbound only once.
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

public class YMH5ShopActivity_ViewBinding<T extends YMH5ShopActivity> implements Unbinder {
    protected T target;

    @UiThread
    public YMH5ShopActivity_ViewBinding(T target, View source) {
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
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.timeView = null;
        target.iv_titleLeft = null;
        target.tv_titleName = null;

        this.target = null;
    }
}
