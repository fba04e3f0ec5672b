/*
 * Binds a GameMoneyListActivity to its layout. The left and right title views, the title text, the
 * root LinearLayout, the list and the refresh layout are looked up and stored on the activity.
 * Both clickable title views forward clicks through a debouncing listener to the activity's
 * onClick. unbind clears these fields and listeners, and may run only once.
 */
package com.brasaren.gameapp.ui.gamepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GameMoneyListActivity_ViewBinding<T extends GameMoneyListActivity> implements Unbinder {
  protected T target;

  private View view2131231308;

  private View view2131231591;

  @UiThread
  public GameMoneyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The left title view is both stored and given a click handler, so it is found once and then
    // cast, and one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    // Unlike the list screen's binding, this one also keeps the right title view as an activity
    // field.
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
    view2131231591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these lookups fails if source lacks the id, and the quoted text names the field in
    // the error.
    target.activityGameMoneyList = Utils.findRequiredViewAsType(source, R.id.activity_game_money_list, "field 'activityGameMoneyList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the exception above.
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.activityGameMoneyList = null;
    target.recyclerView = null;
    target.swrefresh = null;

    // The listeners are removed from the stored views so they stop calling the released activity.
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231591.setOnClickListener(null);
    view2131231591 = null;
  }
}
