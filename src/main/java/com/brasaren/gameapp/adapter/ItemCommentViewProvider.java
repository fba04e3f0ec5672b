/*
 * Shows one Comment per row of a multitype list and lets the user toggle a like through a network
 * call. Binding fills the text, relative time, star score, avatar and a like icon chosen from the
 * comment's status. Tapping the icon calls likeComment, which sends the current status along with
 * the game id given at construction. On a 200 reply it flips the status in the Comment object
 * itself and refreshes the whole MultiTypeAdapter, so the icon is rebound.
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

import com.game.sdk.log.T;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.Comment;
import com.brasaren.gameapp.model.ResultBean;
import com.brasaren.gameapp.util.FormatCurrentData;
import com.brasaren.gameapp.view.widget.StarRatingView;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MultiTypeAdapter;

public class ItemCommentViewProvider extends ItemViewProvider<Comment, ItemCommentViewProvider.ViewHolder> {

    private String gameid;
    private MultiTypeAdapter multiTypeAdapter;

    public ItemCommentViewProvider(String gameid, MultiTypeAdapter multiTypeAdapter) {
        this.gameid = gameid;
        this.multiTypeAdapter = multiTypeAdapter;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Comment comment) {
        holder.tvName.setText(comment.getUsername());
        holder.tvComment.setText(comment.getCont());
        // The stored time is scaled by 1000 before formatting. The long literal keeps the product
        // out of int range, so for example 1,700,000,000 gives 1,700,000,000,000 instead of
        // overflowing.
        holder.tvTime.setText(FormatCurrentData.getTimeRange(comment.getCreate_time() * 1000L));
        holder.starRating.setRate(comment.getScore());
        // Status 2 shows the selected like icon, and any other value shows the unselected one.
        holder.ivLike.setImageResource(comment.getStatus() == 2 ? R.mipmap.game_icon_zan_selected : R.mipmap.icon_dianzang);
        GlideDisplay.display(holder.rivHead, comment.getPortrait(), R.mipmap.icon_load);
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeComment(v.getContext(), comment);
            }
        });
    }

    private void likeComment(final Context context, final Comment comment) {
        HttpParams httpParams = AppApi.getCommonHttpParams("game/commentlike");
        httpParams.put("gameid", gameid);
        httpParams.put("commentid", comment.getGc_id());
        // type is 1 when the comment currently has status 2 and 0 for every other status.
        httpParams.put("type", comment.getStatus() == 2 ? 1 : 0);
        NetRequest.request(this)
                .setParams(httpParams)
                .showDialog(true)
                .get(AppApi.getUrl("game/commentlike"), new HttpJsonCallBackDialog<ResultBean>() {
                    @Override
                    public void onDataSuccess(ResultBean data) {
                        // Only code 200 changes local state. The toast and the new status are both
                        // computed from the status before the flip, so the toast must be chosen
                        // first. Status goes from 2 to 0, or from anything else to 2, and
                        // notifyDataSetChanged then rebinds every row, which redraws this icon.
                        if (data != null && data.getCode() == 200) {
                            T.s(context, comment.getStatus() == 2 ? "已取消" : "已点赞");
                            comment.setStatus(comment.getStatus() == 2 ? 0 : 2);
                            multiTypeAdapter.notifyDataSetChanged();
                        } else if (data != null) {
                            T.s(context, data.getMsg());
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String t) {
                        T.s(context, msg);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String t) {
                        T.s(context, strMsg);
                    }
                });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_head)
        RoundedImageView rivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.star_rating)
        StarRatingView starRating;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.iv_zan)
        ImageView ivLike;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
