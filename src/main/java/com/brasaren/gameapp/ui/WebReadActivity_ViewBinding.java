/*
 * Connects WebReadActivity's annotated fields to views looked up by id in the source view and
 * routes clicks on three of them to the activity's onClick. The constructor must run before the
 * activity touches those fields. unbind() reverses everything and may be called only once.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.cusview.CircularProgressView;

public class WebReadActivity_ViewBinding<T extends WebReadActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can remove their listeners.
   */
  private View view2131298969;

  private View view2131296552;

  private View view2131297166;

  @UiThread
  public WebReadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // missing or the view has another type, so the layout must contain all bound ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tai_hongbao, "field 'iv_hongbao' and method 'onClick'");
    target.iv_hongbao = Utils.castView(view, R.id.tai_hongbao, "field 'iv_hongbao'", RelativeLayout.class);
    view2131298969 = view;
    // All three click listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_hongbao, "field 'iv_close_hongbao' and method 'onClick'");
    target.iv_close_hongbao = Utils.castView(view, R.id.close_hongbao, "field 'iv_close_hongbao'", ImageView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'relativeLayout'", RelativeLayout.class);
    target.tv_tv_titleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tv_tv_titleName'", TextView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circular_view, "field 'circularProgressView'", CircularProgressView.class);
    target.hongbao = Utils.findRequiredViewAsType(source, R.id.tai_hongbao_time, "field 'hongbao'", RelativeLayout.class);
    target.Schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'Schedule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onClick'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.iv_hongbao = null;
    target.iv_close_hongbao = null;
    target.relativeLayout = null;
    target.tv_tv_titleName = null;
    target.circularProgressView = null;
    target.hongbao = null;
    target.Schedule = null;

    // Listeners are removed before the references are dropped, so the retained views no longer
    // call back into the activity.
    view2131298969.setOnClickListener(null);
    view2131298969 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;

    this.target = null;
  }
}
