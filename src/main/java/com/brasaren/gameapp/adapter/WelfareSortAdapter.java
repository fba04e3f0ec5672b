/*
 * Renders the donor ranking for a welfare drive as view_welfare_sort rows: an avatar, the user
 * name, the beans donated, and a rank badge whose background and text colour depend on the rank.
 */
package com.brasaren.gameapp.adapter;

import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareSort;

public class WelfareSortAdapter extends BaseQuickAdapter<WelfareSort, BaseViewHolder> {

    public WelfareSortAdapter() {
        super(R.layout.view_welfare_sort, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareSort item) {
        RoundedImageView ivAvatar = helper.getView(R.id.ivAvatar);
        int iconId;
        // Ranks 1 to 3 get their own badge. Any other rank, including 0 or negative values, gets
        // the plain place background.
        switch (item.getRank()) {
            case 1:
                iconId = R.mipmap.ic_welfare_sort1;
                break;
            case 2:
                iconId = R.mipmap.ic_welfare_sort2;
                break;
            case 3:
                iconId = R.mipmap.ic_welfare_sort3;
                break;
            default:
                iconId = R.mipmap.ic_welfare_place;
                break;
        }

        // The launcher icon stands in both while loading and when the avatar fails.
        Glide.with(mContext).load(item.getIcon()).asBitmap().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(ivAvatar);

        helper.setText(R.id.tvName, item.getUserName())
                .setText(R.id.tvCount, "捐钛豆:" + item.getBean())
                .setText(R.id.tvNumber, String.valueOf(item.getRank()))
                .setTextColor(R.id.tvNumber, item.getRank() >3?ContextCompat.getColor(mContext,R.color.bg_blue):ContextCompat.getColor(mContext,R.color.white))
                .setBackgroundRes(R.id.tvNumber, iconId);
    }
}
