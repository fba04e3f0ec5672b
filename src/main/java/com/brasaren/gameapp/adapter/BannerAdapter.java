/*
 * Feeds a RecyclerView of banner images. Each bound row loads one banner picture, built from a
 * fixed host prefix plus the item's slide-picture path, into an ImageView. Clicks are reported as
 * the banner's index to the optional BannerLayout listener. The list is held by reference, so
 * changes to it show only after the caller notifies the adapter.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeTableModel;
import com.brasaren.gameapp.view.weight.banner.BannerLayout;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.MzViewHolder> {
    private Context context;
    private List<HomeTableModel.DataBean.BannersBean> urlList;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public BannerAdapter(Context context, List<HomeTableModel.DataBean.BannersBean> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    /**
     * May be set before or after binding, because each click reads the field at click time; a null
     * listener makes clicks do nothing.
     */
    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        if (urlList == null || urlList.isEmpty()) return;
        // Keeps the index inside the list, e.g. position 4 with 3 banners reads banner 1.
        final int finalPosition = position % urlList.size();

        // Decodes as a bitmap scaled to 720 by 300 and caches the resized result on disk.
        Glide.with(holder.imageView.getContext()).load("http://static.gamehub.example"+urlList.get(finalPosition).getSlidePic()).asBitmap()
                .dontAnimate()
                .override(720, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imageView);
        holder.imageView.setOnClickListener(view -> {
            if (onBannerItemClickListener != null)
                onBannerItemClickListener.onItemClick(finalPosition);
        });
    }

    @Override
    public int getItemCount() {
        if (urlList != null) {
            return urlList.size();
        }
        return 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
