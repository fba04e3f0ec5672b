/*
 * Binds each message row and handles taps on it. convert fills in the title, the dot driven by the
 * readed field, the date and the body text from the row's bean. It also sets a click listener that
 * sends a read mark for the message and opens a MessagePopup at once. When the read mark succeeds,
 * the bean is posted on EventBus, and NewMessageActivity handles that by reloading page 1.
 */
package com.brasaren.gameapp.ui.message;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import org.greenrobot.eventbus.EventBus;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.MessageListResBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.popup.MessagePopup;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMessageAdapter extends BaseItemDraggableAdapter<MessageListResBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * The list given here is the adapter's initial data; NewMessageActivity passes in its datas
     * list.
     */
    public NewMessageAdapter(@Nullable List<MessageListResBean.DataBeanX.DataBean> data) {
        super(R.layout.adapter_message_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListResBean.DataBeanX.DataBean item) {
        TextView tvTitle =  (TextView) helper.getView(R.id.tv_message_title);
        tvTitle.setText(item.getTitle());
        ImageView ivRedDot = helper.getView(R.id.iv_tip_icon);
        // The dot shows only when readed is exactly the string "1"; any other value, null
        // included, hides it. The else branch is needed because row views are reused.
        if ("1".equals(item.getReaded())) {
            ivRedDot.setVisibility(View.VISIBLE);
        }else {
            ivRedDot.setVisibility(View.GONE);
        }
        TextView updateTime = helper.getView(R.id.tv_date);
        updateTime.setText(item.getCreatetime());
        TextView tvMessage = helper.getView(R.id.tv_message);
        // With one entry, that entry is shown; with two or more, the entries from index 1 on are
        // joined without separators and entry 0 is not shown.
        if (item.getMsg() != null && item.getMsg().size() > 0) {
            if (item.getMsg().size() > 1) {
                StringBuffer sb = new StringBuffer();
                for (int i = 1; i < item.getMsg().size(); i++) {
                    sb.append(item.getMsg().get(i));
                }
                tvMessage.setText(sb.toString());
            }else{
                tvMessage.setText(item.getMsg().get(0));
            }
        }

        // The popup opens without waiting for the read request, so it appears even if that request
        // fails.
        helper.itemView.setOnClickListener(view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("memId", AppLoginControl.getMemId());
            params.put("msgid", String.valueOf(item.getId()));
            HttpParam param = new HttpParam(params);
            HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<MessageListResBean>(mContext, MessageListResBean.class) {
                @Override
                public void onDataSuccess(MessageListResBean messageListResBean) {
                    Log.e("test消息", new Gson().toJson(messageListResBean));
                    // The bean itself is the event; NewMessageActivity.onChange ignores its
                    // content and reloads page 1.
                    EventBus.getDefault().post(item);

                }

                // a failed read mark is ignored silently
                @Override
                public void onFailure(String code, String message) {
                }
            };
            RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("user/new_msg/read"), param.getHttpParams(), httpCallbackUtil);

            new XPopup.Builder(mContext).popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom).autoOpenSoftInput(true)
                    .asCustom(new MessagePopup(mContext, item))
                    .show();

        });
    }

}
