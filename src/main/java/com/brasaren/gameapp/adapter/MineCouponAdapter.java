/*
 * Binds coupon models into rows of item_mine_coupon through BaseQuickAdapter. Each coupon's
 * picture is loaded from its URL, its name and description are set as text, and a status badge is
 * chosen from its status.
 */
package com.brasaren.gameapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CouponModel;

public class MineCouponAdapter extends BaseQuickAdapter<CouponModel,BaseViewHolder> {


    public MineCouponAdapter(){
        super(R.layout.item_mine_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);

        // Statuses 1 and 2 select a badge. Status 0 and any other status leave the id at 0, which
        // clears the badge image.
        int ivPhoto = 0;
        switch (item.getStatus()) {
            case 0:
                ivPhoto = 0;
                break;
            case 1:
                ivPhoto = R.mipmap.ic_coupon_used;
                break;
            case 2:
                ivPhoto = R.mipmap.ic_coupon_overd;
                break;
        }

        // skipMemoryCache makes each bind decode the picture again instead of reusing an in-memory
        // bitmap.
        Glide.with(mContext).load(item.getImg()).asBitmap().skipMemoryCache(true).into(ivAvatar);
        helper.setText(R.id.tvName,item.getName())
                .setText(R.id.tvDesc,item.getDescr())
                .setImageResource(R.id.ivPhoto,ivPhoto);


    }


}
