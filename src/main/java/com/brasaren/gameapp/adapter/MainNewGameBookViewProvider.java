/*
 * Supplies the multitype list with a row view for each GameBean. Each row is a newly built
 * NewRmdGameItem wrapped in a ViewHolder, and binding hands the bean to that view to render.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.view.NewRmdGameItem;

import me.drakeet.multitype.ItemViewProvider;

/**
 * main中的 游戏 预约
 */

public class MainNewGameBookViewProvider extends ItemViewProvider<GameBean, MainNewGameBookViewProvider.ViewHolder> {
    @NonNull
    @Override
    protected MainNewGameBookViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        /* 返回一个ViewHolder，渲染item布局 */
        return new MainNewGameBookViewProvider.ViewHolder(new NewRmdGameItem(parent.getContext()));
    }

    @Override
    protected void onBindViewHolder(@NonNull MainNewGameBookViewProvider.ViewHolder holder, @NonNull GameBean item){
        // 绑定数据
        holder.listGameItem.setGameBean(item);
    }

    /**
     * Keeps the row view under its concrete type, so binding can call setGameBean without a cast.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        NewRmdGameItem listGameItem;

        ViewHolder(NewRmdGameItem view) {
            super(view);
            listGameItem = view;
        }
    }
}
