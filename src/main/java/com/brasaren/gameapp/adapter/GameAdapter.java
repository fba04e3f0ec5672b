/*
 * Shows one game icon per row, loaded with Glide from a fixed host prefix joined to the model's
 * icon path.
 */
package com.brasaren.gameapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GameModel;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<GameModel, BaseViewHolder> {

    public GameAdapter(List data) {
        super(R.layout.item_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameModel item) {
        ImageView imageView = helper.getView(R.id.iv_game_img);
        // item.icon is appended to the prefix as it is. A failed load shows the icon_load image.
        Glide.with(mContext).load("http://static.gamecdn.example" + item.icon).error(R.mipmap.icon_load).into(imageView);
    }

}
