/*
 * Shows one row per day of a sign-in task. The constructor splits the task's completion degree
 * into days signed and total days. It also reads comma-separated stage and reward lists from the
 * quest extension when one is present. The total fixes the item count. Rows below the signed count
 * get the signed background and the received icon, and the rest get the unsigned look. setData
 * replaces the signed count and redraws, leaving the total unchanged.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.sdk.model.QuestExt;
import com.game.sdk.model.TaskListModel;
import com.brasaren.gameapp.R;

/**
 * 签到任务的适配器
 *
 */
public class SignInTaskAdapter extends RecyclerView.Adapter {

    private TaskListModel task;
    private Context context;
    //已经签到的天数
    private int dataIn;
    //签到的总天数
    private int dataOut;

    private String[] stage;
    private String[] perReward;

    private Integer firstSignDay = Integer.MAX_VALUE;

    public SignInTaskAdapter(Context context, TaskListModel taskListModel) {
        this.task = taskListModel;
        this.context = context;

        // 完成度格式为 "已签到天数/总天数"
        String dataInStr = taskListModel.getComDegree().substring(0, taskListModel.getComDegree().indexOf("/"));
        String dataOutStr = taskListModel.getComDegree().substring(taskListModel.getComDegree().indexOf("/") + 1);

        // For a degree of "3/7" the substrings are "3" and "7", so dataIn is 3 and dataOut is 7.
        // Non-numeric parts make Integer.valueOf throw NumberFormatException.
        this.dataIn = Integer.valueOf(dataInStr);
        this.dataOut = Integer.valueOf(dataOutStr);

        QuestExt questExt = taskListModel.getQuestExt();
        // Without a quest extension, stage and perReward stay null, and onBindViewHolder then
        // leaves the day and amount texts as inflated.
        if(questExt != null) {
            this.stage = questExt.getStage().split(",");
            this.perReward = questExt.getPerReward().split(",");
        }
        Log.w("SignInTaskAdapter", "SignInTaskAdapter: dataIn:" + dataIn + ", dataOut:" + dataOut + ", stage:" + stage + ", perReward:" + perReward);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_sign_in, viewGroup, false);
        // Passing 0 for both specs measures with UNSPECIFIED mode, so the view takes its natural
        // size.
        itemView.measure(0, 0);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int i) {
        ViewHolder viewHolder = (ViewHolder) viewHolder1;
        if(stage != null && perReward != null) {
            viewHolder.tvDaily.setText(stage[i] + "天");
            viewHolder.tvYoutayAmount.setText("+" + perReward[i]);
        }

        // Positions are zero-based, so with dataIn 3, rows 0 to 2 show as signed and rows from 3
        // on as unsigned.
        if (i < dataIn) {
            viewHolder.llSign.setBackgroundResource(R.drawable.bg_sign_out);
            viewHolder.ivReceive.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llSign.setBackgroundResource(R.drawable.bg_sign_in);
            viewHolder.ivReceive.setVisibility(View.GONE);
        }
    }

    /**
     * signSum replaces the signed count directly. dataOut, stage and perReward keep their
     * constructor values, so the row count does not change.
     */
    public void setData(TaskListModel task, int signSum) {
        this.task = task;
        this.dataIn = signSum;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The total days parsed from the degree decide how many rows exist, not the lengths of
        // stage or perReward.
        return this.dataOut;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_youtay_amount)
        TextView tvYoutayAmount;
        @BindView(R.id.ll_sign)
        LinearLayout llSign;
        @BindView(R.id.tv_daily)
        TextView tvDaily;
        @BindView(R.id.iv_receive)
        ImageView ivReceive;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
