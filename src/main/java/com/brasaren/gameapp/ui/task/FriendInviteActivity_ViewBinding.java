/*
 * Connects FriendInviteActivity to its layout. The constructor looks up each required id in
 * source, fills the activity's four annotated view fields, and gives nine views a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Each clicked view is kept in
 * its own field so unbind can detach it later. unbind clears both the activity's fields and those
 * listeners, and uses a null target to reject a second call.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

/**
 * The type parameter lets the same binding serve FriendInviteActivity subclasses.
 */
public class FriendInviteActivity_ViewBinding<T extends FriendInviteActivity> implements Unbinder {
  /**
   * Set to null by unbind and checked there to detect a repeated unbind.
   */
  protected T target;

  private View tvMineCodeView;

  private View inviteGuizeView;

  private View inviteFriendslistView;

  private View titleLeftView;

  private View inviteFriendsView;

  private View linearlayoutInviteView;

  private View imgInviteView;

  private View tvInviteView;

  private View inviteJoinQqView;

  @UiThread
  public FriendInviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error. castView then checks the view against the declared field
    // type.
    view = Utils.findRequiredView(source, R.id.tv_mine_code, "field 'tvMineCode' and method 'onViewClicked'");
    target.tvMineCode = Utils.castView(view, R.id.tv_mine_code, "field 'tvMineCode'", TextView.class);
    tvMineCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view is bound as a field only and gets no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_guize, "field 'inviteGuize' and method 'onViewClicked'");
    target.inviteGuize = Utils.castView(view, R.id.invite_guize, "field 'inviteGuize'", ImageView.class);
    inviteGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friendslist, "field 'inviteFriendslist' and method 'onViewClicked'");
    target.inviteFriendslist = Utils.castView(view, R.id.invite_friendslist, "field 'inviteFriendslist'", ImageView.class);
    inviteFriendslistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field in the activity, only a listener, so just the view reference is
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends, "method 'onViewClicked'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_invite, "method 'onViewClicked'");
    linearlayoutInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_invite, "method 'onViewClicked'");
    imgInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view forwards clicks to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.invite_join_qq, "method 'onViewClicked'");
    inviteJoinQqView = view;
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
    // A second unbind finds target already null and throws, so the listeners are detached only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the activity's references lets the destroyed views be released.
    target.tvMineCode = null;
    target.tvTitle = null;
    target.inviteGuize = null;
    target.inviteFriendslist = null;

    // Each listener is removed before its reference is dropped, so a late click cannot reach the
    // activity after unbind.
    tvMineCodeView.setOnClickListener(null);
    tvMineCodeView = null;
    inviteGuizeView.setOnClickListener(null);
    inviteGuizeView = null;
    inviteFriendslistView.setOnClickListener(null);
    inviteFriendslistView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    linearlayoutInviteView.setOnClickListener(null);
    linearlayoutInviteView = null;
    imgInviteView.setOnClickListener(null);
    imgInviteView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    inviteJoinQqView.setOnClickListener(null);
    inviteJoinQqView = null;

    // Cleared last so the check at the top of unbind catches any further call.
    this.target = null;
  }
}
