/*
 * Binds the five view fields of WriteOffActivity from a layout and routes clicks on four views to
 * its onClick. iv_titleLeft, iv_select and iv_querenzhuxiao are each looked up once and serve as
 * both a field and a click source. iv_fangqizhuxiao only gets a listener. The four view fields
 * keep those clickable views so unbind can detach their listeners. unbind clears the fields, then
 * the listeners, then target, and throws if it is called again.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class WriteOffActivity_ViewBinding<T extends WriteOffActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.ivTitleLeft, because unbind nulls that field before it removes
   * the listener.
   */
  private View view2131297166;

  private View view2131297152;

  private View view2131297136;

  private View view2131297080;

  @UiThread
  public WriteOffActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);

    // iv_icon is bound without a listener; the activity resizes it after layout.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_querenzhuxiao, "field 'iv_querenzhuxiao' and method 'onClick'");
    target.iv_querenzhuxiao = Utils.castView(view, R.id.iv_querenzhuxiao, "field 'iv_querenzhuxiao'", ImageView.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // iv_fangqizhuxiao has no field on the activity, so this reference is the only handle unbind
    // has to it.
    view2131297080 = Utils.findRequiredView(source, R.id.iv_fangqizhuxiao, "method 'onClick'");
    view2131297080.setOnClickListener(new DebouncingOnClickListener() {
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
    // Throws IllegalStateException on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.iv_icon = null;
    target.iv_select = null;
    target.iv_querenzhuxiao = null;

    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;

    this.target = null;
  }
}
