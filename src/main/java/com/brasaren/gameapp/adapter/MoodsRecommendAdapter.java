/*
 * Renders one recommendation card for a multitype list: a banner image loaded with Glide, plus a
 * GameItemView for the attached game. When the item has a game, the game is copied into the list
 * bean type that GameItemView takes, and tapping the banner opens that game's detail screen. When
 * it has none, the game view is hidden and tapping the banner only shows a toast.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeSpecialModel;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.util.CustomClick;

import me.drakeet.multitype.ItemViewProvider;

public class MoodsRecommendAdapter extends ItemViewProvider<HomeSubjectModel.DataBean.Mb4Bean, MoodsRecommendAdapter.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_moods, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HomeSubjectModel.DataBean.Mb4Bean item) {
        // The image address is a fixed host plus the item's icon path, with the slash added here.
        // The placeholder shows until the load finishes; DiskCacheStrategy.RESULT keeps only the
        // transformed result on disk.
        Glide.with(holder.iv_img.getContext())
                .load("http://static.example/" + item.getIcon()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.load_default_chang).into(holder.iv_img);
        if (item.getGame() != null) {
            Gson gson = new Gson();
            // Gson writes the game to JSON and reads it back as a ListBean, so fields carry over
            // only where the JSON names match. Fields that do not match keep their default values.
            HomeSpecialModel.DataBean.TopicsBean.ListBean listBean = gson.fromJson(gson.toJson(item.getGame()), HomeSpecialModel.DataBean.TopicsBean.ListBean.class);
            holder.giv_view.setGameBean(holder.itemView.getContext(), listBean, false);
            holder.giv_view.setViewSize();
            holder.giv_view.setVisibility(View.VISIBLE);

            // A listener is set in both branches because holders are recycled; otherwise a row
            // without a game could keep an earlier row's detail link.
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is dropped whenever CustomClick.onClick() returns false.
                    if (!CustomClick.onClick()) {
                        return;
                    }
                    // The game is read again at tap time, and its id is turned into a string by
                    // joining it with an empty string.
                    GameDetailActivity.start(holder.iv_img.getContext(), item.getGame().getGameId()+"");
                }
            });
        } else {
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort("请添加游戏");
                }
            });
            holder.giv_view.setVisibility(View.GONE);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.giv_view)
        GameItemView giv_view;

        ViewHolder(View root) {
            super(root);
            // Binding must happen in the constructor, before onBindViewHolder reads iv_img and
            // giv_view.
            ButterKnife.bind(this, root);
        }
    }
}
