/*
 * Connects the payment dialog's annotated fields to its layout. The constructor finds each view by
 * id in the source view, casts it and assigns it to the dialog. It also attaches a TextWatcher
 * that forwards finished edits of the amount field to moneyChange. unbind undoes all of this once,
 * clearing the fields and removing the watcher.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.gridpass.GridPasswordView;

public class UnionPayDialog_ViewBinding<T extends UnionPayDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the watcher from the same view it was added to.
   */
  private View etInputMoneyView;

  private TextWatcher etInputMoneyTextWatcher;

  @UiThread
  public UnionPayDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has a different type.
    // The quoted text names the field for that error.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTaibi = Utils.findRequiredViewAsType(source, R.id.tv_taibi, "field 'tvTaibi'", TextView.class);
    target.tvPayway = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayway'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    // The description names both the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.et_inputMoney, "field 'etMoney' and method 'moneyChange'");
    target.etMoney = Utils.castView(view, R.id.et_inputMoney, "field 'etMoney'", EditText.class);
    etInputMoneyView = view;
    // Only afterTextChanged forwards the edit; the other two callbacks are empty.
    etInputMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.moneyChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etInputMoneyTextWatcher);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSmsHint = Utils.findRequiredViewAsType(source, R.id.tvSmsHint, "field 'tvSmsHint'", TextView.class);
    target.tvResendSMS = Utils.findRequiredViewAsType(source, R.id.resetCode, "field 'tvResendSMS'", TextView.class);
    target.viewflipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewflipper'", ViewFlipper.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'passwordView'", GridPasswordView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the dialog from holding views after unbinding.
    target.btnSubmit = null;
    target.ivClose = null;
    target.tvName = null;
    target.tvTaibi = null;
    target.tvPayway = null;
    target.tvResult = null;
    target.etMoney = null;
    target.ivBack = null;
    target.tvSmsHint = null;
    target.tvResendSMS = null;
    target.viewflipper = null;
    target.passwordView = null;

    ((TextView) etInputMoneyView).removeTextChangedListener(etInputMoneyTextWatcher);
    etInputMoneyTextWatcher = null;
    etInputMoneyView = null;

    // Clearing target marks the bindings as released.
    this.target = null;
  }
}
