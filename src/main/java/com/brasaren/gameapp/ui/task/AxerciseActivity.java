/*
 * The task arrives as a Serializable extra and is kept in a field that the button label, the
 * dialog and the submit callback all read; a missing task finishes the screen at once. The button
 * reads 刮奖 while isComplete is "0" and 查看结果 otherwise. Each tap builds a new PrizeDialog from the
 * task, and the dialog's completion callback triggers submitData with the task id.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.model.TaskListModel;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.dialog.PrizeDialog;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The scratch-card (抽奖) task: shows the task's banner and description, and opens the PrizeDialog
 * scratch card. Scratching an unfinished card off reports the task done ("submit/quest",
 * comDegree 1) and posts TaskEvent(task id) so the task lists refresh.
 */
public class AxerciseActivity extends ImmerseActivity {

    /**
     * Shared by the dialog, the submit call and its callback, and marked complete locally after a
     * successful submit.
     */
    private TaskListModel task;
    /**
     * Kept as a field so the submit callback can relabel the button without reopening the screen.
     */
    private TextView btnStart;

    public static void startAct(Context context, TaskListModel task) {
        Intent intent = new Intent(context, AxerciseActivity.class);
        intent.putExtra("task", task);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_axercise);
        task = (TaskListModel) getIntent().getSerializableExtra("task");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        btnStart = findViewById(R.id.btn_start);
        // Checked after the views are looked up but before any task getter runs, so a missing
        // extra never reaches them.
        if (task == null) {
            finish();
            return;
        }
        tvTitleName.setText(task.getQuestName());
        // Banner and description are optional; without questExt the layout's own content stays.
        if (task.getQuestExt() != null) {
            ImageView ivBanner = findViewById(R.id.iv_banner);
            TextView tvDesc = findViewById(R.id.tv_desc);
            GlideDisplay.display(ivBanner, task.getQuestExt().getBanner());
            tvDesc.setText(task.getQuestExt().getDocDesc());
        }
        // Only the exact string "0" counts as unfinished; null or any other value shows 查看结果.
        btnStart.setText("0".equals(task.getIsComplete()) ? "刮奖" : "查看结果");
        // A false from CustomClick.onClick() drops the tap before a dialog is built.
        btnStart.setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            showPrize();
        });
    }

    private void showPrize() {
        PrizeDialog dialog = new PrizeDialog(this).setData(task);
        dialog.setPrizeListener(new PrizeDialog.ScratchPrizeListener() {
            @Override
            public void onProgressPrize(int percent) {

            }

            @Override
            public void onCompletedPrize(View view) {
                // The task id from the shared field is the id that gets reported.
                submitData(task.getId());
            }
        });
        dialog.show();
    }

    /**
     * Reports one unit of progress for the task as the current member; on success the task is
     * marked complete here and TaskEvent(id) is posted.
     */
    private void submitData(final String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // comDegree is always 1 for this task.
        params.put("comDegree", 1);
        params.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/submit/quest", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                // The shared task is updated, so the next dialog built from it gets isComplete
                // "1".
                task.setIsComplete("1");
                btnStart.setText("查看结果");
                EventBus.getDefault().post(new TaskEvent(id));
            }
        });
    }
}
