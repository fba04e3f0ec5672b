/*
 * Supplies a fixed divider row for a multi-type list: each SplitLine item inflates the split-line
 * layout, and binding does nothing because the item carries nothing to show.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.SplitLine;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 分割线
 *
 */
public class SplitLineViewProvider extends ItemViewProvider<SplitLine, SplitLineViewProvider.ViewHolder> {
    @NonNull
    @Override
    protected SplitLineViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_split_line, parent, false);
        return new SplitLineViewProvider.ViewHolder(view);
    }

    /**
     * The SplitLine value is ignored; every divider looks the same, so a recycled holder needs no
     * reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull SplitLineViewProvider.ViewHolder holder, @NonNull SplitLine hand) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
