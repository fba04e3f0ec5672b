/*
 * Connects AccountManageActivity's fields to the views of its layout and sends clicks from ten
 * views to the activity's single onClick method. The constructor looks up every view from source
 * in a fixed sequence, checks it against the field's declared type, and for each clickable view
 * also stores it in one of the private view fields and attaches a listener. unbind reverses this:
 * it clears every view field on the target, removes each stored listener, and finally drops the
 * target, so a second call throws. Construction has to happen on the UI thread once the layout is
 * inflated, because every lookup here is required.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that it already ran.
   */
  protected T target;

  /**
   * Each of the ten private view fields holds a clickable view so unbind can remove its listener;
   * seven also back an activity field, while tv_logout, ll_writeOff and ll_auth_name are kept only
   * here.
   */
  private View view2131297166;

  private View view2131298824;

  private View view2131298397;

  private View view2131298316;

  private View view2131298314;

  private View view2131298315;

  private View view2131298398;

  private View view2131299534;

  private View view2131298402;

  private View view2131298313;

  @UiThread
  public AccountManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is what the exception reports if this id is missing from the layout,
    // naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // Every listener forwards to the same target.onClick, so the activity tells sources apart by
    // view id; the debouncing base class filters rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
    target.ivTitleDown = Utils.findRequiredViewAsType(source, R.id.iv_title_down, "field 'ivTitleDown'", ImageView.class);
    target.huoSdkRlTitle = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'huoSdkRlTitle'", RelativeLayout.class);
    // ivMineHead is checked against RoundedImageView, so the layout must hold that type at this id
    // or the lookup fails.
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mineHead, "field 'ivMineHead'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_updateHeadImg, "field 'rlUpdateHeadImg' and method 'onClick'");
    // The element at rl_updateHeadImg must be a LinearLayout despite its prefix, since castView
    // checks against LinearLayout.class.
    target.rlUpdateHeadImg = Utils.castView(view, R.id.rl_updateHeadImg, "field 'rlUpdateHeadImg'", LinearLayout.class);
    view2131298824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_updateName, "field 'llUpdateName' and method 'onClick'");
    target.llUpdateName = Utils.castView(view, R.id.ll_updateName, "field 'llUpdateName'", LinearLayout.class);
    view2131298397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_phone_status, "field 'tvPhoneStatus'", TextView.class);
    target.tvBindMobile = Utils.findRequiredViewAsType(source, R.id.tv_bindMobile, "field 'tvBindMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'llBindPhone' and method 'onClick'");
    target.llBindPhone = Utils.castView(view, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    view2131298316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmailStatus = Utils.findRequiredViewAsType(source, R.id.tv_email_status, "field 'tvEmailStatus'", TextView.class);
    target.tvBindEmail = Utils.findRequiredViewAsType(source, R.id.tv_bindEmail, "field 'tvBindEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_QR_code, "field 'llBindQRCode' and method 'onClick'");
    target.llBindQRCode = Utils.castView(view, R.id.ll_bind_QR_code, "field 'llBindQRCode'", LinearLayout.class);
    view2131298314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQRCodeStatus = Utils.findRequiredViewAsType(source, R.id.tv_QR_code_status, "field 'tvQRCodeStatus'", TextView.class);
    target.QR_code = Utils.findRequiredViewAsType(source, R.id.QR_code, "field 'QR_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_email, "field 'llBindEmail' and method 'onClick'");
    target.llBindEmail = Utils.castView(view, R.id.ll_bind_email, "field 'llBindEmail'", LinearLayout.class);
    view2131298315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updatePwd, "field 'llUpdatePwd' and method 'onClick'");
    target.llUpdatePwd = Utils.castView(view, R.id.ll_updatePwd, "field 'llUpdatePwd'", LinearLayout.class);
    view2131298398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityAccountManage = Utils.findRequiredViewAsType(source, R.id.activity_account_manage, "field 'activityAccountManage'", LinearLayout.class);
    target.authEdit = Utils.findRequiredViewAsType(source, R.id.authEdit, "field 'authEdit'", TextView.class);
    // From here on, the three views bound only for clicks use a method-only description, because
    // the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view2131299534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_writeOff, "method 'onClick'");
    view2131298402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth_name, "method 'onClick'");
    view2131298313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.ivTitleDown = null;
    target.huoSdkRlTitle = null;
    target.ivMineHead = null;
    target.rlUpdateHeadImg = null;
    target.textView3 = null;
    target.tvNickName = null;
    target.llUpdateName = null;
    target.tvPhoneStatus = null;
    target.tvBindMobile = null;
    target.llBindPhone = null;
    target.tvEmailStatus = null;
    target.tvBindEmail = null;
    target.llBindQRCode = null;
    target.tvQRCodeStatus = null;
    target.QR_code = null;
    target.llBindEmail = null;
    target.llUpdatePwd = null;
    target.activityAccountManage = null;
    target.authEdit = null;

    // Listeners are detached in the order they were attached; each removal also drops the
    // anonymous listener's hold on target.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131298824.setOnClickListener(null);
    view2131298824 = null;
    view2131298397.setOnClickListener(null);
    view2131298397 = null;
    view2131298316.setOnClickListener(null);
    view2131298316 = null;
    view2131298314.setOnClickListener(null);
    view2131298314 = null;
    view2131298315.setOnClickListener(null);
    view2131298315 = null;
    view2131298398.setOnClickListener(null);
    view2131298398 = null;
    view2131299534.setOnClickListener(null);
    view2131299534 = null;
    view2131298402.setOnClickListener(null);
    view2131298402 = null;
    view2131298313.setOnClickListener(null);
    view2131298313 = null;

    // Cleared last, after every use of the local copy, so the guard above only trips on a later
    // call.
    this.target = null;
  }
}
