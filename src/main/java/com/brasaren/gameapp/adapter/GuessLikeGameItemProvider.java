/*
 * Supplies multitype rows for guessed-like games by building a GuessLikeListGameItem view in code
 * and handing each DataBean to it on bind.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brasaren.gameapp.model.GuessLikeModel;

import me.drakeet.multitype.ItemViewProvider;

public class GuessLikeGameItemProvider extends ItemViewProvider<GuessLikeModel.DataBean, GuessLikeGameItemProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No layout is inflated; the parent's context builds the custom item view, which becomes
        // the holder's root.
        GuessLikeListGameItem listGameItem = new GuessLikeListGameItem(parent.getContext());
        return new ViewHolder(listGameItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GuessLikeModel.DataBean item) {
        holder.listGameItem.setGameBean(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept typed so onBindViewHolder can call setGameBean without casting itemView.
         */
        GuessLikeListGameItem listGameItem;
        ViewHolder(GuessLikeListGameItem itemView) {
            super(itemView);
            listGameItem = itemView;
        }
    }

}
