/*
 * Assigns the five views that CreditNormalActivity uses to its fields, and clears them again in
 * unbind. No listeners are set here; the activity attaches its own in onCreate.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class CreditNormalActivity_ViewBinding<T extends CreditNormalActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  protected T target;

  @UiThread
  public CreditNormalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. Lookups run in
    // order, so a failure leaves the later fields unassigned.
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTittle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdCard'", EditText.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTittle = null;
    target.etAccount = null;
    target.etIdCard = null;
    target.ivLeft = null;
    target.btnSubmit = null;

    // Marks the binding as released.
    this.target = null;
  }
}
