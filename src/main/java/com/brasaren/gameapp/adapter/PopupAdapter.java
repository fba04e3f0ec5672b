/*
 * Shows a fixed popup list of ten rows, each filled with the same game title; the adapter holds no
 * data of its own.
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

public class PopupAdapter extends RecyclerView.Adapter {

    private Context context;

    public PopupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_pop_game, parent, false);
        // Measuring with a zero spec, which is unspecified with size 0, gives the row its natural
        // size before the RecyclerView lays it out.
        view.measure(0,0);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGame;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tvGame = view.findViewById(R.id.tv_game);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        // Every position gets the same text, so the position is ignored.
        viewholder.tvGame.setText("英雄联盟");
    }

    /**
     * Nothing is stored here; the call only makes all ten rows bind again.
     */
    public void setData() {
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data.
        return 10;
    }
}
