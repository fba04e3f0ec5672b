/*
 * Connects each view field of a DealTopViewProvider.ViewHolder to the view with the matching id in
 * the row view, and later clears those references. The constructor looks up every field from the
 * source view in one pass. unbind nulls the same fields and then drops the target, so it can
 * succeed only once per binding.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class DealTopViewProvider$ViewHolder_ViewBinding<T extends DealTopViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DealTopViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted description, if the id is
    // absent from source or the view found is not of the given class, so the layout ids and field
    // types must stay in step.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Clearing target last is what makes the check above reject any later call.
    this.target = null;
  }
}
