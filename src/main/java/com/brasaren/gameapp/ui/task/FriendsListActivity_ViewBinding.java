/*
 * Connects FriendsListActivity's annotated fields to views found under a source view, and routes
 * clicks on the back and invite views to onViewClicked. The constructor looks up each view by id
 * and fails if one is missing or of the wrong type. It keeps the two clickable views in fields so
 * that unbind can detach their listeners. unbind clears every target field, removes both click
 * listeners and drops the target, and calling it a second time throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class FriendsListActivity_ViewBinding<T extends FriendsListActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the back view's click listener.
   */
  private View view2131297166;

  /**
   * Kept so that unbind can remove the invite view's click listener.
   */
  private View view2131296862;

  @UiThread
  public FriendsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view is both assigned to a field and given a click listener, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", TextView.class);
    view2131297166 = view;
    // DebouncingOnClickListener filters repeated clicks before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.huoSdkRlTitle = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'huoSdkRlTitle'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.friendslist_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.friendslist_invite, "field 'friendslistInvite' and method 'onViewClicked'");
    target.friendslistInvite = Utils.castView(view, R.id.friendslist_invite, "field 'friendslistInvite'", TextView.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.friendslistTaidou = Utils.findRequiredViewAsType(source, R.id.friendslist_taidou, "field 'friendslistTaidou'", TextView.class);
    target.friendslistTaibi = Utils.findRequiredViewAsType(source, R.id.friendslist_taibi, "field 'friendslistTaibi'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.friendslist_swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
    target.load_error = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'load_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.huoSdkRlTitle = null;
    target.recyclerview = null;
    target.friendslistInvite = null;
    target.friendslistTaidou = null;
    target.friendslistTaibi = null;
    target.swipelayout = null;
    target.load_error = null;

    // Listeners are removed through the locally kept view references, because the target's fields
    // were already nulled above.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;

    this.target = null;
  }
}
