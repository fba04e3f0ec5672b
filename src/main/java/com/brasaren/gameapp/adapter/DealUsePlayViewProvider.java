/*
 * Renders one section row that shows a two-column grid of a user's games, with a label linking to
 * the full game list. Each bind builds a new MultiTypeAdapter over at most four entries of the
 * item's list and registers DealUserPlayItemViewProvider for each ListBean. So every bind replaces
 * the inner adapter rather than updating it.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MyGameBean;
import com.brasaren.gameapp.ui.transaction.SaleAccountListActivity;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MultiTypeAdapter;

public class DealUsePlayViewProvider extends ItemViewProvider<MyGameBean.DataBean, DealUsePlayViewProvider.ViewHolder> {

    /**
     * Holds the grid manager from the latest bind; it is reassigned on each bind.
     */
    private RecyclerView.LayoutManager layoutManager;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.include_layout_use_play, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyGameBean.DataBean item) {
        final Context context = holder.itemView.getContext();
        layoutManager = new GridLayoutManager(context, 2);
        holder.rvUseGame.setLayoutManager(layoutManager);
        // Tapping the label opens SaleAccountListActivity with only the context, whatever the item
        // holds.
        holder.tvAllGames.setOnClickListener(v -> {
            SaleAccountListActivity.start(context);
        });
        RecyclerView rvUseGame = holder.rvUseGame;
        rvUseGame.setFocusable(false);
        rvUseGame.setFocusableInTouchMode(false);
        // Turning off focus and nested scrolling keeps the inner grid from taking focus and leaves
        // the scrolling to the outer list.
        rvUseGame.setNestedScrollingEnabled(false);
        rvUseGame.setLayoutManager(new GridLayoutManager(context, 2));
        // item.getList() must not be null, since size() is called on it directly.
        List<MyGameBean.DataBean.ListBean> dataBeans = item.getList();
        MultiTypeAdapter adapter;
        // show at most the first four games
        if (dataBeans.size() > 4) {
            adapter = new MultiTypeAdapter(dataBeans.subList(0, 4));
        } else {
            adapter = new MultiTypeAdapter(dataBeans);
        }
        // Registration has to happen before the grid binds any rows, so each ListBean can be
        // mapped to its provider.
        adapter.register(MyGameBean.DataBean.ListBean.class, new DealUserPlayItemViewProvider());
        rvUseGame.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_all_games)
        TextView tvAllGames;
        @BindView(R.id.rv_use_game)
        RecyclerView rvUseGame;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
