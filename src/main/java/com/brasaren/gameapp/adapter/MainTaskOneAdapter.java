/*
 * Binds one task group to each row of the task screen and picks its layout from the group's type
 * code and show type. Type 1 fills three fixed sign-in slots from the first three tasks and lists
 * any further tasks below them. Type 0 shows a titled block whose tasks go to
 * MainTaskThreeAdapter. Type 4 and the other codes fill item_recy with a list or a grid adapter.
 * Taps that start a task, whether in a sign-in slot or passed up from a nested adapter, reach the
 * owner through the one OnTaskClickListener.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xianwan.sdklibrary.utils.ToastUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskList;

import java.util.ArrayList;
import java.util.List;

public class MainTaskOneAdapter extends BaseQuickAdapter<TaskList.DataBean, BaseViewHolder> {
    /**
     * Shared by the sign-in slots and by every nested adapter callback below. It is called without
     * a null check, so it must be set through setOnTaskClickListener before the user can tap a
     * row.
     */
    OnTaskClickListener onTaskClickListener;
    /**
     * The layout given here must contain every view id that convert looks up, including ll_sign,
     * linear, ll_title, ll_title2, item_recy and item_recy2.
     */
    public MainTaskOneAdapter(int layoutResId, @Nullable List<TaskList.DataBean> data) {
        super(layoutResId, data);

    }
    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }
    /**
     * Runs on every bind, including rebinds after change(), and each time builds new nested
     * adapters and layout managers from the bean's current task list.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final TaskList.DataBean item) {
        helper.setText(R.id.tv_title, item.getTypeName());
        // Reset the sign-in row, the linear block, the second title bar and item_recy first, so a
        // recycled holder does not keep them from a previous group type. The branches below change
        // them as their type needs.
        helper.getView(R.id.ll_sign).setVisibility(View.GONE);
        helper.getView(R.id.linear).setVisibility(View.GONE);
        helper.getView(R.id.ll_title2).setVisibility(View.GONE);
        helper.getView(R.id.item_recy).setVisibility(View.VISIBLE);
        // Registers the three slots as child-click views of this adapter; the type 1 branch below
        // also gives each slot its own click listener.
        helper.addOnClickListener(R.id.layout_sign1,R.id.layout_sign2,R.id.layout_sign3);
        // Only type codes 1 and 0 are handled here; for any other code, ll_sign stays hidden by
        // the reset above.
        switch (item.getTypeCode()){
            case 1://签到
                helper.getView(R.id.ll_sign).setVisibility(View.VISIBLE);
                helper.getView(R.id.primary).setVisibility(View.VISIBLE);
                // The slots read tasks 0, 1 and 2 directly, so with fewer than three tasks the
                // whole sign-in row is hidden instead. Exactly 3 tasks fill the slots and leave
                // nothing for the nested list below.
                if(item.getList().size()>=3){

                    helper.setText(R.id.tv_time1,item.getList().get(0).getTask_name());
                    helper.setText(R.id.tv_num1,item.getList().get(0).getTask_desc());
                    // Status 0 shows the slot's own check-in label, 1 shows already checked in and
                    // 2 shows missed; any other status sets no text.
                    if(item.getList().get(0).getStatus()==0){
                        helper.setText(R.id.tv_status1,"早打卡");
                    }else if(item.getList().get(0).getStatus()==1){
                        helper.setText(R.id.tv_status1,"已打卡");
                    }else if(item.getList().get(0).getStatus()==2){
                        helper.setText(R.id.tv_status1,"已错过");
                    }
                    // The bean is read again at tap time, so the action follows its status at that
                    // moment. Status 0 forwards the task with this row's adapter position, 1
                    // toasts already checked in, and any other value toasts missed.
                    helper.getView(R.id.layout_sign1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(item.getList().get(0).getStatus()==0){
                                //早打卡
                                onTaskClickListener.OnItemClick(item.getList().get(0), helper.getAdapterPosition());
                            }else if(item.getList().get(0).getStatus()==1){
                                //已经打卡
                                ToastUtil.showToast(mContext,"已经打过卡了~");
                            }else {
                                ToastUtil.showToast(mContext,"已经错过打卡时间了~");
                            }
                        }
                    });

                    // Second slot, with the same rules as the first, using task 1 and the midday
                    // label.
                    helper.setText(R.id.tv_time2,item.getList().get(1).getTask_name());
                    helper.setText(R.id.tv_num2,item.getList().get(1).getTask_desc());
                    if(item.getList().get(1).getStatus()==0){
                        helper.setText(R.id.tv_status2,"午打卡");
                    }else if(item.getList().get(1).getStatus()==1){
                        helper.setText(R.id.tv_status2,"已打卡");
                    }else if(item.getList().get(1).getStatus()==2){
                        helper.setText(R.id.tv_status2,"已错过");
                    }
                    helper.getView(R.id.layout_sign2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(item.getList().get(1).getStatus()==0){
                                //午打卡
                                onTaskClickListener.OnItemClick(item.getList().get(1), helper.getAdapterPosition());
                            }else if(item.getList().get(1).getStatus()==1){
                                //已经打卡
                                ToastUtil.showToast(mContext,"已经打过卡了~");
                            }else {
                                ToastUtil.showToast(mContext,"已经错过打卡时间了~");
                            }
                        }
                    });

                    // Third slot, using task 2 and the evening label.
                    helper.setText(R.id.tv_time3,item.getList().get(2).getTask_name());
                    helper.setText(R.id.tv_num3,item.getList().get(2).getTask_desc());
                    if(item.getList().get(2).getStatus()==0){
                        helper.setText(R.id.tv_status3,"晚打卡");
                    }else if(item.getList().get(2).getStatus()==1){
                        helper.setText(R.id.tv_status3,"已打卡");
                    }else if(item.getList().get(2).getStatus()==2){
                        helper.setText(R.id.tv_status3,"已错过");
                    }
                    helper.getView(R.id.layout_sign3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(item.getList().get(2).getStatus()==0){
                                //晚打卡
                                onTaskClickListener.OnItemClick(item.getList().get(2), helper.getAdapterPosition());
                            }else if(item.getList().get(2).getStatus()==1){
                                //已经打卡
                                ToastUtil.showToast(mContext,"已经打过卡了~");
                            }else {
                                ToastUtil.showToast(mContext,"已经错过打卡时间了~");
                            }
                        }
                    });
                }else{
                    helper.getView(R.id.ll_sign).setVisibility(View.GONE);
                }

                break;
            // Type 0 uses the titled block below instead of the sign-in row, so both sign-in views
            // are hidden.
            case 0:
                helper.getView(R.id.ll_sign).setVisibility(View.GONE);
                helper.getView(R.id.primary).setVisibility(View.GONE);
                break;
        }

        // An empty type name hides the title bar. The type 0 branch below hides it in every case
        // and uses ll_title2 instead.
        if (item.getTypeName().isEmpty()){
            helper.getView(R.id.ll_title).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.ll_title).setVisibility(View.VISIBLE);
        }

        // Tasks past the first three, which the slots already show, go to a vertical
        // MainTaskTwoAdapter. With 5 tasks, indices 3 and 4 are listed; with 3 or fewer, the list
        // is empty.
        if (item.getTypeCode() == 1) {
            List less = new ArrayList();
            for (int i = 0; i < item.getList().size(); i++) {
                if(item.getList().size()>3&&i>2){
                    less.add(item.getList().get(i));
                }
            }
            MainTaskTwoAdapter mainTaskTwoAdapter = new MainTaskTwoAdapter(R.layout.item_task_two, less);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            RecyclerView recyclerView = helper.getView(R.id.item_recy);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mainTaskTwoAdapter);
            // The nested adapter's callback goes straight to the shared listener, with the
            // position that adapter supplies.
            mainTaskTwoAdapter.setOnTaskTwoClickListener(new MainTaskTwoAdapter.OnTaskTwoClickListener() {
                @Override
                public void OnItemTwoClick(TaskList.DataBean.ListBean task_info, int position) {
                    onTaskClickListener.OnItemClick(task_info, position);

                }
            });


        } else if (item.getTypeCode() == 0) {
            helper.getView(R.id.ll_title).setVisibility(View.GONE);
            helper.getView(R.id.ll_title2).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_sign).setVisibility(View.GONE);
            helper.getView(R.id.linear).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_recy).setVisibility(View.GONE);
            helper.setText(R.id.tv_title2, item.getTypeName());
            helper.getView(R.id.linear).setBackgroundResource(R.drawable.linear_vip_bg);
            MainTaskThreeAdapter mainTaskTwoAdapter = new MainTaskThreeAdapter(R.layout.item_task_three, item.getList());
            RecyclerView recyclerView = helper.getView(R.id.item_recy2);
            // More than 3 tasks scroll in one horizontal row; 3 or fewer sit in a 3-column grid.
            // So 2 tasks leave the third column empty, and 4 tasks become a scrolling row.
            if (item.getList().size() > 3) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            recyclerView.setAdapter(mainTaskTwoAdapter);
            mainTaskTwoAdapter.setOnTaskThreeClickListenerl((task_info, position) -> onTaskClickListener.OnItemClick(task_info, position));
        } else {
            // All remaining type codes use item_recy, which is made unable to take focus in touch
            // mode.
            RecyclerView recyclerView = helper.getView(R.id.item_recy);
            recyclerView.setFocusableInTouchMode(false);
            // Type 4 always uses the two-column grid, whatever its show type. The other codes pick
            // their layout from getShowType.
            if (item.getTypeCode() == 4) {
                MainTaskTwoGradeNewAdapter mainTaskTwoGradeNewAdapter = new MainTaskTwoGradeNewAdapter(R.layout.item_grade_view_game_one_adapter_new, item.getList());
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.setAdapter(mainTaskTwoGradeNewAdapter);
                mainTaskTwoGradeNewAdapter.setOnTaskTwoClickListener((task_info, position) -> onTaskClickListener.OnItemClick(task_info, position));
            } else {
                // Show type 0 gives a vertical list, 1 the same two-column grid as type 4, and 2 a
                // two-column image grid. Any other value leaves item_recy unchanged here.
                switch (item.getShowType()) {
                    case 0: {
                        MainTaskTwoAdapter mainTaskTwoAdapter = new MainTaskTwoAdapter(R.layout.item_task_two, item.getList());
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(mainTaskTwoAdapter);
                        mainTaskTwoAdapter.setOnTaskTwoClickListener((task_info, position) -> onTaskClickListener.OnItemClick(task_info, position));
                        break;
                    }
                    case 1:
                        MainTaskTwoGradeNewAdapter mainTaskTwoGradeNewAdapter = new MainTaskTwoGradeNewAdapter(R.layout.item_grade_view_game_one_adapter_new, item.getList());
                        RecyclerView recyclerView1 = helper.getView(R.id.item_recy);
                        recyclerView1.setFocusableInTouchMode(false);
                        recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 2));
                        recyclerView1.setAdapter(mainTaskTwoGradeNewAdapter);
                        mainTaskTwoGradeNewAdapter.setOnTaskTwoClickListener((task_info, position) -> onTaskClickListener.OnItemClick(task_info, position));
                        break;
                    case 2:
                        // 首项占满一行
                        if (item.getList() != null && item.getList().size() > 0) {
                            MainTaskTwoGradeImageAdapter mainNewTaskTwoGradeImageAdapter = new MainTaskTwoGradeImageAdapter(R.layout.item_grade_view_game_adapter, item.getList());
                            RecyclerView recyclerView2 = helper.getView(R.id.item_recy);
                            recyclerView2.setFocusableInTouchMode(false);
                            GridLayoutManager manager1 = new GridLayoutManager(mContext, 2);
                            recyclerView2.setLayoutManager(manager1);
                            recyclerView2.setAdapter(mainNewTaskTwoGradeImageAdapter);
                            // Position 0 takes both of the 2 spans and every later item takes one,
                            // so 5 images lay out as 1, then 2, then 2 per row.
                            manager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    if(position == 0){
                                        return 2;
                                    }
                                    return 1;
                                }
                            });
                            mainNewTaskTwoGradeImageAdapter.setOnTaskTwoClickListener((task_info, position) -> onTaskClickListener.OnItemClick(task_info, position));
                        }
                        break;
                }
            }

        }

    }

    /**
     * Rebinds one row by running convert again, so the slot labels and nested lists pick up status
     * changes made to the bean. The position is in this adapter; the sign-in slots report one
     * through getAdapterPosition.
     */
    public void change(int position) {
        notifyItemChanged(position);
    }
    /**
     * One callback for every task tap at any nesting level, carrying the tapped task bean and a
     * position.
     */
    public interface OnTaskClickListener {
        void OnItemClick(TaskList.DataBean.ListBean task_info, int position);
    }
}
