/*
 * Binds VIP plan cards showing the plan name, present price and original day count. The original
 * price appears only when it differs from the present price, and a bubble shows the present day
 * count when it differs from the original. A checked card's background depends on its type; an
 * unchecked card gets the normal background. When there are exactly three plans, each card's width
 * is set so they split the screen width.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mgc.leto.game.base.utils.DensityUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.NewVipInfoBean;
import com.brasaren.gameapp.view.RoundBackGroundView;

import java.util.List;

public class VipIntroduceAdapter extends BaseQuickAdapter<NewVipInfoBean.DataBean, BaseViewHolder> {
    private int choosePos = 0;

    public VipIntroduceAdapter(@Nullable List<NewVipInfoBean.DataBean> data,int choosePos) {
        super(R.layout.item_vip_introduce,data);
        this.choosePos = choosePos;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewVipInfoBean.DataBean item) {

        FrameLayout fr_rootLayout = helper.getView(R.id.fr_root);
        LinearLayout li_item = helper.getView(R.id.li_item);
        TextView tv_vipName = helper.getView(R.id.tv_vipName);
        TextView tv_balance = helper.getView(R.id.tv_balance);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_original = helper.getView(R.id.tv_original);
        TextView tv_bubble = helper.getView(R.id.tv_bubble);
        RoundBackGroundView roundRectView = helper.getView(R.id.round);

        // Only the holder at adapter position 1 gets the badge's drawable, label, text size 12 and
        // padding; both branches set the badge INVISIBLE.
        if (helper.getAdapterPosition() == 1) { // 限时买一送一
            roundRectView.setVisibility(View.INVISIBLE);
            roundRectView.setTextView(ContextCompat.getDrawable(mContext, R.drawable.shape_round_red), "限时买一送一");
            roundRectView.setTextSize(12);
            roundRectView.setPadding(-2, 0, 0, 0);
        }else{
            roundRectView.setVisibility(View.INVISIBLE);
        }

        if (getData().size()==3) { // 3个选项时平分屏幕宽度（间距15dp）
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) fr_rootLayout.getLayoutParams();
            // Four 15dp gaps (two edges, two between cards) are taken from the screen width before
            // dividing by 3. At 1080px wide and 3x density that is (1080 - 4 × 45) / 3 = 300px.
            // The cast needs the root view to be a direct RecyclerView child; with any other count
            // the width is left as it was.
            layoutParams.width = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 15) * 4) / 3;
            fr_rootLayout.setLayoutParams(layoutParams);
        }

        if (item.getCheck() == 0) {
            li_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vip_bg_normal));
        }else{
            // Types 3, 4 and 5 each pick their own background; any other type on a checked card
            // leaves whatever background the view already had.
            switch (item.getType()) {
                case 3:
                    li_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_vip_bg_year));
                    break;
                case 4:
                    li_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_vip_bg_mouth));
                    break;
                case 5:
                    li_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_vip_bg_quarterly));
                    break;
            }
        }
        tv_vipName.setText(item.getVipName());
        // Adding "" makes a String, so setText uses its text overload and never treats the value
        // as a resource id.
        tv_balance.setText(item.getPresentPrice() + "");
        tv_num.setText(item.getOriginalDay() + "");

        // 原价与现价相同时隐藏原价
        if (item.getOriginalPrice().equals(item.getPresentPrice())) {
            tv_original.setVisibility(View.INVISIBLE);
        } else {
            tv_original.setVisibility(View.VISIBLE);
            tv_original.setText("原价：" + item.getOriginalPrice());
        }
        // The bubble uses GONE and frees its space, while the hidden original price uses INVISIBLE
        // and keeps its space in the layout.
        if (item.getOriginalDay() == item.getPresentDay()) {
            tv_bubble.setVisibility(View.GONE);
        } else {
            tv_bubble.setVisibility(View.VISIBLE);
            tv_bubble.setText(item.getPresentDay() + "");
        }
    }
}
