/*
 * Drives a task screen that combines a sign-in calendar with a reward milestone, a daily task
 * list, a game task list and three feed ad slots. onRefresh fetches the quest list. A chain
 * through Handler messages 1 and 2 then appends hot-activity tasks and a video-reward row to
 * mTaskDatas before setTaskData binds it, so these steps must run after showTaskList has cleared
 * the list. initAd decides, per slot, whether a TTNativeExpressAd fills it or one shared
 * NativeExpressAD request of three ads does, using the placement config saved in the life36999
 * preferences. Sign-in, double sign-in and video rewards run through EventBus TaskEvent codes and
 * onActivityResult, and ACache copies of the last responses stand in when there is no network.
 */
package com.brasaren.gameapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.caishi.murphy.sdk.MurphyNewsMobs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.model.TaskListModel;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.utils.GlideDisplay;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.CalendarLinearLayoutManager;
import com.brasaren.gameapp.adapter.CalendarScrollListener;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.HotActivityModel;
import com.brasaren.gameapp.model.RecordReporBean;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.TaskConf;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.VedioModel;
import com.brasaren.gameapp.model.VedioStatusBean;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.model.YoutayGoodsModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.WebReadActivity;
import com.brasaren.gameapp.ui.adapter.GameTaskAdapter;
import com.brasaren.gameapp.ui.adapter.HaveMaterialAdapter;
import com.brasaren.gameapp.ui.adapter.NewCalendarRecyclerAdapter;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.ksvideo.ContentAllianceActivity;
import com.brasaren.gameapp.ui.mine.TeHuiShopActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.DoubleBaoPopup;
import com.brasaren.gameapp.ui.popup.GetTaiDouHongBao;
import com.brasaren.gameapp.ui.task.MyGameListActivity;
import com.brasaren.gameapp.ui.task.NewFriendInviteActivity;
import com.brasaren.gameapp.ui.task.NewWriteInviteCodeActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.LoadingUtils;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.util.SignUtil;
import com.brasaren.gameapp.util.ViewUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements NativeExpressAD.NativeExpressADListener so that the single request made by refreshAd
 * reports its loaded views, render results and no-fill errors back to this fragment.
 */
public class HaveMaterialFragment extends AutoLazyFragment implements NativeExpressAD.NativeExpressADListener{


    Unbinder unbinder;
    @BindView(R.id.mRecyclerDate)
    RecyclerView mRecyclerDate;
    @BindView(R.id.mRecyclerTask)
    RecyclerView mRecyclerTask;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvSign)
    TextView mTvSign;
    @BindView(R.id.tv_sign_desc)
    TextView mTvSignDesc;
    /**
     * Game-task area; showTaskList shows it only when at least one S0009 quest arrives and hides
     * it otherwise.
     */
    @BindView(R.id.rl_game_part)
    RelativeLayout mRlGamePart;
    @BindView(R.id.mRecyclerGameTask)
    RecyclerView mRecyclerGameTask;
    /**
     * Sign-in card; updateSignInfo hides it only when _listModel is null.
     */
    @BindView(R.id.rl_sign_part)
    RelativeLayout mRlSignPart;
    @BindView(R.id.rl_task_part)
    RelativeLayout mRlTaskPart;

    /**
     * imgIcon, tvDesc and mTvSignDesc together form the next-reward area, and the sign code shows
     * or hides all three as a group.
     */
    @BindView(R.id.imgIcon)
    ImageView imgIcon;

    @BindView(R.id.tvDesc)
    TextView tvDesc;


    // 日历适配器
    private NewCalendarRecyclerAdapter mCalendarAdapter;
    /**
     * Timestamp shared by all three TT slots; each successful load overwrites it just before
     * render, so the render-time logs measure from the most recent load of any slot.
     */
    private long startTime = 0;
    private GameTaskAdapter mGameTaskAdapter;
    private HaveMaterialAdapter mTaskAdapter;
    /**
     * Set on the first download-progress callback from any TT ad and not cleared anywhere in this
     * class.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Last error code reported to onNoAD.
     */
    int error = 0;
    /**
     * Id of the S0001 sign-in quest, set by updateSignInfo; submitDateSign and
     * submitDateSignDouble send nothing while it is still null.
     */
    private String taskId;
    /**
     * Backing list of the daily task adapter; showTaskList clears and refills it, then
     * getHotActivity and setVedioData append to it, and setTaskData hands the same list to the
     * adapter.
     */
    private List<TaskListModel> mTaskDatas = new ArrayList<>();
    /**
     * Backing list of the game task adapter, holding only S0009 entries.
     */
    private List<TaskListModel> mGameTaskDatas = new ArrayList<>();
    /**
     * Text view of the game row clicked last, kept so that download events 10012 and 10013 in
     * taskEventBus can relabel it.
     */
    private TextView tvDownload;

    // 1: 加载热门活动, 2: 加载看视频任务
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent once the quest list has been shown or has failed, and message 2
            // once hot activities have been merged, so the video row is appended after both.
            switch (msg.what) {
                case 1:
                    getHotActivity();
                    break;
                case 2:
                    requestVedioData();
                    break;
            }
        }
    };

    /**
     * Sets up the calendar strip, pull-to-refresh and the EventBus subscription, starts the first
     * load with a loading indicator, and creates one TTAdNative per TT slot before posting initAd.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // On API 21 and above the content is laid out behind the status bar; setStatusBarColor
        // needs that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 将状态栏透明
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.fragment_material_have);
        // onDestroyViewLazy undoes this registration; without it EventBus would keep delivering
        // TaskEvents to this fragment after its views are gone.
        EventBus.getDefault().register(this);

        // The calendar strip has a fixed size, uses a custom layout manager and scroll listener,
        // and has its default item animator turned off.
        mRecyclerDate.setHasFixedSize(true);
        ViewUtil.closeDefaultAnimator(mRecyclerDate);
        mRecyclerDate.setLayoutManager(new CalendarLinearLayoutManager(getActivity()));
        mRecyclerDate.setAdapter(mCalendarAdapter = new NewCalendarRecyclerAdapter(getActivity())); // 设置adapter
        mRecyclerDate.addOnScrollListener(new CalendarScrollListener());

        // Pull-to-refresh reruns the whole load chain.
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // The indicator shown here is closed by hideLoad, called from setVedioData, from the
        // failure path of requestVedioData, or directly on the offline branch of onRefresh.
        showLoading("");
        onRefresh();
        // initAd reads preferences; the field is assigned here, before initAd is posted below.
        preferences = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
        // Each TT slot gets its own TTAdNative, so the three loads and their listeners stay
        // separate.
        mTTAdNative = TTAdManagerFactory.getInstance(getActivity()).createAdNative(getActivity());
        mTTAdNative02 = TTAdManagerFactory.getInstance(getActivity()).createAdNative(getActivity());
        mTTAdNative03 = TTAdManagerFactory.getInstance(getActivity()).createAdNative(getActivity());
        // Asks the TT ad manager to request any permissions it needs before the first load.
        TTAdManagerFactory.getInstance(getActivity()).requestPermissionIfNecessary(getActivity());
        // Posting to the container makes initAd run after this method returns, once the
        // container's message queue reaches it.
        mExpressContainer.post(() -> initAd());
        Log.e("test时间_fragment","YoutaiTaskFragment");
    }

    /**
     * Assigns each of the three feed slots to one ad source. A TT slot is loaded at once through
     * loadExpressAd, loadExpressAd02 or loadExpressAd03. A slot left to NativeExpressAD only gets
     * its ones, twos or threes flag set, and refreshAd then fills every flagged slot from one
     * request.
     */
    public void initAd() {
        Log.i("@@@", "initAd");
        // The config read here is whatever an earlier getVideoConfig response stored; the request
        // started by onRefresh is asynchronous, so its result may not be written yet.
        String configJson = preferences.getString("video_config", "");
        if (TextUtils.isEmpty(configJson)) {
            // Math.random() * 100 truncates to 0..99, so random > 50 picks NativeExpressAD for 49
            // of the 100 values and TT for the other 51; in this branch all three slots go to the
            // same source.
            int random = (int) (Math.random() * 100);
            if (random > 50) {
                ones = true;
                twos = true;
                threes = true;
                refreshAd();
            } else {
                loadExpressAd(csjad());
                loadExpressAd02(csjad());
                loadExpressAd03(csjad());
            }
        } else {
            // VideoConfig.getGson parses the stored JSON into this object; its message list
            // carries one entry per placement code.
            videoConfig = new VideoConfig();
            videoConfig.getGson(configJson);
            // When the parsed config has no message list, this call loads nothing in any slot.
            if (videoConfig.getData() != null && videoConfig.getData().getMsg() != null) {
                // These flags record which slots the config named, so that only unnamed slots get
                // the coin flip below.
                boolean hasOne = false;
                boolean hasTwo = false;
                boolean hasThree = false;
                for (VideoConfig.Msg msg : videoConfig.getData().getMsg()) {
                    // XXL_YL01, XXL_YL02 and XXL_YL03 map to slots one, two and three; any other
                    // code, such as the video01..video05 entries read by setVedioData, is ignored
                    // here.
                    switch (msg.getPlaceCode()) {
                        case "XXL_YL01":
                            // Only the first case label starts a TT load; the second label and the
                            // default both hand the slot to NativeExpressAD by setting its flag.
                            switch (msg.getAdvertisType()) {
                                case "穿山甲":
                                    loadExpressAd(csjad());
                                    Log.i("@@@", "穿山甲广告");
                                    break;
                                case "优亮汇":
                                    ones = true;
                                    Log.i("@@@", "优亮汇广告1");
                                    break;
                                default:
                                    ones = true;
                                    break;
                            }
                            // The slot counts as configured whatever its type, so the random
                            // fallback below skips it.
                            hasOne = true;
                            break;
                        case "XXL_YL02":
                            switch (msg.getAdvertisType()) {
                                case "穿山甲":
                                    loadExpressAd02(csjad());
                                    Log.i("@@@", "穿山甲广告");
                                    break;
                                case "优亮汇":
                                    twos = true;
                                    Log.i("@@@", "优亮汇广告1");
                                    break;
                                default:
                                    twos = true;
                                    break;
                            }
                            hasTwo = true;
                            break;
                        case "XXL_YL03":
                            switch (msg.getAdvertisType()) {
                                case "穿山甲":
                                    loadExpressAd03(csjad());
                                    Log.i("@@@", "穿山甲广告");
                                    break;
                                case "优亮汇":
                                    threes = true;
                                    Log.i("@@@", "优亮汇广告1");
                                    break;
                                default:
                                    threes = true;
                                    break;
                            }
                            hasThree = true;
                            break;
                    }
                }
                // 再按配置加载一遍
                for (VideoConfig.Msg msg : videoConfig.getData().getMsg()) {
                    switch (msg.getPlaceCode()) {
                        case "XXL_YL01":
                            switch (msg.getAdvertisType()) {
                                case "穿山甲":
                                    loadExpressAd(csjad());
                                    Log.i("@@@", "穿山甲广告");
                                    break;
                                case "优亮汇":
                                    ones = true;
                                    Log.i("@@@", "优亮汇广告1");
                                    break;
                                default:
                                    ones = true;
                                    break;
                            }
                            hasOne = true;
                            break;
                        case "XXL_YL02":
                            switch (msg.getAdvertisType()) {
                                case "穿山甲":
                                    loadExpressAd02(csjad());
                                    Log.i("@@@", "穿山甲广告");
                                    break;
                                case "优亮汇":
                                    twos = true;
                                    Log.i("@@@", "优亮汇广告1");
                                    break;
                                default:
                                    twos = true;
                                    break;
                            }
                            hasTwo = true;
                            break;
                        case "XXL_YL03":
                            switch (msg.getAdvertisType()) {
                                case "穿山甲":
                                    loadExpressAd03(csjad());
                                    Log.i("@@@", "穿山甲广告");
                                    break;
                                case "优亮汇":
                                    threes = true;
                                    Log.i("@@@", "优亮汇广告1");
                                    break;
                                default:
                                    threes = true;
                                    break;
                            }
                            hasThree = true;
                            break;
                    }
                }
                // A slot missing from the config goes to TT for random values 51..99 and to
                // NativeExpressAD otherwise; the draw is made separately for each missing slot.
                if (!hasOne) {
                    int random = (int) (Math.random() * 100);
                    if (random > 50) {
                        loadExpressAd(csjad());
                    } else {
                        ones = true;
                    }
                }
                if (!hasTwo) {
                    int random = (int) (Math.random() * 100);
                    if (random > 50) {
                        loadExpressAd02(csjad());
                    } else {
                        twos = true;
                    }
                }
                if (!hasThree) {
                    int random = (int) (Math.random() * 100);
                    if (random > 50) {
                        loadExpressAd03(csjad());
                    } else {
                        threes = true;
                    }
                }
                // Called even when no flag is set; onADLoaded then leaves every container alone,
                // because each slot checks its own flag first.
                refreshAd();
            }
        }
    }

    /**
     * Handles the news, sign and shop buttons after a login check and the CustomClick gate.
     */
    @OnClick({R.id.iv_news_btn, R.id.tvSign, R.id.banner_shop})
    public void onViewClicked(View view) {
        // checkLogin starts the login screen and returns true when no user is logged in, so the
        // click ends here.
        if (checkLogin()) {
            return;
        }
        // The click is dropped whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) {
            return;
        }

        switch (view.getId()) {

            case R.id.iv_news_btn: //新闻
                MurphyNewsMobs.startMurphyNews(getActivity());
                MobclickAgent.onEvent(getActivity(),"New_money");
                break;
            case R.id.tvSign:  //签到
                MobclickAgent.onEvent(getActivity(),"Sign_in");
                // increase is 0 once updateSignInfo has seen today's sign-in done. Otherwise
                // showDialog opens the reward popup with now_taibi; the sign request itself is
                // sent by submitDateSign or submitDateSignDouble, reached through TaskEvent 11114,
                // or 11115 followed by a reward video.
                if (increase == 0) {
                    T.s(getActivity(), "今日已签到!");
                } else {
                    showDialog();
                }
                break;
            case R.id.banner_shop:  //商城活动
                MobclickAgent.onEvent(getActivity(),"shopping_mall");
                MobclickAgent.onEvent(getActivity(),"Advertising_space1");
                // Opens the shop screen with mContext rather than through the fragment.
                mContext.startActivity(new Intent(mContext, TeHuiShopActivity.class));
                break;
        }
    }


    /**
     * Entry of the load chain. Online, it saves the configured durations and fetches the quest
     * list; a non-null body goes to showSignTaskInfo, while a null body or a failure skips
     * straight to hot activities through message 1. Offline, it shows the cached quest list if
     * there is one and closes the loading indicator.
     */
    public void onRefresh() {
        // Refreshes the stored ad placement config alongside the rest; its result is only read
        // later, by initAd or setVedioData.
        getVideoConfig();
        if (NetworkUtils.isNetworkConnected(getActivity())) {

            // The config request sends an empty parameter map.
            RxVolley.jsonPost("https://game.example/369GPM/query/questTime/config", new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<TaskConf>(getActivity(), TaskConf.class) {
                @Override
                public void onDataSuccess(TaskConf data) {
                    // Durations are divided by 60 with integer division before being saved as
                    // strings: 330 becomes "5".
                    SPUtils.put("NovelDuration", String.valueOf(data.getData().getNovelDuration() / 60));
                    SPUtils.put("VideoDuration", String.valueOf(data.getData().getVideoDuration() / 60));
                }
            });

            // The quest query sends the member id and the fixed iden value "3699".
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("mem_id", AppLoginControl.getMemId());
            hashMap.put("iden", "3699");
            RxVolley.jsonPost("https://game.example/369GPM/query/quest", new HttpParam(hashMap).getHttpParams(), new HttpCallbackUtil<TaskListModel>(mContext, TaskListModel.class) {
                @Override
                public void onDataSuccess(TaskListModel data) {
                    Log.e("test日历", new Gson().toJson(data));
                    // The response is handled 100 ms later through mHandler rather than inside the
                    // callback itself.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (data != null && data.getData() != null) {
                                // The two flags let a missing 看小说 or 看视频 quest reset its stored
                                // increase to "0", so the value from an earlier response does not
                                // linger.
                                boolean read_have_task = false;
                                boolean vedio_have_task = false;
                                for (TaskListModel model : data.getData()) {
                                    // getQuestName() must be non-null for every entry, or equals
                                    // throws here.
                                    if (model.getQuestName().equals("看小说")) {
                                        SPUtils.put("read_id", model.getId());
                                        SPUtils.put("read_increase", model.getIncrease());
                                        SPUtils.put("read_taidou", model.getRewardBean());
                                        read_have_task = true;
                                    }
                                    if (model.getQuestName().equals("看视频")) {
                                        SPUtils.put("ks_id", model.getId());
                                        SPUtils.put("ks_increase", model.getIncrease());
                                        SPUtils.put("ks_taidou", model.getRewardBean());
                                        vedio_have_task = true;
                                    }
                                }
                                if (!read_have_task) {
                                    SPUtils.put("read_increase", "0");
                                }
                                if (!vedio_have_task) {
                                    SPUtils.put("ks_increase", "0");
                                }
                                // showSignTaskInfo runs before the cache write and continues the
                                // chain with message 1.
                                showSignTaskInfo(data);
                                // The raw response is cached under sign_task_data for the offline
                                // branch below.
                                ACache.get(getActivity()).put("sign_task_data", new Gson().toJson(data));
                            } else {
                                // A body without data still moves the chain on to hot activities.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }, 100);
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    // A failed quest query goes straight to hot activities, so showTaskList does
                    // not run and mTaskDatas keeps its earlier contents.
                    handler.sendEmptyMessage(1);
                }
            });
        } else {
            // Offline with no cached list, nothing is shown and the chain stops here, so hot
            // activities and the video row are not reached.
            if (!TextUtils.isEmpty(ACache.get(getActivity()).getAsString("sign_task_data"))) {
                // When cached data exists, showSignTaskInfo continues the chain, and each later
                // step takes its own offline branch.
                TaskListModel data = new Gson().fromJson(ACache.get(getActivity()).getAsString("sign_task_data"), TaskListModel.class);
                showSignTaskInfo(data);
            }
            hideLoad();
        }
    }

    //热门活动
    private void getHotActivity() {
        // Adds every C10003 entry of the hot-activity list to mTaskDatas as a TaskListModel,
        // copying its fields and turning the numeric id and increase into strings, then sends
        // message 2 so the video row comes next. Offline it replays the cached response; with no
        // cache the chain ends without message 2 and the list is not bound.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("memId", AppLoginControl.getMemId());
            RxVolley.jsonPost("https://game.example/369GPM/query/oneTask", new HttpParam(hashMap).getHttpParams(), new HttpCallbackUtil<HotActivityModel>(mContext, HotActivityModel.class) {
                @Override
                public void onDataSuccess(HotActivityModel data) {
                    Log.e("test热门", new Gson().toJson(data));
                    // data.getData() must be non-null; the response is cached only after this loop
                    // completes.
                    for (int i = 0; i < data.getData().size(); i++) {
                        HotActivityModel model = data.getData().get(i);
                        if ("C10003".equals(model.getQuestNum())) {
                            TaskListModel listModel = new TaskListModel();
                            listModel.setComDegree(model.getComDegree());
                            listModel.setDeviceId(model.getDeviceId());
                            listModel.setId(model.getId() + "");
                            listModel.setIncrease(model.getIncrease() + "");
                            listModel.setIsComplete(model.getIsComplete());
                            listModel.setQuestName(model.getQuestName());
                            listModel.setQuestNum(model.getQuestNum());
                            listModel.setRewardBean(model.getRewardBean());
                            mTaskDatas.add(listModel);
                        }
                    }
                    // The whole response is cached, not just the C10003 entries, so the offline
                    // branch filters it again.
                    ACache.get(getActivity()).put("hot_activity_data", new Gson().toJson(data));
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    // A failure still continues the chain, so the video row and the list binding
                    // happen without hot activities.
                    handler.sendEmptyMessage(2);
                }
            });

        } else {
            String data = ACache.get(getActivity()).getAsString("hot_activity_data");
            if (!TextUtils.isEmpty(data)) {
                // A TypeToken of a non-generic class gives the same Type as
                // HotActivityModel.class.
                Type listType = new TypeToken<HotActivityModel>() {
                }.getType();
                HotActivityModel model = new Gson().fromJson(data, listType);
                for (int i = 0; i < model.getData().size(); i++) {
                    HotActivityModel model1 = model.getData().get(i);
                    if ("C10003".equals(model1.getQuestNum())) {
                        TaskListModel listModel = new TaskListModel();
                        listModel.setComDegree(model1.getComDegree());
                        listModel.setDeviceId(model1.getDeviceId());
                        listModel.setId(model1.getId() + "");
                        listModel.setIncrease(model1.getIncrease() + "");
                        listModel.setIsComplete(model1.getIsComplete());
                        listModel.setQuestName(model1.getQuestName());
                        listModel.setQuestNum(model1.getQuestNum());
                        listModel.setRewardBean(model1.getRewardBean());
                        mTaskDatas.add(listModel);
                    }
                }
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Reward milestone values from SignUtil.initData; updateSignInfo may insert the current count
     * into this list and sort it.
     */
    private List<Integer> mList;
    /**
     * Goods id of the reward being shown, from SignUtil.getGoodsId.
     */
    private int goodsId;
    private YoutayGoodsModel goodsBean;
    /**
     * Not reassigned in this class, so updateSignInfo passes !isReceive, which is true, when the
     * count sits on a milestone.
     */
    private boolean isReceive = false;
    private int isReal;

    /**
     * Works out now_taibi, the reward string for the next sign-in, then updates the sign card and
     * the task lists and moves the chain on with message 1.
     */
    private void showSignTaskInfo(TaskListModel data) {
        for (TaskListModel _listModel : data.getData()) {
            if (_listModel.getQuestName().equals("签到")) {
                // comDegree has the form done/total, and the part before the slash is the count:
                // "2/7" gives 2.
                int com = Integer.parseInt(_listModel.getComDegree().split("/")[0]);
                if (_listModel.getQuestExt() != null && _listModel.getQuestExt().getStage() != null) {
                    // perReward is a comma list indexed by the count: with "10,20,30" and a count
                    // of 1 the value is "20". A count at or past the number of entries throws
                    // ArrayIndexOutOfBoundsException.
                    now_taibi = _listModel.getQuestExt().getPerReward().split(",")[com];
                }
            }
        }
        updateSignInfo(data);
        showTaskList(data.getData());
        // Sent after showTaskList, so hot activities are appended to the freshly cleared
        // mTaskDatas.
        handler.sendEmptyMessage(1);
    }

    public BasePopupView newHongBaoPop;
    /**
     * Reward string for the next sign-in, set by showSignTaskInfo; it is shown in the sign popup
     * and sent as taidouNums by submitDateSignDouble, and stays null until a 签到 quest with quest
     * data has been seen.
     */
    private String now_taibi;

    /**
     * Opens the sign reward popup; since back presses and outside taps are disabled, it can only
     * close from inside.
     */
    public void showDialog() {
        XPopup.setShadowBgColor(Color.parseColor("#80000000")); // 全局修改蒙层颜色
        newHongBaoPop = new XPopup.Builder(getActivity())
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new DoubleBaoPopup(getActivity(), now_taibi));
        newHongBaoPop.show();
    }


    // 设置日历信息
    private TaskListModel _listModel = new TaskListModel();
    /**
     * comDegree is the sign-in count before the slash; an increase of 0 marks the sign-in as done,
     * shown as 已签到.
     */
    private int comDegree = 0;
    private int increase;

    /**
     * Finds the S0001 sign quest and updates the sign button, the next-reward area and the
     * calendar. With a null or empty list it shows the default text and returns before the
     * calendar is touched.
     */
    private void updateSignInfo(TaskListModel data) {
        if (data == null) {
            showSignDefaultInfo();
            return;
        }
        List<TaskListModel> recordMonthTime = data.getData();
        if (recordMonthTime == null || recordMonthTime.isEmpty()) {
            showSignDefaultInfo();
            return;
        }
        // When no S0001 entry is present, _listModel keeps the value from an earlier call, or the
        // empty model it starts with.
        for (TaskListModel task : recordMonthTime) {
            if ("S0001".equals(task.getQuestNum())) {
                _listModel = task;
                break;
            }
        }
        if (_listModel == null) {
            mRlSignPart.setVisibility(View.GONE);
        }
        if (_listModel != null && !TextUtils.isEmpty(_listModel.getComDegree())) {
            // Without a slash the whole string is parsed; a non-numeric count throws
            // NumberFormatException.
            comDegree = Integer.parseInt(_listModel.getComDegree().split("/")[0]);

            taskId = _listModel.getId();

            // getIncrease() must be a decimal string here, or parseInt throws.
            increase = Integer.parseInt(_listModel.getIncrease());

            ((GradientDrawable) mTvSign.getBackground()).setColor(Color.parseColor(increase == 0 ? "#c7c7c7" : "#09C1FF"));
            // The button's background must be a GradientDrawable for the cast on the previous
            // line; it turns grey for 0 and blue otherwise.
            mTvSign.setText(increase == 0 ? "已签到" : "签到");
        }

        // The reward area needs a non-empty staReward; without it all three reward views are
        // hidden.
        if (_listModel != null && _listModel.getQuestExt() != null && !TextUtils.isEmpty(_listModel.getQuestExt().getStaReward())) {

            // The three views are made visible first, and the branches below hide them again when
            // no reward can be found.
            imgIcon.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
            mTvSignDesc.setVisibility(View.VISIBLE);
            mList = SignUtil.initData(_listModel.getQuestExt().getStaReward());

            // If the count itself is a milestone, the goods for it are shown as already earned,
            // with the count as the day number.
            if (mList.indexOf(comDegree) >= 0) {


                goodsId = SignUtil.getGoodsId(comDegree, _listModel.getQuestExt().getStaReward());
                initGoodsDetail(goodsId, !isReceive, comDegree);

            } else {
                // Otherwise the count is inserted and the list sorted to find the next milestone.
                // With milestones [3, 7, 15] and a count of 5 the list becomes [3, 5, 7, 15], i is
                // 2, the next milestone is 7 and the text asks for 2 more days.
                mList.add(comDegree);
                Collections.sort(mList);
                int i = mList.indexOf(comDegree) + 1;

                // A count past the last milestone leaves i equal to the list size, and the reward
                // area is hidden.
                if (i < mList.size()) {
                    goodsId = SignUtil.getGoodsId(mList.get(i), _listModel.getQuestExt().getStaReward());
                    // getGoodsId returns -1 when no goods match the milestone, and the area is
                    // hidden in that case too.
                    if (goodsId == -1) {
                        imgIcon.setVisibility(View.GONE);
                        tvDesc.setVisibility(View.GONE);
                        mTvSignDesc.setVisibility(View.GONE);
                    } else {
                        // The day argument is the distance to the next milestone, and the text is
                        // the days-to-go form.
                        initGoodsDetail(goodsId, false, mList.get(i) - comDegree);
                    }
                } else {
                    imgIcon.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.GONE);
                    mTvSignDesc.setVisibility(View.GONE);
                }
            }

        } else {
            imgIcon.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            mTvSignDesc.setVisibility(View.GONE);
        }
        // The calendar receives _listModel even when this response had no S0001 entry.
        mCalendarAdapter.setCurrentTime(_listModel);
    }

    /**
     * Loads the goods for goodsId and passes them to taskListData with the receive flag and the
     * day number. Offline it reuses the last goods cached by taskListData, whatever goodsId was
     * asked for.
     */
    private void initGoodsDetail(int goodsId, boolean isReceive, int comDegree) {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("goodsId", goodsId);
            // appNum is sent as 0 with every goods lookup.
            hashMap.put("appNum", 0);
            HttpParam param = new HttpParam(hashMap);
            HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<YoutayGoodsModel>(getActivity(), YoutayGoodsModel.class) {
                @Override
                public void onDataSuccess(YoutayGoodsModel data) {
                    Log.e("testtupian", new Gson().toJson(data));
                    taskListData(data, isReceive, comDegree);
                }
            };
            RxVolley.jsonPost("https://game.example/369GPM/query/goodsId", param.getHttpParams(), httpCallbackUtil);
        } else {
            String data = ACache.get(mContext).getAsString("sign_task_list_data");
            if (!TextUtils.isEmpty(data)){
                YoutayGoodsModel youtayGoods = new Gson().fromJson(data, YoutayGoodsModel.class);
                taskListData(youtayGoods, isReceive, comDegree);
            }
        }
    }

    // 每日任务
    private void showTaskList(List<TaskListModel> data) {
        // Both lists are cleared before the null check, so a null quest list empties them.
        mTaskDatas.clear();
        mGameTaskDatas.clear();
        if (data == null) {
            return;
        }

        // temp collects every quest in its original order except S0023, which tempGame holds back
        // so it can be added at the end.
        List<TaskListModel> temp = new ArrayList<>();

        Map<String, TaskListModel> tempGame = new HashMap<>();
        if (data.size() > 0) {

            //把S0023挪到最后
            for (TaskListModel listModel : data) {
                String questNum = listModel.getQuestNum();
                if ("S0023".equals(questNum)) {
                    tempGame.put(questNum, listModel);
                } else {
                    temp.add(listModel);
                }
            }
            // If no S0023 entry exists, get returns null and null is appended; getQuestNum() then
            // throws on it and the empty catch skips it. With several S0023 entries the map keeps
            // only the last.
            temp.add(tempGame.get("S0023"));

            for (TaskListModel model : temp) {
                try {
                    // Only these six codes are kept: S0007, S0024, S0023, S0030 and S0031 go to
                    // the daily list and S0009 to the game list, and every other code is dropped.
                    switch (model.getQuestNum()) {
                        case "S0007":
                        case "S0024":
                        case "S0023":
                        case "S0030":
                        case "S0031":
                            mTaskDatas.add(model);
                            break;
                        case "S0009":
                            mGameTaskDatas.add(model);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        }
        Log.e("test_game", new Gson().toJson(mGameTaskDatas));
        // The game adapter and its listener are created once; later calls only pass it the same
        // list again through setNewData.
        if (mGameTaskDatas.size() > 0) {
            mRlGamePart.setVisibility(View.VISIBLE);
            if (mGameTaskAdapter == null) {
                mGameTaskAdapter = new GameTaskAdapter(mGameTaskDatas);
                mRecyclerGameTask.setAdapter(mGameTaskAdapter);
                mRecyclerGameTask.setLayoutManager(new LinearLayoutManager(getActivity()));
                mGameTaskAdapter.setOnBtnClickListener(new GameTaskAdapter.OnBtnClickListener() {
                    @Override
                    public void onGetBtnClick(String taskId, String gameId) {
                        submitDownLoadForTaidou(taskId, gameId, "");
                    }

                    @Override
                    public void onItemClick(TextView tvDownload, String gameId) {
                        // Remembers this row's text view for later download events.
                        HaveMaterialFragment.this.tvDownload = tvDownload;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            try {
                                // On API 21 and above the game page opens only after usage-access
                                // permission is granted; otherwise a confirm dialog sends the user
                                // to the system usage-access settings and the click ends.
                                if (!isStatAccessPermissionSet(getActivity())) {
                                    new XPopup.Builder(mContext)
                                            .asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                                            Toast.makeText(mContext,
                                                                    "请开启应用统计的使用权限",
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    }, null, false)
                                            .hideCancelBtn()
                                            .show();
                                    return;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached when permission is granted, on older API levels, or after the
                        // check throws NameNotFoundException.
                        GameDetailActivity.start(mContext, gameId, null);
                    }

                    @Override
                    public void submitNoSdkTaskGame(String taskId, String gameId, String rewardTaiDou) {
                        // Game tasks without an SDK submit with the reward amount the adapter
                        // supplies.
                        submitDownLoadForTaidou(taskId, gameId, rewardTaiDou);
                    }
                });
            } else {
                mGameTaskAdapter.setNewData(mGameTaskDatas);
            }
        } else {
            // With no game tasks the whole game area is hidden, and any existing adapter keeps its
            // old rows.
            mRlGamePart.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the game task as done with comDegree 1, adding rewardTaiDou only when an amount is
     * given. An empty taskId sends nothing.
     */
    private void submitDownLoadForTaidou(String taskId, String gameId, String rewardTaiDou) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", taskId);
        map.put("comDegree", "1");
        map.put("memId", AppLoginControl.getMemId());
        if (!TextUtils.isEmpty(rewardTaiDou)) {
            map.put("rewardTaiDou", rewardTaiDou);
        }
        HttpParam param = new HttpParam(map);
        HttpCallbackUtil<BaseModel> callbackUtil = new HttpCallbackUtil<BaseModel>(getActivity(), BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                // Result 01 means the task is done and shows a toast; any other result opens the
                // game page instead.
                if (data.getResult().equals("01")) {
                    Toast.makeText(getActivity(), "任务已完成!", Toast.LENGTH_SHORT).show();
                } else {
                    GameDetailActivity.start(getActivity(), gameId, null);
                }
                // Posted on every success; taskEventBus turns 10000 into onRefresh, so the whole
                // screen reloads.
                EventBus.getDefault().post(new TaskEvent("10000"));
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                T.s(getActivity(), strMsg);
                // A failure with code 02 whose message contains 登录 still opens the game page after
                // the toast.
                if ("02".equals(errorNo) && strMsg.contains("登录")) {
                    GameDetailActivity.start(getActivity(), gameId, null);
                }
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/" + "submit/questOnly", param.getHttpParams(), callbackUtil);
    }

    /**
     * Fills the reward area from the goods. isReceive picks the earned text or the days-to-go
     * text, and the goods response is cached so the offline path of initGoodsDetail can reuse it.
     * A null bean falls back to fixed text with 7 days.
     */
    private void taskListData(YoutayGoodsModel bean, boolean isReceive, int comeDegree) {

        if (bean != null){
            goodsBean = bean.getData();
            // getIsReal() must be numeric, or parseInt throws before any view is updated.
            isReal = Integer.parseInt(goodsBean.getIsReal());

            mTvSignDesc.setText(goodsBean.getGoodsName());

            if (isReceive) {
                // In %1d and %2s the digits are minimum widths, not argument indexes, so the
                // arguments are used in order: count 5 and goods X give 累计签到5天,获得 X with X padded
                // to two characters.
                tvDesc.setText(String.format("累计签到%1d天,获得%2s", comeDegree, goodsBean.getGoodsName()));
            } else {
                tvDesc.setText(String.format("再签%1d天,可获得%2s", comeDegree, goodsBean.getGoodsName()));
            }
            // The image URL is a fixed host followed by getOriginalImg().
            GlideDisplay.display(imgIcon, "http://static.example" + goodsBean.getOriginalImg());
            // Only a non-null bean is cached, so an earlier cached entry is kept when this call
            // has none.
            ACache.get(mContext).put("sign_task_list_data",new Gson().toJson(bean));
        } else {
            tvDesc.setText(String.format("再签%1d天,可免费获得%2s", 7, "一张包邮券"));
        }
    }

    /**
     * Fixed text for when no quest list is available: 0 days signed and 7 to go for a coupon.
     */
    private void showSignDefaultInfo() {
        mTvSignDesc.setText(String.format("本月已经签到%1d天", 0));
        tvDesc.setText(String.format("再签%1d天,可免费获得%2s", (7), "一张包邮券"));
    }

    /**
     * Number of watched reward videos reported by the server, capped at 5. The click handler uses
     * it to pick the next video placement and lookSmallVedioGetHongBao uses it to pick the reward
     * tier, so it must still match the watched tier when the result comes back.
     */
    private int lookSmallVedioCount = 0;

    /**
     * Builds the video-reward row from the server's watch list and passes it to setVedioData.
     * Offline it skips the row and binds the list at once; a failure only closes the loading
     * indicator, so the list is not bound in that case.
     */
    private void requestVedioData() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("memId", AppLoginControl.getMemId());
            RxVolley.jsonPost("https://game.example/369GPM/query/watchVideos", new HttpParam(hashMap).getHttpParams(), new HttpCallbackUtil<VedioStatusBean>(mContext, VedioStatusBean.class) {
                @Override
                public void onDataSuccess(VedioStatusBean data) {
                    Log.e("赚钛豆==", new Gson().toJson(data));
                    TaskListModel listModel = new TaskListModel();
                    if (data != null && data.getData() != null) {
                        // Counts above 4 are shown as 5: with 7 watched videos the label reads
                        // (5/5) and increase is "0", which marks the row finished.
                        lookSmallVedioCount = data.getData().getWatchVideos().size() > 4 ? 5 : data.getData().getWatchVideos().size();
                        listModel.setQuestName("观看小视频广告(" + lookSmallVedioCount + "/5)");
                        if (lookSmallVedioCount == 5) {
                            listModel.setIncrease("0");
                        } else {
                            listModel.setIncrease("1");
                        }
                        // The raw size, not the capped count, is passed as the tier index, and any
                        // index above 3 uses the fifth tier; 7 watched videos select the fifth
                        // tier.
                        setVedioData(data.getData().getWatchVideos().size(), listModel);
                    } else {
                        // A missing body resets the count to 0, so the next click starts from the
                        // first video placement.
                        lookSmallVedioCount = 0;
                        listModel.setQuestName("观看小视频广告(0/5)");
                        listModel.setIncrease("1");
                        setVedioData(0, listModel);
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    hideLoad();
                }
            });
        } else {
            // Offline the list is bound without a video row, and the loading indicator is not
            // closed on this path.
            setTaskData();
        }
    }

    /**
     * Closes the base loading view and stops the swipe-refresh spinner if it is running.
     */
    private void hideLoad() {
        hideLoading();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns true after starting the login screen when no user is logged in; every caller stops
     * on true.
     */
    private boolean checkLogin() {
        if (!AppLoginControl.isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Last TT ad loaded for each slot, replaced by every successful load.
     */
    private TTNativeExpressAd mTTAd;
    private TTNativeExpressAd mTTAd02;
    private TTNativeExpressAd mTTAd03;
    /**
     * refreshAd sets these to -1 and -2; getMyADSize uses them only when its full-width or
     * auto-height flags are false.
     */
    private int adWidth;
    private int adHeight;
    /**
     * One NativeExpressAD request serves all three slots, and each refreshAd call replaces it.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * View currently shown in NativeExpressAD slot one; it is destroyed before a newer ad replaces
     * it.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * TT ads render into the mExpressContainer fields and NativeExpressAD ads into the container
     * fields; the 02 fields bind the ids ending in _three and the 03 fields the ids ending in
     * _two.
     */
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @BindView(R.id.express_container_three)
    FrameLayout mExpressContainer02;

    @BindView(R.id.express_container_two)
    FrameLayout mExpressContainer03;


    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.container_three)
    FrameLayout container02;
    @BindView(R.id.container_twq)
    FrameLayout container03;

    /**
     * One TTAdNative per TT slot, created in onCreateViewLazy.
     */
    private TTAdNative mTTAdNative;
    private TTAdNative mTTAdNative02;
    private TTAdNative mTTAdNative03;
    /**
     * Both size flags are forced to true by getMyADSize.
     */
    private boolean isAdFullWidth;
    private boolean isAdAutoHeight;
    /**
     * When true for a slot holding a video ad, the view is added only once onVideoCached fires;
     * the flag is cleared when the slot gets a non-video ad.
     */
    private boolean isPreloadVideo;
    private boolean isPreloadVideo02;
    private boolean isPreloadVideo03;

    /**
     * Turns the watched count into a reward tier. It sets the row's reward range, builds a
     * VedioModel with a name, text and icon, appends the row under questNum 看视频 and binds the
     * list. Ranges come from the video01..video05 config entries, or from built-in ranges when the
     * config is empty, "[]" or missing any of the five.
     */
    private void setVedioData(int index, TaskListModel listModel) {
        videoConfig = new VideoConfig();
        preferences = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
        // The stored value is the JSON of the message list alone, which is why "[]" marks an empty
        // config.
        config = preferences.getString("video_config", "");
        if (TextUtils.isEmpty(config) || "[]".equals(config)) {
            videoConfig = null;
        } else {
            videoConfig.getGson(config);
            if (videoConfig.getData() != null && videoConfig.getData().getMsg() != null) {
                // one..five are fields, so a placement found in an earlier call stays set even
                // when a later config lacks it.
                for (VideoConfig.Msg msg : videoConfig.getData().getMsg()) {
                    switch (msg.getPlaceCode()) {
                        case "video01":
                            one = msg;
                            break;
                        case "video02":
                            two = msg;
                            break;
                        case "video03":
                            three = msg;
                            break;
                        case "video04":
                            four = msg;
                            break;
                        case "video05":
                            five = msg;
                            break;
                    }
                }
            }
            // Without all five video placements the built-in ranges are used.
            if (one == null || two == null || three == null || four == null || five == null) {
                videoConfig = null;
            }
        }

        // The model's id is the tier index as a string.
        VedioModel model = new VedioModel();
        model.setId(index + "");
        // With built-in ranges, index 2, for example, gives 800-1200 and 豪华钛豆红包.
        if (videoConfig == null) {
            switch (index) {
                case 0:
                    listModel.setRewardBean("200-500");
                    model.setName("随机钛豆红包");
                    model.setDesc("随机可拆200-500钛豆");
                    model.setResourceId(R.drawable.watch_vedio_one_default_icon);
                    break;
                case 1:
                    listModel.setRewardBean("500-800");
                    model.setName("惊喜钛豆红包");
                    model.setDesc("随机可拆500-800钛豆");
                    model.setResourceId(R.drawable.watch_vedio_two_default_icon);
                    break;
                case 2:
                    listModel.setRewardBean("800-1200");
                    model.setName("豪华钛豆红包");
                    model.setDesc("随机可拆800-1200钛豆");
                    model.setResourceId(R.drawable.watch_vedio_three_defult_icon);
                    break;
                case 3:
                    listModel.setRewardBean("1200-1500");
                    model.setName("至尊钛豆红包");
                    model.setDesc("随机可拆1200-1500钛豆");
                    model.setResourceId(R.drawable.watch_vedio_four_default_icon);
                    break;
                default:
                    listModel.setRewardBean("1000-2000");
                    model.setName("终极钛豆红包");
                    model.setDesc("随机可拆1000-2000钛豆");
                    model.setResourceId(R.drawable.watch_vedio_five_default_icon);
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    // Configured ranges are written ceiling first, then floor: ceiling 500 and
                    // floor 200 give "500-200".
                    listModel.setRewardBean(one.getTitanbeanCeiling() + "-" + one.getTitanbeanFloor());
                    model.setName("随机钛豆红包");
                    model.setDesc("随机可拆" + one.getTitanbeanCeiling() + "-" + one.getTitanbeanFloor() + "钛豆");
                    model.setResourceId(R.drawable.watch_vedio_one_default_icon);
                    break;
                case 1:
                    listModel.setRewardBean(two.getTitanbeanCeiling() + "-" + two.getTitanbeanFloor());
                    model.setName("惊喜钛豆红包");
                    model.setDesc("随机可拆" + two.getTitanbeanCeiling() + "-" + two.getTitanbeanFloor() + "钛豆");
                    model.setResourceId(R.drawable.watch_vedio_two_default_icon);
                    break;
                case 2:
                    listModel.setRewardBean(three.getTitanbeanCeiling() + "-" + three.getTitanbeanFloor());
                    model.setName("豪华钛豆红包");
                    model.setDesc("随机可拆" + three.getTitanbeanCeiling() + "-" + three.getTitanbeanFloor() + "钛豆");
                    model.setResourceId(R.drawable.watch_vedio_three_defult_icon);
                    break;
                case 3:
                    listModel.setRewardBean(four.getTitanbeanCeiling() + "-" + four.getTitanbeanFloor());
                    model.setName("至尊钛豆红包");
                    model.setDesc("随机可拆" + four.getTitanbeanCeiling() + "-" + four.getTitanbeanFloor() + "钛豆");
                    model.setResourceId(R.drawable.watch_vedio_four_default_icon);
                    break;
                default:
                    listModel.setRewardBean(five.getTitanbeanCeiling() + "-" + five.getTitanbeanFloor());
                    model.setName("终极钛豆红包");
                    model.setDesc("随机可拆" + five.getTitanbeanCeiling() + "-" + five.getTitanbeanFloor() + "钛豆");
                    model.setResourceId(R.drawable.watch_vedio_five_default_icon);
                    break;
            }
        }

        // questNum 看视频 is the key the task click handler switches on to launch the reward video.
        listModel.setQuestNum("看视频");
        // The row is appended after any hot-activity entries already in mTaskDatas.
        mTaskDatas.add(listModel);
        Log.e("testlist", new Gson().toJson(mTaskDatas));
        // Last step of the online chain: the list is bound with the row appended, then loading
        // stops.
        setTaskData();
        hideLoad();
    }

    /**
     * Non-null only when the latest setVedioData found all five video placements, though initAd
     * also assigns it; lookSmallVedioGetHongBao uses configured ranges whenever it is non-null.
     */
    VideoConfig videoConfig;
    String config;
    SharedPreferences preferences;
    /**
     * Config entries for video01..video05; their floor and ceiling strings must parse as int for
     * the reward draw.
     */
    VideoConfig.Msg one;
    VideoConfig.Msg two;
    VideoConfig.Msg three;
    VideoConfig.Msg four;
    VideoConfig.Msg five;

    /**
     * Fetches the ad placement list and saves its message list as JSON under video_config in
     * life36999. Nothing is written offline or on failure, so the previous config stays in place.
     */
    public void getVideoConfig() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            HashMap<String, Object> map = new HashMap<>();
            RxVolley.jsonPost("https://game.example/369GPM/advertis/listAdvertisPlace", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<VideoConfig>(getActivity(), VideoConfig.class) {
                @Override
                public void onDataSuccess(VideoConfig data) {
                    SharedPreferences sp = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // data.getData() must be non-null; only the message list is stored, not the
                    // wrapper.
                    editor.putString("video_config", new Gson().toJson(data.getData().getMsg()));
                    // commit writes synchronously, so a later read of video_config in this process
                    // sees the new value.
                    editor.commit();
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                }
            });
        }
    }

    /**
     * Creates the daily task adapter and its click handling once; later calls give the adapter the
     * same mTaskDatas list through setNewData.
     */
    private void setTaskData() {
        if (mTaskAdapter == null) {
            mTaskAdapter = new HaveMaterialAdapter(mTaskDatas);
            mRecyclerTask.setAdapter(mTaskAdapter);
            mRecyclerTask.setLayoutManager(new LinearLayoutManager(getActivity()));
            mTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Each tap goes through the same login check and CustomClick gate as the
                    // header buttons.
                    if (checkLogin()) {
                        return;
                    }

                    if (!CustomClick.onClick()) {
                        return;
                    }

                    // Dispatch is by the clicked row's questNum; the video row's questNum is 看视频,
                    // set in setVedioData.
                    switch (mTaskDatas.get(position).getQuestNum()) {
                        case "S0024":
                            MobclickAgent.onEvent(mContext, "Fill");
                            Intent intent2 = new Intent(mContext, NewWriteInviteCodeActivity.class);
                            Bundle bundle2 = new Bundle();
                            // Both invite screens receive empty task and taskId extras.
                            bundle2.putString("task", "");
                            bundle2.putString("taskId", "");
                            intent2.putExtras(bundle2);
                            startActivity(intent2);
                            break;
                        case "S0007":
                            MobclickAgent.onEvent(mContext, "Invite");
                            Intent intent = new Intent(mContext, NewFriendInviteActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("task", "");
                            bundle.putString("taskId", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case "C10003":
                                MobclickAgent.onEvent(mContext, "Add_local_game");
                            try {
                                // Same usage-access gate as for game rows: without permission a
                                // dialog points to the system settings and MyGameListActivity is
                                // not opened.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isStatAccessPermissionSet(mContext)) {
                                    new XPopup.Builder(mContext)
                                            .asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            mContext.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                                            Toast.makeText(mContext,
                                                                    "请开启应用统计的使用权限",
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    }, null, false)
                                            .hideCancelBtn()
                                            .show();
                                    return;
                                }
                                // A NameNotFoundException from the permission check skips this
                                // line and only prints the stack trace.
                                MyGameListActivity.start(mContext);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "S0030":
                            WebReadActivity.start(mContext);
                            // After the read screen opens, a report with type 0 goes to
                            // burying/init through the no-cache retry helper, and its result is
                            // only logged.
                            Map<String, Object> params = new HashMap<>();
                            params.put("mem_id", AppLoginControl.getMemId());
                            params.put("type", "0");
                            HttpParam param1 = new HttpParam(params);
                            HttpCallbackUtil<RecordReporBean> callback = new HttpCallbackUtil<RecordReporBean>(mContext, RecordReporBean.class) {
                                @Override
                                public void onDataSuccess(RecordReporBean data) {
                                    Log.i("@@@", "onDataSuccess");
                                }

                                @Override
                                public void onFailure(String errorNo, String strMsg) {
                                    super.onFailure(errorNo, strMsg);
                                    Log.i("@@@", "onFailure");
                                }
                            };
                            RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("burying/init"), param1.getHttpParams(), callback);
                            break;
                        case "S0031":
                            // Same report as for S0030, sent after the content screen opens.
                            ContentAllianceActivity.start(mContext);
                            Map<String, Object> params2 = new HashMap<>();
                            params2.put("mem_id", AppLoginControl.getMemId());
                            params2.put("type", "0");
                            HttpParam param2 = new HttpParam(params2);
                            HttpCallbackUtil<RecordReporBean> callback2 = new HttpCallbackUtil<RecordReporBean>(mContext, RecordReporBean.class) {
                                @Override
                                public void onDataSuccess(RecordReporBean data) {
                                    Log.i("@@@", "onDataSuccess");
                                }

                                @Override
                                public void onFailure(String errorNo, String strMsg) {
                                    super.onFailure(errorNo, strMsg);
                                    Log.i("@@@", "onFailure");
                                }
                            };
                            RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("burying/init"), param2.getHttpParams(), callback2);
                            break;
                        case "看视频":
                            // All five videos are used up, so nothing opens.
                            if (lookSmallVedioCount == 5) {
                                return;
                            }
                            Intent intent1 = new Intent(mContext, CsjRewardVideoActivity.class);
                            // The watched count picks the next placement: 0 gives type 0 and
                            // video01, 1 gives type 2 and video02, and 2 to 4 give type 1 with
                            // video03 to video05.
                            switch (lookSmallVedioCount) {
                                case 0:
                                    intent1.putExtra("type", 0);
                                    intent1.putExtra("video_id", "video01");
                                    MobclickAgent.onEvent(getActivity(),"Demo_game_GG1");
                                    break;
                                case 1:
                                    intent1.putExtra("type", 2);
                                    intent1.putExtra("video_id", "video02");
                                    MobclickAgent.onEvent(getActivity(),"Demo_game_GG2");
                                    break;
                                case 2:
                                    intent1.putExtra("type", 1);
                                    intent1.putExtra("video_id", "video03");
                                    MobclickAgent.onEvent(getActivity(),"Demo_game_GG3");
                                    break;
                                case 3:
                                    intent1.putExtra("type", 1);
                                    intent1.putExtra("video_id", "video04");
                                    MobclickAgent.onEvent(getActivity(),"Demo_game_GG4");
                                    break;
                                case 4:
                                    intent1.putExtra("type", 1);
                                    intent1.putExtra("video_id", "video05");
                                    MobclickAgent.onEvent(getActivity(),"Demo_game_GG5");
                                    break;
                            }
                            // The request code is the count, 0 to 4, which onActivityResult tells
                            // apart from the sign-in video's code 10.
                            startActivityForResult(intent1, lookSmallVedioCount);
                            break;
                    }
                }
            });
        } else {
            mTaskAdapter.setNewData(mTaskDatas);
        }
    }

    /**
     * Places up to three NativeExpressAD views, at list indexes 0, 1 and 2, into container,
     * container02 and container03, each only when initAd set that slot's flag.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        // The network may fill fewer than the three ads asked for; a slot without its ad stays as
        // it is.
        if (ones && list.size() > 0) {

            // The previous view in this slot is destroyed before it is replaced.
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            // The container is made visible and emptied before the new view goes in.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            nativeExpressADView = list.get(0);
            Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
            // 2: 视频广告
            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                // Video ads get the slot's own media listener, which adds the view when the video
                // is cached.
                nativeExpressADView.setMediaListener(mediaListener);
                if (isPreloadVideo) {
                    nativeExpressADView.preloadVideo();
                }
            } else {
                // A non-video ad clears the preload flag, so it is added and rendered at once.
                isPreloadVideo = false;
            }
            // Non-video ads, and video ads without preloading, are added and rendered now;
            // preloaded video ads wait for onVideoCached.
            if (!isPreloadVideo) {
                container.addView(nativeExpressADView);
                nativeExpressADView.render();
            }
        }

        if (twos && list.size() > 1) {

            if (nativeExpressADView02 != null) {
                nativeExpressADView02.destroy();
            }
            if (container02.getVisibility() != View.VISIBLE) {
                container02.setVisibility(View.VISIBLE);
            }
            if (container02.getChildCount() > 0) {
                container02.removeAllViews();
            }
            nativeExpressADView02 = list.get(1);
            Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView02));
            if (nativeExpressADView02.getBoundData().getAdPatternType() == 2) {
                nativeExpressADView02.setMediaListener(mediaListener02);
                if (isPreloadVideo02) {
                    nativeExpressADView02.preloadVideo();
                }
            } else {
                isPreloadVideo02 = false;
            }
            if (!isPreloadVideo02) {
                container02.addView(nativeExpressADView02);
                nativeExpressADView02.render();
            }
        }

        if (threes && list.size() > 2) {

            if (nativeExpressADView03 != null) {
                nativeExpressADView03.destroy();
            }
            if (container03.getVisibility() != View.VISIBLE) {
                container03.setVisibility(View.VISIBLE);
            }
            if (container03.getChildCount() > 0) {
                container03.removeAllViews();
            }
            nativeExpressADView03 = list.get(2);
            Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView03));
            if (nativeExpressADView03.getBoundData().getAdPatternType() == 2) {
                nativeExpressADView03.setMediaListener(mediaListener03);
                if (isPreloadVideo03) {
                    nativeExpressADView03.preloadVideo();
                }
            } else {
                isPreloadVideo03 = false;
            }
            if (!isPreloadVideo03) {
                container03.addView(nativeExpressADView03);
                nativeExpressADView03.render();
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");


    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // Logs the clickUrl entry of the view's ext map.
        Log.i(TAG, "onADClicked" + nativeExpressADView.ext.get("clickUrl"));
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    /**
     * Builds a log line with title, description, pattern type and, for type 2, the video player
     * state; returns null when the view has no bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            Log.d(TAG, "eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Formats video state, duration and position for logs; returns null without a player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("{")
                    .append("state:").append(videoPlayer.getVideoState()).append(",")
                    .append("duration:").append(videoPlayer.getDuration()).append(",")
                    .append("position:").append(videoPlayer.getCurrentPosition()).append("}");
            return sb.toString();
        }
        return null;
    }


    /**
     * Picks one of five placement ids with equal chance: Math.random() * 5 + 1 truncates to 1..5.
     */
    public String getAdId() {
        String adId;
        int random = (int) (Math.random() * 5 + 1);
        switch (random) {
            case 1:
                adId = "YOUR_GDT_POS_ID_1";
                break;
            case 2:
                adId = "YOUR_GDT_POS_ID_2";
                break;
            case 3:
                adId = "YOUR_GDT_POS_ID_3";
                break;
            case 4:
                adId = "YOUR_GDT_POS_ID_4";
                break;
            case 5:
                adId = "YOUR_GDT_POS_ID_5";
                break;
            default:
                adId = "YOUR_GDT_POS_ID_1";
                break;
        }
        return adId;
    }

    /**
     * 加载广告
     *
     * @param codeId
     */
    private void loadExpressAd(String codeId) {
        // Empties slot one, requests one TT express ad of width 340 and height 0 with deep links
        // allowed, and renders it on arrival; bindAdListener puts the rendered view into the
        // container.
        mExpressContainer.removeAllViews();
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(340, 0)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the slot stays empty.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty fill leaves the slot empty as well.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The listener is bound before render() so that the render result reaches it.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private void loadExpressAd02(String codeId) {
        // Same flow as loadExpressAd for slot two, using mTTAdNative02, mTTAd02 and
        // mExpressContainer02.
        mExpressContainer02.removeAllViews();
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(340, 0)
                .build();

        mTTAdNative02.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mExpressContainer02.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd02 = ads.get(0);
                bindAdListener02(mTTAd02);
                startTime = System.currentTimeMillis();
                mTTAd02.render();
            }
        });
    }

    private void loadExpressAd03(String codeId) {
        // Same flow as loadExpressAd for slot three, using mTTAdNative03, mTTAd03 and
        // mExpressContainer03.
        mExpressContainer03.removeAllViews();
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(340, 0)
                .build();

        mTTAdNative03.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mExpressContainer03.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd03 = ads.get(0);
                bindAdListener03(mTTAd03);
                startTime = System.currentTimeMillis();
                mTTAd03.render();
            }
        });
    }

    /**
     * 绑定广告事件
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        // The ad appears only after it renders: onRenderSuccess replaces the slot's content with
        // the rendered view. Dislike handling is bound for every ad, and the download listener
        // only for download-type ads.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i("@@@", "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.i("@@@", msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                Log.i("@@@", "渲染成功");
                // Replacing rather than adding keeps one view in the slot even when the ad renders
                // again.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false, mExpressContainer);
        // Non-download ads return before the download listener is set.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * 绑定广告事件
     */
    private void bindAdListener02(TTNativeExpressAd ad) {
        // Same binding as bindAdListener for slot two and mExpressContainer02.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i("@@@", "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.i("@@@", msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                Log.i("@@@", "渲染成功");
                mExpressContainer02.removeAllViews();
                mExpressContainer02.addView(view);
            }
        });
        //dislike设置
        bindDislike02(ad, false, mExpressContainer02);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * 绑定广告事件
     */
    private void bindAdListener03(TTNativeExpressAd ad) {
        // Same binding as bindAdListener for slot three and mExpressContainer03.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i("@@@", "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.i("@@@", msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                Log.i("@@@", "渲染成功");
                mExpressContainer03.removeAllViews();
                mExpressContainer03.addView(view);
            }
        });
        //dislike设置
        bindDislike03(ad, false, mExpressContainer03);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢, 注意：强烈建议设置该逻辑，如果不设置dislike处理逻辑，则模板广告中的 dislike区域不响应dislike事件。
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     * @param container
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, FrameLayout container) {
        // Choosing a dislike reason empties the slot and loads a new TT ad for it with the next
        // rotated code id; cancelling or refusing keeps the current ad.
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
                loadExpressAd(csjad());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });

    }

    /**
     * 设置广告的不喜欢, 注意：强烈建议设置该逻辑，如果不设置dislike处理逻辑，则模板广告中的 dislike区域不响应dislike事件。
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     * @param container
     */
    private void bindDislike02(TTNativeExpressAd ad, boolean customStyle, FrameLayout container) {
        // Same as bindDislike, reloading slot two.
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
                loadExpressAd02(csjad());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });

    }

    /**
     * 设置广告的不喜欢, 注意：强烈建议设置该逻辑，如果不设置dislike处理逻辑，则模板广告中的 dislike区域不响应dislike事件。
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     * @param container
     */
    private void bindDislike03(TTNativeExpressAd ad, boolean customStyle, FrameLayout container) {
        // Same as bindDislike, reloading slot three.
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
                loadExpressAd03(csjad());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });

    }

    /**
     * Rotates the TT code id through three values using the count stored under CSJ_XXL_Number: it
     * returns the id for the stored count and saves the next count, wrapping from 3 to 1. With
     * nothing stored the count starts at 1, so successive calls give ids 1, 2, 3, 1, and the three
     * slots loaded in one pass get different ids.
     */
    public String csjad() {
        int count = (int) SPUtils.get("CSJ_XXL_Number", 1);
        if (count == 3) {
            SPUtils.put("CSJ_XXL_Number", 1);
        } else {
            SPUtils.put("CSJ_XXL_Number", count + 1);
        }
        String adId = "YOUR_CSJ_CODE_ID_1";
        switch (count) {
            case 1:
                adId = "YOUR_CSJ_CODE_ID_1";
                break;
            case 2:
                adId = "YOUR_CSJ_CODE_ID_2";
                break;
            case 3:
                adId = "YOUR_CSJ_CODE_ID_3";
                break;
            // A stored count outside 1..3 keeps the first id, while the stored count still grows
            // by one.
            default:
                break;
        }

        return adId;
    }

    /**
     * NativeExpressAD found no fill: only the error code is kept, and the slots stay as they were.
     */
    @Override
    public void onNoAD(AdError error) {
        String.format(
                Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(),
                error.getErrorMsg());
        this.error = error.getErrorCode();
    }

    /**
     * Handles TaskEvent codes on the main thread. 10012 and 10013 relabel the remembered download
     * button, 666666, 10000, 10001 and 11113 rerun onRefresh, 11114 submits the sign-in, and 11115
     * starts the sign-in reward video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskEventBus(TaskEvent taskEvent) {
        if (!TextUtils.isEmpty(taskEvent.getMessage())) {
            switch (taskEvent.getMessage()) {
                case "10012":
                    // The label changes only if a game row has been clicked since the view was
                    // created.
                    if (tvDownload != null) {
                        tvDownload.setText("安装中");
                    }
                    break;
                case "10013":
                    if (tvDownload != null) {
                        tvDownload.setText("暂停");
                    }
                    break;
                case "11111":
                    if (TextUtils.isEmpty("")) {
                        ((MainActivity) getActivity()).switchFragment("好玩");
                    } else {
                        ((MainActivity) getActivity()).switchFragment("玩一会");
                    }
                    break;
                case "666666":
                case "10000":
                case "10001":
                case "11113":
                    onRefresh();
                    break;
                case "11114":
                    submitDateSign();
                    break;
                case "11115":
                    Intent intent1 = new Intent(mContext, CsjRewardVideoActivity.class);
                    intent1.putExtra("type", 0);
                    intent1.putExtra("video_id", "signIn");
                    // Request code 10 sends this video's result to submitDateSignDouble.
                    startActivityForResult(intent1, 10);
                    break;
            }
        }
    }

    /**
     * Slot flags set by initAd: true means the slot is filled from the NativeExpressAD response
     * rather than by TT. This class only sets them to true and never clears them.
     */
    boolean ones = false;
    boolean twos = false;
    boolean threes = false;

    /**
     * Asks NativeExpressAD for three ads at full width and auto height, with video length limits
     * from the activity's intent and play policy 1; onADLoaded distributes the result.
     */
    private void refreshAd() {
        try {
            if (checkEditTextEmpty()) {
                return;
            }

            adWidth = -1;
            adHeight = -2;
            // getAdId draws a new random placement id on each call.
            nativeExpressAD = new NativeExpressAD(getActivity(), getMyADSize(), getAdId(), this);
            nativeExpressAD.setMinVideoDuration(getMinVideoDuration());
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration());
            nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, getActivity()));
            // Three ads match the three slots, and list index i goes to slot i + 1.
            nativeExpressAD.loadAD(3);

        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
    }

    // 视频播放策略：1 自动，2 手动，0 未知
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        // Maps 1 to 1 and 2 to 2; 0 becomes 1 when Wi-Fi is connected and 2 otherwise; any other
        // value gives 0. refreshAd passes 1.
        if (videoPolicy == 1) {
            return 1;
        } else if (videoPolicy == 0) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWifiConnected = info != null && info.isConnected();
            return isWifiConnected ? 1 : 2;
        } else if (videoPolicy == 2) {
            return 2;
        }
        return 0;
    }

    private int getMinVideoDuration() {
        // The limits come from the host activity's intent extras and default to 0 when absent.
        return getActivity().getIntent().getIntExtra("minVideoDuration", 0);
    }

    private int getMaxVideoDuration() {
        return getActivity().getIntent().getIntExtra("maxVideoDuration", 0);
    }

    private ADSize getMyADSize() {
        // Both flags are forced to true, so the size is always ADSize.FULL_WIDTH by
        // ADSize.AUTO_HEIGHT.
        isAdFullWidth = true;
        isAdAutoHeight = true;
        int adWidth = isAdFullWidth ? ADSize.FULL_WIDTH : this.adWidth;
        int adHeight = isAdAutoHeight ? ADSize.AUTO_HEIGHT : this.adHeight;
        return new ADSize(adWidth, adHeight);
    }

    private boolean checkEditTextEmpty() {
        if (TextUtils.isEmpty("-1") || TextUtils.isEmpty("-2")) {
            return true;
        }
        return false;
    }

    private NativeExpressADView nativeExpressADView02;
    private NativeExpressADView nativeExpressADView03;

    /**
     * 签到
     */
    public void submitDateSign() {//签到
        // Submits one sign-in with comDegree 1 for the S0001 quest; with no taskId yet nothing is
        // sent. On result 01 it reloads only the sign card through refreshSignTask, and the
        // loading dialog closes on both success and failure.
        if (taskId == null) {
            return;
        }
        LoadingUtils.getInstance(getActivity()).showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("memId", AppLoginControl.getMemId());
        hashMap.put("comDegree", "1");
        hashMap.put("id", taskId);
        RxVolley.jsonPost("https://game.example/369GPM/submit/quest", new HttpParam(hashMap).getHttpParams(), new HttpCallbackUtil<BaseModel>(getActivity(), BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                if (data.getResult().equals("01")) {
                    T.s(getActivity(), "签到成功!");
                    refreshSignTask();
                }
                LoadingUtils.getInstance(getActivity()).hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LoadingUtils.getInstance(getActivity()).hideLoading();
            }
        });
    }

    /**
     * Logs video events for slot one; onVideoCached is where a preloaded video gets added and
     * rendered.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached");
            // Uses the fragment's field rather than the callback argument, so the view currently
            // held for slot one is the one shown.
            if (isPreloadVideo && HaveMaterialFragment.this.nativeExpressADView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(HaveMaterialFragment.this.nativeExpressADView);
                HaveMaterialFragment.this.nativeExpressADView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * Same as mediaListener, for slot two and container02.
     */
    private NativeExpressMediaListener mediaListener02 = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached");
            if (isPreloadVideo02 && nativeExpressADView02 != null) {
                if (container02.getChildCount() > 0) {
                    container02.removeAllViews();
                }
                container02.addView(nativeExpressADView02);
                nativeExpressADView02.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * Same as mediaListener, for slot three and container03.
     */
    private NativeExpressMediaListener mediaListener03 = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached");
            if (isPreloadVideo03 && nativeExpressADView03 != null) {
                if (container03.getChildCount() > 0) {
                    container03.removeAllViews();
                }
                container03.addView(nativeExpressADView03);
                nativeExpressADView03.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * Only RESULT_OK results count. Code 10 comes from the sign-in reward video and triggers the
     * double sign; any other code, 0 to 4 from the task list, grants a video red packet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("@@@", "RESULT_OK:" + Activity.RESULT_OK);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 10) {
                lookSmallVedioGetHongBao();
            } else {
                submitDateSignDouble();
            }
        }
    }

    /**
     * Draws the reward for the video just watched, using lookSmallVedioCount as the tier, and
     * shows it in a popup tagged with that tier. Without config, each tier draws uniformly from a
     * fixed table; with config, it draws an integer between the tier's floor and ceiling.
     */
    private void lookSmallVedioGetHongBao() {
        if (videoConfig == null) {
            int amount = 0;
            switch (lookSmallVedioCount) {
                case 0:
                    int one_random_taitou[] = new int[]{218, 258, 268, 288, 299, 318, 358, 366, 388, 399};
                    // Math.random() * length truncates to a valid index from 0 to length - 1.
                    int now_random = (int) (Math.random() * one_random_taitou.length);
                    amount = one_random_taitou[now_random];
                    showHongBaoPop(one_random_taitou[now_random],"0");
                    Log.e("test随机数", amount + "");
                    break;
                case 1:
                    int twon_random_taitou[] = new int[]{500, 518, 558, 566, 568, 588, 599, 618, 658, 666, 688, 699, 777, 799, 800};
                    int twon_now_random = (int) (Math.random() * twon_random_taitou.length);
                    amount = twon_random_taitou[twon_now_random];
                    showHongBaoPop(twon_random_taitou[twon_now_random],"1");
                    Log.e("test随机数", amount + "");
                    break;
                case 2:
                    int three_random_taitou[] = new int[]{818, 868, 888, 899, 999, 918, 966, 988, 1200};
                    int three_now_random = (int) (Math.random() * three_random_taitou.length);
                    amount = three_random_taitou[three_now_random];
                    showHongBaoPop(three_random_taitou[three_now_random],"2");
                    Log.e("test随机数", amount + "");
                    break;
                case 3:
                    int four_random_taitou[] = new int[]{1218, 1258, 1268, 1266, 1288, 1299, 1358, 1366, 1388, 1399, 1500};
                    int four_now_random = (int) (Math.random() * four_random_taitou.length);
                    amount = four_random_taitou[four_now_random];
                    showHongBaoPop(four_random_taitou[four_now_random],"3");
                    Log.e("test随机数", amount + "");
                    break;
                case 4:
                    int five_random_taitou[] = new int[]{1000, 1158, 1166, 1168, 1188, 1199, 1218, 1258, 1268, 1288, 1299, 1358, 1368, 1366, 1399};
                    int five_random_taitou_more[] = new int[]{1500, 1518, 1618, 1658, 1688, 1699, 1777, 1800, 1818, 1858, 1868, 1888, 1918, 1958, 1966, 1988, 1999, 2000};
                    // dice is 0..99, so values 0 to 69 choose the first table and 70 to 99 the
                    // second.
                    Random rand = new Random();
                    int dice = rand.nextInt(100);
                    int five_now_random = 0;
                    // 70%概率从较小的档位中取
                    if (dice < 70) {
                        five_now_random = (int) (Math.random() * five_random_taitou.length);
                        amount = five_random_taitou[five_now_random];
                    } else {
                        five_now_random = (int) (Math.random() * five_random_taitou_more.length);
                        amount = five_random_taitou_more[five_now_random];
                    }
                    Log.e("test随机数", amount + "");
                    showHongBaoPop(amount,"4");
                    Log.e("test随机数", five_random_taitou[(int) (Math.random() * five_random_taitou.length)] + "");
                    break;
            }

        } else {
            int amount = 0;
            switch (lookSmallVedioCount) {
                case 0:
                    // floor + random * (ceiling - floor + 1), truncated, gives floor..ceiling
                    // inclusive: floor 200 and ceiling 500 give 200 + [0, 301), that is 200..500.
                    int one_random_taitou = (int) (Integer.parseInt(one.getTitanbeanFloor()) + ((Math.random()) * (Integer.parseInt(one.getTitanbeanCeiling()) - Integer.parseInt(one.getTitanbeanFloor()) + 1)));
                    amount = one_random_taitou;
                    showHongBaoPop(amount,"0");
                    Log.e("test随机数", one_random_taitou + "");
                    break;
                case 1:
                    int twon_random_taitou = (int) (Integer.parseInt(two.getTitanbeanFloor()) + ((Math.random()) * (Integer.parseInt(two.getTitanbeanCeiling()) - Integer.parseInt(two.getTitanbeanFloor()) + 1)));
                    amount = twon_random_taitou;
                    showHongBaoPop(amount,"1");
                    Log.e("test随机数", twon_random_taitou + "");
                    break;
                case 2:
                    int three_random_taitou = (int) (Integer.parseInt(three.getTitanbeanFloor()) + ((Math.random()) * (Integer.parseInt(three.getTitanbeanCeiling()) - Integer.parseInt(three.getTitanbeanFloor()) + 1)));
                    amount = three_random_taitou;
                    showHongBaoPop(amount,"2");
                    Log.e("test随机数", three_random_taitou + "");
                    break;
                case 3:
                    int four_random_taitou = (int) (Integer.parseInt(four.getTitanbeanFloor()) + ((Math.random()) * (Integer.parseInt(four.getTitanbeanCeiling()) - Integer.parseInt(four.getTitanbeanFloor()) + 1)));
                    amount = four_random_taitou;
                    showHongBaoPop(amount,"3");
                    Log.e("test随机数", four_random_taitou + "");
                    break;
                case 4:
                    int five_random_taitou = (int) (Integer.parseInt(five.getTitanbeanFloor()) + ((Math.random()) * (Integer.parseInt(five.getTitanbeanCeiling()) - Integer.parseInt(five.getTitanbeanFloor()) + 1)));
                    amount = five_random_taitou;
                    showHongBaoPop(amount,"4");
                    Log.e("test随机数", five_random_taitou + "");
                    break;
            }
        }
    }

    /**
     * Shows the GetTaiDouHongBao popup with the amount as text and the tier string; back closes
     * it, but outside taps do not.
     */
    private void showHongBaoPop(int amount,String type) {
        XPopup.setShadowBgColor(Color.parseColor("#80000000")); // 全局修改蒙层颜色
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new GetTaiDouHongBao(getActivity(), amount + "",type)).show();
    }

    /**
     * 签到并领取双倍钛豆
     */
    public void submitDateSignDouble() {//签到
        // Sends the same sign-in request as submitDateSign and, right after it, an addTwoSign
        // request carrying now_taibi as taidouNums. The second request does not wait for the
        // first, and its result is only logged.
        if (taskId == null) {
            return;
        }
        LoadingUtils.getInstance(getActivity()).showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("memId", AppLoginControl.getMemId());
        hashMap.put("comDegree", "1");
        hashMap.put("id", taskId);
        RxVolley.jsonPost("https://game.example/369GPM/submit/quest", new HttpParam(hashMap).getHttpParams(), new HttpCallbackUtil<BaseModel>(getActivity(), BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                if (data.getResult().equals("01")) {
                    T.s(getActivity(), "签到成功!");
                    refreshSignTask();
                }
                LoadingUtils.getInstance(getActivity()).hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LoadingUtils.getInstance(getActivity()).hideLoading();
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        // now_taibi is sent as it stands, null included, when showSignTaskInfo found no per-day
        // reward.
        params.put("taidouNums", now_taibi);
        RxVolley.jsonPost("https://game.example/369GPM/submit/addTwoSign", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(getActivity(), RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel data) {
                Log.i("@@@", "签到双倍钛豆获取成功");
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Log.i("@@@", "签到双倍钛豆获取失败");
            }
        });
    }

    /**
     * 刷新签到任务数据
     */
    private void refreshSignTask() {
        // Reloads the quest list and updates only the sign card, without touching the task lists
        // or the load chain; failures are ignored, and unlike onRefresh no iden is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("mem_id", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/query/quest", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<TaskListModel>(mContext, TaskListModel.class) {
            @Override
            public void onDataSuccess(TaskListModel data) {
                updateSignInfo(data);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
            }
        });
    }

    /**
     * Unregisters from EventBus, pairing with the register call in onCreateViewLazy.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }
}
