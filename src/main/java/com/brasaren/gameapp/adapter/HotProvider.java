/*
 * Turns the bean list of a HotClassesModel into RecyclerView rows, each with a title, a remotely
 * loaded icon and a clickable frame that opens GameCategoryActivity for that item's id. The model
 * is held by reference, so every count and bind reads getBean() again. Every list element is cast
 * to HomeSubjectModel.DataBean.Mb2Bean, so the list must hold only that type or binding throws
 * ClassCastException.
 */
package com.brasaren.gameapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.model.HotClassesModel;
import com.brasaren.gameapp.ui.home.GameCategoryActivity;
import com.brasaren.gameapp.util.CustomClick;

public class HotProvider extends RecyclerView.Adapter<HotProvider.ViewHolder> {
    private HotClassesModel data;
    public HotProvider(HotClassesModel data ){
        this.data=data;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot, parent, false));
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {
        if(data.getBean()!=null&&data.getBean().size()>0){
            holder.tv_hot_name.setText(((HomeSubjectModel.DataBean.Mb2Bean) data.getBean().get(position)).getTitle());
            // The icon path is appended to a fixed host prefix. RESULT caching keeps the
            // transformed image on disk, and the placeholder shows until the load finishes.
            Glide.with(holder.riv_ivew.getContext()).load("http://static.example/"
                    + ((HomeSubjectModel.DataBean.Mb2Bean) data.getBean().get(position)).getIcon())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.mipmap.load_default_chang).into(holder.riv_ivew);
            // setOnClickListener replaces any earlier listener, so a recycled holder responds only
            // for the item it was bound to last. The bean is read at the captured position when
            // the click happens.
            holder.fl_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CustomClick.onClick())
                        return;
                    GameCategoryActivity.startSpecial(holder.fl_click.getContext(),
                            ((HomeSubjectModel.DataBean.Mb2Bean) data.getBean().get(position)).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder for it.
        if(data.getBean()!=null){
            return data.getBean().size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_ivew)
        RoundedImageView riv_ivew;
        @BindView(R.id.tv_hot_name)
        TextView tv_hot_name;
        @BindView(R.id.fl_click)
        FrameLayout fl_click;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
