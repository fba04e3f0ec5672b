/*
 * Binds task entries into rows with the name plus rate, two reward blocks shown only for non-zero
 * amounts, the description and the task icon, and forwards row taps to a listener. It works like
 * MainTaskTwoGradeAdapter without the show flag, so tv_content always gets the description.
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

public class MainTaskTwoGradeNewAdapter extends BaseQuickAdapter<TaskList.DataBean.ListBean, MainTaskTwoGradeNewAdapter.ClockViewHolder> {

    /**
     * Typed with MainTaskTwoGradeAdapter's listener interface, so one handler object can serve
     * both adapters.
     */
    MainTaskTwoGradeAdapter.OnTaskTwoClickListener onTaskTwoClickListener;
    public MainTaskTwoGradeNewAdapter(int layoutResId, @Nullable List<TaskList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(ClockViewHolder helper, final TaskList.DataBean.ListBean item) {

        if (item.getStatus() == 1) {
            helper.getView(R.id.iv_finish_task).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_finish_task).setVisibility(View.GONE);
        }

        // A zero reward or zero cash hides the matching block; for example reward 20 and cash 0
        // shows only "+20".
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

        helper.setText(R.id.tv_name, item.getTask_name()+item.getRate())
                .setText(R.id.tv_task_grid, "+" + item.getTask_reward())
                .setText(R.id.tv_task_grid_two, "+" + item.getCashNums())
                .setText(R.id.tv_content,item.getTask_desc())
                .addOnClickListener(R.id.li_task_root);

        // The icon URL is the static host plus the task icon name, with iv_default shown when
        // loading fails.
        Glide.with(mContext).load("http://static.gamecdn.example/" +item.getTaskIcon()).error(R.mipmap.iv_default).into((ImageView) helper.getView(R.id.iv_task_icon));

        // Taps report the item bound here and the holder's adapter position at tap time. The
        // listener must be set before that.
        helper.getView(R.id.li_task_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTaskTwoClickListener.OnItemTwoClick(item, helper.getAdapterPosition());
            }
        });

    }


    public void setOnTaskTwoClickListener(MainTaskTwoGradeAdapter.OnTaskTwoClickListener onTaskTwoClickListener) {
        this.onTaskTwoClickListener = onTaskTwoClickListener;
    }

    class ClockViewHolder extends BaseViewHolder {
        CountDownTimer countDownTimer;


        public ClockViewHolder(View view) {
            super(view);
        }
    }

}
