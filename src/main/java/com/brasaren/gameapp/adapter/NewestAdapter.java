/*
 * Renders one "newest" section for a multitype list: a title, a banner loaded with Glide, up to
 * three game views, and a "more" link. The first three entries of the section's list are each
 * copied into the bean type GameItemView takes. Only the first entry makes the banner tappable.
 * Views for missing or null entries are hidden, and the "more" link always opens a game list for
 * the section's title and id.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeSpecialModel;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.ui.gamepay.GameListActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.util.CustomClick;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 最新
 */

public class NewestAdapter extends ItemViewProvider<HomeSubjectModel.DataBean.Mb3Bean, NewestAdapter.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_newest, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HomeSubjectModel.DataBean.Mb3Bean item) {
        holder.tv_typeName.setText(item.getTitle());
        // The icon path is appended to a fixed host; the placeholder shows until the image loads.
        Glide.with(holder.iv_img.getContext())
                .load("http://static.example/" + item.getIcon()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.new_load_default)
                .into(holder.iv_img);
        // For a null or empty list, the else branch hides all three game views and clears the
        // banner tap.
        if (item.getList() != null && item.getList().size() > 0) {
            //第一个
            if (item.getList().get(0) != null) {
                Gson gson = new Gson();
                // The Gson round trip copies fields whose JSON names match into ListBean;
                // unmatched fields stay at their defaults.
                HomeSpecialModel.DataBean.TopicsBean.ListBean listBean = gson.fromJson(gson.toJson(item.getList().get(0)), HomeSpecialModel.DataBean.TopicsBean.ListBean.class);
                holder.giv_view1.setGameBean(holder.itemView.getContext(), listBean, false);
                holder.giv_view1.setViewSize();
                // Only the first entry links the banner; the second and third entries change no
                // listener.
                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CustomClick.onClick()) {
                            return;
                        }
                        // Entry 0 is read again when tapped, so the tap follows the list the item
                        // holds at that moment.
                        GameDetailActivity.start(holder.iv_img.getContext(), item.getList().get(0).getGameId()+"");
                    }
                });
                holder.giv_view1.setVisibility(View.VISIBLE);
            } else {
                // The listener is cleared because this holder may have been bound earlier to a
                // section whose first entry was set.
                holder.iv_img.setOnClickListener(null);
                holder.giv_view1.setVisibility(View.GONE);
            }
            //第二个
            if (item.getList().size() > 1 && item.getList().get(1) != null) {
                Gson gson = new Gson();
                HomeSpecialModel.DataBean.TopicsBean.ListBean listBean = gson.fromJson(gson.toJson(item.getList().get(1)), HomeSpecialModel.DataBean.TopicsBean.ListBean.class);
                holder.giv_view2.setGameBean(holder.itemView.getContext(), listBean, false);
                holder.giv_view2.setVisibility(View.VISIBLE);
            } else {
                holder.giv_view2.setVisibility(View.GONE);
            }
            //第三个
            if (item.getList().size() > 2 && item.getList().get(2) != null) {
                Gson gson = new Gson();
                HomeSpecialModel.DataBean.TopicsBean.ListBean listBean = gson.fromJson(gson.toJson(item.getList().get(2)), HomeSpecialModel.DataBean.TopicsBean.ListBean.class);
                holder.giv_view3.setGameBean(holder.itemView.getContext(), listBean, false);
                holder.giv_view3.setVisibility(View.VISIBLE);
            } else {
                holder.giv_view3.setVisibility(View.GONE);
            }
        } else {
            // Every view that the branches above may have shown is reset here, since holders are
            // reused across sections.
            holder.iv_img.setOnClickListener(null);
            holder.giv_view1.setVisibility(View.GONE);
            holder.giv_view2.setVisibility(View.GONE);
            holder.giv_view3.setVisibility(View.GONE);
        }
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CustomClick.onClick()) {
                    return;
                }
                // The section id is passed as a string, joined with an empty string, alongside the
                // title.
                GameListActivity.start(holder.tv_more.getContext(), item.getTitle(), 0, 0, 0, 0, 0, item.getId()+"",null);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.giv_view1)
        GameItemView giv_view1;
        @BindView(R.id.giv_view2)
        GameItemView giv_view2;
        @BindView(R.id.giv_view3)
        GameItemView giv_view3;
        @BindView(R.id.tv_typeName)
        TextView tv_typeName;
        @BindView(R.id.tv_more)
        TextView tv_more;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
