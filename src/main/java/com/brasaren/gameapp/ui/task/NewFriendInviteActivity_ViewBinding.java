/*
 * Connects NewFriendInviteActivity's annotated fields to the views found in the given source and
 * routes their clicks. The constructor looks up each view by ID, failing if one is missing or has
 * the wrong type, and stores it in the target's field. It also gives five buttons debounced
 * listeners that all call target.onViewClicked. unbind reverses this by clearing the target's
 * fields, detaching the listeners and dropping the target, so it can succeed only once.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.cusview.CustomScrollView;

public class NewFriendInviteActivity_ViewBinding<T extends NewFriendInviteActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind.
   */
  protected T target;

  /**
   * Clickable views, kept only so that unbind can remove their listeners.
   */
  private View view2131298133;

  private View view2131296827;

  private View view2131298368;

  private View view2131298369;

  private View view2131298194;

  @UiThread
  public NewFriendInviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    // The copy button is both a field and a click source. It is found once, cast for the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_code_btn, "field 'mTvCopyInviteCodeBtn' and method 'onViewClicked'");
    target.mTvCopyInviteCodeBtn = Utils.castView(view, R.id.tv_copy_invite_code_btn, "field 'mTvCopyInviteCodeBtn'", TextView.class);
    view2131298133 = view;
    // Each listener is a DebouncingOnClickListener that hands the clicked view to onViewClicked,
    // which switches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mClMainLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mClMainLayout'", CustomScrollView.class);
    target.mTvRuleTag = Utils.findRequiredViewAsType(source, R.id.tv_rule_tag, "field 'mTvRuleTag'", TextView.class);
    target.mTvInviteTag = Utils.findRequiredViewAsType(source, R.id.tv_invite_tag, "field 'mTvInviteTag'", TextView.class);
    target.mTvInviteRules = Utils.findRequiredViewAsType(source, R.id.tv_invite_rules, "field 'mTvInviteRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_btn, "method 'onViewClicked'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_link_btn, "method 'onViewClicked'");
    view2131298368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_report_btn, "method 'onViewClicked'");
    view2131298369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend_list_btn, "method 'onViewClicked'");
    view2131298194 = view;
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
    // A second unbind fails fast, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitle = null;
    target.mTvRule = null;
    target.mTvInviteCode = null;
    target.mTvCopyInviteCodeBtn = null;
    target.mViewPager = null;
    target.mClMainLayout = null;
    target.mTvRuleTag = null;
    target.mTvInviteTag = null;
    target.mTvInviteRules = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131298133.setOnClickListener(null);
    view2131298133 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131298368.setOnClickListener(null);
    view2131298368 = null;
    view2131298369.setOnClickListener(null);
    view2131298369 = null;
    view2131298194.setOnClickListener(null);
    view2131298194 = null;

    this.target = null;
  }
}
