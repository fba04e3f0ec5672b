/*
 * Fills one payment-record row from a ChargeRecordListBean.DataBean. convert hides the game row
 * and its divider line for every item. It then writes the ptb_cnt value, amount, pay type, order
 * id and pay time, turning the two numbers into text with String.valueOf.
 */
package com.brasaren.gameapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ChargeRecordListBean;

public class ChargeRecordProvider extends BaseQuickAdapter<ChargeRecordListBean.DataBean, BaseViewHolder> {
  public ChargeRecordProvider() {
    super(R.layout.item_charge_record);
  }

  @Override
  protected void convert(BaseViewHolder helper, final ChargeRecordListBean.DataBean item) {
    helper.setGone(R.id.tr_game, false)
        .setGone(R.id.v_game_line, false)
        .setText(R.id.tv_ptb, String.valueOf(item.getPtb_cnt()))
        .setText(R.id.tv_cost_yuan, String.valueOf(item.getAmount()))
        .setText(R.id.tv_pay_type, item.getPaytype())
        .setText(R.id.tv_orderid, item.getOrderid())
        .setText(R.id.tv_time, item.getPay_time());
  }
}
