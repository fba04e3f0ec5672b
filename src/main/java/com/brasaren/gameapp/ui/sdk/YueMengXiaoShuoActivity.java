/*
 * Runs a reading-reward screen. It opens the book store in a web view, fetches the reading
 * interval settings from the server, and then drives a per-second countdown whose ring shows
 * progress through each interval. Each time an interval ends it submits a reading record, and
 * while the returned count is below task_number it shows a shaking red packet and pauses the
 * countdown through timer_stop. Tapping the packet launches a reward video, and a successful
 * result opens a popup with a random bean amount. Closing the packet or the popup resumes the
 * countdown.
 */
package com.brasaren.gameapp.ui.sdk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.iBookStar.views.YmWebView;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.ReadMsg;
import com.brasaren.gameapp.model.TaskConf;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.cusview.CircularProgressView;
import com.brasaren.gameapp.ui.popup.GetTaiDouHongBao;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

public class YueMengXiaoShuoActivity extends ImmerseActivity {
    @BindView(R.id.tv_titleName)
    TextView mTvTitleName;
    @BindView(R.id.ym_web_view)
    YmWebView mYmWebView;
    @BindView(R.id.close_hongbao)
    ImageView mCloseHongbao;
    @BindView(R.id.tai_hongbao)
    RelativeLayout iv_hongbao;

    @BindView(R.id.circular_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.tai_hongbao_time)
    RelativeLayout mTaiHongbaoTime;
    @BindView(R.id.schedule)
    TextView Schedule;
    /**
     * Shared pause flag: ticks keep arriving while it is true, but time is not decremented. The
     * interval stays frozen until a close tap, a cancelled video or a popup dismissal clears the
     * flag.
     */
    private boolean timer_stop = false;
    private        String  config;
    VideoConfig videoConfig;
    int is_first = 0;
    int ms = 1000;


    /**
     * end_time is the interval length in seconds and time is the seconds left in the current
     * interval. Both default to 300 and are replaced by the server interval.
     */
    int     end_time       = 300;//阅读时长
    int     time           = 300;//阅读时长
    int     task_time      = 270;//任务完成时长
    /**
     * Record count at which the red packet stops appearing and the progress ring is hidden.
     */
    int     task_number    = 10;//任务完成数值
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuo_xiao_meng_yue);
        ButterKnife.bind(this);
        mTvTitleName.setText("小说赚金币");
        mYmWebView.openBookStore();
        Read_init();
        // Reads the video configuration JSON from private preferences. The placement whose code is
        // book01 supplies the bean range used in onActivityResult, and the last match wins if
        // there are several.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("life36999", MODE_PRIVATE);
        videoConfig = new VideoConfig();
        config = sharedPreferences.getString("video_config", "");
        if (!config.equals("")) {
            videoConfig.getGson(config);
            if (videoConfig.getData() != null && videoConfig.getData().getMsg() != null) {
                for (VideoConfig.Msg msg1 : videoConfig.getData().getMsg()) {
                    switch (msg1.getPlaceCode()) {
                        case "book01":
                            one = msg1;
                            break;

                    }
                }

            }
        } else {
            // With no stored config, one stays null and the fixed list of amounts is used instead.
            videoConfig = null;
        }

    }

    public void Read_init() {
        Map<String, Object> map = new HashMap<>();
        RxVolley.jsonPost("https://game.server.example/369GPM/query/questTime/config", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<TaskConf>(YueMengXiaoShuoActivity.this, TaskConf.class) {
            @Override
            public void onDataSuccess(TaskConf data) {
                Log.e("test时长", new Gson().toJson(data));
                 // The timings derive from the server's interval and duration; for example,
                 // interval 300 and duration 30 give end_time 300 and task_time 270.
                 end_time = data.getData().getNoveInterval();
                 time = data.getData().getNoveInterval();
                 task_time = data.getData().getNoveInterval()-data.getData().getNovelDuration();
                 task_number = data.getData().getNoveRedTop();
                mHandler.sendEmptyMessageDelayed(1,data.getData().getNovelDuration()*1000);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                // countDown reads time here, so the server interval applies only if onDataSuccess
                // has already set it; otherwise the 300-second defaults stand.
                countDown();
                check();//进入
                super.onFinish();
            }
        });

    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 600, sent when the timer runs out, restarts the same timer.
            if (msg.what == 600) {
                timer.start();
            }
        }
    };


    VideoConfig.Msg one;

    @OnClick({R.id.iv_titleLeft, R.id.close_hongbao, R.id.tai_hongbao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.close_hongbao:
                iv_hongbao.setVisibility(View.INVISIBLE);
                timer_stop = false;

                break;
            // The countdown stays paused here. onActivityResult resumes it when the video fails,
            // and the popup dismissal resumes it after a success.
            case R.id.tai_hongbao:
                Intent intent = new Intent(mContext ,CsjRewardVideoActivity.class);
                intent.putExtra("type" ,0);
                intent.putExtra("video_id" , "book01");
                startActivityForResult(intent ,0);
                iv_hongbao.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void countDown() {
        // The total length is fixed at creation from the current time, and start() in the handler
        // reuses it. Each tick is one second.
        timer = new CountDownTimer(ms * time, ms) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timer_stop == false) {
                    time--;
                    // Progress is the elapsed share of the interval in percent: end_time 300 with
                    // time 150 gives 50. A drop, as after time is reset, is applied at once, while
                    // a rise goes to the setter that takes 800. An end_time of 0 would throw
                    // ArithmeticException.
                    if((end_time - time)*100/end_time<circularProgressView.getProgress()){
                        circularProgressView.setProgress((end_time - time)*100/end_time);
                    }else {
                        circularProgressView.setProgress((end_time - time)*100/end_time,800);
                    }
                    // At zero, the interval's record is submitted and time starts over from
                    // end_time.
                    if (time == 0) {
                        every_task();
                        time = end_time;
                    }
                }
            }

            @Override
            public void onFinish() {
                mHandler.sendEmptyMessage(600);
            }
        }.start();
    }


    /**
     * Posts the member id to the same record endpoint as every_task and shows the returned count
     * against task_number, for example （3/10）. Once the count reaches task_number, the ring is
     * hidden.
     */
    public void check() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.server.example/369GPM/submit/viewBookRecord", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<ReadMsg>(YueMengXiaoShuoActivity.this, ReadMsg.class) {
            @Override
            public void onDataSuccess(ReadMsg data) {
                Schedule.setVisibility(View.VISIBLE);
                Log.i("@@@", data.getData().getMsg() + "getMsg");
                if (data.getData().getMsg() >= task_number) {
                    circularProgressView.setVisibility(View.GONE);
                }
                Schedule.setText("（" + data.getData().getMsg() + "/" + task_number + "）");
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Schedule.setVisibility(View.GONE);
            }


        });
    }

    private void every_task() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.server.example/369GPM/submit/viewBookRecord", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<ReadMsg>(YueMengXiaoShuoActivity.this, ReadMsg.class) {
            @Override
            public void onDataSuccess(ReadMsg data) {
                Log.i("@@@", data.getData().getMsg() + "getMsg");

                // Below the cap, the packet appears with the shake animation and the countdown
                // pauses until the user acts on it.
                if (data.getData().getMsg() < task_number) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_hongbao.setVisibility(View.VISIBLE);
                            Animation shake = AnimationUtils.loadAnimation(YueMengXiaoShuoActivity.this, R.anim.shake);
                            iv_hongbao.startAnimation(shake);
                            timer_stop = true;

                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (one == null) {
                // Math.random() is in [0, 1), so the index runs from 0 to 9 and each of the ten
                // fixed amounts is equally likely.
                int[] ids = {218, 258, 268, 288, 299, 318, 358, 366, 388, 399};
                int id = (int) (ids.length * Math.random());
                showHongBaoPop(ids[id], "-1");
                Log.e("test随机数", "" + ids[id]);
            } else {
                // Picks a whole number between floor and ceiling inclusive: floor 10 and ceiling
                // 20 give 10 + [0, 11), which truncates to 10..20. Non-numeric bounds make
                // parseInt throw.
                int id = (int) (Integer.parseInt(one.getTitanbeanFloor()) + Math.random() * (Integer.parseInt(one.getTitanbeanCeiling()) - Integer.parseInt(one.getTitanbeanFloor()) + 1));
                showHongBaoPop(id, "-1");
                Log.e("test随机数", "" + id);
            }
        } else {
            timer_stop = false;
        }
    }

    private void showHongBaoPop(int count, String countId) {
        // The shadow colour is set through a static call before the popup is built. The popup
        // closes on back but not on an outside touch.
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new GetTaiDouHongBao(this, count + "", countId, new GetTaiDouHongBao.dismissListener() {

                    @Override
                    public void ondismiss() {
                        // Dismissal resumes the countdown and refreshes the shown record count.
                        timer_stop = false;
                        check();
                    }

                }))
                .show();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Clearing all messages stops a queued 600 from restarting the timer after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
