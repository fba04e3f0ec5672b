/*
 * Binds each task entry to a row that only shows the task icon, with a default image when loading
 * fails. Taps on the row go to the listener set by setOnTaskTwoClickListener, with the item and
 * its current adapter position.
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

public class MainTaskTwoGradeImageAdapter extends BaseQuickAdapter<TaskList.DataBean.ListBean, MainTaskTwoGradeImageAdapter.ClockViewHolder> {

    OnTaskTwoClickListener onTaskTwoClickListener;
    public MainTaskTwoGradeImageAdapter(int layoutResId, @Nullable List<TaskList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setOnTaskTwoClickListener(OnTaskTwoClickListener onTaskTwoClickListener) {
        this.onTaskTwoClickListener = onTaskTwoClickListener;
    }

    @Override
    protected void convert(ClockViewHolder helper, final TaskList.DataBean.ListBean item) {
        // The icon URL is the static host followed by the task icon name.
        Glide.with(mContext).load("http://static.gamecdn.example/" +item.getTaskIcon()).error(R.mipmap.iv_default).into((ImageView) helper.getView(R.id.iv_game_icon));

        // Set on every bind so the handler holds the item currently shown. The listener is called
        // directly, so it must be set before rows are tapped.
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
