/*
 * Shows a full-screen page that embeds a YJFFragment for the activity id from the intent and the
 * current member id, closing immediately when either is missing. The title back button and the
 * hardware back key offer the event to the fragment first and finish or fall back only when it is
 * not consumed. When Config.TaskId is 73 a TimerView counts down Config.TASK_TIME and, on ending,
 * posts an EventBus message and resets both shared config values.
 */
package com.brasaren.gameapp.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranero.reward.ads.yjf.YJFFragment;
import com.dranero.reward.listener.OnLoginListener;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.view.TimerView;

import org.greenrobot.eventbus.EventBus;

public class YMFragmentActivity extends ImmerseActivity {


    @BindView(R.id.ymfragment)
    FrameLayout ymfragment;

    @BindView(R.id.iv_titleLeft)
    ImageView iv_titleLeft;
    @BindView(R.id.tv_titleName)
    TextView tv_titleName;
    @BindView(R.id.time_view)
    TimerView timeView;
    private YJFFragment yjfFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ativity_ymfragment);
        ButterKnife.bind(this);
        String memId = AppLoginControl.getMemId();
        // A missing extra yields 0, which the check below treats the same as no id.
        int activityId = getIntent().getIntExtra("activityId", 0);
        String title = getIntent().getStringExtra("title");
        tv_titleName.setText(title);
        if (activityId != 0 && !memId.equals("")) {
            yjfFragment = YJFFragment.newInstance(activityId, memId); //sdkUserId为第三方用户标识，第三方应用需要保证它的唯一性。
            yjfFragment.setOnLoginListener(new OnLoginListener() {
                //需要登录时会有回调
                @Override
                public void onNeedLogin() {
                    //可通过重新设置用户标识，重新加载网页，实现无缝登录。
                    yjfFragment.setMediaUserId(memId);
                    // The same member id is set again and the page reloaded.
                    yjfFragment.reloadPage();
                }
            });
            //fragment控制
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ymfragment, yjfFragment).commit();

        } else {
            finish();
        }
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yjfFragment.onBackPressed()) {
                    // 若onBackPressed返回true，则yjfFragment会响应&消费返回事件，页面退回，
                    // 请务必在此返回

                } else {
                    //若页面无需退回，请关闭页面并返回
                    finish();
                }
            }
        });
        if(Config.TaskId == 73){
            timeView.setVisibility(View.VISIBLE);
            // TASK_TIME must hold a decimal integer, since parseInt throws NumberFormatException
            // otherwise.
            timeView.setTime(Integer.parseInt(Config.TASK_TIME));
            timeView.setOnTimeListener(new TimerView.onTimerListener() {
                @Override
                public void onTimerEndListener() {
                    // Resetting TaskId and TASK_TIME after posting keeps a later launch from
                    // showing the timer again.
                    EventBus.getDefault().post("完成任务");
                    Config.TaskId = 0;
                    Config.TASK_TIME = "0";
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back, and back presses the fragment does not consume, take the default
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK && yjfFragment.onBackPressed()) {
            // 若onBackPressed返回true，则yjfFragment会响应&消费返回事件，页面退回，

        } else {
            //若页面无需退回，按照原流程走
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
