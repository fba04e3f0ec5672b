/*
 * Renders one purchase record from a ShopListBean list as a row of labelled text fields.
 * onCreateViewHolder inflates the row layout, and the ViewHolder binds its seven text views.
 * onBindViewHolder writes each bean field after a fixed label prefix. The provider keeps no state
 * of its own, so one instance can serve every row.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ShopListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class MineBuyItemProvider extends ItemViewProvider<ShopListBean.DataBean.ListBean, MineBuyItemProvider.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_mine_buy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopListBean.DataBean.ListBean bean) {
        holder.tvOrderId.setText("订单号：" + bean.getOrder_id());
        holder.tvGameName.setText("游戏：" + bean.getGamename());
        holder.tvGameAccount.setText("小号：" + bean.getNickname());
        holder.tvGameArea.setText("区服：" + bean.getServername());
        // create_time is handed to Date unchanged, as milliseconds. A value of zero or less leaves
        // the time empty, so the row shows the label alone.
        String time = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (bean.getCreate_time() > 0)
            time = simpleDateFormat.format(new Date(bean.getCreate_time()));
        holder.tvGamePayTime.setText("支付时间：" + time);
        // The price is appended exactly as the bean returns it, followed by a fixed unit suffix,
        // with no rounding or number formatting.
        holder.tvPayMoney.setText("支付金额：" + bean.getTotal_price() + "元");
        holder.tvPayWay.setText("支付方式：" + bean.getPayway());


    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row, so every listed
     * id must exist in item_mine_buy.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_game_account)
        TextView tvGameAccount;
        @BindView(R.id.tv_game_area)
        TextView tvGameArea;
        @BindView(R.id.tv_game_pay_time)
        TextView tvGamePayTime;
        @BindView(R.id.tv_pay_money)
        TextView tvPayMoney;
        @BindView(R.id.tv_pay_way)
        TextView tvPayWay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
