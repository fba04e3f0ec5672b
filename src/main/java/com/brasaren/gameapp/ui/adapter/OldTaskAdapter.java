/*
 * Binds each membership sign-in task row. It fills the title, validity and description, loads the
 * game icon, and picks the button label, background and enabled state from the task code and
 * status. Tapping a row passes the task id to the hosting OldTaskActivity's finishTask and logs an
 * analytics event chosen by the row's position.
 */
package com.brasaren.gameapp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.OldTaskBean;
import com.brasaren.gameapp.ui.task.OldTaskActivity;

public class OldTaskAdapter extends BaseQuickAdapter<OldTaskBean.DataBean, BaseViewHolder> {

    private int pos;

    public OldTaskAdapter() {
        super(R.layout.item_old_task);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final OldTaskBean.DataBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvBtn = holder.getView(R.id.tv_btn);
        // The title is the conditions text followed directly by the rate, with no separator
        // between them.
        tvTitle.setText(item.getConditions() + item.getRate());
        tvTime.setText(item.getValidity());
        tvContent.setText(item.getTask_desc());
        // With no icon name, the default icon is shown in place of whatever the row showed last.
        if (!TextUtils.isEmpty(item.getGameIcon())) {
            // The icon name is appended to a fixed host prefix, and a failed load falls back to
            // the default icon.
            Glide.with(mContext).load("http://static.vendor.example/" + item.getGameIcon())
                    .error(R.drawable.game_logo_default_icon)
                    .into((ImageView) holder.getView(R.id.iv_sign));
        } else {
            Glide.with(mContext).load(R.drawable.game_logo_default_icon)
                    .into((ImageView) holder.getView(R.id.iv_sign));
        }
        String buttonText;
        int color;
        int bg;
        // Task codes T0037, T0038 and T0039 give the monthly, quarterly and yearly member sign-in
        // labels, and any other code gets the generic member sign-in label.
        switch (item.getTask_code()) {
            case "T0037":
                buttonText = "月会员签到";
                break;
            case "T0038":
                buttonText = "季会员签到";
                break;
            case "T0039":
                buttonText = "年会员签到";
                break;
            default:
                buttonText = "会员签到";
                break;
        }
        // Status 0 means the task is still open. Every other status counts as done and replaces
        // the label with the signed-in text, whatever the task code.
        if (item.getStatus() == 0) {
            //待完成
            bg = R.drawable.shape_task_btn_blue;
            color = 0;
        } else {
            //已完成
            bg = R.drawable.shape_task_btn_gray;
            color = 1;
            buttonText = "已签到";
        }
        tvBtn.setText(buttonText);
        holder.setBackgroundRes(R.id.tv_btn, bg);
        // The color flag only ever holds 0 or 1 here, so open tasks get an enabled row and done
        // tasks a disabled one. A disabled view does not deliver clicks, so the listener below
        // fires only for open tasks.
        switch (color) {
            case 0:
                holder.getView(R.id.li_task).setEnabled(true);
                break;
            case 1:
                holder.getView(R.id.li_task).setEnabled(false);
                break;
            default:
                break;
        }
        // The context must be an OldTaskActivity or the cast fails at click time. The analytics
        // event is picked by the row's current adapter position, not by task code, so the month,
        // quarter and year events line up only when those tasks occupy the first three rows; rows
        // past position 2 log nothing.
        holder.getView(R.id.li_task).setOnClickListener(view -> {
            ((OldTaskActivity) mContext).finishTask(item.getTask_id());
            int position = holder.getAdapterPosition();
            switch (position) {
                case 0:
                    MobclickAgent.onEvent(mContext, "Task_vipMonth");
                    break;
                case 1:
                    MobclickAgent.onEvent(mContext, "Task_vipQuarter");
                    break;
                case 2:
                    MobclickAgent.onEvent(mContext, "Task_vipYear");
                    break;
                default:
                    break;
            }
        });
    }

}
