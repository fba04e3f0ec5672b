/*
 * Renders one topic card in a multi-type list: a title, a banner image whose height follows screen
 * width, and a nested vertical list of games. The ViewHolder binds its views and sets up the inner
 * RecyclerView once per inflated row; onBindViewHolder then fills the card from a TopicsBean or
 * blanks it. Tapping the banner opens the detail screen for the topic's icon app, and tapping the
 * title row opens a game list for the topic id.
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
import com.brasaren.gameapp.util.CustomClick;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 专题列表
 *
 */
public class SpecialListProvider extends ItemViewProvider<HomeSpecialModel.DataBean.TopicsBean, SpecialListProvider.ViewHolder> {
    @NonNull
    @Override
    protected SpecialListProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_special_list, parent, false);

        return new SpecialListProvider.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SpecialListProvider.ViewHolder holder, @NonNull HomeSpecialModel.DataBean.TopicsBean topicsBean) {
        // A null topic leaves the holder as it was, including data from an earlier bind.
        if (topicsBean == null) {
            return;
        }
        // Only topics whose isTop equals 3 are filled in; for any other value the holder's
        // title, image, inner list and click listeners are cleared.
        if (topicsBean.getIsTop()==3) {
            holder.setData(topicsBean.getList());
            holder.tvHead.setText(topicsBean.getTitle());
            // The bitmap is decoded at a fixed 640x280 and center-cropped into the banner;
            // skipping the memory cache makes each bind load it again.
            Glide.with(holder.ivGmgImg.getContext())
                    .load("http://static.gamehost.example" + topicsBean.getIcon())
                    .asBitmap()
                    .centerCrop()
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .override(640, 280)
                    .into(holder.ivGmgImg);
            // Listeners capture this bind's topicsBean and are replaced on every bind, so a
            // recycled holder never opens an earlier topic; a false from CustomClick.onClick drops
            // the tap.
            holder.ivGmgImg.setOnClickListener(view -> {
                if (!CustomClick.onClick()) {
                    return;
                }
                GameDetailActivity.start(view.getContext(), topicsBean.getIconAppId() + "");
            });
            holder.llTitle.setOnClickListener(view -> {
                if (!CustomClick.onClick()) {
                    return;
                }
                // The title is read from tvHead at click time, which this bind set to the topic's
                // title.
                GameListActivity.start(view.getContext(),holder.tvHead.getText().toString(), 0, 0, 0, 0, 0, topicsBean.getId() + "",null);
            });
        } else {
            holder.tvHead.setText("");
            // Clearing the Glide request first keeps a load started by an earlier bind from
            // landing in the blanked view.
            Glide.clear(holder.ivGmgImg);
            holder.ivGmgImg.setImageDrawable(null);
            holder.recyclerview.setAdapter(null);
            holder.ivGmgImg.setOnClickListener(null);
            holder.llTitle.setOnClickListener(null);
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


        /**
         * ButterKnife.bind must run first because the fields it fills are used below; this setup
         * runs once per inflated row and is kept for every topic later bound here.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            setHeight(ivGmgImg);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setFocusableInTouchMode(false);
            recyclerview.requestFocus();
            //取消RecyclerView的滑动效果
            recyclerview.setNestedScrollingEnabled(false);

        }

        /**
         * Height is screen width times about 7/15; a 720-pixel-wide screen gives 720 * 0.4666667 =
         * 336. Missing layout params are created with MATCH_PARENT width, otherwise only the
         * height changes.
         */
        private void setHeight(View ivGmgImg) {
            //图片高度按屏幕宽度的比例设置
            int height = (int) (BaseAppUtil.getDeviceWidth(ivGmgImg.getContext()) * 0.466666666667f);
            ViewGroup.LayoutParams params = ivGmgImg.getLayoutParams();

            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                params.height = height;
            }
            ivGmgImg.setLayoutParams(params);
        }


        /**
         * A new Items list and MultiTypeAdapter are built on each call and replace the inner
         * adapter, so the inner list never keeps rows from a previous topic.
         */
        void setData(List<HomeSpecialModel.DataBean.TopicsBean.ListBean> list) {
            Items items = new Items();
            items.addAll(list);
            MultiTypeAdapter adapter = new MultiTypeAdapter(items);
            adapter.register(HomeSpecialModel.DataBean.TopicsBean.ListBean.class, new GameItemViewProvider());
            recyclerview.setAdapter(adapter);
        }

    }

}
