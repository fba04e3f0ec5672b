/*
 * Binds a list of PaymentModel titles as selectable chips, styled green when selected and white
 * when not. A tap does not change the model. It reports the wanted new state and the index to the
 * registered OnItemClickListener, which must update isSelected and refresh the adapter for the
 * change to appear.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.db.OnItemClickListener;
import com.brasaren.gameapp.model.PaymentModel;
import com.brasaren.gameapp.util.CustomClick;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.MzViewHolder> {
    private Context context;
    private List<PaymentModel> urlList;
    private OnItemClickListener onItemClickListener;

    public PaymentAdapter(Context context, List<PaymentModel> list) {
        this.context = context;
        this.urlList = list;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_pop_payments, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // getItemCount equals the list size, so the modulo leaves the position unchanged; for
        // example, position 2 of 3 items stays 2. It would only wrap if the count were larger than
        // the list.
        final int pos = position % urlList.size();
        holder.tv_payment_item_tite.setText(urlList.get(pos).getTitle());

        // Both branches set the color and the background, so a recycled chip never keeps the other
        // state's style.
        if (urlList.get(pos).isSelected()) {
            holder.tv_payment_item_tite.setTextColor(context.getResources().getColor(R.color.bg_green));
            holder.tv_payment_item_tite.setBackgroundResource(R.drawable.bg_feedback_wxz);
        } else {
            holder.tv_payment_item_tite.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_payment_item_tite.setBackgroundResource(R.drawable.bg_feedback_s);
        }
        // The listener receives the opposite of the current state: tapping a selected chip sends
        // false, tapping an unselected one sends true.
        holder.tv_payment_item_tite.setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            // With no listener registered, taps have no effect.
            if (onItemClickListener != null) {
                if (urlList.get(pos).isSelected()) {
                    onItemClickListener.onItemClick(false, pos);
                } else {
                    onItemClickListener.onItemClick(true, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called to read it.
        if (urlList != null)
            return urlList.size();
        return 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        TextView tv_payment_item_tite;

        MzViewHolder(View itemView) {
            super(itemView);
            // The field is looked up by hand. Butter Knife binding follows, but the holder has no
            // @BindView fields for it to fill.
            tv_payment_item_tite = itemView.findViewById(R.id.tv_payment_item_tite);
            ButterKnife.bind(this, itemView);
        }
    }
}
