/*
 * Binds task entries into rows showing the name with its rate, two reward blocks, a task icon and
 * a description, and forwards taps on the whole row to a listener. The show flag, fixed at
 * construction, decides whether a non-empty description replaces the conditions text.
 */
package com.brasaren.gameapp.adapter;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskList;

import java.util.List;

public class MainTaskTwoGradeAdapter extends BaseQuickAdapter<TaskList.DataBean.ListBean, MainTaskTwoGradeAdapter.ClockViewHolder> {

    OnTaskTwoClickListener onTaskTwoClickListener;
    /**
     * When true, a non-empty description replaces the conditions text in tv_content and makes that
     * view visible.
     */
    boolean show;
    public MainTaskTwoGradeAdapter(int layoutResId, @Nullable List<TaskList.DataBean.ListBean> data,boolean show) {
        super(layoutResId, data);
        this.show = show;
    }

    public void setOnTaskTwoClickListener(OnTaskTwoClickListener onTaskTwoClickListener) {
        this.onTaskTwoClickListener = onTaskTwoClickListener;
    }

    @Override
    protected void convert(ClockViewHolder helper, final TaskList.DataBean.ListBean item) {

        if (item.getStatus() == 1) {
            helper.getView(R.id.iv_finish_task).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_finish_task).setVisibility(View.GONE);
        }

        // Each reward block hides on its own when its amount is zero, unlike the nested checks in
        // MainTaskTwoAdapter.
        if (item.getTask_reward() == 0) {
            helper.getView(R.id.li_task_grid).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.li_task_grid).setVisibility(View.VISIBLE);
        }

        if (item.getCashNums() == 0) {
            helper.getView(R.id.li_task_grid_two).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.li_task_grid_two).setVisibility(View.VISIBLE);
        }

        // tv_content first gets the conditions and keeps them unless the check below swaps in the
        // description.
        helper.setText(R.id.tv_name, item.getTask_name()+item.getRate())
                .setText(R.id.tv_task_grid, "+" + item.getTask_reward())
                .setText(R.id.tv_task_grid_two, "+" + item.getCashNums())
                .setText(R.id.tv_content,item.getConditions())
                .addOnClickListener(R.id.li_task_root);

        // The icon URL is the static host followed by the task icon name. iv_default is shown when
        // loading fails.
        Glide.with(mContext).load("http://static.gamecdn.example/" +item.getTaskIcon()).error(R.mipmap.iv_default).into((ImageView) helper.getView(R.id.iv_task_icon));

        // This only ever makes tv_content visible. With show false or an empty description, its
        // visibility stays as the layout or the previous bind left it.
        if(!item.getTask_desc().isEmpty() && show){
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content,item.getTask_desc());
        }
        // The listener is called directly on tap, so it has to be set before rows can be tapped.
        helper.getView(R.id.li_task_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTaskTwoClickListener.OnItemTwoClick(item, helper.getAdapterPosition());
            }
        });

    }

    public interface OnTaskTwoClickListener {
        void OnItemTwoClick(TaskList.DataBean.ListBean item, int position);
    }


    class ClockViewHolder extends BaseViewHolder {
        CountDownTimer countDownTimer;


        public ClockViewHolder(View view) {
            super(view);
        }
    }

}
