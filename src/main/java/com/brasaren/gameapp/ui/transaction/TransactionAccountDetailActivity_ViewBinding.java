/*
 * Binds views from the account-detail layout to the fields of TransactionAccountDetailActivity and
 * sends clicks on four of them to its actionClick method. The constructor finds each view by id in
 * source, stores it on the target, and attaches a listener to each clickable view. It also keeps
 * its own reference to each clickable view so that unbind can remove that view's listener. The
 * constructor runs once per bind. A second call to unbind throws instead of clearing things again.
 */
package com.brasaren.gameapp.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class TransactionAccountDetailActivity_ViewBinding<T extends TransactionAccountDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four private view references exist only so unbind can detach the listeners; two of the
   * views have no field on the target at all.
   */
  private View tvMoreClickView;

  private View btnBuyClickView;

  private View ivTitleLeftClickView;

  private View llGameDetailClickView;

  @UiThread
  public TransactionAccountDetailActivity_ViewBinding( final T target, View source) {
    this.target = target;

    // This is a scratch variable reused by each of the four clickable lookups in turn.
    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvAccouontId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccouontId'", TextView.class);
    target.tvGameArea = Utils.findRequiredViewAsType(source, R.id.tv_game_area, "field 'tvGameArea'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    target.tvLaunchTime = Utils.findRequiredViewAsType(source, R.id.tv_launch_time, "field 'tvLaunchTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The lookup and the cast are split because the same view is needed twice: as the typed tvMore
    // field and as the raw click target. The description names both so that a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'actionClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables. It passes
    // the clicked view to actionClick, so that one method must tell the four sources apart, most
    // likely by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'actionClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    // The title-bar back icon and the game-detail row have only a click binding and no target
    // field, so only the click-view reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'actionClick'");
    ivTitleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_detail, "method 'actionClick'");
    llGameDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated unbind fails loudly here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvGameName = null;
    target.tvAccouontId = null;
    target.tvGameArea = null;
    target.tvSalePrice = null;
    target.tvTotalPay = null;
    target.tvLaunchTime = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvUserName = null;
    target.tvMore = null;
    target.btnBuy = null;
    target.rvPhoto = null;
    target.rvGame = null;
    target.scrollView = null;
    target.tvTitleName = null;

    // Each listener is an anonymous class that captures target, so it is cleared to release the
    // activity from these views.
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
    ivTitleLeftClickView.setOnClickListener(null);
    ivTitleLeftClickView = null;
    llGameDetailClickView.setOnClickListener(null);
    llGameDetailClickView = null;

    // Nulling target marks this binding as spent; it is what the check above tests.
    this.target = null;
  }
}
