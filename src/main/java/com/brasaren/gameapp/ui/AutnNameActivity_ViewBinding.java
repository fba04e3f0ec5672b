/*
 * Binds the views of an AutnNameActivity layout to the activity's fields and later clears them,
 * using the Butter Knife binding pattern. The constructor finds each view in the source hierarchy,
 * checks its type and stores it on the target. unbind reverses this by nulling each field and
 * dropping the target. The constructor must run before the activity touches these fields, and
 * unbind may run only once per binding.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class AutnNameActivity_ViewBinding<T extends AutnNameActivity> implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public AutnNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the message names the quoted field. A layout that drops one of these ids
    // therefore fails here rather than later with a null field.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.iv_titleLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'iv_titleLeft'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.wordEdit = Utils.findRequiredViewAsType(source, R.id.wordEdit, "field 'wordEdit'", TextView.class);
    target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.real_name_edit, "field 'realNameEdit'", EditText.class);
    target.realIdEdit = Utils.findRequiredViewAsType(source, R.id.real_id_edit, "field 'realIdEdit'", EditText.class);
    target.realBtn = Utils.findRequiredViewAsType(source, R.id.realBtn, "field 'realBtn'", TextView.class);
    target.dealEdit = Utils.findRequiredViewAsType(source, R.id.tv_deal_btn, "field 'dealEdit'", TextView.class);
    target.privaEdit = Utils.findRequiredViewAsType(source, R.id.tv_privacy_btn, "field 'privaEdit'", TextView.class);
    target.ivDealAgreeBtn = Utils.findRequiredViewAsType(source, R.id.iv_deal_agree_btn, "field 'ivDealAgreeBtn'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because the first one cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.iv_titleLeft = null;
    target.icon = null;
    target.wordEdit = null;
    target.realNameEdit = null;
    target.realIdEdit = null;
    target.realBtn = null;
    target.dealEdit = null;
    target.privaEdit = null;
    target.ivDealAgreeBtn = null;

    this.target = null;
  }
}
