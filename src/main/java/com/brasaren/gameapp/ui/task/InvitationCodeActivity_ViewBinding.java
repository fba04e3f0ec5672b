/*
 * Binds the views of an InvitationCodeActivity layout into the activity's fields and sends every
 * bound click to target.onViewClicked. Each view that gets a listener is also kept in a field of
 * its own, so unbind can detach it later. The constructor does all lookups at once on the UI
 * thread. unbind reverses them and may run only once, because it clears target and refuses a
 * second call.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class InvitationCodeActivity_ViewBinding<T extends InvitationCodeActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * The view2131… fields hold the views that received click listeners, one field per view. tvTitle
   * and et_invite_code get no listener here, so they have no such field.
   */
  private View view2131296878;

  private View view2131296739;

  private View view2131296738;

  private View view2131296737;

  private View view2131298270;

  private View view2131296729;

  private View view2131297247;

  private View view2131298243;

  private View view2131296740;

  private View view2131298245;

  @UiThread
  public InvitationCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description when the layout lacks the
    // id. The view is then cast to the field's type and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_mine_code, "field 'tvMineCode' and method 'onViewClicked'");
    target.tvMineCode = Utils.castView(view, R.id.tv_mine_code, "field 'tvMineCode'", TextView.class);
    view2131298270 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding them.
    // The activity's onViewClicked adds its own CustomClick gate on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound by type only, with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_guize, "field 'inviteGuize' and method 'onViewClicked'");
    target.inviteGuize = Utils.castView(view, R.id.invite_guize, "field 'inviteGuize'", ImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friendslist, "field 'inviteFriendslist' and method 'onViewClicked'");
    target.inviteFriendslist = Utils.castView(view, R.id.invite_friendslist, "field 'inviteFriendslist'", ImageView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_qd, "field 'tv_invite_qd' and method 'onViewClicked'");
    target.tv_invite_qd = Utils.castView(view, R.id.tv_invite_qd, "field 'tv_invite_qd'", TextView.class);
    view2131298245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is added here; the activity sets its own hint-clearing listener on this field in
    // onCreate.
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_invite, "field 'img_invite' and method 'onViewClicked'");
    target.img_invite = Utils.castView(view, R.id.img_invite, "field 'img_invite'", ImageView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get only listeners, with no activity field, so they are reachable
    // only through the view2131… fields.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends, "method 'onViewClicked'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_invite, "method 'onViewClicked'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    view2131298243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view forwards clicks to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.invite_join_qq, "method 'onViewClicked'");
    view2131296740 = view;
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
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to views after it is destroyed.
    target.tvMineCode = null;
    target.tvTitle = null;
    target.inviteGuize = null;
    target.inviteFriendslist = null;
    target.tv_invite_qd = null;
    target.et_invite_code = null;
    target.img_invite = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to target.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131298270.setOnClickListener(null);
    view2131298270 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131298243.setOnClickListener(null);
    view2131298243 = null;
    view2131298245.setOnClickListener(null);
    view2131298245 = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
