/*
 * Connects BankAddCardActivity to its layout. The constructor looks up each required view by id
 * and assigns it to the activity's field. For the phone and code fields it also adds a TextWatcher
 * that forwards afterTextChanged to onSMSTextChanged and onSMSCodeTextChanged. unbind reverses
 * this by nulling the fields and removing both watchers. The views and watchers are kept as fields
 * because removeTextChangedListener needs the same instances that were added.
 */
package com.brasaren.gameapp.ui.mine.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.BandCardEditText;

public class BankAddCardActivity_ViewBinding<T extends BankAddCardActivity> implements Unbinder {
  protected T target;

  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etAuthCodeView;
  private TextWatcher etAuthCodeTextWatcher;

  @UiThread
  public BankAddCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    View view;
    // The phone view is looked up and cast in two steps, so the same reference can fill the field
    // and also receive the watcher.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onSMSTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }
      
      @Override
      public void afterTextChanged(Editable p0) {
        target.onSMSTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIDCard'", EditText.class);
    target.tvSMSCode = Utils.findRequiredViewAsType(source, R.id.tv_smscode, "field 'tvSMSCode'", TextView.class);
    // The card number field is typed as BandCardEditText, so the layout must hold that class at
    // this id.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", BandCardEditText.class);
    view = Utils.findRequiredView(source, R.id.et_authCode, "field 'etAuthCode' and method 'onSMSCodeTextChanged'");
    target.etAuthCode = Utils.castView(view, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
    etAuthCodeView = view;
    etAuthCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }
      
      @Override
      public void afterTextChanged(Editable p0) {
        target.onSMSCodeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAuthCodeTextWatcher);
    target.etSafeCode = Utils.findRequiredViewAsType(source, R.id.et_safecode, "field 'etSafeCode'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankName'", TextView.class);
    target.partner = Utils.findRequiredViewAsType(source, R.id.partner, "field 'partner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClear = null;
    target.ivLeft = null;
    target.etName = null;
    target.etTime = null;
    target.etPhone = null;
    target.btnSubmit = null;
    target.etIDCard = null;
    target.tvSMSCode = null;
    target.etAccount = null;
    target.etAuthCode = null;
    target.etSafeCode = null;
    target.llContent = null;
    target.tvTitle = null;
    target.tvBankName = null;
    target.partner = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etAuthCodeView).removeTextChangedListener(etAuthCodeTextWatcher);
    etAuthCodeTextWatcher = null;
    etAuthCodeView = null;

    // Clearing target last marks this binding as used, which the check above relies on.
    this.target = null;
  }
}
