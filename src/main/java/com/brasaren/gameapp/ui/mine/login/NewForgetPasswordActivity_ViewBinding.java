/*
 * Binds NewForgetPasswordActivity's views in the ButterKnife way. The constructor finds each view
 * by id under source, stores it in the activity's field, and gives the four buttons debouncing
 * listeners that all call onViewClicked. unbind undoes this and can run only once.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class NewForgetPasswordActivity_ViewBinding<T extends NewForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views so unbind can remove their listeners. The back and confirm
   * buttons have no field in the activity, so they exist only here.
   */
  private View viewOpenAndCloseBtn;
  private View viewSendBtn;
  private View viewBackBtn;
  private View viewConfirmBtn;

  @UiThread
  public NewForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the field that was being bound.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_open_and_close_btn, "field 'mIvOpenAndCloseBtn' and method 'onViewClicked'");
    target.mIvOpenAndCloseBtn = Utils.castView(view, R.id.iv_open_and_close_btn, "field 'mIvOpenAndCloseBtn'", ImageView.class);
    viewOpenAndCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVcodeTag = Utils.findRequiredViewAsType(source, R.id.tv_vcode_tag, "field 'mTvVcodeTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_btn, "field 'mTvSendBtn' and method 'onViewClicked'");
    target.mTvSendBtn = Utils.castView(view, R.id.tv_send_btn, "field 'mTvSendBtn'", TextView.class);
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'mEtVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "method 'onViewClicked'");
    viewConfirmBtn = view;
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
    // The target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mIvOpenAndCloseBtn = null;
    target.mTvVcodeTag = null;
    target.mTvSendBtn = null;
    target.mEtVcode = null;

    // Removing each listener drops the view's reference to the listener, and through it to the
    // target, before the field is cleared.
    viewOpenAndCloseBtn.setOnClickListener(null);
    viewOpenAndCloseBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;

    this.target = null;
  }
}
