/*
 * Shows shop categories in a RecyclerView, each row holding an icon chosen from the category code,
 * the category name, and a dimmed, blue-text look for the single row whose index equals
 * thisPosition. A click passes the row index and its parsed good count to the listener given to
 * setOnClickListener. setData replaces the list and redraws every row.
 */
package com.brasaren.gameapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ShopTypeModel;

import java.util.List;

public class YoutayShopTypeAdapter extends RecyclerView.Adapter {
    /**
     * Holds the resource id last chosen by getResources; only that method's return value is
     * actually used.
     */
    private int drawable;
    private List<ShopTypeModel> shopTypeModel;

    public YoutayShopTypeAdapter(List<ShopTypeModel> shopTypeModel) {
        this.shopTypeModel = shopTypeModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtay_shop_type, parent, false);

        return new ViewHolder(view);
    }

    public void setData(List<ShopTypeModel> shopTypeModel) {

        this.shopTypeModel = shopTypeModel;
        notifyDataSetChanged();
    }

    public int getThisPosition() {
        return thisPosition;
    }

    /**
     * Only stores the index; the highlight moves only after the caller triggers a rebind, for
     * example through setData or notifyDataSetChanged.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    /**
     * Defaults to 0, so the first row is highlighted until another index is set.
     */
    private int thisPosition;


    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Resolves the icon resource id from the row's category code and loads it from the item
        // view's resources.
        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(getResources(position));
        viewHolder.imgIcon.setImageDrawable(drawable);
        viewHolder.txt.setText(shopTypeModel.get(position).getCateName());
        if (position == getThisPosition()) {
            viewHolder.rootLayout.setAlpha(0.5f);
            viewHolder.txt.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.bg_blue));
        } else {
            viewHolder.rootLayout.setAlpha(1.0f);
            viewHolder.txt.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.bg_txt_shop));
        }
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any click, and getGoodCounts must parse as an
                // int, so "12" becomes 12 while a non-numeric value throws NumberFormatException.
                // The position used is the one captured at bind time.
                listener.onItemClick(position, Integer.valueOf(shopTypeModel.get(position).getGoodCounts()));
            }
        });
    }

    private int getResources(int position) {
        // The switch on a String throws NullPointerException for a null code. Codes G00 to G09
        // each map to an icon, with G01 using the launcher icon, and any other code such as "G10"
        // also falls back to the launcher icon.
        switch (shopTypeModel.get(position).getCateNum()) {
            case "G00":
                drawable = R.mipmap.all;
                break;
            case "G01":
                drawable = R.mipmap.ic_launcher;
                break;
            case "G02":
                drawable = R.mipmap.c3;
                break;
            case "G03":
                drawable = R.mipmap.daily;
                break;
            case "G04":
                drawable = R.mipmap.household_electric;
                break;
            case "G05":
                drawable = R.mipmap.food;
                break;
            case "G06":
                drawable = R.mipmap.culing;
                break;
            case "G07":
                drawable = R.mipmap.outdoor_sport;
                break;
            case "G08":
                drawable = R.mipmap.costume_accessories;
                break;
            case "G09":
                drawable = R.mipmap.children_toy;
                break;

            default:
                drawable = R.mipmap.ic_launcher;
                break;
        }
        return drawable;

    }

    private OnItemClickListener listener;

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int positon, int id);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called directly on it.
        return shopTypeModel.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            // Fills the three annotated fields through the generated binding class, which throws
            // if an id is missing.
            ButterKnife.bind(this, view);
        }

    }


}
