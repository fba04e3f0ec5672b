/*
 * Binds each finished project into an item_welfare_perform row: its image goes into the rounded
 * avatar, and the row shows its name, its address followed by "~执行完成", and its start time as a
 * date.
 */
package com.brasaren.gameapp.adapter;

import android.annotation.SuppressLint;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareModel;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class WelfareAllAdapter extends BaseQuickAdapter<WelfareModel, BaseViewHolder> {
    public WelfareAllAdapter() {
        super(R.layout.item_welfare_perform, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareModel item) {
        RoundedImageView ivAvatar = (RoundedImageView) helper.getView(R.id.ivAvatar);

        Glide.with(mContext).load(item.getImg()).into(ivAvatar);
        // getStartTIme is taken as seconds and multiplied by 1000L, so the product is computed as
        // a long; for example, 1600000000 seconds becomes 1600000000000 ms, which would not fit in
        // an int.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvAddress, item.getAddress() + "~执行完成")
                .setText(R.id.tvTime, "执行时间：" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(item.getStartTIme() * 1000L)));
    }
}
