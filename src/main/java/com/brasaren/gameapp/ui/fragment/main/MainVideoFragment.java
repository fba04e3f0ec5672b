/*
 * Runs a timed reward cycle on a page that also hosts a content feed. When the fragment becomes
 * visible, Video_init fetches the cycle settings, then every_task fetches the user's watch count
 * and starts the countdown if rewards remain, then getRule loads a comma-separated list of popup
 * values. The CountDownTimer fills a circular progress ring and counts only while isCurPage is
 * true and timer_stop is false. At zero it shows the red packet view and pauses; tapping the
 * packet either opens the reward popup or first starts an ad. The network callbacks, the timer,
 * the handler and the click handlers all read and write time, end_time, watchNum, num, timer_stop
 * and isCurPage.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lechuan.midunovel.view.FoxWallView;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMAdHolder;
import com.xunmeng.xmads.callback.AdModel;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.entity.AdConfigModel;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ReadMsg;
import com.brasaren.gameapp.model.RuleBean;
import com.brasaren.gameapp.model.TaskConf;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.ui.MainActivity;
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
import java.util.Objects;

public class MainVideoFragment extends AutoLazyFragment {

    /**
     * Filled from the stored "video_config" JSON in initView, or set to null when nothing is
     * stored there.
     */
    VideoConfig videoConfig;//统一的配置
    @BindView(R.id.foxWall)
    FoxWallView foxWall;

    @BindView(R.id.tai_hongbao)
    RelativeLayout iv_hongbao;

    @BindView(R.id.rl_1)
    RelativeLayout rlONe;

    @BindView(R.id.iv_hb_bg)
    ImageView ivHb;

    @BindView(R.id.circular_view)
    CircularProgressView circularProgressView;

    @BindView(R.id.tai_hongbao_time)
    RelativeLayout hongbao;

    private static final int BACK_PRESSED_INTERVAL = 2000;
    /**
     * Static, so the static onKeyDown and backListener share one last-press timestamp.
     */
    private static long currentBackPressedTime = 0;
    int is_first = 0;
    /**
     * One second: this is both the tick interval and the multiplier that turns the second counts
     * below into milliseconds.
     */
    int ms = 1 * 1000;
    /**
     * The count_* fields keep the server values so that a new cycle can be reset from them, while
     * end_time, time and task_time are the live copies. Both default to five minutes until
     * Video_init overrides them.
     */
    int count_end_time = 5 * 60;
    int count_time = 5 * 60;
    int count_task_time = 4 * 60 + 30;
    int end_time = 5 * 60;
    /**
     * Seconds left in the current cycle; it drops only on ticks that are counted.
     */
    int time = 5 * 60;
    int task_time = 4 * 60 + 30; //提前30秒执行任务
    /**
     * Number of ads watched, taken from the server and then raised locally in onClick and go.
     */
    private int watchNum;
    CountDownTimer timer;
    public static MainActivity mActivity;
    private boolean timer_stop = false;
    /**
     * Rewards still available, which is videoRedTop minus the watched count; showHongBaoPop lowers
     * it until it reaches 1.
     */
    private int num;
    private int videoRedTop;
    VideoConfig.Msg one;
    Fragment fragment;
    /**
     * Set by the content feed callbacks; ticks count only while this is true.
     */
    private boolean isCurPage = false;
    /**
     * Makes sure initView runs only the first time the page becomes visible.
     */
    private int index = 1;
    /**
     * Number of ad-gated taps before the popup opens directly; this is the size of the list for
     * code 9, or 2 when there is none.
     */
    private int tempNum;

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPageEnd(getClass().getName());
        Log.e("ContentPage", "position: onPauseLazy");
    }

    /**
     * Drives the cycle from visibility. Each time the page becomes visible it refetches the config
     * through Video_init. When the page is hidden it hides the packet, cancels and nulls the timer
     * and clears the handler's queue, so that a pending restart message 600 cannot fire off
     * screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        LogUtils.e("setUserVisibleHint3333----" + isVisibleToUser);
        if (isVisibleToUser) {
            if (index == 1) {
                initView();
                index++;
            }
            timer_stop = false;
            isCurPage = true;
            Video_init();

        } else {
            timer_stop = true;
            if (iv_hongbao != null) {
                iv_hongbao.setVisibility(View.INVISIBLE);
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
                mHandler.removeCallbacksAndMessages(null);
            }
        }

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_content_alliance);
        ButterKnife.bind(this, rootView);

        // With 3 entries, taps at watchNum 0, 1 and 2 start an ad, and from watchNum 3 onward a
        // tap shows the popup.
        List ad = getAd(getActivity(), 9);
        if (ad != null && ad.size() > 0) {
            tempNum = ad.size();
        } else {
            tempNum = 2;
        }

        rootView.setFocusable(true); //设置要去获取焦点
        rootView.setFocusableInTouchMode(true); //这是让根视图可触摸
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        // onKeyDown's toast uses the static mActivity.
        mActivity = ((MainActivity) activity);
    }

    /**
     * Only shows the hint. A back press more than 2000 ms after the last one records the time and
     * shows the press-again toast; a press inside the window does nothing here.
     */
    public static void onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("@@@", "退出页面");

            if ((System.currentTimeMillis() - currentBackPressedTime) > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A first back press, or one after the interval, records the time and returns false so the
     * event passes on. A second press within 2000 ms finishes the activity. That press and every
     * other key are consumed by returning true.
     */
    private View.OnKeyListener backListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if ((System.currentTimeMillis() - currentBackPressedTime) > BACK_PRESSED_INTERVAL) {
                    currentBackPressedTime = System.currentTimeMillis();
                    return false;
                } else {
                    getActivity().finish();

                }
            }

            return true;
        }
    };


    @OnClick({R.id.tai_hongbao, R.id.close_hongbao})
    public void onClick(View view) {
        // A false return from CustomClick drops the tap.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tai_hongbao:

                // For a logged-in user, clearing the image and hiding the packet ends this cycle's
                // offer. The tap then either opens the popup, counting the tap as a watch, or
                // starts the ad for code 9.
                if (AppLoginControl.isLogin()) {
                    ivHb.setImageDrawable(null);
                    iv_hongbao.setVisibility(View.GONE);
                    if (watchNum >= tempNum) {
                        watchNum++;
                        showHongBaoPop("-2");
                    } else {
                        // The place id is the stored int under key "9" plus one, so a missing
                        // entry (-1) gives 0.
                        String adPlaceId = MMKV.defaultMMKV().decodeInt(String.valueOf(9), -1) + 1 + "";
                        AdConfigUtils.getInstance().init(getActivity(), 9, Integer.parseInt(adPlaceId), null, null, 2000, new SimpleAdListener() {
                        });
                    }
                } else {
                    // The timer stays paused here, because timer_stop has been true since the
                    // packet appeared.
                    goActivity(NewLoginActivity.class, "");

                }

                break;
            case R.id.close_hongbao:
                ivHb.setImageDrawable(null);
                iv_hongbao.setVisibility(View.INVISIBLE);
                // Closing without claiming resumes counting. time was already reset to end_time at
                // zero, so a fresh cycle begins.
                timer_stop = false;
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops later ticks from touching views of a destroyed fragment.
        if (timer != null) {
            timer.cancel();
            timer = null;
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private String config;

    /**
     * Builds and starts a timer lasting the current time in seconds, ticking once per second.
     * Because time drops only on counted ticks, the wall-clock timer can finish before time
     * reaches zero; onFinish then hands the restart to mHandler.
     */
    private void countDown() {


        timer = new CountDownTimer(time * ms, ms) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isCurPage && !timer_stop) {
                    time--;
                    if (circularProgressView != null) {

                        // Elapsed share of the cycle as a percent, using integer division. With
                        // end_time 300 and time 150, (300 - 150) * 100 / 300 = 50. If the value
                        // falls below the shown progress after a reset, it is set directly;
                        // otherwise the two-argument form with 800 is used. end_time must be above
                        // zero, because it is the divisor.
                        if ((end_time - time) * 100 / end_time < circularProgressView.getProgress()) {
                            circularProgressView.setProgress((end_time - time) * 100 / end_time);
                        } else {
                            circularProgressView.setProgress((end_time - time) * 100 / end_time, 800);
                        }

                        // At zero the packet is shown and timer_stop pauses counting until a
                        // close, a popup callback or every_task clears it. time is reset at once
                        // so the next cycle starts full.
                        if (time == 0) {
                            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With a loop count of 1, an animated drawable plays once.
                                    Glide.with(getContext()).load(R.drawable.video_red_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivHb, 1));

                                    iv_hongbao.setVisibility(View.VISIBLE);
                                    timer_stop = true;

                                }
                            });


                            time = end_time;

                        }
                    }

                }

            }

            @Override
            public void onFinish() {
                // Posts message 600 instead of restarting inside the timer's own callback.
                mHandler.sendEmptyMessage(600);
            }
        }.start();
    }

    /**
     * Restarts the countdown on message 600. If the timer still exists, start() reruns it with the
     * length it was built with. If the timer was cleared, the count_* values are copied back and a
     * new timer is built.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 600) {
                // 倒计时结束：重新开始计时
                if (timer != null) {
                    timer.start();
                } else {
                    end_time = count_end_time;
                    time = count_time;
                    task_time = count_task_time;
                    countDown();
                }
            }

        }
    };

    /**
     * videoInterval becomes the cycle length, interval minus videoDuration becomes task_time, and
     * videoRedTop becomes the reward cap. For example, interval 300 and duration 30 give task_time
     * 270. onFinish starts a countdown whenever none exists, separately from the data callbacks.
     */
    public void Video_init() {//进入页面请求任务时长


        RxVolley.jsonPost("https://api.game.example/369GPM/query/questTime/config", new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<TaskConf>(getActivity(), TaskConf.class) {
            @Override
            public void onDataSuccess(TaskConf data) {
                end_time = data.getData().getVideoInterval();
                time = data.getData().getVideoInterval();
                task_time = data.getData().getVideoInterval() - data.getData().getVideoDuration();

                count_end_time = data.getData().getVideoInterval();
                count_time = data.getData().getVideoInterval();
                count_task_time = data.getData().getVideoInterval() - data.getData().getVideoDuration();

                videoRedTop = data.getData().getVideoRedTop();

                every_task();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }

            @Override
            public void onFinish() {
                if (timer == null) {
                    countDown();
                }
                super.onFinish();
            }
        });


    }

    /**
     * Fetches the watch count for memId. Below videoRedTop, num holds the rewards left and
     * counting resumes, with a fresh timer built from the count_* values if none exists; a cap of
     * 5 with 3 watched gives num 2. At or above the cap, timer_stop pauses counting.
     */
    public void every_task() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());

        RxVolley.jsonPost("https://api.game.example/369GPM/query/sdkVideoFlow", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<ReadMsg>(getActivity(), ReadMsg.class) {
            @Override
            public void onDataSuccess(ReadMsg data) {
                Log.i("@@@", data.getData().getMsg() + "getMsg");

                watchNum = data.getData().getMsg();//看视频次数统计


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
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });


    }

    /**
     * Loads the ad wall for code 15 into foxWall and starts the content feed. It then keeps the
     * stored config entry whose placeCode is shortVideo01 in one.
     */
    private void initView() {

        String adPlaceId = MMKV.defaultMMKV().decodeInt(String.valueOf(15), -1) + 1 + "";
        AdConfigUtils.getInstance().init(getActivity(), 15, Integer.parseInt(adPlaceId), foxWall, null, 0, new SimpleAdListener() {
        });


        initContentPage(); //初始化 中间内容页 demo

        SharedPreferences sp = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
        videoConfig = new VideoConfig();
        config = sp.getString("video_config", "");
        Log.i("TAG", "" + config);
        if (!config.equals("")) {
            videoConfig.getGson(config);

            if (videoConfig.getData() != null && videoConfig.getData().getMsg() != null) {
                for (VideoConfig.Msg msg : videoConfig.getData().getMsg()) {
                    if (msg.getPlaceCode() != null) {
                        switch (msg.getPlaceCode()) {
                            case "shortVideo01":
                                one = msg;
                                break;

                        }
                    }
                }
            }

        } else {
            videoConfig = null;
        }
    }

    /**
     * Each callback that carries a holder adds that holder's ad object as a fragment. The message
     * text then sets isCurPage: true on enter, load, play start, completion and resume, and false
     * on pause and leave. message must not be null, because a switch on a null String throws.
     */
    private void initContentPage() {
        XmAdsManager.getInstance().showContentView("YOUR_CONTENT_AD_ID", "ks", getActivity(),
                "ext");
        XmAdsManager.getInstance().setCallback(new AdModel.AdCallback() {
            @Override
            public void callResult(int code, String message, XMAdHolder ext) {
                Log.i("video", code + " -" + message);
                if (ext != null) {
                    fragment = (Fragment) ext.getAdObj();
                    showContentPage();
                }
                switch (message) {
                    case "content onPageEnter":
                    case "content onVideoPlayStart":
                    case "content onVideoPlayCompleted":
                    case "content onLoadStart":
                    case "content onPageResume":
                        isCurPage = true;
                        break;
                    case "content onPagePause":
                    case "content onPageLeave":
                        isCurPage = false;
                        break;
                }
            }
        });
    }

    private void showContentPage() {
        // commitAllowingStateLoss avoids an exception if this runs after the activity saved its
        // state, but the add can then be lost.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).show(fragment).commitAllowingStateLoss();
    }

    /**
     * Reward values from getRule, empty until that call succeeds; tempIndex cycles through them.
     */
    private String[] split = new String[0];
    private int tempIndex = 0;

    /**
     * Requests rule type 7 and splits its value on commas. On failure or a null value, split keeps
     * its earlier contents.
     */
    private void getRule() {
        HttpCallbackUtil<RuleBean> httpCallbackUtil = new HttpCallbackUtil<RuleBean>(getContext(), RuleBean.class) {
            @Override
            public void onDataSuccess(RuleBean data) {
                Log.e("rule", new Gson().toJson(data));
                if (data.getData().getValue() != null)
                    split = data.getData().getValue().split(",");
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Log.e("rule", "error" + strMsg);
            }
        };

        RxVolley.get(AppApi.getUrl("/rul/getrul") + "?type=7", httpCallbackUtil);
    }


    /**
     * With no rule values this only resumes counting. Otherwise tempIndex advances before use and
     * wraps to 0, so with three values successive calls use 1, 2, 0, 1. When the popup opens at
     * num 1, the timer is cancelled and nulled, so no new cycle runs until every_task builds one.
     */
    private void showHongBaoPop(String bean) {
        if (split != null && split.length > 0) {
            if (tempIndex + 1 < split.length) {
                tempIndex++;
            } else {
                tempIndex = 0;
            }
            XPopup.setShadowBgColor(Color.parseColor("#80000000"));
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(new GetTaiDouHongBao(getActivity(), split[tempIndex] + "", bean, watchNum, () -> {
                        // The popup's callback resumes counting.
                        timer_stop = false;
                        isCurPage = true;
                        Log.i("==============", "timer_stop:" + timer_stop);
                    }))
                    .show();
            Log.i(TAG, "" + num + "==1111");
            if (num == 1) {
                timer_stop = true;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
            if (num > 1) {
                num--;
            }
        } else {
            timer_stop = false;
        }

    }

    /**
     * Uses reflection to call the getter named get_$ plus the code on the parsed ad config data.
     * It returns an empty list when adJson is missing or the call throws, and null if the getter
     * itself returns null.
     */
    private List getAd(Context context, int code) {
        List result = new ArrayList();
        String adJson = MMKV.defaultMMKV().decodeString("adJson");
        if (adJson != null && !adJson.isEmpty()) {
            AdConfigModel adConfigModel = GsonUtils.fromJson(adJson, AdConfigModel.class);
            AdConfigModel.DataBean data = adConfigModel.getData();
            try {
                Method method = null;
                method = data.getClass().getDeclaredMethod("get_$" + code);
                result = (List) method.invoke(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Activity.RESULT_OK counts a watched ad and opens the popup; 1000 only resumes ticking.
     */
    public void go(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            watchNum++;
            Log.i("------", "回调2" + resultCode);

            if (one == null) {
                showHongBaoPop("-2");//广告弹窗
            } else {
                showHongBaoPop("-2");
            }


        } else if (resultCode == 1000) {
            timer_stop = false;
        }
    }
}
