/*
 * Binds one exchange record into a mine_item_goods_record row of a multitype list: formatted time,
 * title, price deduction and shipping status. Its ship and detail buttons each open a screen with
 * the same record object passed in. The holder finds its views by id once, when it is created.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ExchangeRecordData;
import com.brasaren.gameapp.ui.shop.GoodsExchangeDetailActivity;
import com.brasaren.gameapp.ui.shop.logistic.GoodsShipInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class GoodsExchangeRecordProvider extends ItemViewProvider<ExchangeRecordData.ListBean,GoodsExchangeRecordProvider.ViewHolder> {
    /**
     * Minute precision in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.mine_item_goods_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExchangeRecordData.ListBean exchangeRecordBean) {
        // Seconds are turned into milliseconds in long arithmetic before formatting.
        holder.tvTime.setText(simpleDateFormat.format(new Date(exchangeRecordBean.getCreateTime() * 1000L)));
        holder.tvTitle.setText(String.format("兑换 %s", exchangeRecordBean.getGoods_name()));
        holder.tvScore.setText(String.format("-%s", exchangeRecordBean.getPtbPrice()));
        String status = "";
        // Only codes 1 to 3 have a label; any other code leaves the status blank.
        switch (exchangeRecordBean.getShippingStatus()) {
            case 1:
                status = "未发货";
                break;
            case 2:
                status = "已发货";
                break;
            case 3:
                status = "发货失败";
                break;

        }
        holder.tvStatus.setText(status);
        // Listeners are replaced on every bind and capture this bind's record, so a reused holder
        // opens the record it now shows.
        holder.tvShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               GoodsShipInfoActivity.start(v.getContext(),exchangeRecordBean);
            }
        });
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsExchangeDetailActivity.start(v.getContext(),exchangeRecordBean);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime, tvScore, tvStatus;
        TextView tvShip,tvDetail;
        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTime = v.findViewById(R.id.tv_time);
            tvScore = v.findViewById(R.id.tv_score);
            tvStatus = v.findViewById(R.id.tv_status);
            tvShip = v.findViewById(R.id.tv_ship);
            tvDetail = v.findViewById(R.id.tv_detail);
        }
    }
}
