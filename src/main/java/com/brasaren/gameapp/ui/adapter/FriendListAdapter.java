/*
 * Shows a list of FriendList entries in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then writes the entry's name, avatar, status, two bean totals and date. The
 * list passed to the constructor is kept by reference, so getItemCount follows its current size.
 */
package com.brasaren.gameapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.FriendList;

import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ViewHolder> {

    /**
     * Used only to resolve the colors of the status text.
     */
    Context mContext;
    List<FriendList> friendLists;

    public FriendListAdapter(List<FriendList> friendLists, Context context) {
        this.friendLists = friendLists;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself, while the parent's
        // layout parameters are still applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_firend_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Nicknames longer than seven characters are cut to their first seven plus "...". A
        // ten-character name therefore shows seven characters and the ellipsis, and a null name
        // shows empty text.
        if (friendLists.get(position).getNickname() != null && friendLists.get(position).getNickname().length() > 7) {
            holder.name.setText(friendLists.get(position).getNickname().substring(0, 7) + "...");
        } else {
            holder.name.setText(friendLists.get(position).getNickname() == null ? "" : friendLists.get(position).getNickname());
        }

        // The avatar loads as a bitmap into the rounded view. The default head icon shows while it
        // loads and the launcher icon shows on failure. skipMemoryCache keeps the image out of
        // Glide's memory cache.
        Glide.with(holder.icon.getContext()).load(friendLists.get(position).getPortrait()).asBitmap().placeholder(R.drawable.default_head_icon).error(R.mipmap.ic_launcher).skipMemoryCache(true).into(holder.icon);
        //0:注册 1:提现
        if (friendLists.get(position).getUserStatus() == 0) {
            holder.type.setText("已注册");
            holder.type.setTextColor(mContext.getResources().getColor(R.color.c_0ea));
        } else {
            holder.type.setText("已提现");
            holder.type.setTextColor(mContext.getResources().getColor(R.color.color_df3));
        }
        // Both bean totals are objects rendered through toString, so each must be non-null for the
        // row to bind.
        holder.taidou.setText(friendLists.get(position).getFriendsGameBeans().toString());
        holder.mine_taidou.setText(friendLists.get(position).getMyIncomeBeans().toString());
        holder.time.setText(friendLists.get(position).getDate());
    }


    @Override
    public int getItemCount() {
        return friendLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.taidou)
        TextView taidou;
        @BindView(R.id.mine_taidou)
        TextView mine_taidou;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.icon)
        RoundedImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
