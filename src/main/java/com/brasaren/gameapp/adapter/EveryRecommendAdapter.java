/*
 * Renders one Mb1Bean per row for a MultiType list. Each row shows an icon image; when the item
 * carries a game, it also shows a GameItemView and a tap opens that game's detail page. A Gson
 * round trip converts the game object to the ListBean type that GameItemView takes. Rows without a
 * game hide the game view and get an empty listener, so no handler left on a recycled row still
 * works.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeSpecialModel;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.util.CustomClick;

import me.drakeet.multitype.ItemViewProvider;

public class EveryRecommendAdapter extends ItemViewProvider<HomeSubjectModel.DataBean.Mb1Bean, EveryRecommendAdapter.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.adapter_every, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HomeSubjectModel.DataBean.Mb1Bean item) {
        // The icon path is appended to a fixed host, so "a/b.png" becomes the host URL plus
        // "a/b.png"; the placeholder shows while loading and dontAnimate skips Glide's fade.
        Glide.with(holder.ivGameImg.getContext())
                .load("http://static.games.example/" + item.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.new_load_default)
                .into(holder.ivGameImg);
        if(item.getGame()!=null){
            Gson gson = new Gson();
            // Serializing the game and parsing it as ListBean copies the fields whose JSON names
            // match; every other ListBean field keeps its default.
            HomeSpecialModel.DataBean.TopicsBean.ListBean listBean =  gson.fromJson(gson.toJson(item.getGame()),HomeSpecialModel.DataBean.TopicsBean.ListBean.class);
            holder.giv_view.setGameBean(holder.itemView.getContext(), listBean, true);
            // Fully transparent, so the game view shows the row's own background.
            holder.giv_view.gameListItem.setBackgroundColor(Color.TRANSPARENT);
            holder.giv_view.setEveryRecommend(holder.giv_view.getContext());
            holder.giv_view.setVisibility(View.VISIBLE);
            holder.rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CustomClick.onClick()) {
                        return;
                    }
                    // item.getGame() is read again at tap time; the id becomes a string by
                    // concatenation.
                    GameDetailActivity.start(holder.rl_parent.getContext(),item.getGame().getGameId() + "");
                }
            });
        }else{
            // An empty listener replaces the one a recycled holder may still carry, so tapping a
            // row without a game does nothing.
            holder.rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.giv_view.setVisibility(View.GONE);
        }





    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_img)
        ImageView ivGameImg;
        @BindView(R.id.giv_view)
        GameItemView giv_view;
        @BindView(R.id.rl_parent)
        RelativeLayout rl_parent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
