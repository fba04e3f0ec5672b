/*
 * Binds ReportOneFragment's three view fields from an inflated layout and clears them again. The
 * constructor looks each id up under source and casts it to the field's type. unbind nulls the
 * fields and drops the target, so it can succeed only once.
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

public class ReportOneFragment_ViewBinding<T extends ReportOneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.mIvVcode = Utils.findRequiredViewAsType(source, R.id.iv_vcode, "field 'mIvVcode'", ImageView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mClMainLayout = Utils.findRequiredViewAsType(source, R.id.cl_main_layout, "field 'mClMainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvVcode = null;
    target.mTvInviteCode = null;
    target.mClMainLayout = null;

    this.target = null;
  }
}
