/*
 * Lists the entries of one Mb0Bean in a RecyclerView. Each row is a HomeXinYouItem view built in
 * code and handed the ListBean at its position. The bean and its list are read on every count and
 * bind call, so both must be non-null.
 */
package com.brasaren.gameapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.model.HomeXinYouItem;

public class RecommendProvider extends RecyclerView.Adapter<RecommendProvider.ViewHolder> {

    private HomeSubjectModel.DataBean.Mb0Bean data;

    public RecommendProvider(HomeSubjectModel.DataBean.Mb0Bean data) {
        this.data = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout is inflated; the custom view itself serves as the row.
        return new ViewHolder(new HomeXinYouItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeSubjectModel.DataBean.Mb0Bean.ListBean s = data.getList().get(position);
        holder.listGameItem.setGameBean(s);

    }

    @Override
    public int getItemCount() {
        // The count is read live from the bean, so changes to the list show only after the adapter
        // is notified.
        return data.getList().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        HomeXinYouItem listGameItem;
        ViewHolder(HomeXinYouItem itemView) {
            super(itemView);
            listGameItem = itemView;
        }
    }


}
