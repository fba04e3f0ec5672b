package com.brasaren.gameapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CouponModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Vouchers on offer: image, name, description and validity, with a buy button (tvBuy) whose taps
 * go to the OnItemChildClickListener. A tap elsewhere on the row goes to the OnItemClickListener.
 */
public class CouponTaskListAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

    public CouponTaskListAdapter() {
        super(R.layout.item_coupon_task_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        Glide.with(mContext).load(item.getImg())
                .placeholder(R.mipmap.ic_coupon_holder)
                .error(R.mipmap.ic_coupon_holder)
                .into(ivAvatar);
        // startTime and endTime are in seconds.
        String time = format.format(new Date(item.getStartTime() * 1000L)) + "-"
                + format.format(new Date(item.getEndTime() * 1000L));
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvDesc, item.getDescr())
                .setText(R.id.tvTime, time)
                .addOnClickListener(R.id.tvBuy);
    }
}
