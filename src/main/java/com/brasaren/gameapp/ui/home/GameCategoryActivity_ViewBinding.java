/*
 * Fills the view fields of GameCategoryActivity by id, failing if any is missing or of the wrong
 * type. The title's left image and the more-columns bar get debouncing listeners, both calling
 * onViewClicked with the clicked view so the activity can switch on its id. unbind nulls all
 * twelve fields, detaches both listeners and clears the target, and can run only once.
 */
package com.brasaren.gameapp.ui.home;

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

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

public class GameCategoryActivity_ViewBinding<T extends GameCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * The title's left image, kept so unbind can remove its click listener.
   */
  private View view2131297166;

  /**
   * The more-columns bar, kept for the same reason as the field above.
   */
  private View view2131298365;

  @UiThread
  public GameCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked tells the two views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
    target.ivTitleDown = Utils.findRequiredViewAsType(source, R.id.iv_title_down, "field 'ivTitleDown'", ImageView.class);
    target.huoSdkRlTitle = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'huoSdkRlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.shadeLeft = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'shadeLeft'", ImageView.class);
    target.shadeRight = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'shadeRight'", ImageView.class);
    target.rlColumn = Utils.findRequiredViewAsType(source, R.id.rl_column, "field 'rlColumn'", RelativeLayout.class);
    // The lookup and cast are done separately here because the view is both the llMoreColumns
    // field and the second click target.
    view = Utils.findRequiredView(source, R.id.ll_more_columns, "field 'llMoreColumns' and method 'onViewClicked'");
    target.llMoreColumns = Utils.castView(view, R.id.ll_more_columns, "field 'llMoreColumns'", LinearLayout.class);
    view2131298365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpHot = Utils.findRequiredViewAsType(source, R.id.vp_hot, "field 'vpHot'", SViewPager.class);
    target.activityMessage = Utils.findRequiredViewAsType(source, R.id.activity_message, "field 'activityMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were cleared earlier, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.ivTitleDown = null;
    target.huoSdkRlTitle = null;
    target.tabLayout = null;
    target.shadeLeft = null;
    target.shadeRight = null;
    target.rlColumn = null;
    target.llMoreColumns = null;
    target.vpHot = null;
    target.activityMessage = null;

    // Both listeners are detached after the fields are nulled, and the held views are dropped.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131298365.setOnClickListener(null);
    view2131298365 = null;

    this.target = null;
  }
}
