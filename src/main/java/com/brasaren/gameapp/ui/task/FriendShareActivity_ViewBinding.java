/*
 * Connects a FriendShareActivity to its layout: the constructor finds the required views by id,
 * stores four in the activity's fields, and routes clicks on the back icon and the invite view to
 * onViewClicked through debouncing listeners. The clicked views are also kept here, since tvInvite
 * has no field, so that unbind can detach both listeners before dropping the activity; a second
 * unbind throws.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class FriendShareActivity_ViewBinding<T extends FriendShareActivity> implements Unbinder {
  protected T target;

  private View ivTitleLeftView;

  private View tvInviteView;

  @UiThread
  public FriendShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // DebouncingOnClickListener ignores a tap that arrives while another click is still pending,
    // in addition to the CustomClick check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.huo_sdk_rl_title = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'huo_sdk_rl_title'", RelativeLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onViewClicked'");
    tvInviteView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.huo_sdk_rl_title = null;
    target.iv_top = null;
    target.tvTitleName = null;

    // The listeners capture target, so leaving them attached would keep the activity reachable
    // from the views.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;

    this.target = null;
  }
}
