/*
 * Binds welfare drives that are being carried out into item_welfare_perform rows: a cover image,
 * the name, the address with a fixed in-progress suffix, and a start date in Chinese format.
 */
package com.brasaren.gameapp.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 福利专区执行中福利
 */

public class WelfarePerformAdapter extends BaseQuickAdapter<WelfareModel,BaseViewHolder>{
    public WelfarePerformAdapter() {
        super(R.layout.item_welfare_perform);
    }


    @Override
    protected void convert(BaseViewHolder helper, WelfareModel item) {
        RoundedImageView ivAvatar = helper.getView(R.id.ivAvatar);
        // The cover is decoded as a bitmap and is not served from or kept in Glide's memory cache.
        Glide.with(mContext).load(item.getImg()).asBitmap().skipMemoryCache(true).into(ivAvatar);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Start time is stored in seconds and scaled to milliseconds for Date.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvAddress, item.getAddress()+"~正在执行")
                .setText(R.id.tvTime,"执行时间："+sdf.format(new Date(item.getStartTIme()*1000L)));
    }


}
