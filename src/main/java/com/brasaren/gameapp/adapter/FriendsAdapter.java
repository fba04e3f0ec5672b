/*
 * Shows each friend as a row with a name, an avatar and a three-column grid of that friend's
 * games. Every bind builds a new GameAdapter for the row's nested RecyclerView. The models field
 * hands the previous row's list to that constructor, then setNewData swaps in this friend's
 * memGames.
 */
package com.brasaren.gameapp.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.FriendModel;
import com.brasaren.gameapp.model.GameModel;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<FriendModel, BaseViewHolder> {
    private GameAdapter adapter;
    private List<GameModel> models = new ArrayList<>();

    /**
     * data is a raw List, handed to BaseQuickAdapter as its rows.
     */
    public FriendsAdapter( List data) {
        super(R.layout.item_friends, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendModel item) {
        // An empty nickname clears the text, so a recycled row never shows the previous
        // friend's name.
        if (!TextUtils.isEmpty(item.nickname)) {
            holder.setText(R.id.item_friends_name, item.nickname + "");
        } else {
            holder.setText(R.id.item_friends_name, "");
        }
        // The portrait path is appended to the host with no separator, so portrait must supply any
        // leading slash; if loading fails, the launcher icon is shown.
        Glide.with(mContext)
                .load("http://static.games.example" + item.portrait)
                .error(R.mipmap.ic_launcher)
                .into((ImageView) holder.getView(R.id.item_friends_avatar));
        RecyclerView recyclerView = holder.getView(R.id.item_friends_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GameAdapter(models);
        models = item.memGames;
        recyclerView.setAdapter(adapter);
        adapter.setNewData(models);
    }
}
