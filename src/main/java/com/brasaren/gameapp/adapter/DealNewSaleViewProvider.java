/*
 * Binds one ShopListBean.DataBean into the deal screen's new-on-sale block. Each bind sets the
 * fixed title, wires the more link to open the full sale list, and fills a nested vertical list
 * whose rows come from DealNewSaleItemViewProvider. A fresh MultiTypeAdapter is built over the
 * item's list on every bind, so a recycled holder shows only the latest data.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ShopListBean;
import com.brasaren.gameapp.ui.transaction.TransactionAccountActivity;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewProvider;

/**
 * The "new on sale" section of the deal screen: a title, the page's listings in a nested list and
 * a link to the full sale list.
 */
public class DealNewSaleViewProvider extends ItemViewProvider<ShopListBean.DataBean, DealNewSaleViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.include_deal_new_sale, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopListBean.DataBean item) {
        final Context context = holder.itemView.getContext();
        holder.tvTitle.setText("最新出售");
        // When CustomClick.onClick() returns false the tap is ignored and no screen starts.
        holder.tvMore.setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            // Uses the context captured at bind time from the holder's view.
            TransactionAccountActivity.start(context, "normal", "最新出售", "");
        });
        RecyclerView rvSale = holder.rvSaleAccount;
        // The enclosing list scrolls; the nested one only lays out its rows.
        rvSale.setNestedScrollingEnabled(false);
        // Focus is turned off so the nested list does not take it from the outer one.
        rvSale.setFocusable(false);
        // A new layout manager and adapter replace whatever a previous bind of this holder set.
        rvSale.setLayoutManager(new LinearLayoutManager(context));
        // A null list becomes an empty one, so the adapter never wraps null and the block then
        // shows only its title and link.
        List<ShopListBean.DataBean.ListBean> list = item.getList() == null
                ? new ArrayList<>() : item.getList();
        MultiTypeAdapter adapter = new MultiTypeAdapter(list);
        // Every row gets a DealNewSaleItemViewProvider built with false.
        adapter.register(ShopListBean.DataBean.ListBean.class, new DealNewSaleItemViewProvider(false));
        rvSale.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMore;
        RecyclerView rvSaleAccount;

        ViewHolder(View root) {
            super(root);
            tvTitle = root.findViewById(R.id.tv_title);
            tvMore = root.findViewById(R.id.tv_more);
            rvSaleAccount = root.findViewById(R.id.rv_sale_account);
        }
    }
}
