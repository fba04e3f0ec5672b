/*
 * Supplies the multitype row for GameBean items. Each holder wraps a newly built NewListGameItem,
 * and binding hands the bean to that view.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.view.weight.NewListGameItem;

import me.drakeet.multitype.ItemViewProvider;

public class GameClassifyAdapter extends ItemViewProvider<GameBean, GameClassifyAdapter.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is built in code from the parent's context, so the inflater is not used.
        return new ViewHolder(new NewListGameItem(parent.getContext()));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameBean gameBean) {
        holder.listGameItem.showLine(true);
        holder.listGameItem.setGameBean(gameBean);
        holder.listGameItem.setBotIcon(gameBean);
    }

    /**
     * Keeps the item view typed as NewListGameItem so binding can call its methods without a cast.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        NewListGameItem listGameItem;

        ViewHolder(NewListGameItem itemView) {
            super(itemView);
            listGameItem = itemView;
        }
    }

}
