/*
 * Looks up the views of a phone registration layout and stores them in the fields of a
 * PhoneRegisterActivityV1, using Butter Knife. Taps on seven of those views are sent to the one
 * target.onViewClicked method. The constructor must run on the UI thread, with a root view that
 * already holds every listed id. unbind reverses the work: it nulls the target's fields, removes
 * the click listeners and drops the target, and any later unbind call throws.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

/**
 * T lets a subclass of PhoneRegisterActivityV1 be bound with this same class; the fields it writes
 * must be visible to this package.
 */
public class PhoneRegisterActivityV1_ViewBinding<T extends PhoneRegisterActivityV1> implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind uses null here to spot a second call.
   */
  protected T target;

  /**
   * These seven holders keep their own reference to each clickable view, because unbind nulls the
   * target's fields before it detaches the listeners.
   */
  private View tvTitleLeftView;

  private View tvTitleRightView;

  private View huoSdkImgShowPwdView;

  private View huoSdkBtnCodeView;

  private View btnSubmitView;

  private View tvAgreementView;

  private View tvPrivacyView;

  @UiThread
  public PhoneRegisterActivityV1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and the method only so that the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_titleLeft, "field 'tvTitleLeft' and method 'onViewClicked'");
    target.tvTitleLeft = Utils.castView(view, R.id.tv_titleLeft, "field 'tvTitleLeft'", TextView.class);
    tvTitleLeftView = view;
    // Every clickable view gets the same debounced listener that calls target.onViewClicked, so
    // that method has to tell the views apart through v, for example by its id. The debouncing
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds the view and casts it in
    // one step; a wrong view type fails during the cast.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.huoSdkRlTitle = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'huoSdkRlTitle'", RelativeLayout.class);
    target.huoSdkIvUser = Utils.findRequiredViewAsType(source, R.id.huo_sdk_iv_user, "field 'huoSdkIvUser'", ImageView.class);
    target.huoSdkEtAccount = Utils.findRequiredViewAsType(source, R.id.huo_sdk_et_account, "field 'huoSdkEtAccount'", EditText.class);
    target.huoSdkIvPwd = Utils.findRequiredViewAsType(source, R.id.huo_sdk_iv_pwd, "field 'huoSdkIvPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.huo_sdk_img_show_pwd, "field 'huoSdkImgShowPwd' and method 'onViewClicked'");
    target.huoSdkImgShowPwd = Utils.castView(view, R.id.huo_sdk_img_show_pwd, "field 'huoSdkImgShowPwd'", ImageView.class);
    huoSdkImgShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.huoSdkEtPwd = Utils.findRequiredViewAsType(source, R.id.huo_sdk_et_pwd, "field 'huoSdkEtPwd'", EditText.class);
    target.huoSdkIvCode = Utils.findRequiredViewAsType(source, R.id.huo_sdk_iv_code, "field 'huoSdkIvCode'", ImageView.class);
    target.huoSdkEtInvitationCode = Utils.findRequiredViewAsType(source, R.id.huo_sdk_et_invitation_code, "field 'huoSdkEtInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.huo_sdk_btn_code, "field 'huoSdkBtnCode' and method 'onViewClicked'");
    // The code button is cast to TextView, so the layout element only has to be a TextView or a
    // subclass of it.
    target.huoSdkBtnCode = Utils.castView(view, R.id.huo_sdk_btn_code, "field 'huoSdkBtnCode'", TextView.class);
    huoSdkBtnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.huoSdkEtCode = Utils.findRequiredViewAsType(source, R.id.huo_sdk_et_code, "field 'huoSdkEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field tv_privacy keeps its name as written, and both the description strings and the
    // unbind code use that same name.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onViewClicked'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read once, so the null check and every clearing step below use the same
    // reference.
    T target = this.target;
    // Calling unbind a second time fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, any of these fields read on the target is null.
    target.tvTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.huoSdkRlTitle = null;
    target.huoSdkIvUser = null;
    target.huoSdkEtAccount = null;
    target.huoSdkIvPwd = null;
    target.huoSdkImgShowPwd = null;
    target.huoSdkEtPwd = null;
    target.huoSdkIvCode = null;
    target.huoSdkEtInvitationCode = null;
    target.huoSdkBtnCode = null;
    target.huoSdkEtCode = null;
    target.btnSubmit = null;
    target.tvAgreement = null;
    target.tv_privacy = null;

    // Each listener is removed before its holder is cleared, so the view stops holding the
    // listener, and through it the target.
    tvTitleLeftView.setOnClickListener(null);
    tvTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    huoSdkImgShowPwdView.setOnClickListener(null);
    huoSdkImgShowPwdView = null;
    huoSdkBtnCodeView.setOnClickListener(null);
    huoSdkBtnCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;

    // Clearing target is the step that makes a repeated unbind hit the check above.
    this.target = null;
  }
}
