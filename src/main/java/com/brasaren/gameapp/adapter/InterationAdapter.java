/*
 * Renders each MineInteration.InterationData as an item_interation row whose only bound content is
 * an image loaded from the item's URL. The adapter starts with a null data list passed to
 * BaseQuickAdapter.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MineInteration;

public class InterationAdapter extends BaseQuickAdapter<MineInteration.InterationData, BaseViewHolder> {

    Context context;

    public InterationAdapter(Context context) {
        super(R.layout.item_interation, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MineInteration.InterationData item) {
        RoundedImageView view = holder.getView(R.id.iv_interation);
        // The same drawable serves as placeholder and error image. skipMemoryCache keeps the
        // bitmap out of Glide's memory cache, so each bind loads it again instead of reusing it
        // from memory.
        Glide.with(view.getContext()).load(item.getImg_url()).asBitmap()
                .placeholder(R.mipmap.ic_coupon_holder).error(R.mipmap.ic_coupon_holder).skipMemoryCache(true)
                .into(view);
    }
}
