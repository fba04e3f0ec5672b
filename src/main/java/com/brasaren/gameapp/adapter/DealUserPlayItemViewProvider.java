/*
 * Renders one game tile showing its icon, its name and how many accounts are on sale, and sends a
 * tap to one of two screens. The showRightImg flag, chosen at construction, drives both the
 * arrow's visibility and the destination, so one instance behaves the same for every row it binds.
 * DealUsePlayViewProvider uses the no-argument form.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MyGameBean;
import com.brasaren.gameapp.ui.transaction.SaleAccountActivity;
import com.brasaren.gameapp.ui.transaction.TransactionAccountActivity;

import me.drakeet.multitype.ItemViewProvider;

public class DealUserPlayItemViewProvider extends ItemViewProvider<MyGameBean.DataBean.ListBean, DealUserPlayItemViewProvider.ViewHolder> {


    /**
     * False by default, so the no-argument constructor gives tiles without the arrow that open
     * TransactionAccountActivity.
     */
    private boolean showRightImg = false;

    public DealUserPlayItemViewProvider() {

    }

    public DealUserPlayItemViewProvider(boolean showRight) {
        this.showRightImg = showRight;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_deal_use_play, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyGameBean.DataBean.ListBean usePlay) {
        final Context context = holder.itemView.getContext();
        GlideDisplay.display(holder.ivIcon, usePlay.getIcon(), R.mipmap.icon_load);
        holder.tvGameName.setText(usePlay.getGamename());
        // %s formats the count with its text form, so a count of 5 puts "5" before the fixed
        // suffix.
        holder.tvCountSaleOut.setText(String.format("%s个帐号在售", usePlay.getCount()));
        // GONE rather than INVISIBLE removes the arrow from the layout, so the row keeps no empty
        // space for it.
        holder.ivRight.setVisibility(showRightImg ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled row opens the game it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the arrow shown, the tap opens SaleAccountActivity with the game's id, icon
                // and name. Otherwise it opens TransactionAccountActivity with the literal
                // "normal", the name, and the id turned into text.
                if(showRightImg){
                    SaleAccountActivity.start(context, usePlay.getId(),usePlay.getIcon(),usePlay.getGamename());
                    return;
                }else {
                    TransactionAccountActivity.start(context, "normal",usePlay.getGamename(),usePlay.getId()+"");
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_count_saleOut)
        TextView tvCountSaleOut;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

}
