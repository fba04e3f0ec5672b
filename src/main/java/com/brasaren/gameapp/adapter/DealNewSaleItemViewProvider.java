package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.event.GoodsDetailEvent;
import com.brasaren.gameapp.model.ShopListBean;
import com.brasaren.gameapp.ui.transaction.TransactionAccountDetailActivity;
import com.brasaren.gameapp.util.CustomClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * One game account on sale: game icon, listing title, game and server, price and listing time.
 * A tap opens the listing's detail screen; inside that screen (inDetail) it posts a
 * GoodsDetailEvent instead, so the open detail screen shows the tapped listing. In the user's own
 * sale lists (isSelf) each row also shows its sale state.
 */
public class DealNewSaleItemViewProvider extends ItemViewProvider<ShopListBean.DataBean.ListBean, DealNewSaleItemViewProvider.ViewHolder> {

    private final SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
    private boolean isSelf;
    /**
     * The tab of the user's sale list: 0 all, 1 on sale, 2 sold. On 0 each row's own status is
     * shown.
     */
    private int type;
    private boolean inDetail;

    public DealNewSaleItemViewProvider(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public DealNewSaleItemViewProvider(boolean isSelf, int type) {
        this.isSelf = isSelf;
        this.type = type;
    }

    public DealNewSaleItemViewProvider(boolean isSelf, boolean inDetail) {
        this.isSelf = isSelf;
        this.inDetail = inDetail;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_deal_new_sale, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopListBean.DataBean.ListBean item) {
        final Context context = holder.itemView.getContext();
        GlideDisplay.display(holder.ivIcon, item.getIcon(), R.mipmap.icon_load);
        holder.tvTitle.setText(item.getTitle());
        holder.tvGameName.setText(item.getGamename() + "  " + (item.getServername() == null ? "" : item.getServername()));
        holder.tvPrice.setText("¥" + item.getTotal_price());
        // create_time is in seconds; 0 leaves the time empty.
        holder.tvTime.setText(item.getCreate_time() > 0 ? format.format(new Date(item.getCreate_time() * 1000L)) : "");

        if (isSelf) {
            int state = type != 0 ? type : item.getStatus();
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(state == 2 ? "已卖出" : state == 1 ? "出售中" : "");
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            if (inDetail) {
                EventBus.getDefault().post(new GoodsDetailEvent(item.getId()));
            } else {
                TransactionAccountDetailActivity.start(context, item.getId());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvGameName;
        TextView tvPrice;
        TextView tvTime;
        TextView tvStatus;

        ViewHolder(View root) {
            super(root);
            ivIcon = root.findViewById(R.id.iv_icon);
            tvTitle = root.findViewById(R.id.tv_title);
            tvGameName = root.findViewById(R.id.tv_game_name);
            tvPrice = root.findViewById(R.id.tv_price);
            tvTime = root.findViewById(R.id.tv_time);
            tvStatus = root.findViewById(R.id.tv_status);
        }
    }
}
