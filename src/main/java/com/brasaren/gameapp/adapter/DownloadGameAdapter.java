/*
 * Supplies list rows for GameBean items, using a NewListGameItem built in code as each row instead
 * of inflating a layout. The showRank flag, fixed per instance, makes each row also show a rank
 * tag numbered from its position.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.view.weight.NewListGameItem;

import me.drakeet.multitype.ItemViewProvider;

public class DownloadGameAdapter  extends ItemViewProvider<GameBean, DownloadGameAdapter.ViewHolder> {


    /**
     * Defaults to false, so the no-argument constructor gives rows without a rank tag.
     */
    boolean showRank = false;

    public DownloadGameAdapter(boolean showRank) {
        this.showRank = showRank ;
    }

    public DownloadGameAdapter() {
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row view is built from the parent's context; the inflater argument is not used.
        return new ViewHolder(new NewListGameItem(parent.getContext()));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameBean gameBean) {
        // Set on every bind, since the same item view is reused for different games.
        holder.listGameItem.showLine(true);
        holder.listGameItem.setGameBean(gameBean);
        // getAdapterPosition is zero-based, so the first row gets rank 1 and the third gets rank
        // 3. It counts every row in the adapter, including rows of other types placed before this
        // one.
        if(showRank) holder.listGameItem.setHotTag(true,holder.getAdapterPosition()+1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NewListGameItem listGameItem;

        ViewHolder(NewListGameItem listGameItem) {
            super(listGameItem);
            this.listGameItem = listGameItem;
        }
    }
}
