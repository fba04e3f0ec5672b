/*
 * Binds each points-shop search result row with the product image, name, source with market price,
 * points price and redemption count. Row taps are forwarded as an adapter position to a listener
 * supplied from outside.
 */
package com.brasaren.gameapp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.ui.listener.CustomClickListener;

public class SearshShopListAdapter extends BaseQuickAdapter<ScoreShopModel, BaseViewHolder> {
    public SearshShopListAdapter( ) {
        super(R.layout.adapter_list_shop_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreShopModel item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The image path from the model is appended straight to the host prefix, with no separator
        // and no error placeholder.
        Glide.with(mContext).load("http://static.vendor.example" + item.getOriginalImg()).into(imageView);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getGoodsName());
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_vip_price = helper.getView(R.id.tv_vip_price);
        TextView tv_people = helper.getView(R.id.tv_people);
        // Both prices are turned into strings before the blank check, and a blank value is shown
        // as 0.
        if (StringUtils.isTrimEmpty(""+item.getMarketPrice())) {
            tv_price.setText(item.getGoodsSource() + "原价:￥0");
        } else {
            tv_price.setText(item.getGoodsSource() + "原价:￥" + item.getMarketPrice());
        }
        if (StringUtils.isTrimEmpty(""+item.getPtbPrice())) {
            tv_vip_price.setText("0");
        } else {
            tv_vip_price.setText(item.getPtbPrice());
        }

        // A blank or whitespace-only purchase count is shown as zero people redeemed.
        if (StringUtils.isTrimEmpty(item.getNumberPurchased())) {
            tv_people.setText("0人已兑换");
        } else {
            tv_people.setText(item.getNumberPurchased() + "人已兑换");
        }
        tv_vip_price.setTextColor(Color.parseColor("#FF0202"));

        //点击监听
        helper.itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called, and it can be replaced at any time.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
