/*
 * Full-screen reader page that opens the embedded book-store web view for the logged-in member.
 * When the shared task id marks a reading task, it runs a countdown whose end posts a completion
 * event on EventBus and resets the task fields in Config. The title-bar back icon and the hardware
 * back key both step back through web history first and close the page only when no history is
 * left.
 */
package com.brasaren.gameapp.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iBookStar.views.YmConfig;
import com.iBookStar.views.YmWebView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.view.TimerView;

import org.greenrobot.eventbus.EventBus;

public class ReadBookActivity extends ImmerseActivity {

    @BindView(R.id.webView)
    YmWebView mWebView;
    @BindView(R.id.iv_titleLeft)
    ImageView iv_titleLeft;
    @BindView(R.id.time_view)
    TimerView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);        //隐藏标题
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);        //设置全屏
        setContentView(R.layout.activity_readbook);
        ButterKnife.bind(this);

        // Title colors and the external user id are set before openBookStore, so the store opens
        // with them in place.
        YmConfig.setTitleBarColors(0xffffffff, 0xff000000);//设置webview标题色值相关属性
        YmConfig.setOutUserId(AppLoginControl.getMemId());//并传入您的外部用户id
        mWebView.openBookStore();

        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        //完成阅读文章的计时间
        if (Config.TaskId == 38) {
            // Runs only when TaskId is 38, and TASK_TIME must be an integer string or parseInt
            // throws. When the countdown ends both fields are reset, so reopening the page starts
            // no new countdown unless Config is set again.
            timeView.setVisibility(View.VISIBLE);
            timeView.setTime(Integer.parseInt(Config.TASK_TIME));
            timeView.setOnTimeListener(new TimerView.onTimerListener() {
                @Override
                public void onTimerEndListener() {
                    EventBus.getDefault().post("完成任务");
                    Config.TaskId = 0;
                    Config.TASK_TIME = "0";
                }
            });
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            // Returning true consumes every back press; finish is reached only when the web view
            // has no history to go back to.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, even when the timer was never made visible.
        timeView.setVisibility(View.GONE);
        timeView.setStopTimer();
    }
}
