/*
 * Binds comment entries into item_welfare_comment rows: user name, creation date as yyyy-MM-dd,
 * note text, and the commenter's icon, shown with the launcher icon while it loads and when
 * loading fails.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WelfareCommentAdapter extends BaseQuickAdapter<WelfareInfo.CommentsBean, BaseViewHolder> {
    public WelfareCommentAdapter(@Nullable List<WelfareInfo.CommentsBean> data) {
        super(R.layout.item_welfare_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WelfareInfo.CommentsBean item) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        RoundedImageView ivAvatar = (RoundedImageView) holder.getView(R.id.ivAvatar);
        // getCreateTime is treated as seconds and scaled by 1000L to milliseconds in long
        // arithmetic, for example 1000 seconds becomes 1000000 ms before Date formats it.
        holder.setText(R.id.tvName, item.getUserName())
                .setText(R.id.tvTime, format.format(new Date(item.getCreateTime() * 1000L)))
                .setText(R.id.tvContent, item.getNote());

        // asBitmap makes Glide decode a still bitmap, so an animated icon shows only one frame.
        Glide.with(mContext)
                .load(item.getIcon())
                .asBitmap()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(ivAvatar);
    }
}
