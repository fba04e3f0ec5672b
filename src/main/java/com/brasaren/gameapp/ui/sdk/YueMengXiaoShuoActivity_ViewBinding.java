/*
 * Connects the reading screen's fields to its layout and routes taps on the close, red-packet and
 * back views to onViewClicked; unbind detaches them again. The local view is reused for each
 * clickable lookup, so the close and packet views are kept in view2 and view3. At the end, view
 * holds the back button.
 */
package com.brasaren.gameapp.ui.sdk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iBookStar.views.YmWebView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.cusview.CircularProgressView;

public class YueMengXiaoShuoActivity_ViewBinding<T extends YueMengXiaoShuoActivity> implements Unbinder {
  protected T target;

  private View view;

  private View view2;

  private View view3;

  @UiThread
  public YueMengXiaoShuoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTvTitleName'", TextView.class);
    target.mYmWebView = Utils.findRequiredViewAsType(source, R.id.ym_web_view, "field 'mYmWebView'", YmWebView.class);
    // This view is both a field and a click source, so it is looked up once and then cast to the
    // field's type. The cast throws if the layout holds a different class.
    view = Utils.findRequiredView(source, R.id.close_hongbao, "field 'mCloseHongbao' and method 'onViewClicked'");
    target.mCloseHongbao = Utils.castView(view, R.id.close_hongbao, "field 'mCloseHongbao'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tai_hongbao, "field 'iv_hongbao' and method 'onViewClicked'");
    target.iv_hongbao = Utils.castView(view, R.id.tai_hongbao, "field 'iv_hongbao'", RelativeLayout.class);
    view3 = view;
    // The debouncing listener drops a repeat tap that arrives right after one it has handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circular_view, "field 'circularProgressView'", CircularProgressView.class);
    target.mTaiHongbaoTime = Utils.findRequiredViewAsType(source, R.id.tai_hongbao_time, "field 'mTaiHongbaoTime'", RelativeLayout.class);
    target.Schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'Schedule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitleName = null;
    target.mYmWebView = null;
    target.mCloseHongbao = null;
    target.iv_hongbao = null;
    target.circularProgressView = null;
    target.mTaiHongbaoTime = null;
    target.Schedule = null;

    // Listeners are removed from all three kept views, so those views no longer reference the
    // target through them.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
