/*
 * Binds twenty-five views from the fragment's inflated layout into its fields, with no click
 * handling. The constructor resolves each id under source, checks its class and writes it into the
 * fragment. unbind() writes null into the same twenty-five fields and then forgets the fragment.
 * Because nothing else is stored, there are no listeners to detach, and between the two calls the
 * binding holds only the fragment reference.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.TaskSldingTabLayout;

/**
 * The type parameter lets a subclass of MainTaskFragmentV151 be bound by this same class through
 * the fields it inherits.
 */
public class MainTaskFragmentV151_ViewBinding<T extends MainTaskFragmentV151> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread after inflation. Any absent id, or a view of an unrelated class,
   * makes the Butter Knife lookup throw, so the layout and these ids must match.
   */
  @UiThread
  public MainTaskFragmentV151_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id task_swiperefresh differs from the field name; lookups go strictly by id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.task_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_alreadHave = Utils.findRequiredViewAsType(source, R.id.tv_alreadHave, "field 'tv_alreadHave'", TextView.class);
    // tvTX is typed Button here, while MainTaskFragment binds a TextView under the same tv_tx id.
    // Each binding checks the view against its own fragment's field type.
    target.tvTX = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTX'", Button.class);
    target.openMemberLayout = Utils.findRequiredViewAsType(source, R.id.open_member_layout, "field 'openMemberLayout'", FrameLayout.class);
    target.memberLevelLayout = Utils.findRequiredViewAsType(source, R.id.member_level_layout, "field 'memberLevelLayout'", FrameLayout.class);
    target.openImg = Utils.findRequiredViewAsType(source, R.id.open_img, "field 'openImg'", ImageView.class);
    target.openImg2 = Utils.findRequiredViewAsType(source, R.id.open_img2, "field 'openImg2'", ImageView.class);
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'openLayout'", LinearLayout.class);
    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'memberIcon'", ImageView.class);
    target.memberWord = Utils.findRequiredViewAsType(source, R.id.member_word, "field 'memberWord'", ImageView.class);
    target.memberEdit = Utils.findRequiredViewAsType(source, R.id.member_edit, "field 'memberEdit'", TextView.class);
    target.memberSignBtn = Utils.findRequiredViewAsType(source, R.id.member_sign_btn, "field 'memberSignBtn'", TextView.class);
    target.morningEdit = Utils.findRequiredViewAsType(source, R.id.morning_edit, "field 'morningEdit'", TextView.class);
    target.noonEdit = Utils.findRequiredViewAsType(source, R.id.noon_edit, "field 'noonEdit'", TextView.class);
    target.nineEdit = Utils.findRequiredViewAsType(source, R.id.nine_edit, "field 'nineEdit'", TextView.class);
    target.invitationFriend = Utils.findRequiredViewAsType(source, R.id.invitation_friend, "field 'invitationFriend'", ImageView.class);
    target.taskHsLayout = Utils.findRequiredViewAsType(source, R.id.task_hs_layout, "field 'taskHsLayout'", FrameLayout.class);
    target.hsGoldEdit = Utils.findRequiredViewAsType(source, R.id.hs_gold_edit, "field 'hsGoldEdit'", TextView.class);
    target.taskZqLayout = Utils.findRequiredViewAsType(source, R.id.task_zq_layout, "field 'taskZqLayout'", FrameLayout.class);
    target.zqGoldEdit = Utils.findRequiredViewAsType(source, R.id.zq_gold_edit, "field 'zqGoldEdit'", TextView.class);
    target.morningGold = Utils.findRequiredViewAsType(source, R.id.morning_gold, "field 'morningGold'", TextView.class);
    target.noonGold = Utils.findRequiredViewAsType(source, R.id.noon_gold, "field 'noonGold'", TextView.class);
    target.nineGold = Utils.findRequiredViewAsType(source, R.id.nine_gold, "field 'nineGold'", TextView.class);
    // vp must be an SViewPager and mTabLayout a TaskSldingTabLayout (or a subclass); any other
    // view class at these ids fails the type check.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TaskSldingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the twenty-five fields assigned in the constructor is reset, in the same order, so
    // the fragment holds no stale views.
    target.swipeRefreshLayout = null;
    target.tv_alreadHave = null;
    target.tvTX = null;
    target.openMemberLayout = null;
    target.memberLevelLayout = null;
    target.openImg = null;
    target.openImg2 = null;
    target.openLayout = null;
    target.memberIcon = null;
    target.memberWord = null;
    target.memberEdit = null;
    target.memberSignBtn = null;
    target.morningEdit = null;
    target.noonEdit = null;
    target.nineEdit = null;
    target.invitationFriend = null;
    target.taskHsLayout = null;
    target.hsGoldEdit = null;
    target.taskZqLayout = null;
    target.zqGoldEdit = null;
    target.morningGold = null;
    target.noonGold = null;
    target.nineGold = null;
    target.vp = null;
    target.mTabLayout = null;

    // Clearing target is what makes any later unbind() call throw.
    this.target = null;
  }
}
