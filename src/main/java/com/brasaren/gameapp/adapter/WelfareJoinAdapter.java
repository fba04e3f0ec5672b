/*
 * Binds each WelfareModel into an item_join_follow row for lists of welfare drives the user
 * follows or joins: a shortened bean target, a status suffix on the address, the start date, a
 * progress bar, the percent raised and a follow button. Clicks on the follow button reach the
 * adapter's child click listener, not this class.
 */
package com.brasaren.gameapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 关注和参与的福利话单
 */

public class WelfareJoinAdapter extends BaseQuickAdapter<WelfareModel,BaseViewHolder>{
    public WelfareJoinAdapter() {
        super(R.layout.item_join_follow, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareModel item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);

        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy.MM.dd");

        DecimalFormat df = new DecimalFormat("###,###");
        String curBean = "";
        // Integer division truncates. A target of 25000 shows as 2w and 1500 shows as 1k. Exactly
        // 10000 fails the first test and shows as 10k.
        if(item.getRaiseBean()>10000){
            curBean  = df.format(item.getRaiseBean()/10000)+"w";
        }else if (item.getRaiseBean()>1000){
            curBean  = df.format(item.getRaiseBean()/1000)+"k";
        }else{
            curBean  = item.getRaiseBean()+"";
        }


        String welfareState = null;
        // Status 1 and any value outside 0 to 3 leave the suffix null, so the address shows alone.
        switch (item.getStatus()) {
            case 0:
                welfareState = "~筹集中";
                break;
            case 1:
                welfareState = null;
                break;
            case 2:
                welfareState = "~执行中";
                break;
            case 3:
                welfareState = "~执行完成";
                break;
        }

        // Start time is in seconds, hence the 1000L multiply. The percent is truncated, so 350 of
        // 1000 shows 35%.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvLocation, item.getAddress()+(welfareState == null ? "" : welfareState))
                .setText(R.id.tvTime, "执行时间："+formatTime.format(new Date(item.getStartTIme() * 1000L)))
                .setProgress(R.id.progressBar, item.getCurBean(), item.getRaiseBean())
                .setText(R.id.tvPresent,  String.format("%d", item.getCurBean() * 100 / item.getRaiseBean()) + "%")
                .setText(R.id.tvCount, curBean)
                .setText(R.id.tvAttend, item.getIsAttention()==0?"+关注":"已关注")
                .addOnClickListener(R.id.tvAttend);


        Glide.with(mContext).load(item.getImg()).override(150, 110).into(ivAvatar);

    }
}
