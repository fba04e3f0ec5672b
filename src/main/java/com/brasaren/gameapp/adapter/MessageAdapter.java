/*
 * Shows three rows inflated from adapter_message with nothing bound into them. The IDataAdapter
 * methods hold no state: new data is ignored, getData returns null and isEmpty reports false.
 */
package com.brasaren.gameapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liang530.views.refresh.mvc.IDataAdapter;
import com.brasaren.gameapp.R;

public class MessageAdapter extends RecyclerView.Adapter implements IDataAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message,parent,false);
        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }



    @Override
    public int getItemCount() {
        // Fixed at three, whatever is passed to notifyDataChanged.
        return 3;
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public void notifyDataChanged(Object data, boolean isRefresh) {

    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

}
