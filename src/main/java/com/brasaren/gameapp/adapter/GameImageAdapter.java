package com.brasaren.gameapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.photopicker.ShowPicVPActivity;
import com.brasaren.gameapp.R;

import java.util.ArrayList;

/**
 * A game's screenshots in a row. Tapping one opens the full-screen viewer at that picture.
 */
public class GameImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The same list instance the screen fills later, so its notifyDataSetChanged shows the new
     * pictures.
     */
    public GameImageAdapter(ArrayList<String> images) {
        super(R.layout.item_game_image, images);
        setOnItemClickListener((adapter, view, position) ->
                ShowPicVPActivity.start(view.getContext(), images, position, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item)
                .placeholder(R.drawable.default_head_icon)
                .error(R.drawable.default_head_icon)
                .into(ivImg);
    }
}
