/*
 * Binds the three view fields of a ReportTwoFragment to views found in a source view by id, and
 * unbind clears them again. The target is held until unbind.
 */
package com.brasaren.gameapp.ui.task.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class ReportTwoFragment_ViewBinding<T extends ReportTwoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportTwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view is not of the stated type. The
    // quoted field name appears in that error.
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mIvVcode = Utils.findRequiredViewAsType(source, R.id.iv_vcode, "field 'mIvVcode'", ImageView.class);
    target.mClMainLayout = Utils.findRequiredViewAsType(source, R.id.cl_main_layout, "field 'mClMainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvInviteCode = null;
    target.mIvVcode = null;
    target.mClMainLayout = null;

    this.target = null;
  }
}
