/*
 * Feeds a grid with one cell per GameTopPicModel.DataBean, showing only its title. A null list
 * yields an empty grid, and each item id is simply its position.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GameTopPicModel;

import java.util.List;

/**
 * Grid cells of the game category dialog, one per category title.
 */
public class GameCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<GameTopPicModel.DataBean> list;

    public GameCategoryAdapter(Context context, List<GameTopPicModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView and getItem are not called for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public GameTopPicModel.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only its title text is reset, since that is its only
        // per-item content.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_category, parent, false);
        }
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        tvTitle.setText(getItem(position).getTitle());
        return convertView;
    }
}
