/*
 * Shows one Message per row of a multi-type RecyclerView list owned by a MessageListFragment.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views. onBindViewHolder fills
 * those views from the message and attaches the click handlers. A click opens the message detail
 * page in a web view and changes the message's read flag; a long click passes the message to the
 * fragment for deletion. Both handlers reach back into the shared fragment.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.Message;
import com.brasaren.gameapp.model.MsgDetailRequestBean;
import com.brasaren.gameapp.ui.fragment.MessageListFragment;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class MessageViewProvider extends ItemViewProvider<Message, MessageViewProvider.ViewHolder> {

    /**
     * Held so that the click handlers can refresh the fragment's adapter and ask the fragment to
     * delete a message.
     */
    MessageListFragment fragment;

    public MessageViewProvider(MessageListFragment frg) {
        this.fragment = frg;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_message_requste_bean, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Message message) {
        // The type code picks the row icon. Codes "1" to "3" form one chain, and "4" is checked
        // separately.
        if ("1".equals(message.getType())) {
            holder.ivMsgImg.setImageResource(R.mipmap.icon_huodongxiaoxi);
        } else if ("2".equals(message.getType())) {
            holder.ivMsgImg.setImageResource(R.mipmap.icon_xitongxiaoxi);
        } else if ("3".equals(message.getType())) {
            holder.ivMsgImg.setImageResource(R.mipmap.ic_msg_car_coupon);
        }
        if ("4".equals(message.getType())) {
            holder.ivMsgImg.setImageResource(R.mipmap.ic_msg_youhui_activity);
        }
        holder.tvMsgTitle.setText(message.getTitle());
        // Listeners are set again on every bind, so a recycled row acts on the message it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request bean carries the message id and the current member id. It is
                // serialized to JSON and turned into a URL parameter string, which is passed along
                // with the detail URL. The page title is read back from the title view.
                MsgDetailRequestBean msgDetailRequestBean = new MsgDetailRequestBean();
                msgDetailRequestBean.setMsgid(message.getMsgid());
                msgDetailRequestBean.setMemId(AppLoginControl.getMemId());
                HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(msgDetailRequestBean));
                String param = httpParamsBuild.getHttpParams().getUrlParams().toString();
                WebViewActivity.startPrivateUrl(view.getContext(),
                        holder.tvMsgTitle.getText().toString(),
                        AppApi.getUrl("user/msg/detail"), param);
                // Setting the flag to "2" moves it off "1", the only value that shows the red dot.
                // The full refresh then rebinds the row, so the dot disappears.
                message.setReaded("2");
                fragment.getMultiTypeAdapter().notifyDataSetChanged();

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                fragment.hintDeleteMessage(message);
                return true;
            }
        });

        if (!TextUtils.isEmpty(message.getContent())) {
            holder.tvMsgContent.setVisibility(View.VISIBLE);
            holder.tvMsgContent.setText(message.getContent());
        } else {
            holder.tvMsgContent.setVisibility(View.GONE);
        }
        // Only the exact string "1" shows the unread dot; null or any other value hides it.
        if ("1".equals(message.getReaded())) {
            holder.ivRedPoint.setVisibility(View.VISIBLE);
        } else {
            holder.ivRedPoint.setVisibility(View.GONE);
        }
        // createtime is taken as seconds. Multiplying by the long literal makes the product long,
        // so 3,000,000 s becomes 3,000,000,000 ms without int wraparound. If formatting throws,
        // the stack trace is printed and the time view keeps its previous text.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            holder.tvTime.setText(format.format(new Date(message.getCreatetime() * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields are package-visible so the binding class in this package can assign them.
     * ButterKnife.bind in the constructor runs that binding against the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivMsgImg;
        @BindView(R.id.tv_title)
        TextView tvMsgTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvMsgContent;
        @BindView(R.id.iv_redPoint)
        RoundedImageView ivRedPoint;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
