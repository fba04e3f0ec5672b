/*
 * Shows a KsAdSDK content page as a fragment and adds a timed red-envelope reward on top of it.
 * onCreate shows the page, reads the ad count for slot 9 and the cached video config, and calls
 * Video_init. Video_init loads interval, duration and cap values; on success it calls every_task,
 * which reads the user's watch count, decides whether the countdown may run, and then calls
 * getRule to load comma-separated reward values. countDown is started from Video_init's onFinish,
 * and from every_task when no timer exists. When the countdown reaches zero it reveals the
 * envelope, and tapping the envelope leads to an ad or to showHongBaoPop. The shared flag
 * timer_stop holds the countdown while the envelope or popup is pending.
 */
package com.brasaren.gameapp.ui.ksvideo;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.entity.AdConfigModel;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ReadMsg;
import com.brasaren.gameapp.model.RuleBean;
import com.brasaren.gameapp.model.TaskConf;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.ui.cusview.CircularProgressView;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.GetTaiDouHongBao;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reward state lives in plain fields shared between the click handler, the countdown, the HTTP
 * callbacks and onActivityResult, all of which read or write it.
 */
public class ContentAllianceActivity extends ImmerseActivity {
    @BindView(R.id.tai_hongbao)
    RelativeLayout iv_hongbao;
    @BindView(R.id.circular_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.tai_hongbao_time)
    RelativeLayout hongbao;
    @BindView(R.id.iv_hb_bg)
    ImageView ivHb;
    @BindView(R.id.schedule)
    TextView Schedule;
    int is_first = 0;
    /**
     * Tick length in milliseconds, so a timer built by countDown lasts ms * time, for example 1000
     * * 300 = 300000 ms.
     */
    int ms = 1000;
    /**
     * end_time is the length of one cycle in seconds and time is the seconds left; both keep these
     * defaults until Video_init replaces them with the server interval.
     */
    int end_time = 300;
    int time = 300;
    int task_time = 270;
    int task_number = 10;
    /**
     * Copies of the server values that every_task uses to reset the cycle fields before it builds
     * a fresh timer.
     */
    int count_end_time = 300;
    int count_time = 300;
    int count_task_time = 270;
    /**
     * Number of ad entries for slot 9, or 2 when there are none; once watchNum reaches it, a tap
     * on the envelope skips the ad and shows the popup directly.
     */
    private int tempNum;
    VideoConfig videoConfig;
    private String config;
    /**
     * The config entry whose place code is shortVideo01; it stays null when the cache is empty or
     * holds no such entry.
     */
    VideoConfig.Msg one;
    /**
     * Watch count from the server, raised by one locally for each reward path taken.
     */
    private int watchNum;
    private int videoRedTop;
    /**
     * Rewards still available before the cap is hit; showHongBaoPop counts it down.
     */
    private int num;
    private TextView mItemType;
    private TextView mItemPositon;
    private TextView mItemPageStatus;
    private TextView mItemVideoStatus;
    private KsContentPage mKsContentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_alliance);
        ButterKnife.bind(this);
        initView();
        initContentPage();
        Video_init();
        List<String> list = getAd(ContentAllianceActivity.this, 9);
        if (list != null && list.size() > 0) {
            tempNum = list.size();
        } else tempNum = 2;
        SharedPreferences sp = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
        videoConfig = new VideoConfig();
        config = sp.getString("video_config", "");
        // An empty cached string sets videoConfig to null, so a null check is how later code can
        // tell that no config was cached.
        if (!config.equals("")) {
            videoConfig.getGson(config);
            if (videoConfig.getData() != null) {
                if (videoConfig.getData().getMsg() != null) {
                    for (VideoConfig.Msg msg : videoConfig.getData().getMsg()) {

                        // Only shortVideo01 is picked out; when several entries share that code,
                        // the last one wins.
                        switch (msg.getPlaceCode()) {
                            case "shortVideo01":
                                one = msg;
                                break;

                        }

                    }


                }
            }
        } else videoConfig = null;


    }

    /**
     * Reads the ad JSON cached in MMKV and calls the data bean method named "get_$" plus the slot
     * number (slot 9 calls get_$9) through reflection. A missing method, a failed invoke or a null
     * data bean throws inside the try, so the error is printed and the empty list is returned. A
     * null or empty cache also returns the empty list.
     */
    private List getAd(Context activity, int i) {
        List<String> list = new ArrayList<>();
        String textAdDatas = MMKV.defaultMMKV().decodeString("adJson");
        if (textAdDatas != null && !textAdDatas.isEmpty()) {
            AdConfigModel realDatas = GsonUtils.fromJson(textAdDatas, AdConfigModel.class);
            AdConfigModel.DataBean dataBean = realDatas.getData();
            try {
                Method get = dataBean.getClass().getDeclaredMethod("get_$" + i);
                list = (List<String>) get.invoke(dataBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @OnClick({R.id.tai_hongbao, R.id.close_hongbao})
    public void onClick(View view) {
        // When CustomClick.onClick() returns false the tap is ignored entirely.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.close_hongbao:
                ivHb.setImageDrawable(null);
                iv_hongbao.setVisibility(View.INVISIBLE);
                // Closing the envelope lets the countdown resume, so the next cycle starts from
                // the reset time.
                timer_stop = false;
                break;
            case R.id.tai_hongbao:
                if (AppLoginControl.isLogin()) {
                    ivHb.setImageDrawable(null);
                    iv_hongbao.setVisibility(View.GONE);
                    // Past the ad count the user gets the popup directly; otherwise an ad is
                    // loaded and the popup follows from onActivityResult.
                    if (watchNum >= tempNum) {
                        watchNum += 1;
                        showHongBaoPop("-2");
                    } else {

                        // The stored index for key "9" defaults to -1, so the first ad requested
                        // is index 0.
                        int adIndex = MMKV.defaultMMKV().decodeInt(String.valueOf(9), -1) + 1;
                        AdConfigUtils.getInstance().init(this, 9, adIndex, null, null, 2000, new SimpleAdListener() {
                        });

                    }
                } else {
                    // A logged-out user is sent to login, and timer_stop stays true because the
                    // envelope is still shown.
                    goActivity(NewLoginActivity.class,"");
                }
                break;


        }
    }

    CountDownTimer timer;

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and the restart message from touching views after the
        // activity is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * Builds and starts a timer sized from the current time. Ticks are skipped while timer_stop is
     * true, so time only drops while the user is not dealing with an envelope. Progress is the
     * elapsed share in percent; with end_time 300 and time 150 it is (150 * 100) / 300 = 50.
     */
    private void countDown() {
        timer = new CountDownTimer(ms * time, ms) {
            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时过程回调
                Log.e("时间是111", "onTick: " + timer_stop);
                if (timer_stop) return;
                time--;
                Log.e("时间是", "onTick: " + time);
                Log.e("时间是2", "onTick: " + (end_time - time) * 100 / end_time);
                Log.e("时间是3", "onTick: " + circularProgressView.getProgress());
                // A value lower than the one shown means a new cycle has started, so it is set at
                // once; a higher value is animated over 800 ms.
                if ((end_time - time) * 100 / end_time < circularProgressView.getProgress()) {
                    circularProgressView.setProgress((end_time - time) * 100 / end_time);
                } else
                    circularProgressView.setProgress((end_time - time) * 100 / end_time, 800);

                if (time == 0) {
                    // Shows the envelope and stops counting, then resets time so the next cycle
                    // starts from the full interval.
                    ContentAllianceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(ContentAllianceActivity.this).load(R.drawable.video_red_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivHb, 1));
                            iv_hongbao.setVisibility(View.VISIBLE);
                            timer_stop = true;
                        }
                    });
                    ///初始化时间戳
                    time = end_time;

                }

            }

            @Override
            public void onFinish() {
                // The underlying CountDownTimer still expires on schedule even while ticks are
                // skipped, so it is restarted through the handler and the cycle keeps running.
                mHandler.sendEmptyMessage(600);
            }

        }.start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 600:
                    // Restarting reuses the same timer, which keeps the duration it was built
                    // with.
                    timer.start();//重新启动倒计时
                default:
                    break;
            }
        }
    };

    /**
     * Posts an empty body to fetch the timing config. The reward cooldown is videoInterval,
     * task_time is the interval minus videoDuration, and videoRedTop is the daily cap that
     * every_task compares against.
     */
    public void Video_init() {
        HttpCallbackUtil<TaskConf> callback = new HttpCallbackUtil<TaskConf>(this, TaskConf.class) {

            @Override
            public void onDataSuccess(TaskConf data) {

                end_time = data.getData().getVideoInterval();
                time = data.getData().getVideoInterval();
                task_time = data.getData().getVideoInterval() - data.getData().getVideoDuration();
                count_end_time = data.getData().getVideoInterval();
                count_time = data.getData().getVideoInterval();
                count_task_time = data.getData().getVideoInterval() - data.getData().getVideoDuration();
                videoRedTop = data.getData().getVideoRedTop();
                // Watch counts are only checked after the interval is known, because every_task
                // may build a timer from the count_* values.
                every_task();


            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);


            }

            @Override
            public void onFinish() {
                // Runs whether or not the request succeeded, so the countdown starts with the
                // defaults of 300 seconds when the config call fails.
                countDown();
                super.onFinish();
            }
        };


        Map<String, Object> map = new HashMap<>();


        HttpParam httpPostParams = new HttpParam(map);
        RxVolley.jsonPost("https://api.example/369GPM/query/questTime/config", httpPostParams.getHttpParams(), callback);


    }

    private void initView() {
        // The debug status panel is hidden, but the page and video listeners still write into its
        // text views.
        findViewById(R.id.test_floating_layout).setVisibility(View.GONE);
        mItemType = (TextView) findViewById(R.id.item_type);
        mItemPositon = (TextView) findViewById(R.id.item_position);
        mItemPageStatus = (TextView) findViewById(R.id.item_page_status);
        mItemVideoStatus = (TextView) findViewById(R.id.item_video_status);

        initContentPage();

    }

    /**
     * The listeners are attached before the fragment is shown, so the first page events reach
     * them.
     */
    private void initContentPage() {
        KsScene scene = new KsScene.Builder(TestPosId.POSID_CONTENT_ALLIANCE_TYPE_.posId).build();//置纯内容页，传入内容positionId
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        initListener();
        showContentPage();
    }

    private void showContentPage() {
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, at the cost of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mKsContentPage.getFragment()).commitAllowingStateLoss();
    }

    /**
     * Page and video events only update the debug text views; they do not drive the reward timer.
     */
    private void initListener() {
        mKsContentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                //页面进入监听
                Log.e("ContentPage", "position: " + contentItem.position + "页面Enter");
                setFloatingPageStatus(contentItem, "Enter");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                //页面Resume监听
                Log.e("ContentPage", "position: " + contentItem.position + "页面Resume");
                setFloatingPageStatus(contentItem, "Resume");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                //页面Pause监听
                Log.e("ContentPage", "position: " + contentItem.position + "页面Pause");
                setFloatingPageStatus(contentItem, "Pause");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                //页面Leave监听
                Log.e("ContentPage", "position: " + contentItem.position + "页面Leave");
                setFloatingPageStatus(contentItem, "Leave");
            }

        });
        mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                //开始播放监听
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayStart");
                setFloatingVideoStatus("PlayStart");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                //暂停播放监听
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayPaused");
                setFloatingVideoStatus("PlayPaused");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                //继续播放监听
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayResume");
                setFloatingVideoStatus("PlayResume");
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                //播放完成监听
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayCompleted");
                setFloatingVideoStatus("PlayCompleted");
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int errorType, int errorCode) {
                //播放错误监听
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayError");
                setFloatingVideoStatus("PlayError");
            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void setFloatingVideoStatus(String videoStatus) {
        mItemVideoStatus.setText("item videoStatus: " + videoStatus);
    }

    @SuppressLint("SetTextI18n")
    private void setFloatingPageStatus(KsContentPage.ContentItem contentItem, String status) {
        mItemPositon.setText("item position: " + contentItem.position);
        String type = "unknown";
        // Material types 1, 2 and 3 map to content, ad and third-party ad; any other value shows
        // as unknown.
        if (contentItem.materialType == 1) {
            type = "content";
        } else if (contentItem.materialType == 2) {
            type = "ad";
        } else if (contentItem.materialType == 3) {
            type = "third ad";
        }
        mItemType.setText("item type: " + type);
        mItemPageStatus.setText("item page: " + status);

    }

    /**
     * Posts the member id to fetch today's watch count. Below the cap, num is the remaining count
     * (cap 5, watched 3 gives num 2) and the countdown resumes. A new timer is built only when
     * none exists, because showHongBaoPop sets timer to null after the last reward. At or above
     * the cap, counting stops. A successful response always ends by loading the reward rules.
     */
    public void every_task() {

        HttpCallbackUtil<ReadMsg> callback = new HttpCallbackUtil<ReadMsg>(this, ReadMsg.class) {

            @Override
            public void onDataSuccess(ReadMsg data) {
                Log.i("@@@", data.getData().getMsg() + "getMsg");
                watchNum = data.getData().getMsg();
                if (data.getData().getMsg() < videoRedTop) {
                    num = videoRedTop - data.getData().getMsg();
                    if (num >= 1) {
                        timer_stop = false;
                        if (timer == null) {
                            end_time = count_end_time;
                            time = count_time;
                            task_time = count_task_time;
                            countDown();
                        }
                    }
                } else {
                    timer_stop = true;
                }
                getRule();

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);

            }
        };


        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());

        HttpParam httpPostParams = new HttpParam(map);
        RxVolley.jsonPost("https://api.example/369GPM/query/sdkVideoFlow", httpPostParams.getHttpParams(), callback);


    }

    /**
     * Stays empty until getRule succeeds, and showHongBaoPop does nothing while it is empty.
     */
    private String[] split = new String[0];
    private int tempIndex = 0;
    /**
     * Set while the envelope or popup is pending, or once the cap is reached; countDown ticks are
     * ignored while it is true.
     */
    private boolean timer_stop = false;

    /**
     * Fetches the rule of type 7 and splits its value on commas into the reward values that the
     * popup cycles through. A null value keeps the previous array.
     */
    private void getRule() {
        HttpCallbackUtil<RuleBean> rsa = new HttpCallbackUtil<RuleBean>(this, RuleBean.class) {
            @Override
            public void onDataSuccess(RuleBean data) {
                Log.e("rule", new Gson().toJson(data));
                if (data.getData().getValue() != null) {
                    split = data.getData().getValue().split(",");
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                Log.e("rule", "error" + errorMessage);
            }
        };
        RxVolley.get(AppApi.getUrl("/rul/getrul") + "?type=7", rsa);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK counts one more watch and shows the popup, while result code 1000 only lets
        // the countdown resume.
        if (resultCode == RESULT_OK) {
            watchNum++;
            Log.i("------", "回收2" + resultCode);
            if (one == null) showHongBaoPop("-2");
            else showHongBaoPop("-2");
        } else if (resultCode == 1000) {
            timer_stop = false;
        }


    }

    /**
     * Does nothing unless reward values are loaded, and in that case num is not changed either.
     * The index advances before use and wraps, so with three values the popups use indices 1, 2,
     * 0, 1, and the first popup shows the second value.
     */
    private void showHongBaoPop(String id) {
        if (split != null && split.length > 0) {
            if (tempIndex + 1 < split.length) {
                tempIndex += 1;

            } else {
                tempIndex = 0;
            }
            XPopup.setShadowBgColor(Color.parseColor("#80000000"));

            new XPopup.Builder(ContentAllianceActivity.this)
                    .autoOpenSoftInput(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(new GetTaiDouHongBao(ContentAllianceActivity.this, "" + split[tempIndex], id, watchNum, () -> {
                        // Dismissing the popup lets the countdown resume.
                        timer_stop = false;
                        isCurPage = true;
                        Log.i("==============", "timer_stop:" + timer_stop);
                    }))

                    .show();

            Log.i(TAG, num + "==1111");
            // The last allowed reward stops and drops the timer, so every_task must build a fresh
            // one before counting can start again.
            if (num == 1) {
                timer_stop = true;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

            }
            if (num > 1) num -= 1;
        }

    }

    /**
     * Launches this screen from any context without extras.
     */
    public static void start(Context context) {

        Intent starter = new Intent(context, ContentAllianceActivity.class);
        context.startActivity(starter);
    }

    private boolean isCurPage = false;

    /**
     * Fetches the same watch count as every_task and shows it as progress toward task_number, for
     * example "（3/10）". It hides the circular timer once the goal is met, and hides the text when
     * the request fails.
     */
    public void check() {

        HttpCallbackUtil<ReadMsg> callback = new HttpCallbackUtil<ReadMsg>(this, ReadMsg.class) {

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
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                Schedule.setVisibility(View.GONE);

            }
        };


        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());

        HttpParam httpPostParams = new HttpParam(map);
        RxVolley.jsonPost("https://api.example/369GPM/query/sdkVideoFlow", httpPostParams.getHttpParams(), callback);

    }

}
