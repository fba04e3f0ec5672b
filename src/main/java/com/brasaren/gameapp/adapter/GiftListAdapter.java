/*
 * Backs a RecyclerView with rows inflated from adapter_gift, with the IDataAdapter methods the
 * refresh library calls. The row count is fixed at three and binding sets no view content. getData
 * returns null, isEmpty reports false and data-change notifications are ignored.
 */
package com.brasaren.gameapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liang530.views.refresh.mvc.IDataAdapter;
import com.brasaren.gameapp.R;

public class GiftListAdapter extends RecyclerView.Adapter implements IDataAdapter {

    public GiftListAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gift,parent,false);
        // The holder's constructor runs Butter Knife, which fills the name and button fields.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;


    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever data the refresh library holds.
        return 3;
    }

    @Override
    public boolean isEmpty() {
        // Always false, so the refresh layer never treats this list as empty.
        return false;
    }

    @Override
    public void notifyDataChanged(Object data, boolean isRefresh) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.iv_apply)
        ImageButton ivApply;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
