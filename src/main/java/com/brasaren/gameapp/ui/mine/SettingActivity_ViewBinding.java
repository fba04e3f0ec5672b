/*
 * Binds SettingActivity's views to its fields and sends clicks on the clickable ones to its
 * onClick. The constructor looks up each view by resource id, casts it to the field's type and
 * stores it on the target. For clickable views it also keeps the view in a field of its own and
 * attaches a debouncing listener. unbind reverses this: it nulls the target's view fields,
 * detaches every listener it attached, and then drops the target. A second unbind call throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

/**
 * Typed on T so the same binding also fits subclasses of SettingActivity.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held from construction until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove the listener attached
   * here.
   */
  private View view2131297166;

  private View view2131299740;

  private View view2131298806;

  private View view2131298795;

  private View view2131299343;

  private View view2131298320;

  private View view2131298308;

  private View view2131298374;

  private View view2131298373;

  private View view2131298812;

  private View view2131298821;

  private View view2131299612;

  /**
   * Must run on the UI thread after the target's layout is set, because every lookup uses source.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method in this description
    // string if the id is not in the layout. Binding therefore stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    // castView checks the view's class against ImageView and fails with the same kind of described
    // error if it does not match.
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // The debouncing listener drops clicks that follow too quickly after an earlier one. It then
    // forwards to the target's onClick, where CustomClick applies its own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target. Detaching it in unbind lets go of that
        // reference.
        target.onClick(p0);
      }
    });
    // Views without click handlers go through findRequiredViewAsType, which does the lookup and
    // the cast in one call.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
    view2131299740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'activitySetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_install_del, "field 'rlInstallDel' and method 'onClick'");
    target.rlInstallDel = Utils.castView(view, R.id.rl_install_del, "field 'rlInstallDel'", RelativeLayout.class);
    view2131298806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row gets a listener like the others, so its clicks also reach SettingActivity.onClick.
    view = Utils.findRequiredView(source, R.id.rl_accept_downMsg, "field 'rlAcceptDownMsg' and method 'onClick'");
    target.rlAcceptDownMsg = Utils.castView(view, R.id.rl_accept_downMsg, "field 'rlAcceptDownMsg'", RelativeLayout.class);
    view2131298795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onClick'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    view2131298320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_manage, "field 'llAccountManage' and method 'onClick'");
    target.llAccountManage = Utils.castView(view, R.id.ll_account_manage, "field 'llAccountManage'", LinearLayout.class);
    view2131298308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_platform_feedback, "field 'llPlatformFeedback' and method 'onClick'");
    target.llPlatformFeedback = Utils.castView(view, R.id.ll_platform_feedback, "field 'llPlatformFeedback'", LinearLayout.class);
    view2131298374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_platform_agreement, "field 'llPlatformAgreement' and method 'onClick'");
    target.llPlatformAgreement = Utils.castView(view, R.id.ll_platform_agreement, "field 'llPlatformAgreement'", LinearLayout.class);
    view2131298373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open4gDown, "field 'rlOpen4gDown' and method 'onClick'");
    target.rlOpen4gDown = Utils.castView(view, R.id.rl_open4gDown, "field 'rlOpen4gDown'", RelativeLayout.class);
    view2131298812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three switches are bound without listeners here. Their state changes come from setupUI
    // and the toggle helpers in SettingActivity.
    target.sbtnInstallDel = Utils.findRequiredViewAsType(source, R.id.sbtn_installDel, "field 'sbtnInstallDel'", Switch.class);
    target.sbtn4gDown = Utils.findRequiredViewAsType(source, R.id.sbtn_4gDown, "field 'sbtn4gDown'", Switch.class);
    target.ivTitleDown = Utils.findRequiredViewAsType(source, R.id.iv_title_down, "field 'ivTitleDown'", ImageView.class);
    target.huoSdkRlTitle = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'huoSdkRlTitle'", RelativeLayout.class);
    target.sbtnSwitchJpush = Utils.findRequiredViewAsType(source, R.id.sbtn_switchJpush, "field 'sbtnSwitchJpush'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_jpush, "field 'rlSwitchJpush' and method 'onClick'");
    target.rlSwitchJpush = Utils.castView(view, R.id.rl_switch_jpush, "field 'rlSwitchJpush'", RelativeLayout.class);
    view2131298821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label is filled later by setupUI, not here.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131299343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onClick'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    view2131299612 = view;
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
    // Stops a second unbind, since the view fields below would already be null and
    // setOnClickListener would fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first so the activity no longer refers to any bound view.
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.activitySetting = null;
    target.rlInstallDel = null;
    target.rlAcceptDownMsg = null;
    target.tvCacheSize = null;
    target.llClearCache = null;
    target.llAccountManage = null;
    target.llPlatformFeedback = null;
    target.llPlatformAgreement = null;
    target.rlOpen4gDown = null;
    target.sbtnInstallDel = null;
    target.sbtn4gDown = null;
    target.ivTitleDown = null;
    target.huoSdkRlTitle = null;
    target.sbtnSwitchJpush = null;
    target.rlSwitchJpush = null;
    target.tvVersion = null;
    target.tvAgreement = null;
    target.tv_privacy = null;

    // Removing each listener breaks the link from the view back to the target through the captured
    // reference. Each field is then nulled.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131299740.setOnClickListener(null);
    view2131299740 = null;
    view2131298806.setOnClickListener(null);
    view2131298806 = null;
    view2131298795.setOnClickListener(null);
    view2131298795 = null;
    view2131298320.setOnClickListener(null);
    view2131298320 = null;
    view2131298308.setOnClickListener(null);
    view2131298308 = null;
    view2131298374.setOnClickListener(null);
    view2131298374 = null;
    view2131298373.setOnClickListener(null);
    view2131298373 = null;
    view2131298812.setOnClickListener(null);
    view2131298812 = null;
    view2131298821.setOnClickListener(null);
    view2131298821 = null;
    view2131299343.setOnClickListener(null);
    view2131299343 = null;
    view2131299612.setOnClickListener(null);
    view2131299612 = null;

    // The target is cleared last, so the check above catches any later unbind call.
    this.target = null;
  }
}
