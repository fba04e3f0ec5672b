/*
 * Extends the Murphy news screen with a one-shot 10-second timer that starts in initView and shows
 * a long toast when it runs out. onDestroy cancels the timer, so it cannot fire after the screen
 * is gone.
 */
package com.brasaren.gameapp.ui.mine;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.ToastUtils;
import com.caishi.murphy.sdk.content.MurphyNewsActivity;

public class MineMurphyNewsActivity extends MurphyNewsActivity {



    CountDownTimer timer;

    //新闻的阅读的时间
    int time = 10;
    int ms = 1000;

    private void countDown() {
        // 10 * 1000 gives 10000 ms in total, ticking every 1000 ms, and onTick does nothing.
        timer = new CountDownTimer(time * ms, ms) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ToastUtils.showLong("新闻10S完成");

            }
        };
        timer.start();
    }

    @Override
    protected void initView() {
        super.initView();
        countDown();

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
