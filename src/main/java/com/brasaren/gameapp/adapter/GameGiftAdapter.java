/*
 * Binds gift rows that show an icon, a title, the remaining count, the content and a claim button.
 * The button is registered with addOnClickListener, so its taps go to whatever item-child listener
 * is set on the adapter and are not handled here.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GameGiftModel;

import java.util.List;

public class GameGiftAdapter extends BaseQuickAdapter<GameGiftModel, BaseViewHolder> {

    public GameGiftAdapter() {
        super(R.layout.item_task_gift_home);
    }

    public GameGiftAdapter(List<GameGiftModel> data) {
        super(R.layout.item_task_gift_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGiftModel item) {
        ImageView imageView = helper.getView(R.id.ivAvatar);
        // The icon_load image is shown while the icon loads and again if loading fails.
        Glide.with(mContext).load(item.getIco()).placeholder(R.mipmap.icon_load).error(R.mipmap.icon_load).into(imageView);
        helper.setText(R.id.tvName, item.getTitle()).setText(R.id.tvDesc, "剩余\t" + item.getRemain()).setText(R.id.tvContent, item.getContent()).addOnClickListener(R.id.tvCopy);
        TextView tvCopy = helper.getView(R.id.tvCopy);
        // The button background must be a GradientDrawable or this cast throws ClassCastException.
        // Its colour and label are reset on every bind, whatever the item holds.
        GradientDrawable drawable = (GradientDrawable) tvCopy.getBackground();
        drawable.setColor(Color.parseColor("#09C1FF"));
        helper.setText(R.id.tvCopy, "立即领取");
    }

}
