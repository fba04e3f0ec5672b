/*
 * Lists coupon models in rows of the coupon task layout. For each row the base adapter calls
 * convert, which loads the model's image into the avatar with Glide, using one holder image while
 * loading and on error, then sets the name and description text.
 */
package com.brasaren.gameapp.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CouponModel;

import java.util.List;

/**
 * 优惠券/代币券 适配器
 */
@SuppressLint("DefaultLocale")
public class CouponCurrencyAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    public CouponCurrencyAdapter(List<CouponModel> data) {
        super(R.layout.item_coupon_task_home, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);

        // The loaded drawable reaches ivAvatar through a view target bound to the row.
        Glide.with(mContext).load(item.getImg())
                .error(R.mipmap.ic_coupon_holder)
                .placeholder(R.mipmap.ic_coupon_holder)
                .into(ivAvatar);
        // setText returns the holder, so both texts are set on the same row in one chain.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvDesc, item.getDescr());
    }

}
