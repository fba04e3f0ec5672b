/*
 * Binds the views of a VipIntroduceActivity layout to fields of the target and forwards clicks
 * from two of those views to target.onClick. The constructor looks up each view by id within
 * source, casts it to the field's type and assigns it. The two view fields keep the clickable
 * views so that unbind can later detach their listeners. unbind clears every bound field, removes
 * both listeners and drops target, and a second call throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.brasaren.gameapp.view.RoundBackGroundView;

public class VipIntroduceActivity_ViewBinding<T extends VipIntroduceActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131299397;

  /**
   * Holds iv_titleLeft, which has a listener but no field on target, so this is the only handle
   * unbind has to it.
   */
  private View view2131297166;

  @UiThread
  public VipIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, so removing or retyping any of these views in the layout fails here, at bind
    // time.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.round_line = Utils.findRequiredViewAsType(source, R.id.round_line, "field 'round_line'", RoundBackGroundView.class);

    target.li_vip_one = Utils.findRequiredViewAsType(source, R.id.li_vip_one, "field 'li_vip_one'", LinearLayout.class);
    target.iv_left_badge = Utils.findRequiredViewAsType(source, R.id.iv_left_badge, "field 'iv_left_badge'", ImageView.class);
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.tv_vip_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tv_vip_title'", TextView.class);
    target.recycler_two = Utils.findRequiredViewAsType(source, R.id.recycler_two, "field 'recycler_two'", RecyclerView.class);
    target.iv_right_tag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'iv_right_tag'", ImageView.class);
    target.recycler_three = Utils.findRequiredViewAsType(source, R.id.recycler_three, "field 'recycler_three'", RecyclerView.class);
    target.recycler_four = Utils.findRequiredViewAsType(source, R.id.recycler_four, "field 'recycler_four'", RecyclerView.class);
    target.R_vip_root = Utils.findRequiredViewAsType(source, R.id.vip_root, "field 'R_vip_root'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // tv_config is both a field and a click source, so it is found once as a plain View, then cast
    // for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onClick'");
    target.tv_config = Utils.castView(view, R.id.tv_config, "field 'tv_config'", ImageView.class);
    view2131299397 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both listeners pass the tapped view to
    // the same target.onClick, which can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.round_config = Utils.findRequiredViewAsType(source, R.id.round_config, "field 'round_config'", RoundBackGroundView.class);

    target.ivVipAvatar = Utils.findRequiredViewAsType(source, R.id.iv_vip_avatar, "field 'ivVipAvatar'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);

    view2131297166 = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onClick'");
    view2131297166.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind fails here instead of reaching the already-null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.round_line = null;

    target.li_vip_one = null;
    target.iv_left_badge = null;
    target.tv_vip_name = null;
    target.tv_vip_title = null;
    target.recycler_two = null;
    target.iv_right_tag = null;
    target.recycler_three = null;
    target.recycler_four = null;
    target.R_vip_root = null;
    target.scroll = null;
    target.tv_config = null;
    target.round_config = null;

    target.ivVipAvatar = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tv_content = null;

    // Each anonymous listener holds target through the captured constructor parameter, so removing
    // the listeners also drops those references.
    view2131299397.setOnClickListener(null);
    view2131299397 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;

    this.target = null;
  }
}
