/*
 * Supplies game rows to a multi-type RecyclerView list. Each row is a SpecialListGameItem, and
 * rank tags are shown only when the provider was built with true.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brasaren.gameapp.model.HomeSpecialModel;

import me.drakeet.multitype.ItemViewProvider;

public class GameItemViewProvider extends ItemViewProvider<HomeSpecialModel.DataBean.TopicsBean.ListBean, GameItemViewProvider.ViewHolder> {

    /**
     * False unless the one-argument constructor passes true.
     */
    boolean showRank;
    public GameItemViewProvider(boolean show){
        showRank = show;
    }
    public GameItemViewProvider(){

    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        SpecialListGameItem item = new SpecialListGameItem(parent.getContext());
        return new ViewHolder(item);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeSpecialModel.DataBean.TopicsBean.ListBean item) {
        holder.listGameItem.showLine(true);

        Log.w("TAG", "onBindViewHolder: "+item.getIcon());
        holder.listGameItem.setGameBean(holder.itemView.getContext(), item);

        if(showRank){
            // The rank is the adapter position plus one, so the first row shows 1.
            holder.listGameItem.setHotTag(true, holder.getAdapterPosition()+1);
        }
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        SpecialListGameItem listGameItem;
        ViewHolder(SpecialListGameItem item) {
            super(item);
            listGameItem = item;
        }
    }
}
