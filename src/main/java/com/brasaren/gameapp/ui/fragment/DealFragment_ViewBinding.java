/*
 * Connects DealFragment to its layout: the constructor finds each required view in source by id,
 * casts it, and stores it in the matching fragment field. Three views, tv_sale_account, iv_search
 * and tv_login, get a DebouncingOnClickListener that forwards the click to actionClick. Their View
 * references are kept so that unbind can remove those listeners. unbind nulls every bound field
 * and may run only once.
 */
package com.brasaren.gameapp.ui.fragment;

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

public class DealFragment_ViewBinding<T extends DealFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  private View tvSaleAccountView;

  private View ivSearchView;

  private View tvLoginView;

  @UiThread
  public DealFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup takes the id and a description naming the field, which appears in the error
    // raised when the view is missing or of another type.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_my_top, "field 'llTop'", LinearLayout.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // tv_sale_account is both a field and a click target, so it is found as a plain View first,
    // then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sale_account, "field 'tvSaleAccount' and method 'actionClick'");
    target.tvSaleAccount = Utils.castView(view, R.id.tv_sale_account, "field 'tvSaleAccount'", TextView.class);
    tvSaleAccountView = view;
    // Forwards the click to actionClick, which then applies its own CustomClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.actionClick(clicked);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBindMobile = Utils.findRequiredViewAsType(source, R.id.tv_bindMobile, "field 'tvBindMobile'", TextView.class);
    target.tvCountOnSale = Utils.findRequiredViewAsType(source, R.id.tv_countOnSale, "field 'tvCountOnSale'", TextView.class);
    target.tvCountSaleOut = Utils.findRequiredViewAsType(source, R.id.tv_count_saleOut, "field 'tvCountSaleOut'", TextView.class);
    target.tvCountBuy = Utils.findRequiredViewAsType(source, R.id.tv_count_buy, "field 'tvCountBuy'", TextView.class);
    target.ivBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_bind, "field 'ivBindPhone'", ImageView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.llSellout = Utils.findRequiredViewAsType(source, R.id.ll_sellout, "field 'llSellout'", LinearLayout.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    // iv_search and tv_login are only click targets, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'actionClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.actionClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'actionClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.actionClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTop = null;
    target.swrefresh = null;
    target.recyclerView = null;
    target.tvSaleAccount = null;
    target.ll_top = null;
    target.llLogin = null;
    target.llUserInfo = null;
    target.tvName = null;
    target.tvBindMobile = null;
    target.tvCountOnSale = null;
    target.tvCountSaleOut = null;
    target.tvCountBuy = null;
    target.ivBindPhone = null;
    target.llCollect = null;
    target.llSellout = null;
    target.llBuy = null;

    // Removing the listeners drops the anonymous listeners' hold on target.
    tvSaleAccountView.setOnClickListener(null);
    tvSaleAccountView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    // Cleared last, so the check at the top catches any later call.
    this.target = null;
  }
}
