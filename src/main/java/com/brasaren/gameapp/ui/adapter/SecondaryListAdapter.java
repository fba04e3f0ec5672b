/*
 * Lays out the secondary membership benefit cards, which are normally three across. Each card gets
 * a background image loaded from its first field and text colors chosen by the current tier name.
 * The first card shows a tab block with four text fields, while the second and third show two text
 * fields and an icon loaded from the fifth field. setVIPName changes the tier used for coloring,
 * and the new tier applies to cards bound afterwards.
 */
package com.brasaren.gameapp.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mgc.leto.game.base.utils.DensityUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.NewVipInfoBean;

import java.util.List;

public class SecondaryListAdapter extends BaseQuickAdapter<NewVipInfoBean.DataBean.SecondaryListBean, BaseViewHolder> {

    /**
     * Tier name that selects the text color scheme. It starts as the gold tier and is compared
     * exactly against three known names.
     */
    private String vipName = "黄金会员";

    public SecondaryListAdapter(@Nullable List<NewVipInfoBean.DataBean.SecondaryListBean> data) {
        super(R.layout.item_vip_second_list, data);
    }

    public void setVIPName(String vipName) {
        this.vipName = vipName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewVipInfoBean.DataBean.SecondaryListBean item) {
        final LinearLayout li_root = (LinearLayout) helper.getView(R.id.li_root);
        TextView tvOne = (TextView) helper.getView(R.id.tv_second_one);
        TextView tvTwo = (TextView) helper.getView(R.id.tv_second_two);
        TextView tvThree = (TextView) helper.getView(R.id.tv_second_three);
        TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);
        ImageView vipIcon = (ImageView) helper.getView(R.id.vipIcon);
        LinearLayout tabLayout=helper.getView(R.id.tabLayout);

        //根据条目数量设置宽度均等
        if (getData().size() == 3) {
            ViewGroup.LayoutParams layoutParams = li_root.getLayoutParams();
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layoutParams;
            layoutParams1.width = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 15f) * 4) / 3;
            li_root.setLayoutParams(layoutParams1);
        }

        // The image is decoded as a 180 by 180 bitmap and set as the card background once ready.
        // Below Jelly Bean the background is left as it was, since setBackground needs that API
        // level.
        Glide.with(mContext).load("http://game.vendor.example/3699GamePic/" + item.getField1()).asBitmap().into(new SimpleTarget<Bitmap>(180, 180) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable bd = new BitmapDrawable(resource);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    li_root.setBackground(bd);
                }
            }
        });
        // Each tier name sets its own colors on the four text views. A name matching none of the
        // three leaves whatever colors the recycled view already had.
        if (vipName.equals("黄金会员")) {
            tvOne.setTextColor(Color.parseColor("#FFA42D"));
            tvTwo.setTextColor(Color.parseColor("#D1B485"));
            tvThree.setTextColor(Color.parseColor("#FFA42D"));
            tvUnit.setTextColor(Color.parseColor("#FFA42D"));
        }
        if (vipName.equals("白金会员")) {
            tvOne.setTextColor(Color.parseColor("#6679E3"));
            tvTwo.setTextColor(Color.parseColor("#A4AACE"));
            tvThree.setTextColor(Color.parseColor("#6679E3"));
            tvUnit.setTextColor(Color.parseColor("#6679E3"));
        }
        if (vipName.equals("钻石会员")) {
            tvOne.setTextColor(Color.parseColor("#572F05"));
            tvTwo.setTextColor(Color.parseColor("#9B856D"));
            tvThree.setTextColor(Color.parseColor("#572F05"));
            tvUnit.setTextColor(Color.parseColor("#572F05"));
        }
        // The card's content depends on its adapter position. Position 0 uses the tab block and
        // shows field 5 as the unit text, while positions 1 and 2 hide the tabs and use field 5 as
        // an icon path. Cards past position 2 keep the text and visibility from their last bind.
        if (helper.getAdapterPosition() == 0) {
            vipIcon.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            tvOne.setText(item.getField2());
            tvTwo.setText(item.getField3());
            tvThree.setText(item.getField4());
            tvUnit.setText(item.getField5());
        }
        if (helper.getAdapterPosition() == 1) {
            vipIcon.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            tvOne.setText(item.getField2());
            tvTwo.setText(item.getField3());
            Glide.with(mContext).load("http://game.vendor.example/3699GamePic/" + item.getField5()).into(vipIcon);

        }
        if (helper.getAdapterPosition() == 2) {
            vipIcon.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            tvOne.setText(item.getField2());
            tvTwo.setText(item.getField3());
            Glide.with(mContext).load("http://game.vendor.example/3699GamePic/" + item.getField5()).into(vipIcon);
        }
    }

}
