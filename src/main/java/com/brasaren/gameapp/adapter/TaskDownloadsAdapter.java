/*
 * Shows one share-or-install task per row. The button label is derived from games recorded
 * locally, and the description is built from the quest code and the reward. Both the button and
 * its container are registered as child click targets.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.model.TaskListModel;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.model.GameManagerModel;

import java.util.List;

/**
 * 分享邀请
 */
public class TaskDownloadsAdapter extends BaseQuickAdapter<TaskListModel, BaseViewHolder> {

    public TaskDownloadsAdapter(List<TaskListModel> data) {
        super(R.layout.item_share_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListModel item) {


        String game_id = item.getQuestExt().getGame_id();
        String dcommend_1 = "赚钛豆";
        MineGameDao mineGameDao = new MineGameDao(mContext);
        List<GameManagerModel> mineDataLists = mineGameDao.getGameData();
        // Every recorded game is checked, so if several share the task's game id the last one
        // decides. Status 0 gives the claim label and 1 the completed label; any other status, or
        // no match, keeps the default.
        if (mineDataLists != null && !mineDataLists.isEmpty()) {
            for (GameManagerModel bean : mineDataLists) {
                if (bean.getGameId().equals(game_id) && item.getIsComplete().equals("0")) {
                    //设置领取状态
                    dcommend_1 = "领取";
                } else if (bean.getGameId().equals(game_id) && item.getIsComplete().equals("1")) {
                    //设置完成状体
                    dcommend_1 = "已完成";
                }
            }
        }
        helper.setText(R.id.tvContent, dcommend_1);
        String title = item.getQuestName();
        TextView textView = helper.getView(R.id.tvName);
        textView.setTextColor(Color.parseColor("#181818"));
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        Glide.with(mContext) //配置上下文
                .load(item.getQuestExt().getIcon()) //设置图片路径
                .placeholder(R.mipmap.icon_load)
                .error(R.mipmap.icon_load)
                .into(ivAvatar);
        helper.setText(R.id.tvName, title)
                .setText(R.id.tvDesc, getTaidouHint(item.getQuestNum(), item.getRewardBean()))
                .addOnClickListener(R.id.tvContent)
                .addOnClickListener(R.id.ll_tvContent);

    }

    /**
     * Only the code S0023 yields a hint, with the reward amount placed inside the text. Any other
     * code returns null, which is then set as the description. A null code throws
     * NullPointerException from the switch.
     */
    public String getTaidouHint(String state, String tai) {
        String str = null;
        switch (state) {
            case "S0023":
                str = "首次安装并登录，可得" + tai + "钛豆";
                break;
        }
        return str;
    }

    /**
     * Maps the same code to the claim label and returns null for any other code.
     */
    public String getString(String state) {
        String str = null;
        switch (state) {
            case "S0023":
                str = "领取";
                break;
        }
        return str;
    }
}
