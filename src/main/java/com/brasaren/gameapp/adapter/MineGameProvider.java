/*
 * Shows one GameManagerModel per row, using a LocalGameItem view built in code instead of an
 * inflated layout. The showRank flag is fixed at construction and decides whether each row also
 * gets a rank badge.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.model.LocalGameItem;

import me.drakeet.multitype.ItemViewProvider;

public class MineGameProvider extends ItemViewProvider<GameManagerModel, MineGameProvider.ViewHolder> {
    private String TAG = MineGameProvider.class.getSimpleName();

    boolean showRank;

    public MineGameProvider(boolean showRank) {
        this.showRank = showRank;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LocalGameItem listGameItem = new LocalGameItem(parent.getContext());
        return new ViewHolder(listGameItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameManagerModel model) {
        // The divider is switched on for every row, regardless of position.
        holder.listGameItem.showLine(true);

        holder.listGameItem.setGameBean(model);
        // The rank is the holder's adapter position plus one, so the first row gets 1 and the
        // tenth gets 10. When showRank is false, setHotTag is not called at all.
        if (showRank) {
            holder.listGameItem.setHotTag(showRank, holder.getAdapterPosition() + 1);
        }
    }

    /**
     * Keeps the LocalGameItem typed so binding can call its methods without casting itemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LocalGameItem listGameItem;

        ViewHolder(LocalGameItem listGameItem) {
            super(listGameItem);
            this.listGameItem = listGameItem;
        }
    }
}
