/*
 * Renders task rows whose icon, button color, button text and reward hint all depend on the task's
 * quest code. convert turns an empty code into the empty string and passes it to getResource,
 * getBtnText and getTaidouHint, each a switch over the codes with a default case. The title is
 * partly colored when it contains an opening parenthesis. Codes that a switch does not list get
 * the launcher icon and null text, and TextView shows null text as empty.
 */
package com.brasaren.gameapp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.model.TaskListModel;
import com.game.sdk.util.SPUtils;
import com.brasaren.gameapp.R;

import java.util.List;

public class HaveMaterialAdapter extends BaseQuickAdapter<TaskListModel, BaseViewHolder> {

    public HaveMaterialAdapter(@Nullable List<TaskListModel> data) {
        super(R.layout.adapter_material_has_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListModel item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The empty-string mapping matters because switching on a null String throws a
        // NullPointerException, while "" simply reaches the default case.
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, getResource(TextUtils.isEmpty(item.getQuestNum())
                ? "" : item.getQuestNum())));
        TextView tvBtn = helper.getView(R.id.tv_get_btn);
        GradientDrawable gradientDrawable = (GradientDrawable) tvBtn.getBackground().mutate();

        //C10003直接判断是否完成
        if ("C10003".equals(item.getQuestNum())) {
            // Code C10003 is colored by completion state ("1" is grey, anything else blue). Every
            // other code is colored by the increase flag.
            if ("1".equals(item.getIsComplete())) {
                gradientDrawable.setColor(Color.parseColor("#c7c7c7"));

            } else {
                gradientDrawable.setColor(Color.parseColor("#50BAFE"));

            }
        } else {
            if ("0".equals(item.getIncrease())) { //是否增长 0无增长 1有增长
                gradientDrawable.setColor(Color.parseColor("#c7c7c7"));
            } else {
                gradientDrawable.setColor(Color.parseColor("#50BAFE"));
            }
        }
        tvBtn.setText(getBtnText(TextUtils.isEmpty(item.getQuestNum())
                ? "" : item.getQuestNum(), item.getRewardBean(), item.getIncrease(), item.getIsComplete(), item.getQuestName()));
        TextView tvTitle = helper.getView(R.id.tv_title);
        // If "(" comes after the start, the text before it is black: "Read (3/5)" colors "Read "
        // black. If the title starts with "(", the whole title is blue.
        if (item.getQuestName().contains("(")) {
            SpannableStringBuilder style = new SpannableStringBuilder(item.getQuestName());
            if (item.getQuestName().indexOf("(") > 0) {
                //设置字体颜色
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, item.getQuestName().indexOf("("), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                //设置字体颜色
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#50BAFE")), item.getQuestName().indexOf("("), item.getQuestName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(style);
        } else {
            tvTitle.setText(item.getQuestName());
        }
        ((TextView) helper.getView(R.id.tv_content)).setText(getTaidouHint(TextUtils.isEmpty(item.getQuestNum())
                ? "" : item.getQuestNum(), item.getRewardBean(), item.getQuestName()));
    }

    /**
     * Maps a quest code to a row icon. Empty or unlisted codes, including S0023, get the launcher
     * icon.
     */
    public int getResource(String param) {
        int resource;
        switch (param) {
            case "C10003":
                resource = R.drawable.first_add_game_task_icon;
                break;
            case "看视频":
                resource = R.drawable.small_vedio_task_icon;
                break;
            case "S0024":
                resource = R.drawable.tab_invitations;
                break;
            case "S0030":
                resource = R.drawable.read_task_icon;
                break;
            case "S0031":
                resource = R.drawable.look_vedio_task_icon;
                break;
            case "S0007":
                resource = R.drawable.invite_friend_task_icon;
                break;
            default:
                resource = R.mipmap.ic_launcher;
                break;
        }
        return resource;
    }

    /**
     * Builds the reward hint under the title. C10003, S0023, S0024 and the video-watching entry
     * give "N金币". S0030 and S0031 also append a duration, and unlisted codes return null.
     */
    public String getTaidouHint(String param, String taidou, String questName) {
        String hint = null;
        switch (param) {
            case "C10003":
                hint = taidou + "金币";
                break;
            case "S0023":
                hint = taidou + "金币";
                break;
            //注册阅读小说
            case "S0030":
                // The duration is read from SPUtils with "2" as the default, so a reward of 30 and
                // no stored value gives "30金币 / 2min".
                hint = taidou + "金币" + " / " + SPUtils.get("NovelDuration","2") + "min";
                break;

            case "S0031":
                hint = taidou + "金币" + " / " + SPUtils.get("VideoDuration","2") + "min";
                break;
            case "S0024":
                hint = taidou + "金币";
                break;
            case "看视频":
                hint = taidou + "金币";
                break;
            case "S0007":
                // Quest names containing "首" (first) show the reward amount. Other S0007 quests
                // show a fixed text about 10% of the beans their friends earn.
                if (questName.contains("首")) {
                    hint = taidou + "金币";
                } else {
                    hint = "获得好友所赚钛豆的10%";
                }
                break;
            default:
                break;
        }
        return hint;
    }

    /**
     * Chooses the button label. increase must be non-null for S0030, S0031, S0024 and the
     * video-watching entry, because equals is called on it. Unlisted codes, including S0023,
     * return null.
     */
    public String getBtnText(String param, String taidou, String increase, String isComplete, String questName) {
        String text = null;
        switch (param) {
            case "C10003":
                // Completion "1" gives "claimed", "2" gives "claim", and any other state,
                // including null, gives "add".
                text = "1".equals(isComplete) ? "已领取" : "2".equals(isComplete) ? "领取" : "添加";
                break;
            //注册阅读小说
            case "S0030":
                if (increase.equals("1")) {
                    text = "赚" + taidou + "金币";
                } else {
                    text = "已完成";
                }
                break;
            case "S0031":
                if (increase.equals("1")) {
                    text = "赚" + taidou + "金币";
                } else {
                    text = "已完成";
                }
                break;
            case "S0024":
                if (increase.equals("1")) {
                    text = "赚" + taidou + "金币";
                } else {
                    text = "已完成";
                }
                break;
            case "S0007":
                if (questName.contains("首")) {
                    text = "赚" + taidou + "金币";
                } else {
                    text = "去邀请";
                }
                break;
            case "看视频":
                if (increase.equals("1")) {
                    text = "赚" + taidou + "金币";
                } else {
                    text = "已完成";
                }
                break;
            default:
                break;
        }

        return text;
    }
}
