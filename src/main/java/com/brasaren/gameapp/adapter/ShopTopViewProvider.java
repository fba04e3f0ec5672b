/*
 * Supplies a MultiType item view for a ShopTypeModel, showing the model's data as an inner grid
 * list. Each holder inflates item_shop_type, binds its views and adds a spacing decoration once.
 * Each bind gives the inner list a five-column grid and a new YoutayShopTypeAdapter over the
 * model's data. The adapter field keeps only the most recently bound adapter.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ShopTypeModel;
import com.brasaren.gameapp.view.widget.RecyclerItemDecoration;

import me.drakeet.multitype.ItemViewProvider;

public class ShopTopViewProvider extends ItemViewProvider<ShopTypeModel, ShopTopViewProvider.ViewHolder> {

    private YoutayShopTypeAdapter adapter;

    /**
     * 创建子项的holder
     */
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View root = inflater.inflate(R.layout.item_shop_type, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopTypeModel content) {
        // A fresh layout manager and adapter are set on every bind, so a recycled holder shows
        // only the current model's data.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 5));
        adapter = new YoutayShopTypeAdapter(content.getData());
        holder.recyclerView.setAdapter(adapter);

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 子项的holder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Added in the constructor rather than in onBindViewHolder, so each holder gets one
            // decoration; adding it per bind would stack decorations on recycled holders.
            recyclerView.addItemDecoration(new RecyclerItemDecoration(50, 1));
        }
    }

}
