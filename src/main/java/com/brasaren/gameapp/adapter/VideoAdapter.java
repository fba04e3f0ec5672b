/*
 * A RecyclerView adapter whose constructor ignores its context and data, reports zero items and
 * builds no holders, so any list it is set on stays empty.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public VideoAdapter(Context ctx, List<IBasicCPUData> data) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of 0, RecyclerView never calls onCreateViewHolder or onBindViewHolder, so
        // the null holder is never reached.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife binds this holder's annotated view fields to the row view passed in.
            ButterKnife.bind(this, view);
        }
    }
}
