/*
 * Butter Knife binding for AutnNameGameActivity. The constructor finds each required view in the
 * source hierarchy, checks its type and assigns it to the activity's field. unbind nulls those
 * fields and the target.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class AutnNameGameActivity_ViewBinding<T extends AutnNameGameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AutnNameGameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another class, naming the field in the message.
    // This list has to match the @BindView fields declared in the activity.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.real_name_edit, "field 'realNameEdit'", EditText.class);
    target.realIdEdit = Utils.findRequiredViewAsType(source, R.id.real_id_edit, "field 'realIdEdit'", EditText.class);
    target.realBtn = Utils.findRequiredViewAsType(source, R.id.realBtn, "field 'realBtn'", TextView.class);
    target.closeBtn2 = Utils.findRequiredViewAsType(source, R.id.closeBtn2, "field 'closeBtn2'", TextView.class);
    target.dealEdit = Utils.findRequiredViewAsType(source, R.id.tv_deal_btn, "field 'dealEdit'", TextView.class);
    target.privaEdit = Utils.findRequiredViewAsType(source, R.id.tv_privacy_btn, "field 'privaEdit'", TextView.class);
    target.ivDealAgreeBtn = Utils.findRequiredViewAsType(source, R.id.iv_deal_agree_btn, "field 'ivDealAgreeBtn'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeBtn = null;
    target.realNameEdit = null;
    target.realIdEdit = null;
    target.realBtn = null;
    target.closeBtn2 = null;
    target.dealEdit = null;
    target.privaEdit = null;
    target.ivDealAgreeBtn = null;

    this.target = null;
  }
}
