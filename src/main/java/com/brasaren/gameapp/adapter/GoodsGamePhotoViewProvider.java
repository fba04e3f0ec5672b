/*
 * Shows each image URL in a row whose root view is itself the ImageView, loading it with Glide.
 * Tapping a photo opens a picture pager over the whole list shared through the constructor,
 * starting at the tapped position.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.liang530.photopicker.ShowPicVPActivity;
import com.brasaren.gameapp.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class GoodsGamePhotoViewProvider extends ItemViewProvider<String,GoodsGamePhotoViewProvider.ViewHolder> {
    /**
     * The full URL list for the pager; the click handler casts it to ArrayList, so any other List
     * type throws ClassCastException there.
     */
    private List<String> imgs;
    public GoodsGamePhotoViewProvider(List<String> imgs){
        this.imgs = imgs;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String s) {
        final Context context = holder.itemView.getContext();
        // The item_game_photo root is cast straight to ImageView, so the layout's root has to be
        // an ImageView.
        Glide.with(context).load(s).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so the pager opens
                // at the row's current place.
                ShowPicVPActivity.start(context, (ArrayList<String>) imgs,holder.getPosition(),false);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
