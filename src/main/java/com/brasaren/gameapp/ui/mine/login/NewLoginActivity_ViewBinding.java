/*
 * Binds NewLoginActivity's views in the ButterKnife way. The constructor looks up six views by id
 * under source, stores the checkbox and the Wx row in the activity's fields, and gives all six a
 * debouncing listener that calls onViewClicked. unbind clears those fields, removes the listeners,
 * and throws if it is called a second time.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  protected T target;

  /**
   * These hold each clickable view so unbind can remove its listener. Four of the buttons have no
   * field in the activity and exist only here.
   */
  private View viewDealAgreeBtn;
  private View viewLiWx;
  private View viewRegisterBtn;
  private View viewLoginout;
  private View viewDealBtn;
  private View viewPrivacyBtn;

  @UiThread
  public NewLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The checkbox gets this click listener as well as the change listener that NewLoginActivity
    // sets in onCreate, and both run on a tap.
    view = Utils.findRequiredView(source, R.id.iv_deal_agree_btn, "field 'ivDealAgreeBtn' and method 'onViewClicked'");
    // castView fails if the view found for iv_deal_agree_btn is not a CheckBox, and its message
    // names the field.
    target.ivDealAgreeBtn = Utils.castView(view, R.id.iv_deal_agree_btn, "field 'ivDealAgreeBtn'", CheckBox.class);
    viewDealAgreeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_wx, "field 'liWx' and method 'onViewClicked'");
    target.liWx = Utils.castView(view, R.id.li_wx, "field 'liWx'", RelativeLayout.class);
    viewLiWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only to the method are found with findRequiredView and are never cast, because
    // no field receives them.
    view = Utils.findRequiredView(source, R.id.tv_register_btn, "method 'onViewClicked'");
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onViewClicked'");
    viewLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal_btn, "method 'onViewClicked'");
    viewDealBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_btn, "method 'onViewClicked'");
    viewPrivacyBtn = view;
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
    // target is set to null at the end of this method, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDealAgreeBtn = null;
    target.liWx = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through this binding.
    viewDealAgreeBtn.setOnClickListener(null);
    viewDealAgreeBtn = null;
    viewLiWx.setOnClickListener(null);
    viewLiWx = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
    viewDealBtn.setOnClickListener(null);
    viewDealBtn = null;
    viewPrivacyBtn.setOnClickListener(null);
    viewPrivacyBtn = null;

    this.target = null;
  }
}
