/*
 * Binds the views of InviteFriendByThreeActivity. Each required view is looked up in the source
 * layout and cast to its field's type. Seven clickable views get a debouncing click listener that
 * forwards to target.onViewClicked with the clicked view, so the activity tells them apart by the
 * view it receives. Those seven views are also kept in private fields of the binding. unbind uses
 * them to detach the listeners and nulls every target field, and a null target marks the binding
 * as already cleared.
 */
package com.brasaren.gameapp.ui.task.inviteFriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class InviteFriendByThreeActivity_ViewBinding<T extends InviteFriendByThreeActivity> implements Unbinder {
  protected T target;

  /**
   * Each holds a clickable view so unbind can remove its listener. Three of them (left button,
   * share report, share link) have no field on the activity, so these private fields are their
   * only reference.
   */
  private View copyInviteCodeBtnView;
  private View inviteView;
  private View invite2View;
  private View remindView;
  private View leftBtnView;
  private View shareReportBtnView;
  private View shareLinkBtnView;

  @UiThread
  public InviteFriendByThreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    // One local variable is reused for every clickable view; each value is copied into its private
    // field before the next lookup overwrites it.
    View view;
    // Fetched as a plain View first because it needs both a typed field and a listener; the
    // message names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_code_btn, "field 'mTvCopyInviteCodeBtn' and method 'onViewClicked'");
    target.mTvCopyInviteCodeBtn = Utils.castView(view, R.id.tv_copy_invite_code_btn, "field 'mTvCopyInviteCodeBtn'", TextView.class);
    copyInviteCodeBtnView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    target.mClMainLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mClMainLayout'", NestedScrollView.class);
    target.mTvInviteRules = Utils.findRequiredViewAsType(source, R.id.tv_invite_rules, "field 'mTvInviteRules'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mTvRuleTag = Utils.findRequiredViewAsType(source, R.id.tv_rule_tag, "field 'mTvRuleTag'", TextView.class);
    target.mTvInviteTag = Utils.findRequiredViewAsType(source, R.id.tv_invite_tag, "field 'mTvInviteTag'", TextView.class);

    target.tvInviteFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_friendNum, "field 'tvInviteFriendNum'", TextView.class);
    target.tvInviteEarned = Utils.findRequiredViewAsType(source, R.id.tv_invite_Earned, "field 'tvInviteEarned'", TextView.class);
    target.tvInviteEstimated = Utils.findRequiredViewAsType(source, R.id.tv_invite_estimated, "field 'tvInviteEstimated'", TextView.class);
    target.tvInviteGame = Utils.findRequiredViewAsType(source, R.id.tv_invite_game, "field 'tvInviteGame'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.liFriendList = Utils.findRequiredViewAsType(source, R.id.li_friend_list, "field 'liFriendList'", LinearLayout.class);
    target.recyclerFriend = Utils.findRequiredViewAsType(source, R.id.recycler_friend, "field 'recyclerFriend'", RecyclerView.class);
    target.liNoData = Utils.findRequiredViewAsType(source, R.id.li_noData, "field 'liNoData'", LinearLayout.class);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The first invite image is bound in the same way as the copy button: a typed field, a kept
    // reference and the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second invite image is wired exactly like the first and ends in the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_invite2, "field 'ivInvite2' and method 'onViewClicked'");
    target.ivInvite2 = Utils.castView(view, R.id.iv_invite2, "field 'ivInvite2'", ImageView.class);
    invite2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.tvEarnCoins = Utils.findRequiredViewAsType(source, R.id.tv_earn_coins, "field 'tvEarnCoins'", TextView.class);
    target.tvTipOneHead = Utils.findRequiredViewAsType(source, R.id.tv_tip_one_head, "field 'tvTipOneHead'", TextView.class);
    target.tvTipOneContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_one_content, "field 'tvTipOneContent'", TextView.class);
    target.tvTipTwoHead = Utils.findRequiredViewAsType(source, R.id.tv_tip_two_head, "field 'tvTipTwoHead'", TextView.class);
    target.tvTipTwoContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_two_content, "field 'tvTipTwoContent'", TextView.class);
    target.tvTipThreeHead = Utils.findRequiredViewAsType(source, R.id.tv_tip_three_head, "field 'tvTipThreeHead'", TextView.class);
    target.tvTipThreeContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_three_content, "field 'tvTipThreeContent'", TextView.class);

    target.cardTwo = Utils.findRequiredViewAsType(source, R.id.card_two, "field 'cardTwo'", CardView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The remind text is both a field on the activity and a click target.
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liMore = Utils.findRequiredViewAsType(source, R.id.li_more, "field 'liMore'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);

    // Bound only for its click. The message names just the method, because the activity has no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.li_left_btn, "method 'onViewClicked'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share-report button has no field on the activity; shareReportBtnView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_share_report_btn, "method 'onViewClicked'");
    shareReportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share-link button is wired the same way as the share-report button.
    view = Utils.findRequiredView(source, R.id.tv_share_link_btn, "method 'onViewClicked'");
    shareLinkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The binding is single-use: once target is null, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the activity is nulled, including the clickable ones that also have
    // private fields here.
    target.mTvInviteCode = null;
    target.mTvCopyInviteCodeBtn = null;
    target.mClMainLayout = null;
    target.mTvInviteRules = null;
    target.mTvRule = null;
    target.mTvRuleTag = null;
    target.mTvInviteTag = null;
    target.tvInviteFriendNum = null;
    target.tvInviteEarned = null;
    target.tvInviteEstimated = null;
    target.tvInviteGame = null;
    target.tv_time = null;
    target.liFriendList = null;
    target.recyclerFriend = null;
    target.liNoData = null;
    target.mViewPager = null;
    target.ivInvite = null;
    target.ivInvite2 = null;
    target.tvEarnCoins = null;
    target.tvTipOneHead = null;
    target.tvTipOneContent = null;
    target.tvTipTwoHead = null;
    target.tvTipTwoContent = null;
    target.tvTipThreeHead = null;
    target.tvTipThreeContent = null;
    target.cardTwo = null;
    target.ivMore = null;
    target.tvMore = null;
    target.tvRemind = null;
    target.liMore = null;
    target.ivHead = null;

    // Listeners are removed and the references dropped, so the views no longer hold listeners that
    // capture the activity.
    copyInviteCodeBtnView.setOnClickListener(null);
    copyInviteCodeBtnView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    invite2View.setOnClickListener(null);
    invite2View = null;
    remindView.setOnClickListener(null);
    remindView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    shareReportBtnView.setOnClickListener(null);
    shareReportBtnView = null;
    shareLinkBtnView.setOnClickListener(null);
    shareLinkBtnView = null;

    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
