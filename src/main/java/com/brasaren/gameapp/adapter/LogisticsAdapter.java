/*
 * Lists ShipListModel entries in a RecyclerView, showing each entry's remark and time beside a
 * status image and a line image. The list is supplied later through setData, which swaps the
 * reference and redraws everything; until then the adapter reports zero rows. Row 0 gets its own
 * drawable, bg_blue text and a line placed below the status image, while every other row gets a
 * second drawable and green text. Every bind sets all colours and layout params, so recycled
 * holders carry nothing over.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ShipListModel;
import com.brasaren.gameapp.util.DensityUtil;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;

    private List<ShipListModel> data;

    public LogisticsAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, so later changes to it appear only after another notify call.
     */
    public void setData(List<ShipListModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logistics_recycle_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding, such as an index past the end of the list, is printed, and
        // the row is left partly bound.
        try {
            holder.tvStatus.setText(data.get(position).getRemark());
            holder.tvTime.setText(data.get(position).getDatetime());
            // Only position 0 takes this branch. Both branches rebuild the params and colours in
            // full, so a holder recycled from the other branch is fully restyled.
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.logistics_shape_circle_red);
                // Width and height both come from DensityUtil.dp2px(context, 30f), so they are
                // equal and the status image keeps a square box.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 30f), DensityUtil.dp2px(context, 30f));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.ivStatus.setLayoutParams(params);
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.bg_blue));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.bg_blue));
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 1), RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.addRule(RelativeLayout.BELOW, R.id.iv_status);
                params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.ivLine.setLayoutParams(params1);
            } else {
                holder.ivStatus.setImageResource(R.drawable.shape_circle_logistics_gray);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 30f), DensityUtil.dp2px(context, 30f));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.ivStatus.setLayoutParams(params);
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.green));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.green));
                // Unlike row 0, these lines get no BELOW rule. They are only centred in the parent
                // at full parent height.
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 1), RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.ivLine.setLayoutParams(params1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached before setData.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.rl_left)
        RelativeLayout rlLeft;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
