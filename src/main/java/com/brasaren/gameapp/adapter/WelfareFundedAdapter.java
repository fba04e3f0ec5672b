/*
 * Binds organisation entries into item_welfare_funded rows, showing name, intro, logo and a detail
 * link whose label is chosen from the entry's role. The link is registered as a child click
 * target, so code holding this adapter gets taps on it through its item-child-click listener.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareInfo;

import java.util.List;

public class WelfareFundedAdapter extends BaseQuickAdapter<WelfareInfo.CompaniesBean, BaseViewHolder> {
    public WelfareFundedAdapter(@Nullable List<WelfareInfo.CompaniesBean> data) {
        super(R.layout.item_welfare_funded, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WelfareInfo.CompaniesBean item) {
        ImageView ivContent = holder.getView(R.id.ivContent);

        String typeText = null;
        // Roles 1, 2 and 3 give the funder, executor and initiator detail labels; any other role
        // leaves typeText null, and the concatenation below then shows "null>".
        switch (item.getRole()) {
            case 1:
                typeText = "资助方详情";
                break;
            case 2:
                typeText = "执行方详情";
                break;
            case 3:
                typeText = "发起方详情";
                break;
        }

        holder.setText(R.id.tvName, item.getName())
                .setText(R.id.tvDesc, typeText + ">")
                .setText(R.id.tvIntro, item.getIntro())
                .addOnClickListener(R.id.tvDesc);


        // skipMemoryCache bypasses Glide's memory cache, so each bind fetches the logo again from
        // the disk cache or the network.
        Glide.with(mContext)
                .load(item.getLogo())
                .asBitmap()
                .skipMemoryCache(true)
                .into(ivContent);
    }
}
