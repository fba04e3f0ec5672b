/*
 * A centered popup for one message entry. The title and creation time go into their own views. The
 * body list is split between a lead line and a scrollable text view, and the button closes the
 * popup.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MessageListResBean;

public class MessagePopup extends CenterPopupView {

    private MessageListResBean.DataBeanX.DataBean dataBean;
    private Context context;

    public MessagePopup(@NonNull Context context, MessageListResBean.DataBeanX.DataBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_message;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_message_title);
        tvTitle.setText(dataBean.getTitle());
        TextView tvOneMessage = findViewById(R.id.tv_one_message);
        TextView tvMessages = findViewById(R.id.tv_message);
        // With a scrolling movement method, long body text scrolls inside its TextView rather than
        // being cut off.
        tvMessages.setMovementMethod(ScrollingMovementMethod.getInstance());
        // If the list is null or empty, both body views keep the text from the layout.
        if (dataBean.getMsg() != null && dataBean.getMsg().size() > 0) {
            // With more than one entry, the first goes in the lead view. The rest are joined with
            // no separator and indented by eight spaces. For example, ["A","B","C"] gives the lead
            // "A" and the body "        BC".
            if (dataBean.getMsg().size() > 1) {
                tvOneMessage.setText(dataBean.getMsg().get(0));
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i < dataBean.getMsg().size(); i++) {
                    buffer.append(dataBean.getMsg().get(i));
                }
                tvMessages.setText("        " + buffer.toString());
            } else {
                // With a single entry, that entry goes into the scrolling body, and the lead view
                // is left unchanged.
                tvMessages.setText(dataBean.getMsg().get(0));
            }
        }
        TextView tvDate = findViewById(R.id.tv_date);
        tvDate.setText(dataBean.getCreatetime());
        findViewById(R.id.tv_look_btn).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
