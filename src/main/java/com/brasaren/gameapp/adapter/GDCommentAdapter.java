/*
 * Lists the comments on one game's detail page and lets the user toggle a like on each. convert
 * fills a row from a Comment and wires the like icon to likeComment. likeComment sends gameid, the
 * comment id and a type derived from the current status. Only a response with code 200 flips the
 * comment's status locally and redraws the list; any other outcome just shows a message.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.Comment;
import com.brasaren.gameapp.model.ResultBean;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.FormatCurrentData;
import com.brasaren.gameapp.view.widget.StarRatingView;

public class GDCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {//详情评论adapter

    private String gameid;

    /**
     * Starts with null data; gameid is sent with every like request from this adapter.
     */
    public GDCommentAdapter(String gameid) {
        super(R.layout.item_comment, null);
        this.gameid = gameid;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_comment, item.getCont());
        // create_time is in seconds, and the long literal keeps the product from overflowing int:
        // 3,000,000 s is 3,000,000,000 ms, which is past int's 2,147,483,647.
        helper.setText(R.id.tv_time, FormatCurrentData.getTimeRange(item.getCreate_time() * 1000L));
        StarRatingView starRatingView = helper.getView(R.id.star_rating);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        RoundedImageView riv_head = helper.getView(R.id.riv_head);
        starRatingView.setRate(item.getScore());
        // Status 2 counts as liked; any other value shows the unliked icon, and a tap then sends a
        // like.
        iv_zan.setImageResource(item.getStatus() == 2 ? R.mipmap.game_icon_zan_selected : R.mipmap.icon_dianzang);
        GlideDisplay.display(riv_head, item.getPortrait(), R.mipmap.icon_load);
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CustomClick.onClick()) return;
                likeComment(v.getContext(), item);
            }
        });
    }

    private void likeComment(Context context, Comment comment) {
        HttpParams params = AppApi.getCommonHttpParams("game/commentlike");
        params.put("gameid", gameid);
        params.put("commentid", comment.getGc_id());
        params.put("type", comment.getStatus() == 2 ? 1 : 0);    //1=取消点赞 0=点赞
        NetRequest.request(this).setParams(params).showDialog(true).get(AppApi.getUrl("game/commentlike"),
                new HttpJsonCallBackDialog<ResultBean>() {
                    @Override
                    public void onDataSuccess(ResultBean data) {
                        if (data != null && data.getCode() == 200) {
                            // The toast reads status before the flip below, so it names the action
                            // just done; the flip then turns 2 into 0 and any other value into 2.
                            T.s(context, comment.getStatus()==2 ? "已取消" : "已点赞");
                            comment.setStatus(comment.getStatus()==2 ? 0 : 2);
                            // Rebinds every row because the clicked position isn't kept, which
                            // redraws the icon from the new status.
                            notifyDataSetChanged();
                        } else if (data != null) {
                            T.s(context, data.getMsg());
                        }
                    }

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String t) {
                        T.s(context, strMsg);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String json) {
                        T.s(context, strMsg);
                    }
                }
        );
    }
}
