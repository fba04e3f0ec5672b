/*
 * Builds the innermost task rows under a Task151PageAdapterTwo group: each row shows a task's
 * reward, description and an action button. Tapping the button posts a string made of the prefix
 * TASKCLICK151_ and the task id on the default EventBus. Status 0 shows an enabled earn button;
 * any other status shows a disabled completed label with no background.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Task151PageAdapterThr extends ArrayAdapter {
    private final int resourceId;


    public Task151PageAdapterThr(Context context, int textViewResourceId, List<TaskList.DataBean.ListBean> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskList.DataBean.ListBean ip = (TaskList.DataBean.ListBean) getItem(position);
        // A new row is inflated on each call and convertView is not used, so callers can measure
        // rows by calling getView with a null convertView.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        TextView task_btn = view.findViewById(R.id.task_btn);
        TextView task_reward = view.findViewById(R.id.task_reward);
        task_reward.setText("+" + ip.getTask_reward() + " ");
        TextView task_desc = view.findViewById(R.id.task_desc);
        task_desc.setText(ip.getTask_desc());
        task_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("TASKCLICK151_" + ip.getTask_id());
            }
        });
        if (ip.getStatus() == 0) {
            task_btn.setText("赚金币");
            task_btn.setEnabled(true);//设置是否可点击
            task_btn.setTextColor(0xFFF7F8FA);
            task_btn.setBackgroundResource(R.drawable.btn_task);
        } else {
            task_btn.setText("已完成");
            task_btn.setEnabled(false);//设置是否可点击
            task_btn.setTextColor(0xFF333333);
            task_btn.setBackground(null);
        }
        return view;
    }
}
