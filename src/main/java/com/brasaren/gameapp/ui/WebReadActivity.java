/*
 * Hosts a reading page in a WebView and rewards time spent on it. onCreate fetches the reading
 * interval, and once that request ends a CountDownTimer drives the circular progress view. Each
 * time the seconds reach zero a reading record is posted; if the returned count is below
 * task_number, a shaking red-packet view appears and timer_stop freezes counting. Tapping it opens
 * the reward video, and a RESULT_OK return shows an amount popup whose dismissal resumes counting
 * and refreshes the progress text through check(). Lifecycle methods cancel and restart the shared
 * timer, and onDestroy tears down the WebView and posts an exit record.
 */
package com.brasaren.gameapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ReadMsg;
import com.brasaren.gameapp.model.RecordReporBean;
import com.brasaren.gameapp.model.TaskConf;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.cusview.CircularProgressView;
import com.brasaren.gameapp.ui.popup.GetTaiDouHongBao;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.HashMap;
import java.util.Map;

public class WebReadActivity extends ImmerseActivity {

    @BindView(R.id.wv_webview)
    WebView webView; // 主页访问链接
    @BindView(R.id.tai_hongbao)
    RelativeLayout iv_hongbao;
    @BindView(R.id.close_hongbao)
    ImageView iv_close_hongbao;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_titleName)
    TextView tv_tv_titleName;

    @BindView(R.id.circular_view)
    CircularProgressView circularProgressView; //进度条
    @BindView(R.id.tai_hongbao_time)
    RelativeLayout hongbao; //红包
    @BindView(R.id.schedule)
    TextView Schedule;


    private WebSettings webSettings; //设置
    /**
     * Created once by countDown() after the config request ends, so it is null until then and
     * every lifecycle method checks it first.
     */
    CountDownTimer timer; //计时器
    /**
     * Filled from the stored "video_config" string; set to null when that string is empty.
     */
    VideoConfig videoConfig;
    /**
     * Entry whose place code is "book01"; stays null when no entry matches, and onActivityResult
     * then falls back to a fixed amount table.
     */
    VideoConfig.Msg one;
    /**
     * While true, onTick still fires but skips its work, so time and progress stay frozen during
     * the red-packet and reward flow.
     */
    private boolean timer_stop = false;
    /**
     * 0 when the WebView has no back history, 1 otherwise; updated by isIndex() after each
     * complete load and read by the title-bar back button.
     */
    int re_state = 0; //判断上一页
    /**
     * Set to 1 when the title back button reloads the home page, so the next complete load clears
     * history and that page becomes the root.
     */
    int is_back = 0;
    int is_first = 0;
    /**
     * Tick interval in milliseconds, also used to turn seconds into the milliseconds
     * CountDownTimer expects.
     */
    int ms = 1000; //计时器的倒计时 ms=1000
    private String config;
    /**
     * Full cycle length in seconds and the divisor of the progress percentage in onTick, so a zero
     * here would make that division throw.
     */
    int end_time = 300;//开始的时间
    /**
     * Seconds left in the current cycle; decremented on each unfrozen tick and reset to end_time
     * when it reaches zero.
     */
    int time = 300; //倒计时5分钟
    int task_time = 270;
    /**
     * Cap on the server's record count: the red packet shows only below it, and check() hides the
     * progress ring once it is reached.
     */
    int task_number = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_read);
        ButterKnife.bind(this);
        tv_tv_titleName.setText("小说赚金币");
        webView.loadUrl("https://link.zhangwen.cn/link?code=LINK_CODE");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() { // 证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置WebView属性，能够执行Javascript脚本
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){ //代表是在Android 5以上的系统中。
            // The check is strictly greater than LOLLIPOP, so mixed HTTP content is allowed only
            // from API 22 up.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        Log.i("@@@", "userAgentString" + webSettings.getUserAgentString());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a fully loaded page (progress 100) updates the back state; clearing history
                // first after a home reload lets isIndex() then set re_state to 0.
                if (newProgress == 100) {
                    if (is_back == 1) {
                        webView.clearHistory();
                        is_back = 0;
                    }
                    isIndex();
                }
            }

        });
        // The request is asynchronous and the countdown starts only from its onFinish, so if the
        // fetch fails the defaults of 300 seconds and a cap of 10 remain.
        Read_init (); //请求倒计时
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
        videoConfig = new VideoConfig();
        config = sharedPreferences.getString("video_config","");
        if (config.equals("")){
            videoConfig = null;
        }else {
            videoConfig.getGson(config);
            if(videoConfig.getData() != null && videoConfig.getData().getMsg() != null) {
                // If several entries use place code "book01", the last one wins.
                for (VideoConfig.Msg msg : videoConfig.getData().getMsg()) {
                    switch (msg.getPlaceCode()) {
                        case "book01":
                            one = msg;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Posts an empty parameter map; on success, an interval of 600 with a duration of 30 gives
     * end_time = time = 600 and task_time = 570.
     */
    public void Read_init (){
        Map<String, Object> map = new HashMap();
        RxVolley.jsonPost("https://game.reader.example/369GPM/query/questTime/config",
                new HttpParam(map).getHttpParams(), new HttpCallbackUtil<TaskConf>(this,TaskConf.class){

                    @Override
                    public void onDataSuccess(TaskConf data) {
                        Log.e("test时长", new Gson().toJson(data));
                        end_time = data.getData().getNoveInterval();
                        time = data.getData().getNoveInterval();
                        task_time = (data.getData().getNoveInterval()-data.getData().getNovelDuration());
                        task_number = data.getData().getNoveRedTop();
                    }
                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);

                    }
                    @Override
                    public void onFinish() {
                        // Timer and progress text start here and not in onCreate, so that a
                        // successful fetch has already replaced the interval fields.
                        countDown();
                        check();
                        super.onFinish();
                    }
                });
    }


    //捕捉 Back 键或者手机上的回退键，并处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back walks the WebView history first and closes the screen only when none is
        // left; returning true suppresses the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void isIndex(){ //这个方法把上一页和首页的状态做检测，根据不同后不同的反应.
        if (!webView.canGoBack()){
            re_state = 0;
        }else {
            re_state = 1;
        }
    }


    @OnClick({R.id.iv_titleLeft, R.id.close_hongbao, R.id.tai_hongbao})
    public void onClick(View view) {
        // Taps are dropped whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                if (re_state == 0){
                    finish();
                }else { //回到首页
                    webView.loadUrl("https://link.zhangwen.cn/link?code=LINK_CODE");
                    is_back = 1;
                }
                break;
            case R.id.tai_hongbao:
                // The result comes back to onActivityResult with request code 0; timer_stop stays
                // true until that result is handled.
                Intent intent = new Intent(mContext, CsjRewardVideoActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("video_id", "book01");
                startActivityForResult(intent, 0);
                iv_hongbao.setVisibility(View.INVISIBLE);
                break;
            case R.id.close_hongbao:
                // Dismissing the packet without watching resumes counting but grants nothing.
                iv_hongbao.setVisibility(View.INVISIBLE);
                timer_stop= false;
                break;
            default:
                break;
        }
    }

    private void countDown() {
        // Progress percent is (end_time - time) * 100 / end_time; with end_time 300 and time 150
        // that is 50. A value below the current progress (just after a cycle resets) is set
        // without animation, otherwise it animates over 800 ms. Because frozen ticks still consume
        // timer duration, onFinish can arrive before time reaches zero; the restart then continues
        // from the current time value.
        timer = new CountDownTimer(time*ms, ms) {
            //总时长为 time 秒，倒计时的间隔为1秒。
            @Override
            public void onTick(long millisUntilFinished) {
                if(!timer_stop) {
                    time--;
                    if ((end_time - time) * 100 / end_time < circularProgressView.getProgress()) {
                        circularProgressView.setProgress((end_time - time) * 100 / end_time);
                    } else {
                        circularProgressView.setProgress((end_time - time) * 100 / end_time, 800);
                    }
                    if (time == 0){
                        every_task();
                        time = end_time;
                    }
                }
            }

            @Override
            public void onFinish() {
                // The restart goes through message 600 so that onPause can drop a pending restart
                // with removeMessages.
                mHandler.sendEmptyMessage(600);
            }
        }.start();
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the activity
     * and runs timer.start() there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage (Message msg){
            if (msg.what == 600) {
                timer.start();
            }
        }
    };

    /**
     * Posts memId to the record endpoint; with a returned count of 3 and a cap of 10 the packet is
     * shown and counting freezes, while with 10 nothing happens and counting goes on.
     */
    private void every_task() {
        Map<String, Object> map = new HashMap();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.reader.example/369GPM/submit/viewBookRecord",
                new HttpParam(map).getHttpParams(),new HttpCallbackUtil<ReadMsg>(this, ReadMsg.class) {

                    @Override
                    public void onDataSuccess(ReadMsg msg) {
                        Log.i("@@@",msg.getData().getMsg()+"getMsg");
                        if(msg.getData().getMsg() < task_number) { //次数未达上限时显示红包
                            // The view changes and the timer_stop flag are posted to the main
                            // thread with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_hongbao.setVisibility(View.VISIBLE);
                                    Animation shake = AnimationUtils.loadAnimation(WebReadActivity.this, R.anim.shake);
                                    iv_hongbao.startAnimation(shake);
                                    timer_stop = true;
                                }});
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code,message);
                    }
                });
    }

    /**
     * Starts the screen with no extras; nothing in this activity reads intent data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WebReadActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts memId to the same record endpoint and shows the count, for example "（4/10）"; the ring
     * is hidden once the count reaches the cap, and a failure hides the text.
     */
    public void check(){
        Map<String, Object> map = new HashMap();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.reader.example/369GPM/submit/viewBookRecord",
                new HttpParam(map).getHttpParams(), new HttpCallbackUtil<ReadMsg>(this,ReadMsg.class){

                    @Override
                    public void onDataSuccess(ReadMsg msg) {
                        Schedule.setVisibility(View.VISIBLE);
                        Log.i("@@@",msg.getData().getMsg()+"getMsg");
                        if(msg.getData().getMsg() >= task_number){
                            circularProgressView.setVisibility(View.GONE);
                        }
                        Schedule.setText("（"+msg.getData().getMsg()+"/"+task_number+"）");
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        Schedule.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads an empty page, clears history and detaches the view before destroy(); nulling
            // the field makes the later onResume and onPause checks skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();;
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        if(timer != null) {
            timer.cancel();
        }
        // Reports leaving the screen with mem_id and type "0"; the callback only logs the outcome.
        Map<String,Object> map = new HashMap<>();
        map.put("mem_id",AppLoginControl.getMemId());
        map.put("type","0");
        HttpParam httpParam = new HttpParam(map);
        HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<RecordReporBean>(this, RecordReporBean.class) {

            @Override
            public void onDataSuccess(RecordReporBean data) {
                Log.i("@@@","onDataSuccess");
            }
            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code,message);
                Log.i("@@@","onFailure");
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("burying/out"),httpParam.getHttpParams(),httpCallbackUtil);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView!=null) {
            webView.onResume();
        }
        if (timer != null) {
            // A timer made while paused already runs; cancel first so it ticks once a second.
            timer.cancel();
            timer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView!=null) {
            webView.onPause();
        }
        if (timer != null) {
            // Pending restart messages are removed before cancelling, so a timer that finished
            // just before the pause is not restarted while paused.
            mHandler.removeMessages(600);
            timer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Without a "book01" entry, one of the ten fixed amounts is picked uniformly, since
            // (int)(10 * random) is 0 to 9.
            if (one == null){
                int yuan[] = {218, 258, 268, 288, 299, 318, 358, 366, 388, 399};
                int num = (int) (yuan.length * Math.random());
                showHongBaoPop(yuan[num], "-1");
                Log.e("test随机数", yuan[num] + "");
            }else {
                // The amount lies in [floor, ceiling] inclusive: a floor of 100 and a ceiling of
                // 200 give 100 + random * 101, truncated to 100..200; a non-numeric bound makes
                // parseInt throw NumberFormatException.
                int num = (int)(Integer.parseInt(one.getTitanbeanFloor()) + Math.random() * (Integer.parseInt(one.getTitanbeanCeiling()) - Integer.parseInt(one.getTitanbeanFloor()) + 1));
                showHongBaoPop(num, "-1");
                Log.e("test随机数", num + "");
            }
        } else {
            // Any other result resumes counting without a popup.
            timer_stop = false;
        }
    }

    private void showHongBaoPop(int yuan, String orderNum) {
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        // The popup closes on back but not on an outside touch; its dismiss callback resumes
        // counting and refreshes the count text.
        new XPopup.Builder(this).autoOpenSoftInput(true).dismissOnBackPressed(true).dismissOnTouchOutside(false)
                .asCustom(new GetTaiDouHongBao(this, yuan + "", orderNum, new GetTaiDouHongBao.dismissListener() {
                    @Override
                    public void ondismiss() {
                        timer_stop = false;
                        check();
                    }
                })).show();
    }
}
