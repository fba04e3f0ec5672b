/*
 * Provides the multitype row for the new-game recommendation block: a header image, a title, up to
 * three games and a more link. The header image and the first game come from the first list entry.
 * Each entry is copied into a ListBean through a Gson round trip before GameItemView shows it.
 * Taps pass through CustomClick.onClick() and open GameDetailActivity or
 * XinYouRecommendedListActivity.
 */
package com.brasaren.gameapp.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeSpecialModel;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.ui.gamepay.XinYouRecommendedListActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.util.CustomClick;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 新游推荐
 */
public class XinYouRecommendedAdapter extends ItemViewProvider<HomeSubjectModel.DataBean.Mb0Bean, XinYouRecommendedAdapter.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_newest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HomeSubjectModel.DataBean.Mb0Bean item) {

        holder.tv_typeName.setText(item.getTitle());
        // The icon field is a path appended to a fixed host. RESULT keeps the transformed image in
        // the disk cache.
        Glide.with(holder.iv_img.getContext())
                .load("http://static.images.example/" + item.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.new_load_default)
                .into(holder.iv_img);

        // A null or empty list hides all three game views.
        if (item.getList() != null && item.getList().size() > 0) {
            if (item.getList().get(0) != null) {
                // Serialising the entry and parsing it back copies its matching JSON fields into
                // the ListBean type passed to setGameBean.
                Gson gson = new Gson();
                HomeSpecialModel.DataBean.TopicsBean.ListBean listBean = gson.fromJson(gson.toJson(item.getList().get(0)), HomeSpecialModel.DataBean.TopicsBean.ListBean.class);
                holder.giv_view1.setGameBean(holder.itemView.getContext(),listBean,false);
                holder.giv_view1.setViewSize();
                // When CustomClick.onClick() returns false the tap is dropped. Otherwise the game
                // id of the list's first entry, read at tap time, opens its detail page.
                holder.iv_img.setOnClickListener(view -> {
                    if (!CustomClick.onClick()){
                        return;
                    }
                    GameDetailActivity.start(holder.iv_img.getContext(), item.getList().get(0).getGameId() + "");
                });
                holder.giv_view1.setVisibility(View.VISIBLE);
            }
            // Views two and three are hidden first because holders are recycled. Without this, a
            // shorter list would keep games from an earlier row.
            holder.giv_view2.setVisibility(View.GONE);
            holder.giv_view3.setVisibility(View.GONE);
            // With two non-null entries, only views one and two end up visible.
            if (item.getList().size() > 1) {
                if (item.getList().get(1) != null) {
                    Gson gson = new Gson();
                    HomeSpecialModel.DataBean.TopicsBean.ListBean listBean = gson.fromJson(gson.toJson(item.getList().get(1)), HomeSpecialModel.DataBean.TopicsBean.ListBean.class);
                    holder.giv_view2.setGameBean(holder.itemView.getContext(),listBean,false);
                    holder.giv_view2.setVisibility(View.VISIBLE);
                }
            }
            if (item.getList().size() > 2) {
                if (item.getList().get(2) != null) {
                    Gson gson = new Gson();
                    HomeSpecialModel.DataBean.TopicsBean.ListBean listBean = gson.fromJson(gson.toJson(item.getList().get(2)), HomeSpecialModel.DataBean.TopicsBean.ListBean.class);
                    holder.giv_view3.setGameBean(holder.itemView.getContext(),listBean,false);
                    holder.giv_view3.setVisibility(View.VISIBLE);
                }
            }
        }else {
            holder.giv_view1.setVisibility(View.GONE);
            holder.giv_view2.setVisibility(View.GONE);
            holder.giv_view3.setVisibility(View.GONE);
        }

        // The more link opens the full list screen from the view's own context, gated by the same
        // CustomClick check.
        holder.tv_more.setOnClickListener(view -> {
            if (!CustomClick.onClick()){
                return;
            }
            Intent intent = new Intent(holder.tv_more.getContext(), XinYouRecommendedListActivity.class);
            holder.tv_more.getContext().startActivity(intent);
        });
    }

    /**
     * Fields are package-visible so the generated binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.giv_view1)
        GameItemView giv_view1;
        @BindView(R.id.giv_view2)
        GameItemView giv_view2;
        @BindView(R.id.giv_view3)
        GameItemView giv_view3;
        @BindView(R.id.tv_typeName)
        TextView tv_typeName;
        @BindView(R.id.tv_more)
        TextView tv_more;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here, once per holder, lets onBindViewHolder use the fields directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
