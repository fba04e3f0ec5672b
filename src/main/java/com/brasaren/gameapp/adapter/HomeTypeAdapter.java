/*
 * Binds each navigation entry to an item_home_type row, setting its name and loading its image
 * with Glide.
 */
package com.brasaren.gameapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeTableModel;

public class HomeTypeAdapter extends BaseQuickAdapter<HomeTableModel.DataBean.NavigationsBean, BaseViewHolder> {

    public HomeTypeAdapter() {
        super(R.layout.item_home_type, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTableModel.DataBean.NavigationsBean item) {
        helper.setText(R.id.tv_game_category, item.getName());
        ImageView imageView = helper.getView(R.id.iv_game_category);

        // Animation is off and the transformed result is cached on disk; new_load_default shows
        // until the image arrives.
        Glide.with(imageView.getContext()).load(item.getImg()).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.new_load_default).into(imageView);
    }
}
