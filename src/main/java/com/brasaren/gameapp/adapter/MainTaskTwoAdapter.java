/*
 * Binds each task entry to one row of a task list. It decides which reward blocks, icons and
 * progress views show, and what the action button says, whether it is enabled and which background
 * it has. convert builds the button in stages: a base text from the task code and status, then
 * overrides for specific codes and task ids, so later checks win over earlier ones. A holder may
 * carry a running countdown for task 32, and that countdown is cancelled each time the holder is
 * bound again. Button taps go to the single listener set through setOnTaskTwoClickListener.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskList;
import com.brasaren.gameapp.util.GlideRoundTransform;

import java.util.List;

public class MainTaskTwoAdapter extends BaseQuickAdapter<TaskList.DataBean.ListBean, MainTaskTwoAdapter.ClockViewHolder> {

    /**
     * Receives button taps. It must be set before a row's button is tapped, because the click
     * handler calls it directly.
     */
    OnTaskTwoClickListener onTaskTwoClickListener;

    public MainTaskTwoAdapter(int layoutResId, @Nullable List<TaskList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setOnTaskTwoClickListener(OnTaskTwoClickListener onTaskTwoClickListener) {
        this.onTaskTwoClickListener = onTaskTwoClickListener;
    }

    /**
     * Runs on every bind, including when a recycled holder shows a different task. The button
     * text, background and state are gathered in locals and applied only after all task-code and
     * task-id checks; btnState 0 means enabled and 1 means disabled.
     */
    @Override
    protected void convert(ClockViewHolder helper, final TaskList.DataBean.ListBean item) {
        String btnText = "";
        int btnBackground = R.drawable.shape_task_btn_gray;
        // Left unassigned here. Both branches of the T0011 check assign it, so it always has a
        // value by the time it is read.
        int btnState;

        if (item.getStatus() == 1) {
            helper.getView(R.id.iv_finish_task).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_finish_task).setVisibility(View.GONE);
        }
        final ProgressBar view = helper.getView(R.id.progress_bar);

        // A zero task reward hides the first reward block. Otherwise zero cash shows only the
        // first block, and positive cash with a positive reward shows both; for example reward 10
        // and cash 2 shows "+10" and "+2".
        if (item.getTask_reward() == 0) {
            helper.getView(R.id.li_task_grid).setVisibility(View.GONE);
        } else {
            if (item.getCashNums() == 0) {
                helper.getView(R.id.li_task_grid).setVisibility(View.VISIBLE);
                helper.getView(R.id.li_task_grid_two).setVisibility(View.GONE);
            } else {
                if (item.getCashNums() > 0 && item.getTask_reward() > 0) {
                    helper.getView(R.id.li_task_grid).setVisibility(View.VISIBLE);
                    helper.getView(R.id.li_task_grid_two).setVisibility(View.VISIBLE);
                }
            }
        }

        // Both labels are written even when their block is hidden. T0047 below rewrites the second
        // label with a suffix and a colour.
        helper.setText(R.id.tv_task_grid, "+" + item.getTask_reward()).setText(R.id.tv_task_grid_two, "+" + item.getCashNums()) ;

        // T0011 rows draw the game icon in iv_sign and use their own label pair. Any non-zero
        // status disables the button and gives it the gray background.
        if (item.getTask_code().equals("T0011")) {
            helper.getView(R.id.img_icon).setVisibility(View.GONE);
            // A null or empty game icon hides iv_sign instead of loading the bare host URL.
            if (item.getGameIcon() == null || item.getGameIcon().equals("")) {
                helper.getView(R.id.iv_sign).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_sign).setVisibility(View.VISIBLE);
                Glide.with(mContext).load("http://static.gamecdn.example/" + item.getGameIcon())
                        .into((ImageView) helper.getView(R.id.iv_sign));
            }

            if (item.getStatus() != 0) {
                btnText = "已回收";
                btnState = 1;
                btnBackground = R.drawable.shape_task_btn_gray;
            } else {
                btnText = "去回收";
                btnState = 0;
                btnBackground = R.drawable.shape_task_btn_blue;
            }
        } else {
            // Every other code starts with img_icon hidden. Only T0017 turns it back on and loads
            // the game icon with a centre crop, then GlideRoundTransform with 4, and a default
            // image on error.
            helper.getView(R.id.img_icon).setVisibility(View.GONE);
            if (item.getTask_code().equals("T0017")) {
                Log.e("图片路径", "convert: http://static.gamecdn.example/" + item.getGameIcon());
                helper.getView(R.id.img_icon).setVisibility(View.VISIBLE);
                Glide.with(mContext).load("http://static.gamecdn.example/" + item.getGameIcon()).error(R.drawable.game_logo_default_icon)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4)).into((ImageView) helper.getView(R.id.img_icon));
            } else if (item.getTaskIcon() == null || item.getTaskIcon().equals("")) {
                helper.getView(R.id.iv_sign).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_sign).setVisibility(View.VISIBLE);
                Glide.with(mContext).load("http://static.gamecdn.example/" + item.getTaskIcon()).into((ImageView) helper.getView(R.id.iv_sign));
            }
            // A non-zero status disables the button and grays it, while zero enables it with the
            // blue background.
            if (item.getStatus() != 0) {
                btnText = "已完成";
                btnState = 1;
                btnBackground = R.drawable.shape_task_btn_gray;
            } else {
                btnText = "赚金币";
                btnState = 0;
                btnBackground = R.drawable.shape_task_btn_blue;
            }
        }

        // These codes override whatever was chosen above: the button is enabled and blue whatever
        // the status.
        if (item.getTask_code().equals("T0004") || item.getTask_code().equals("T0005")) {
            btnText = "看攻略";
            btnState = 0;
            btnBackground = R.drawable.shape_task_btn_blue;
        }
        if (item.getTask_code().equals("T0008")) {
            btnText = "去分享";
            btnState = 0;
            btnBackground = R.drawable.shape_task_btn_blue;
        }
        // T0036 swaps the bottom area for a progress bar, with conditions parsed as the maximum.
        // For example, conditions "5" and finishNum 2 give max 5, progress 2 and the text "(2/5)".
        // Status 0 or 2 keeps the button enabled with different labels, and any other status
        // disables it.
        if (item.getTask_code().equals("T0036")) {
            helper.getView(R.id.ll_item_bottom).setVisibility(View.GONE);
            helper.getView(R.id.li_task_two).setVisibility(View.GONE);
            helper.getView(R.id.ll_item_process).setVisibility(View.VISIBLE);
            ProgressBar view1 = helper.getView(R.id.progressBar);
            view1.setMax(Integer.valueOf(item.getConditions()));
            view1.setProgress(item.getFinishNum());
            helper.setText(R.id.tv_info_process, "(" + item.getFinishNum() + "/" + item.getConditions() + ")");
            if (item.getStatus() == 0) {
                btnText = "去邀请";
                btnState = 0;
                btnBackground = R.drawable.shape_task_btn_blue;
            } else if (item.getStatus() == 2) {
                btnText = "去领奖";
                btnState = 0;
                btnBackground = R.drawable.shape_task_btn_blue;
            } else {
                btnText = "已完成";
                btnState = 1;
                btnBackground = R.drawable.shape_task_btn_gray;
            }
        } else {
            // Rows other than T0036 restore the bottom area and hide the progress area, since a
            // recycled holder may last have shown a T0036 row.
            helper.getView(R.id.ll_item_bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_item_process).setVisibility(View.GONE);
        }

        // li_task_one is reset to visible on every bind. Ids 34 to 42 keep it, and any other id
        // hides it and shows li_task_two. The switch runs after the T0036 check, so a T0036 row
        // whose id is outside 34–42 gets li_task_two shown again by the default branch.
        helper.getView(R.id.li_task_one).setVisibility(View.VISIBLE);
        switch (item.getTask_id()) {
            // Ids 34 to 41 only change the label by status here. Their background and enabled
            // state are forced further down.
            case 34:
                if (item.getStatus() == 0) {
                    btnText = "去浏览";
                } else {
                    btnText = "玩游戏";
                }
                break;
            case 35:
                if (item.getStatus() == 0) {
                    btnText = "去浏览";
                } else {
                    btnText = "玩游戏";
                }
                break;
            case 36:
                if (item.getStatus() == 0) {
                    btnText = "去浏览";
                } else {
                    btnText = "玩游戏";
                }
                break;
            case 37:
                if (item.getStatus() == 0) {
                    btnText = "去浏览";
                } else {
                    btnText = "去逛逛";
                }
                break;
            case 38:
                if (item.getStatus() == 0) {
                    btnText = "去浏览";
                } else {
                    btnText = "看小说";
                }
                break;
            case 39:
                if (item.getStatus() == 0) {
                    btnText = "去浏览";
                } else {
                    btnText = "看新闻";
                }

                break;
            case 40:
                if (item.getStatus() == 0) {
                    btnText = "去浏览";
                } else {
                    btnText = "去兑换";
                }

                break;
            case 41:
                if (item.getStatus() == 0) {
                    btnText = "去浏览";
                } else {
                    btnText = "开心赚";
                }

                break;
            // Id 42 keeps the label chosen above and leaves li_task_one visible.
            case 42:
                break;

            default:
                helper.getView(R.id.li_task_one).setVisibility(View.GONE);
                helper.getView(R.id.li_task_two).setVisibility(View.VISIBLE);
                break;
        }


        // T0047 overrides the earlier button choice. Status 1 shows the finish badge and, when
        // cash is positive, the second block with the count, a suffix, a fixed blue text colour
        // and the withdrawal icon. Either way the button ends enabled and blue.
        if (item.getTask_code().equals("T0047")) {
            if (item.getStatus() == 1) {
                helper.getView(R.id.iv_finish_task).setVisibility(View.VISIBLE);
                if (item.getCashNums() > 0) {
                    helper.getView(R.id.li_task_grid_two).setVisibility(View.VISIBLE);
                    TextView textView = helper.getView(R.id.tv_task_grid_two);
                    textView.setText("+" + item.getCashNums() + "张");
                    textView.setTextColor(Color.parseColor("#FF408AFF"));
                    helper.setImageResource(R.id.iv_task_label_grid_two, R.mipmap.icon_withdrawal);
                } else {
                    helper.getView(R.id.li_task_grid_two).setVisibility(View.GONE);
                }
                btnText = "去回收";
            } else {
                helper.getView(R.id.iv_finish_task).setVisibility(View.GONE);
                btnText = "赚金币";
            }
            btnState = 0;
            btnBackground = R.drawable.shape_task_btn_blue;

        }

        // Ids 34 to 41 are always enabled and blue, even when an earlier status check grayed them.
        if (item.getTask_id() == 34 || item.getTask_id() == 35 || item.getTask_id() == 36 ||
                item.getTask_id() == 37 || item.getTask_id() == 38 || item.getTask_id() == 39
                || item.getTask_id()==40 ||item.getTask_id()==41) {
            btnBackground = R.drawable.shape_task_btn_blue;
            btnState = 0;
        }
        helper.setBackgroundRes(R.id.tv_btn, btnBackground);
        // btnState only ever holds 0 or 1 at this point.
        if (btnState == 0){
            helper.getView(R.id.tv_btn).setEnabled(true);
        }else if (btnState == 1){
            helper.getView(R.id.tv_btn).setEnabled(false);
        }
        // The button text is applied only here, after every override above has run.
        helper.setText(R.id.tv_title, item.getTask_name())
                .setText(R.id.tv_num, item.getRate())
                .setText(R.id.tv_content, item.getTask_desc())
                .setText(R.id.tv_btn, btnText)
                .addOnClickListener(R.id.tv_btn);
        // Task 42 does not show the rate
        if (item.getTask_id() == 42) {
            helper.setVisible(R.id.tv_num,false);
        } else {
            helper.setVisible(R.id.tv_num,true);
        }

        // A recycled holder may still own a countdown from the task it showed before. Cancelling
        // it here keeps that timer from writing seconds into this row's button.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
            helper.countDownTimer = null;
        }

        // Task 32 counts down before the button can be used again
        if (item.getTask_id() == 32) {

            // A non-zero status keeps task 32 disabled and gray, replacing the background set
            // above.
            if (item.getStatus() != 0) {
                helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_task_btn_gray);
                helper.getView(R.id.tv_btn).setEnabled(false);
            } else {
                // getTime is taken as seconds, so 5 starts a 5000 ms timer ticking every second.
                // The label shows whole seconds left by integer division, so 3400 ms shows "3S".
                // The button stays disabled and gray until onFinish enables it with the blue
                // background.
                if (item.getTime() > 0) {
                    CountDownTimer timer = new CountDownTimer(item.getTime() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            helper.setText(R.id.tv_btn, millisUntilFinished / 1000 + "S");
                            helper.getView(R.id.tv_btn).setEnabled(false);
                            helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_task_btn_gray);

                        }

                        @Override
                        public void onFinish() {
                            helper.setText(R.id.tv_btn, "赚金币");
                            helper.getView(R.id.tv_btn).setEnabled(true);
                            helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_task_btn_blue);
                        }
                    };
                    timer.start();

                    // The running timer is stored on the holder. It keeps writing to this holder's
                    // views until it finishes or the holder is bound again.
                    helper.countDownTimer = timer;
                } else {
                    // With no time left the button is enabled at once and keeps the background
                    // chosen above.
                    helper.setText(R.id.tv_btn, "赚金币");
                    helper.getView(R.id.tv_btn).setEnabled(true);
                }
            }
        }


        // Set on every bind so the handler sees the item currently shown. getAdapterPosition gives
        // the holder's position at tap time, which can differ from the bind-time position after
        // the list changes.
        helper.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTaskTwoClickListener.OnItemTwoClick(item, helper.getAdapterPosition());
            }
        });

    }

    /**
     * Callback for button taps, given the bound item and its adapter position.
     */
    public interface OnTaskTwoClickListener {
        void OnItemTwoClick(TaskList.DataBean.ListBean item, int position);
    }


    /**
     * Adds one slot for the countdown of the task the holder shows, so convert can cancel it when
     * the holder is rebound.
     */
    class ClockViewHolder extends BaseViewHolder {
        CountDownTimer countDownTimer;


        public ClockViewHolder(View view) {
            super(view);
        }
    }

}
