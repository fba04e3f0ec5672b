/*
 * Shows one sale account per row, with its id and charged amount, for the game id given at
 * construction. ButterKnife fills the holder's fields when the holder is created. Tapping a row
 * opens ChoiceSaleAccountActivity with the game id, the account's mg_mem_id and its role's server
 * name.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MyAccountBean;
import com.brasaren.gameapp.ui.transaction.ChoiceSaleAccountActivity;

import me.drakeet.multitype.ItemViewProvider;

public class SaleAccountViewProvider extends ItemViewProvider<MyAccountBean.DataBean.ListBean, SaleAccountViewProvider.ViewHolder> {
    private String gameid;

    /**
     * ButterKnife.bind runs in the constructor, so both fields are set before any bind call reads
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @BindView(R.id.tv_account_id)
        TextView tvAccountId;
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;
    }
    public SaleAccountViewProvider(String gameid){
        this.gameid =gameid;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        View root = inflater.inflate(R.layout.item_sale_account, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyAccountBean.DataBean.ListBean bean) {
        // The Context is taken from the row view so the click handler can start the activity
        // without holding an outer Context.
        Context context = holder.itemView.getContext();
        holder.tvAccountId.setText("小号ID: "+bean.getId());
        // getCharge is passed through %s, so whatever it returns is shown as text inside the
        // brackets.
        holder.tvRecharge.setText(String.format("（已充值%s元）", bean.getCharge()));

        // A new listener is set on each bind, so a reused row opens the account it now shows. The
        // role info must be non-null when the row is tapped, because its server name is read at
        // that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceSaleAccountActivity.start(context,gameid+"",bean.getMg_mem_id()+"",bean.getRoleInfo().getServername());
            }
        });
    }
}
