/*
 * Renders the header row of a multi-type list: the user's name, phone-binding state and three
 * counters, plus tap areas that open account management or the sold-items screen. The provider
 * holds a UserInfoResultBean set through setUserInfoResult, and onBindViewHolder reads it each
 * time the row is bound, so callers set it before the list binds or rebinds. ViewHolder fields are
 * filled by ButterKnife from the include_deal_top layout when a holder is created.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.DealTop;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.brasaren.gameapp.ui.transaction.TransactionSaleOutActivity;
import com.brasaren.gameapp.util.CustomClick;

import me.drakeet.multitype.ItemViewProvider;

public class DealTopViewProvider extends ItemViewProvider<DealTop, DealTopViewProvider.ViewHolder> {


    /**
     * Shared by every row this provider binds. It stays null until setUserInfoResult is called,
     * and while it is null the bind leaves the text views as they are.
     */
    UserInfoResultBean userInfo;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View root = inflater.inflate(R.layout.include_deal_top, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DealTop item) {
        // Captured as final so the click listeners below can start activities from the row's
        // context.
        final Context context = holder.itemView.getContext();
        if (userInfo != null) {
            // Concatenating with an empty string gives the value's text form before it reaches
            // setText.
            holder.tvCountOnSale.setText(userInfo.getSelling() + "");
            holder.tvCountSaleOut.setText(userInfo.getSolt() + "");
            holder.tvCountBuy.setText(userInfo.getBought() + "");
            holder.tvName.setText(userInfo.getNickname());
            // TextUtils.isEmpty treats a null or zero-length mobile alike, so either case hides
            // the bind icon and shows the unbound label.
            if(!TextUtils.isEmpty(userInfo.getMobile())){
                holder.ivBindPhone.setVisibility(View.VISIBLE);
                holder.tvBindMobile.setText("已经绑定手机");
            }else {
                holder.ivBindPhone.setVisibility(View.GONE);
                holder.tvBindMobile.setText("未绑定手机>>");
            }
        }
        holder.llUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CustomClick.onClick returns false the tap does nothing. Each listener here
                // that navigates checks it first.
                if (!CustomClick.onClick())
                    return;
                AccountManageActivity.start(context);
            }
        });

        holder.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.llSellout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CustomClick.onClick())
                    return;
                TransactionSaleOutActivity.start(context, 1);
            }
        });

        holder.llBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }







    /**
     * Only stores the reference. Rows already on screen show the new values only after the adapter
     * binds them again.
     */
    public void setUserInfoResult(UserInfoResultBean result) {
        this.userInfo = result;
    }


    /**
     * The field names must match those assigned in DealTopViewProvider$ViewHolder_ViewBinding,
     * which ButterKnife.bind uses to fill them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_user_info)
        LinearLayout llUserInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_bindMobile)
        TextView tvBindMobile;

        @BindView(R.id.tv_countOnSale)
        TextView tvCountOnSale;

        @BindView(R.id.tv_count_saleOut)
        TextView tvCountSaleOut;

        @BindView(R.id.tv_count_buy)
        TextView tvCountBuy;

        @BindView(R.id.iv_bind)
        ImageView ivBindPhone;

        //收藏 出售 购买

        @BindView(R.id.ll_collect)
        LinearLayout llCollect;

        @BindView(R.id.ll_sellout)
        LinearLayout llSellout;

        @BindView(R.id.ll_buy)
        LinearLayout llBuy;

        public ViewHolder(View root) {
            super(root);
            // Binding in the constructor means every field is set before onBindViewHolder first
            // touches the holder.
            ButterKnife.bind(this, root);
        }
    }
}
