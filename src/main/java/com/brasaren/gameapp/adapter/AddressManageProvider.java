/*
 * Shows a list of address entries, each with a person, phone number, address and default marker,
 * and reports taps on a row to one listener. The adapter keeps the caller's list and reads it by
 * position on every bind. As a result, getItemCount and the rows reflect the current contents of
 * that list.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ExchangeInfo;

import java.util.List;

public class AddressManageProvider extends RecyclerView.Adapter<AddressManageProvider.ViewHolder> {


  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Held by reference, not copied; the adapter itself never changes it.
   */
  private List<ExchangeInfo.DataBean.AddressInfoBean> data;
  private OnItemClickListener listener;

  public AddressManageProvider(List<ExchangeInfo.DataBean.AddressInfoBean> data) {
    this.data = data;

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

    return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_manage, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Context context = holder.itemView.getContext();
    holder.tvPerson.setText(data.get(position).getName());
    holder.tvMobile.setText(data.get(position).getMobile());
    holder.tvAddress.setText(data.get(position).getAddress());
    // Only isDefault equal to 1 counts as the default. Any other value shows the prompt to make
    // this address the default.
    if (data.get(position).getIsDefault() == 1) {
      holder.tvDefault.setText("默认");
      holder.tvDefault.setBackground(ContextCompat.getDrawable(context, R.drawable.c5_shape));
      holder.tvDefault.setTextColor(ContextCompat.getColor(context, R.color.bg_blue));
    } else {
      holder.tvDefault.setText("设为默认地址");
      // Both branches set the text, background and color, so a recycled holder never keeps the
      // look of the other state.
      holder.tvDefault.setBackground(null);
      holder.tvDefault.setTextColor(ContextCompat.getColor(context, R.color.color_3c));
    }

    holder.llItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click handler calls listener without a check, so setOnClickListener must run before
        // any row can be tapped. The position used is the one this holder was bound with.
        listener.onItemClick(data.get(position));
      }
    });

  }

  @Override
  public int getItemCount() {
    return data.size();
  }


  public interface OnItemClickListener {
    void onItemClick(ExchangeInfo.DataBean.AddressInfoBean data);
  }

  public void setOnClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

}
