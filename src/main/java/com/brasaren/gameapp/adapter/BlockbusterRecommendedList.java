/*
 * Renders one recommendation block within a multitype list: a title, a wide banner image and a
 * nested vertical list of games. Only items whose isTop value is 4 are filled in. The holder binds
 * its views, sizes the banner to the screen width and prepares the nested list once, and each bind
 * replaces the nested list's adapter with a new one over the item's games. Tapping the banner
 * opens the game detail screen for the icon's app id, and tapping the title row opens the game
 * list for this block's id.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.liang530.utils.BaseAppUtil;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HomeSpecialModel;
import com.brasaren.gameapp.ui.gamepay.GameListActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * <p>
 * 描述：大作推荐
 * </p>
 */
public class BlockbusterRecommendedList extends ItemViewProvider<HomeSpecialModel.DataBean.RecommendationsBean, BlockbusterRecommendedList.ViewHolder> {

    @NonNull
    @Override
    protected BlockbusterRecommendedList.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_blockbuster_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BlockbusterRecommendedList.ViewHolder holder, @NonNull HomeSpecialModel.DataBean.RecommendationsBean data) {
        if (data == null) {
            return;
        }
        // For any other isTop value the holder is left untouched, so a recycled holder keeps
        // whatever it last showed.
        if (data.getIsTop() == 4) {
            holder.setData(data.getList());
            holder.tvHead.setText(data.getTitle());

            // Skips the memory cache and decodes at 640 by 280, centre-cropped.
            Glide.with(holder.ivGmgImg.getContext()).load("http://static.gamehub.example"+data.getIcon()).asBitmap()
                    .centerCrop()
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .override(640, 280)
                    .into(holder.ivGmgImg);

            holder.ivGmgImg.setOnClickListener(view -> GameDetailActivity.start(view.getContext(), data.getIconAppId() + ""));

            // Passes the title as currently shown, five zeros and the block id as text.
            holder.llTitle.setOnClickListener(view -> GameListActivity.start(view.getContext(), holder.tvHead.getText().toString(), 0, 0, 0, 0, 0, data.getId() + "", null));

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.iv_more)
        ImageButton iv_more;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.iv_game_img)
        RoundedImageView ivGmgImg;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.ll_more)
        LinearLayout llMore;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run first, because setHeight and the RecyclerView setup below use the bound
            // fields.
            ButterKnife.bind(this, itemView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            setHeight(ivGmgImg);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setFocusableInTouchMode(false);
            recyclerview.requestFocus();
            // Turns off nested scrolling so scroll gestures on the inner list are not passed on as
            // nested scrolls to its parent.
            recyclerview.setNestedScrollingEnabled(false);
        }

        private void setHeight(View view) {
            int deviceWidth = BaseAppUtil.getDeviceWidth(view.getContext());
            // Height is about 7/15 of the device width, e.g. a width of 1080 px gives 504 px.
            int height = (int) (deviceWidth * 0.46666666667f);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A view not yet attached to a parent may have no layout params; in that case new ones
            // are made with full width.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            view.setLayoutParams(layoutParams);
        }

        void setData(List<HomeSpecialModel.DataBean.TopicsBean.ListBean> items) {
            // Builds a fresh adapter on every call and registers GameItemViewProvider as the only
            // renderer for the game entries.
            Items in = new Items();
            in.addAll(items);
            MultiTypeAdapter adapter = new MultiTypeAdapter(in);
            adapter.register(HomeSpecialModel.DataBean.TopicsBean.ListBean.class, new GameItemViewProvider());
            recyclerview.setAdapter(adapter);
        }
    }
}
