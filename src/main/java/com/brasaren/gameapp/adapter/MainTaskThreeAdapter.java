/*
 * Binds each task of a titled task block as a card. For task ids 21, 22 and 24, the status picks
 * the badge image, the content background and whether tv_btn is enabled. The card shows the task
 * name with its rate and the coin amount. Taps on li_root go to the listener set by the owner,
 * such as the one MainTaskOneAdapter installs.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskList;
import com.brasaren.gameapp.util.StringUtil;

import java.util.List;

public class MainTaskThreeAdapter extends BaseQuickAdapter<TaskList.DataBean.ListBean, BaseViewHolder> {
    /**
     * Called without a null check on tap, so it must be set before rows can be clicked.
     */
    OnTaskThreeClickListener onTaskThreeClickListenerl;

    public MainTaskThreeAdapter(int layoutResId, @Nullable List<TaskList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public OnTaskThreeClickListener getOnTaskThreeClickListenerl() {
        return onTaskThreeClickListenerl;
    }

    public void setOnTaskThreeClickListenerl(OnTaskThreeClickListener onTaskThreeClickListenerl) {
        this.onTaskThreeClickListenerl = onTaskThreeClickListenerl;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TaskList.DataBean.ListBean item) {
        helper.setText(R.id.content, item.getTask_desc());
        int num = 0;
        // 0 means no resource was picked. Other task ids, or an unknown status, keep 0 and num
        // 0, so the button stays enabled.
        int img = 0;
        int bg = 0;
        // Status 1 gives the claimed badge, the second background and a disabled button. Statuses
        // 0 and 2 share the unclaimed look with the button enabled.
        if (item.getTask_id() == 21 || item.getTask_id() == 22 || item.getTask_id() == 24) {
            //领取状态 0：未领取，1：已领取，2：过期
            switch (item.getStatus()) {
                case 0: {
                    // 未领取
                    img = R.drawable.hylq_wlq_bg;
                    bg = R.drawable.task_vip_bg;
                    num = 0;
                    break;
                }
                case 1: {
                    // 已领取
                    img = R.drawable.hylq_ylq_bg;
                    bg = R.drawable.task_vip_bg2;
                    num = 1;
                    break;
                }
                case 2: {
                    // 过期
                    img = R.drawable.hylq_wlq_bg;
                    bg = R.drawable.task_vip_bg;
                    num = 0;
                    break;
                }
            }
        }
        // Passing 0 clears the background, so a recycled card showing another task id drops the
        // images of its earlier task.
        helper.setBackgroundRes(R.id.img_center, img);
        helper.setBackgroundRes(R.id.content, bg);
        switch (num) {
            case 0: {
                // 未领取
                helper.getView(R.id.tv_btn).setEnabled(true);
                break;
            }
            case 1: {
                // 已领取
                helper.getView(R.id.tv_btn).setEnabled(false);
                break;
            }
        }
        // 格式化金币数量
        String desc = StringUtil.formatBigNum(item.getTask_desc().replace("金币", ""));
        helper.setText(R.id.title, item.getTask_name() + item.getRate())
                .setText(R.id.content, "+" + desc + "金币")
                .addOnClickListener(R.id.li_root);
        helper.getView(R.id.li_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is holder.getAdapterPosition() within this adapter, read at tap
                // time.
                onTaskThreeClickListenerl.OnItemThreeClick(item, helper.getAdapterPosition());

            }
        });
    }

    public interface OnTaskThreeClickListener {
        void OnItemThreeClick(TaskList.DataBean.ListBean task_info, int position);
    }
}
