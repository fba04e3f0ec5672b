/*
 * Renders a GameBean as a booking row with an icon, name, one-line description, up to two preview
 * images and a time line that may carry a booking count. Tapping anywhere on the row opens
 * GameBookDetailActivity for the bean's game id, unless CustomClick.onClick() returns false.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.ui.appoint.GameBookDetailActivity;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StringUtil;

import me.drakeet.multitype.ItemViewProvider;

public class ItemNewGameBookingViewProvider extends ItemViewProvider<GameBean, ItemNewGameBookingViewProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_new_game_book, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GameBean gameBean) {
        // The context comes from the row view and is captured by the click listener below.
        final Context context = holder.itemView.getContext();
        GlideDisplay.display(holder.ivGameImg, gameBean.getIcon());
        holder.tvGameName.setText(gameBean.getGamename());
        holder.tvGameDesc.setText(gameBean.getOneword());
        // With two or more images the first two fill both slots. With exactly one, it goes into
        // the second slot and the first slot is left empty.
        holder.ivGameImg01.setImageDrawable(null);
        holder.ivGameImg02.setImageDrawable(null);
        // Both slots were cleared just above, so a null or empty image list leaves them blank
        // instead of keeping pictures from the game this recycled holder showed before.
        if (gameBean.getImage() != null && !gameBean.getImage().isEmpty()) {
            if (gameBean.getImage().size() >= 2) {
                GlideDisplay.display(holder.ivGameImg01, gameBean.getImage().get(0));
                GlideDisplay.display(holder.ivGameImg02, gameBean.getImage().get(1));
            } else if (gameBean.getImage().size() >= 1) {
                GlideDisplay.display(holder.ivGameImg02, gameBean.getImage().get(0));
            }
        }
        // The text starts with the date part and gains a separator, the count and a suffix only
        // when bookcount is positive. With bookcount 0 the text is just the date; with bookcount 5
        // it is the date followed by the separator, 5 and the suffix.
        StringBuilder time = new StringBuilder();
        String gameTime = "1月1日";
        time.append(gameTime);
        if (gameBean.getBookcount() > 0) {
            time.append("·").append(gameBean.getBookcount()).append("人预约");
        }
        // The date part is passed as the keyword, together with two colour resources and the whole
        // built text.
        holder.tvGameTime.setText(StringUtil.highLightKeyWord(context, gameTime, R.color.bg_blue, R.color.black1, time.toString()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CustomClick.onClick() returns false, the tap is dropped and nothing opens.
                if (!CustomClick.onClick()) return;
                GameBookDetailActivity.start(context, gameBean.getGameid());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_game_time)
        TextView tvGameTime;
        @BindView(R.id.tv_game_desc)
        TextView tvGameDesc;
        @BindView(R.id.tv_book)
        TextView tvBook;
        @BindView(R.id.iv_game_img)
        RoundedImageView ivGameImg;
        @BindView(R.id.iv_game_img01)
        ImageView ivGameImg01;
        @BindView(R.id.iv_game_img02)
        ImageView ivGameImg02;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
