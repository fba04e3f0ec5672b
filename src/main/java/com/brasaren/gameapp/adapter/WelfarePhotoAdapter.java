/*
 * Shows one welfare photo per grid cell; each string in the list is the image source handed to
 * Glide.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;

import java.util.List;

public class WelfarePhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder>{


    public WelfarePhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_welfare_photo,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPhoto = helper.getView(R.id.ivAvatar);

        // The photo goes into the layout's ivAvatar view, with no placeholder or error image set.
        Glide.with(mContext).load(item).into(ivPhoto);

    }
}
