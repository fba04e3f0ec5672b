/*
 * Renders one HotClassesModel as a titled four-column grid. Binding copies the model's untyped
 * entries into a typed list and hands that list to TypeAdapter; the click listener indexes the
 * same list, so a position maps to the entry drawn in that cell. A tap that CustomClick lets
 * through opens GameListActivity with the entry's title and id. A new adapter and layout manager
 * are set on each bind.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.http.pad.Life369API;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.model.HotClassesModel;
import com.brasaren.gameapp.ui.gamepay.GameListActivity;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 热门类别: the section title over a grid of hot game types (the mb2 entries). A tap opens the
 * game list of that type's topic.
 */
public class HotClassesAdapter extends ItemViewProvider<HotClassesModel, HotClassesAdapter.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hot_classes, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotClassesModel item) {
        Context context = holder.itemView.getContext();
        holder.tvTypeName.setText(item.getTitle());
        List<HomeSubjectModel.DataBean.Mb2Bean> types = new ArrayList<>();
        // A null entry list gives an empty grid; otherwise each entry is cast to Mb2Bean, so any
        // other type there throws ClassCastException during bind.
        if (item.getBean() != null) {
            for (Object bean : item.getBean()) {
                types.add((HomeSubjectModel.DataBean.Mb2Bean) bean);
            }
        }
        // Nested scrolling is off so the enclosing list handles all scrolling.
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Four cells per row: six types, for example, fill one row and put two cells in the
        // second.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        TypeAdapter adapter = new TypeAdapter(types);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!CustomClick.onClick()) {
                return;
            }
            HomeSubjectModel.DataBean.Mb2Bean type = types.get(position);
            // The id is turned into text by concatenation, e.g. 12 becomes "12"; the other
            // arguments are fixed for this entry point.
            GameListActivity.start(view.getContext(), type.getTitle(), 0, 0, 0, 0, 0, type.getId() + "", null);
        });
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * One hot type: its icon over its title.
     */
    static class TypeAdapter extends BaseQuickAdapter<HomeSubjectModel.DataBean.Mb2Bean, BaseViewHolder> {

        /**
         * Shares the list built in onBindViewHolder, which the click listener also reads.
         */
        TypeAdapter(List<HomeSubjectModel.DataBean.Mb2Bean> data) {
            super(R.layout.item_hot_classes_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeSubjectModel.DataBean.Mb2Bean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            // The icon is a path on the image host.
            Glide.with(mContext).load(Life369API.ICON_URL + item.getIcon())
                    .placeholder(R.mipmap.new_load_default)
                    .into(ivIcon);
            helper.setText(R.id.tv_name, item.getTitle());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTypeName;
        RecyclerView recyclerView;

        ViewHolder(View root) {
            super(root);
            tvTypeName = root.findViewById(R.id.tv_typeName);
            recyclerView = root.findViewById(R.id.recyclerView);
        }
    }
}
