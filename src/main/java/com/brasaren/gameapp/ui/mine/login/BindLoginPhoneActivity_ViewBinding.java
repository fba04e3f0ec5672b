/*
 * Connects BindLoginPhoneActivity to its layout: the constructor looks up each required view in
 * source, casts it, and stores it in the matching field of target. Four views (title-left, account
 * field, send button, confirm button) also get a DebouncingOnClickListener that forwards the click
 * to target.onViewClicked. Those four views are kept in fields so that unbind can detach their
 * listeners. unbind clears the target's view fields, removes the listeners and drops target, and a
 * second call throws.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class BindLoginPhoneActivity_ViewBinding<T extends BindLoginPhoneActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these four fields holds one clicked view, kept only so unbind can remove its listener
   * and release it.
   */
  private View view2131231098;

  private View view2131231540;

  private View view2131231530;

  private View view2131231557;

  @UiThread
  public BindLoginPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the description string when the id is
    // missing from source, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", TextView.class);
    view2131231098 = view;
    // Debouncing drops clicks that arrive too close to a previous one before doClick forwards
    // them, which limits repeated sends or binds from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step, because no listener has to
    // be attached to them.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.huoSdkRlTitle = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'huoSdkRlTitle'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onViewClicked'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
    view2131231540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clAccount = Utils.findRequiredViewAsType(source, R.id.cl_account, "field 'clAccount'", ConstraintLayout.class);
    target.tvVcodeTag = Utils.findRequiredViewAsType(source, R.id.tv_vcode_tag, "field 'tvVcodeTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_btn, "field 'mTvSendBtn' and method 'onViewClicked'");
    target.mTvSendBtn = Utils.castView(view, R.id.tv_send_btn, "field 'mTvSendBtn'", TextView.class);
    view2131231557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'mEtVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'tvConfirmBtn' and method 'onViewClicked'");
    target.tvConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'tvConfirmBtn'", TextView.class);
    view2131231530 = view;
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
    // A second unbind finds target already null and throws, rather than failing later on the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.huoSdkRlTitle = null;
    target.ivLogo = null;
    target.mEtAccount = null;
    target.clAccount = null;
    target.tvVcodeTag = null;
    target.mTvSendBtn = null;
    target.mEtVcode = null;
    target.tvConfirmBtn = null;

    // Detaching the listeners stops each listener from keeping the activity reachable through the
    // anonymous class's captured target.
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
    view2131231557.setOnClickListener(null);
    view2131231557 = null;
    view2131231530.setOnClickListener(null);
    view2131231530 = null;

    this.target = null;
  }
}
