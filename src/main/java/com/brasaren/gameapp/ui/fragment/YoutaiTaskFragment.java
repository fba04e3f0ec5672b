/*
 * Drives a task and daily sign-in screen: a header with a monthly sign-in calendar, the next
 * staged sign-in reward and two ad slots, above a list of task sections. onCreateViewLazy binds
 * the views, replays cached JSON from ACache, then starts the requests. initData fetches the quest
 * list (or reads the cache when offline) and passes it to showSignTaskInfo, which feeds
 * updateSignInfo, then initGoodsDetail and taskListData for the header, and showTaskList for the
 * sections. Shared fields such as taskId, increase, comDegree, goodsId, isReal and isReceive are
 * filled by those loaders and read later by the click handlers, so signing in and claiming only
 * work once a quest list has arrived. TaskEvent messages on EventBus trigger reloads and sign-ins,
 * and a reward video result comes back through onActivityResult to the double sign-in.
 */
package com.brasaren.gameapp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.model.TaskListModel;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.liang530.log.L;
import com.liang530.log.T;
import com.liang530.utils.GlideDisplay;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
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
import com.brasaren.gameapp.adapter.CalendarRecyclerAdapter;
import com.brasaren.gameapp.adapter.CalendarScrollListener;
import com.brasaren.gameapp.adapter.YoutaiTaskAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.db.DateSignDao;
import com.brasaren.gameapp.db.ReceiveDateDao;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.AppAdModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.CouponModel;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.GameGiftModel;
import com.brasaren.gameapp.model.HotActivityModel;
import com.brasaren.gameapp.model.MultiTypeItem;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.SignDateModel;
import com.brasaren.gameapp.model.TaskConf;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.model.YoutayGoodsModel;
import com.brasaren.gameapp.model.resExtraModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.dialog.DislikeDialog;
import com.brasaren.gameapp.ui.dialog.GoodsExchangeDialogFragment;
import com.brasaren.gameapp.ui.dialog.TaskReceiveDialog;
import com.brasaren.gameapp.ui.dialog.VirtualGoodsDialog;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.listener.CustomClickListener;
import com.brasaren.gameapp.ui.mine.TeHuiShopActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.DoubleBaoPopup;
import com.brasaren.gameapp.ui.task.MakeTitaniumActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DateUtil;
import com.brasaren.gameapp.util.LoadingUtils;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.util.SignUtil;
import com.brasaren.gameapp.util.ViewUtil;
import com.brasaren.gameapp.view.GlideImageLoader;
import com.brasaren.gameapp.view.YoutaiLoginDialog;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the banner and native express ad listener interfaces so the fragment itself can be
 * passed as the callback to UnifiedBannerView and NativeExpressAD, and receives every ad event
 * below.
 */
@SuppressLint("DefaultLocale")
public class YoutaiTaskFragment extends AutoLazyFragment implements
        UnifiedBannerADListener,
        NativeExpressAD.NativeExpressADListener {

    /**
     * Bound by ButterKnife; hosts taskHeader as the adapter header, followed by the section items
     * built in showTaskList.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created by ViewUtil in onCreateViewLazy; every header widget and all ad containers are
     * looked up from it, so it must exist before initViewEvents runs.
     */
    private View taskHeader;
    private ImageView imgIcon;
    private RecyclerView mRecyclerDate;
    private TextView tvName, tvDesc, tvGrand, tvSign, tvComplete, tvDownload;
    private LinearLayout llReceive;
    private Banner banner;
    private ImageView banner_shop;
    /**
     * Sign-in quest, the one whose quest number is S0001, picked out by updateSignInfo; it is
     * assigned only when a match is found in the loaded list.
     */
    private TaskListModel _listModel = null;
    /**
     * Days signed this month, taken from the numerator of the quest's "n/m" progress string, e.g.
     * "12/30" gives 12.
     */
    private int comDegree = 0;
    private int cp = 0;
    private boolean isRefreshData = true;
    /**
     * Day thresholds of the staged rewards, built by SignUtil.initData; updateSignInfo may insert
     * comDegree into it to find the next threshold.
     */
    private List<Integer> mList;
    private CalendarRecyclerAdapter mCalendarAdapter;
    /**
     * Reward good tied to the current or next threshold; it is sent with the preExchange request
     * and with both order dialogs.
     */
    private int goodsId;
    private DateSignDao signDao;
    private ReceiveDateDao receiveDao;
    /**
     * Id of the sign-in quest; null until a quest list has loaded, and both sign-in methods return
     * without doing anything while it is null.
     */
    private String taskId;
    public BasePopupView newHongBaoPop;
    /**
     * increase is 0 once today's sign-in is done, which greys the sign button; isReal is parsed
     * from the good and picks the claim flow: 2 opens the address dialog, 1 opens the mobile
     * dialog, any other value submits the order directly.
     */
    private int increase, isReal;
    private MainActivity mActivity;
    private YoutayGoodsModel goodsBean;
    private YoutaiTaskAdapter taskAdapter;
    /**
     * Set once today's reward is recorded, either from ReceiveDateDao at start-up or by
     * showExchangeState; receiveGoods refuses to run while it is true.
     */
    private boolean isReceive = false;
    private List<TaskListModel> _taskListModel = null;
    private List<CouponModel> _couponModels = new ArrayList<>();
    private List<GameGiftModel> _giftModels = new ArrayList<>();
    private List<TaskListModel> sharedInviteList = new ArrayList<>();
    private List<HotActivityModel> hotList = new ArrayList<>();
    /**
     * Backing list of the task adapter; showTaskList clears and refills it in place, so the
     * adapter sees the new sections once setNewData is called.
     */
    private List<MultiTypeItem> taskList = new ArrayList<>();
    private ExchangeInfo exchangeInfo;
    private List<TaskListModel> downloadList = new ArrayList<>();
    private List<TaskListModel> downloadLists = new ArrayList<>();
    /**
     * Gates the claim button in onViewClicked: receiveGoods is called only while this is true.
     */
    public boolean isCanReceive = false;
    /**
     * Nickname and balance string from the user/detail response, passed to the top-up page opened
     * from the carousel; both are null until that request succeeds.
     */
    private String account;
    private String taibi;
    private YoutaiLoginDialog loginDialog;
    /**
     * Private preferences file read by initAd for the stored "video_config" JSON.
     */
    SharedPreferences preferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_v9_youtay_task);
        // The header has to exist before initViewEvents, because that method and the ad container
        // lookups below read their views from it.
        taskHeader = ViewUtil.getTaskHeader(mActivity, mRecyclerView);

        AppLoginControl.getImei();

        // Registration is paired with the unregister in onDestroyViewLazy, so TaskEvent messages
        // reach only a fragment whose view is alive.
        EventBus.getDefault().register(this);
        //修改下拉刷新
        mSwipeRefreshLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // The calendar, list adapter and DAOs are created here, before any cached data is
        // replayed, because showSignTaskInfo below writes into them.
        initViewEvents();
        getUserInfo();

        //获取广告位
        mExpressContainer = taskHeader.findViewById(R.id.express_container);
        bannerContainer = taskHeader.findViewById(R.id.bannerContainers);
        container = (ViewGroup) taskHeader.findViewById(R.id.container);

        //初始化缓存数据
        try {
            String jsonStr = ACache.get(mActivity).getAsString("task_coupon_data");
            if (!TextUtils.isEmpty(jsonStr)) {
                _couponModels = new Gson().fromJson(jsonStr, new TypeToken<List<CouponModel>>() {
                }.getType());
            }
            String jsonGame = ACache.get(mActivity).getAsString("task_gift_data");
            if (!TextUtils.isEmpty(jsonGame)) {
                _giftModels = new Gson().fromJson(jsonGame, new TypeToken<List<GameGiftModel>>() {
                }.getType());
            }
            String activeStr = ACache.get(mActivity).getAsString("hot_activity_data");
            if (!TextUtils.isEmpty(activeStr)) {
                // The hot-activity cache holds the whole response model while the coupon and gift
                // caches hold bare lists, matching how each is written by its loader.
                hotList = new Gson().fromJson(activeStr, HotActivityModel.class).getData();
            }
            String taskStr = ACache.get(mActivity).getAsString("sign_task_data");
            if (!TextUtils.isEmpty(taskStr)) {
                TaskListModel taskList = new Gson().fromJson(taskStr, TaskListModel.class);
                // Replaying the sign task data also rebuilds the section list through
                // showTaskList, using the coupon, gift and hot lists restored just above.
                showSignTaskInfo(taskList);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        preferences = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
        // The TT ad native client is created once here and reused by every loadExpressAd call.
        mTTAdNative = TTAdManagerFactory.getInstance(getActivity()).createAdNative(getActivity());
        TTAdManagerFactory.getInstance(getActivity()).requestPermissionIfNecessary(getActivity());

        // Posted so it runs after layout, when banner.getWidth() returns the measured width
        // instead of 0; the first TT express ad is requested from here.
        mExpressContainer.post(new Runnable() {
            @Override
            public void run() {
                mExpressContainer_width = banner.getWidth();
                loadExpressAd(csjad());
            }
        });

        Log.e("test时间_fragment", "YoutaiTaskFragment");
    }

    /**
     * Chooses which network fills the feed ad slot. If no config is stored it picks one at random;
     * if a config exists, entries whose place code is "XXL_YL01" decide by their advertiser type,
     * and isJz records that a known type matched.
     */
    public void initAd(){
        String XXL_zM = preferences.getString("video_config", "");
        if (TextUtils.isEmpty(XXL_zM)) {
            //如果还没有请求到配置就采用随机策略
            int Q = (int) (Math.random() * 100);
            if (Q > 50) {
                refreshAd();
            } else {
                loadExpressAd(csjad());
            }
        } else {
            //此时如果有配置,按照配置进行加载
            videoConfig = new VideoConfig();
            videoConfig.getGson(XXL_zM);
            boolean isJz = false;
            if (videoConfig.getData() != null && videoConfig.getData().getMsg() != null) {
                // Every matching entry triggers a load, so a config with two matching entries
                // issues two requests.
                for (VideoConfig.Msg m : videoConfig.getData().getMsg()) {
                    //如果此时有对应的配置信息,则优先加载,否则根据策略决定
                    if (m.getPlaceCode().equals("XXL_YL01")) {
                        switch (m.getAdvertisType()) {
                            case "穿山甲":
                                loadExpressAd(csjad());
                                Log.i("@@@", "穿山甲广告");
                                isJz = true;
                                break;
                            case "优亮汇":
                                refreshAd();
                                Log.i("@@@", "优亮汇广告1");
                                isJz = true;
                                break;
                            default:
                                refreshAd();
                        }
                    }
                }
            }

            if (!isJz) {
                // Same 0 to 99 draw as above, but with the branches swapped: here 51 to 99 go to
                // the TT loader and 0 to 50 to refreshAd.
                int Q = (int) (Math.random() * 100);
                if (Q > 50) {
                    loadExpressAd(csjad());
                } else {
                    refreshAd();
                }
            }
        }
    }

    /**
     * Rotates through three TT code ids using a counter persisted in SPUtils, so the rotation
     * continues across launches. The counter starts at 1 when unset; a stored 1 returns id 1 and
     * stores 2, a stored 2 returns id 2 and stores 3, and a stored 3 returns id 3 and resets to 1.
     */
    public String csjad() {
        int count = (int) SPUtils.get("CSJ_XXL_Number", 1);
        if (count == 3) {
            SPUtils.put("CSJ_XXL_Number", 1);
        } else {
            SPUtils.put("CSJ_XXL_Number", count + 1);
        }

        String csj_posId = "CSJ_CODE_ID_1";

        switch (count) {
            case 1:
                csj_posId = "CSJ_CODE_ID_1";
                break;
            case 2:
                csj_posId = "CSJ_CODE_ID_2";
                break;
            case 3:
                csj_posId = "CSJ_CODE_ID_3";
                break;

        }
        return csj_posId;
    }

    /**
     * container receives the native express ad view and bannerContainer receives the
     * UnifiedBannerView; both come from the header.
     */
    ViewGroup container, bannerContainer;
    UnifiedBannerView bv;
    String posId;

    /**
     * Removes and destroys any previous banner before creating the new one, so the container never
     * holds two banner views.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        posId = "GDT_BANNER_POS_ID";
        bv = new UnifiedBannerView(getActivity(), posId, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Sizes the banner to the carousel's measured width with a 6.4:1 ratio, e.g. 1080 px wide
     * gives Math.round(168.75) = 169 px high; it returns 0 by 0 if the carousel is not laid out
     * yet.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        Log.i("@@@", "banner.getWidth()" + banner.getWidth());
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(banner.getWidth(), Math.round(banner.getWidth() / 6.4f));
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.e("test时间_fragment", "YoutaiTaskFragment_start");
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MobclickAgent.onPageStart(getClass().getName());
        // Reloads only when MainActivity reports this fragment as the current one, so a resume
        // while another tab is shown sends no requests.
        Fragment su = mActivity.getCurrentFragment();
        if (su != null && su instanceof YoutaiTaskFragment) {
            initData();
        }

        Log.e("test时间_fragment", "YoutaiTaskFragment_onResumeLazy");
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPageEnd(getClass().getName());

        Log.e("test时间_fragment", "YoutaiTaskFragment_onPauseLazy");
    }

    /**
     * Delivered on the main thread, so every case may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskEventBus(TaskEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            switch (event.getMessage()) {
                // Codes 10000 and 11113 reload everything; submitDownLoadForTaidou posts 10000
                // itself after each task submission.
                case "10000":
                    initData();
                    break;
                case "10001":
                    initData();
                    if (taskAdapter!=null){
                        taskAdapter.notifyDataSetChanged();
                    }
                    break;
                case "11111":
                    if (TextUtils.isEmpty("")) {
                        mActivity.switchFragment("好玩");
                    } else {
                        mActivity.switchFragment("玩一会");
                    }

                    break;
                // Redraws from the current data without making a request.
                case "10014":
                    if (taskAdapter!=null){
                        taskAdapter.notifyDataSetChanged();
                    }
                    break;
                // tvDownload is the label captured by getGameInfo for the last game item opened;
                // it stays null until one is opened, hence the checks in these two cases.
                case "10012"://安装中
                    if (tvDownload!=null){
                        tvDownload.setText("安装中");
                    }
                    break;
                case "10013"://安装暂停
                    if (tvDownload!=null){
                        tvDownload.setText("暂停");
                    }
                    break;
                case "11113":
                    initData();
                    break;
                case "11114"://每日签到
                    submitDateSign();
                    break;
                // Request code 0; when the video activity returns RESULT_OK, onActivityResult
                // calls submitDateSignDouble.
                case "11115"://双倍签到,先看激励视频
                    Intent intent = new Intent(mContext, CsjRewardVideoActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("video_id", "signIn");
                    startActivityForResult(intent, 0);
                    break;
            }
        }
    }

    /**
     * Silent request: no toast, no loading view and no cancel. On success it stores the balance
     * through AppLoginControl, keeps the nickname and balance for the top-up page, and caches the
     * whole response; on failure nothing changes.
     */
    private void getUserInfo() {
        BaseRequestBean requestBean = new BaseRequestBean();
        HttpParamsBuild httpBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpNoLoginCallbackDecode<UserInfoResultBean> callback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(mActivity, httpBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                AppLoginControl.savePtb(data.getPtbcnt());
                taibi = String.valueOf(data.getPtbcnt());
                account = data.getNickname();
                ACache.get(mActivity).put("user_info_data", new Gson().toJson(data));
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpBuild.getHttpParams(), callback);
    }

    /**
     * The DAOs must be created before initSignData, which reads receiveDao, and tvComplete must be
     * found before it, since it may change that view's background.
     */
    private void initViewEvents() {
        signDao = new DateSignDao(mActivity);
        receiveDao = new ReceiveDateDao(mActivity);
        banner = taskHeader.findViewById(R.id.banner);
        banner_shop = taskHeader.findViewById(R.id.banner_shop);
        tvDesc = taskHeader.findViewById(R.id.tvDesc);
        tvGrand = taskHeader.findViewById(R.id.tvGrand);
        tvName = taskHeader.findViewById(R.id.tvName);
        tvSign = taskHeader.findViewById(R.id.tvSign);
        imgIcon = taskHeader.findViewById(R.id.imgIcon);
        llReceive = taskHeader.findViewById(R.id.llReceive);
        tvComplete = taskHeader.findViewById(R.id.tvComplete);
        mRecyclerDate = taskHeader.findViewById(R.id.mRecyclerDate);
        initSignData();

        tvSign.setOnClickListener(this::onViewClicked);
        tvComplete.setOnClickListener(this::onViewClicked);

        //设置日历条
        mRecyclerDate.setHasFixedSize(true);
        ViewUtil.closeDefaultAnimator(mRecyclerDate);
        mRecyclerDate.setLayoutManager(new CalendarLinearLayoutManager(mActivity));
        mCalendarAdapter = new CalendarRecyclerAdapter(mActivity);
        mRecyclerDate.setAdapter(mCalendarAdapter);
        mRecyclerDate.addOnScrollListener(new CalendarScrollListener());

        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter wraps taskList itself, so the later in-place rebuilds in showTaskList reach
        // it; the header is added after binding so it sits above the sections.
        taskAdapter = new YoutaiTaskAdapter(taskList);
        mRecyclerView.setAdapter(taskAdapter);
        taskAdapter.bindToRecyclerView(mRecyclerView);
        taskAdapter.addHeaderView(taskHeader);
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        // Called by the swipe gesture; getCoupon stops the spinner as soon as the reload starts,
        // and showTaskList stops it again if it is still running.
        taskAdapter.setEnableLoadMore(true);
        initData();
    }

    /**
     * 获取领取记录和广告位
     */
    private void initSignData() {
        //今日是否已经领取
        List<SignDateModel> dateList = receiveDao.getReceiveDate();
        for (SignDateModel date : dateList) {
            if (date.getDate().equals(String.valueOf(DateUtil.getCurrentDay()))) {
                tvComplete.setBackgroundResource(R.drawable.bg_button_none);
                isReceive = true;
                break;
            }
        }
        Map params = new HashMap();
        params.put("appNum", "youTai");
        params.put("resNum", SdkConstant.PARAM04);
        HttpParam httpParam = new HttpParam(params);
        // The carousel content comes from this ad query; showAdver runs only on success, so on
        // failure the carousel keeps its default state.
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/adver/query", httpParam.getHttpParams(),
                new HttpCallbackUtil<AppAdModel>(mContext, AppAdModel.class) {
                    @Override
                    public void onDataSuccess(AppAdModel infoModel) {
                        showAdver(infoModel.getData());
                    }
                });
    }

    private void showAdver(List<AppAdModel> datas) {
        // The shop entry listener is set on every result, even when the carousel itself is hidden.
        banner_shop.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                MobclickAgent.onEvent(getActivity(), "shopping_mall");//进去商城
                MobclickAgent.onEvent(getActivity(), "Advertising_space1");//第一个广告位
                mContext.startActivity(new Intent(mContext, TeHuiShopActivity.class));
            }
        });
        if (datas == null || datas.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            //设置banner样式
            banner.setImageLoader(new GlideImageLoader());
            banner.setOnBannerListener(position -> {
                // Each item carries a JSON extra. towardsUrl "twUrl=0" opens the balance top-up
                // page with the stored nickname and balance; any other value has the "twUrl="
                // prefix removed and is opened as the page target, e.g. "twUrl=/a" opens "/a".
                resExtraModel rsModel = new Gson().fromJson(datas.get(position).getResExtra(), resExtraModel.class);
                if (rsModel.towardsUrl.equals("twUrl=0")) {
                    ChargeActivityForWap.start(mContext, AppApi.getUrl("user/ptb/add"), "钛币充值", account, taibi);
                } else {
                    ChargeActivityForWap.start(mContext, rsModel.towardsUrl.replace("twUrl=", ""), datas.get(position).getResName());
                }
            });
            banner.setImages(datas);
            banner.start();
        }
    }

    public void onViewClicked(View view) {
        // CustomClick.onClick returns false for a tap that follows too soon after the previous
        // one, and such a tap is dropped.
        if (!CustomClick.onClick()) {//防止快速点击
            return;
        }
        switch (view.getId()) {
            case R.id.tvSign:
                MobclickAgent.onEvent(mActivity, "Sign_in");
                showLoginDialog();

                break;
            case R.id.tvComplete:

                // Claiming runs only when isCanReceive is true and today's reward has not been
                // recorded yet.
                if (isCanReceive) {
                    if (!isReceive) {
                        MobclickAgent.onEvent(mActivity, "Collect");
                        receiveGoods();
                    } else {
                        isCanReceive = true;
                    }

                }
                break;
        }
    }

    private void initData() {
        Map params_task = new HashMap();
        HttpParam httpParam_task = new HttpParam(params_task);
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/query/questTime/config", httpParam_task.getHttpParams(),
                new HttpCallbackUtil<TaskConf>(getActivity(), TaskConf.class) {
                    @Override
                    public void onDataSuccess(TaskConf model) {
                        // The durations are divided by 60 in integer arithmetic before being
                        // stored as strings, e.g. 330 becomes "5".
                        SPUtils.put("NovelDuration", String.valueOf(model.getData().getNovelDuration()/60));
                        SPUtils.put("VideoDuration", String.valueOf(model.getData().getVideoDuration()/60));
                    }
                });

        if (TextUtils.isEmpty("")) {
            // The coupon, gift and hot-activity requests run in parallel with the quest request;
            // their results only land in fields, and they show up when showTaskList next reads
            // them.
            getCoupon();
            getGiftList();
        }

        getHotActivity();
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            Map params = new HashMap();
            params.put("mem_id", AppLoginControl.getMemId());
            params.put("iden", "3699");
            HttpParam httpParam = new HttpParam(params);
            RxVolley.jsonPost("https://api.taskapp.example/369GPM/query/quest", httpParam.getHttpParams(), new HttpCallbackUtil<TaskListModel>(mContext, TaskListModel.class) {
                @Override
                public void onDataSuccess(TaskListModel datas) {

                    Log.e("test日历", new Gson().toJson(datas));
                    // The quest results are applied after a 100 ms delay on the base class handler
                    // rather than straight from the callback.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean isBook = false;
                            boolean isVideo = false;
                            if (datas != null && datas.getData() != null) {
                                // Caches the id, increase and reward of the reading and video
                                // quests in SPUtils for other screens; a quest missing from this
                                // list gets its increase stored as "0".
                                for (TaskListModel taskListModel : datas.getData()) {
                                    if (taskListModel.getQuestName().equals("看小说")) {
                                        SPUtils.put("read_id", taskListModel.getId());
                                        SPUtils.put("read_increase", taskListModel.getIncrease());
                                        SPUtils.put("read_taidou", taskListModel.getRewardBean());
                                        isBook = true;
                                    }
                                    if (taskListModel.getQuestName().equals("看视频")) {
                                        SPUtils.put("ks_id", taskListModel.getId());
                                        SPUtils.put("ks_increase", taskListModel.getIncrease());
                                        SPUtils.put("ks_taidou", taskListModel.getRewardBean());
                                        isVideo = true;
                                    }
                                }

                                if (!isBook)
                                    SPUtils.put("read_increase", "0");

                                if (!isVideo)
                                    SPUtils.put("ks_increase", "0");

                                showSignTaskInfo(datas);
                                ACache.get(mActivity).put("sign_task_data", new Gson().toJson(datas));
                            }
                        }
                    }, 100);

                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                }
            });
        } else {
            // When offline, the last cached quest list is shown instead, and nothing is refreshed.
            String taskStr = ACache.get(mActivity).getAsString("sign_task_data");
            if (!TextUtils.isEmpty(taskStr)) {
                TaskListModel taskList = new Gson().fromJson(taskStr, TaskListModel.class);
                showSignTaskInfo(taskList);
            }
        }
    }

    private String now_taibi;

    /**
     * 热门游戏活动
     */
    private void getHotActivity() {
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            Map params = new HashMap();
            params.put("memId", AppLoginControl.getMemId());
            HttpParam httpParam = new HttpParam(params);
            RxVolley.jsonPost("https://api.taskapp.example/369GPM/query/oneTask", httpParam.getHttpParams(), new HttpCallbackUtil<HotActivityModel>(mContext, HotActivityModel.class) {
                @Override
                public void onDataSuccess(HotActivityModel dataBeanList) {
                    Log.e("test热门", new Gson().toJson(dataBeanList));
                    // The field is replaced rather than added to, so the hot section shows only
                    // the latest response.
                    hotList = dataBeanList.getData();
                    ACache.get(mActivity).put("hot_activity_data", new Gson().toJson(dataBeanList));
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                }
            });
        } else {
            String hotStr = ACache.get(mActivity).getAsString("hot_activity_data");
            if (!TextUtils.isEmpty(hotStr)) {
                hotList = ((HotActivityModel) new Gson().fromJson(hotStr, new TypeToken<HotActivityModel>() {
                }.getType())).getData();
            }
        }
    }


    /**
     * 获取优惠券
     */
    private void getCoupon() {
        // Stops the pull-to-refresh spinner right away, before any request has finished.
        mSwipeRefreshLayout.setRefreshing(false);
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            Map params = new HashMap();
            HttpParam httpParam = new HttpParam(params);
            RxVolley.get("https://api.taskapp.example/369GPM/voucher/query/list?n=0&c=2", httpParam.getHttpParams(), new HttpCallbackUtil<CouponModel>(mActivity, CouponModel.class) {
                @Override
                public void onDataSuccess(CouponModel model) {
                    // The cache stores only the list, which is the form the readers in
                    // onCreateViewLazy and the offline branch below expect.
                    _couponModels = model.getData();
                    ACache.get(mActivity).put("task_coupon_data", new Gson().toJson(_couponModels));
                    L.e("抵用金专区：==> " + _couponModels.size() + "\t" + _couponModels.toString());
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                }
            });
        } else {
            String jsonStr = ACache.get(mActivity).getAsString("task_coupon_data");
            if (!TextUtils.isEmpty(jsonStr)) {
                _couponModels = new Gson().fromJson(jsonStr, new TypeToken<List<CouponModel>>() {
                }.getType());
            }
        }
    }

    private void getGiftList() {
        // Clearing changes the list that the current gift section already holds, so that section
        // shows empty until a response or the cache replaces the field.
        _giftModels.clear();
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            Map params = new HashMap();
            params.put("appId", 0);
            params.put("memId", AppLoginControl.getMemId());
            params.put("offset", 0);
            params.put("page", 2);
            HttpParam httpParam = new HttpParam(params);
            RxVolley.jsonPost("https://api.taskapp.example/369GPM/query/gift", httpParam.getHttpParams(), new HttpCallbackUtil<GameGiftModel>(mActivity, GameGiftModel.class) {
                @Override
                public void onDataSuccess(GameGiftModel model) {
                    _giftModels = model.getData();
                    ACache.get(mActivity).put("task_gift_data", new Gson().toJson(_giftModels));
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                }
            });
        } else {
            String jsonStr = ACache.get(mActivity).getAsString("task_gift_data");
            if (!TextUtils.isEmpty(jsonStr)) {
                _giftModels = new Gson().fromJson(jsonStr, new TypeToken<List<GameGiftModel>>() {
                }.getType());
            }
        }
    }

    /**
     * 领取签到奖励商品
     */
    private void receiveGoods() {
        // Checks the stored receive dates and isReceive again before claiming, so a second tap on
        // the same day sends no request.
        List<SignDateModel> dateList = receiveDao.getReceiveDate();
        for (SignDateModel date : dateList) {
            if (date.getDate().equals(String.valueOf(DateUtil.getCurrentDay()))) {
                return;
            }
        }
        if (isReceive) {
            return;
        }
        MobclickAgent.onEvent(getActivity(), "Parcel_post_Coupon_collect");

        Map params = new HashMap();
        params.put("memId", AppLoginControl.getMemId());
        params.put("goodsId", goodsId);
        HttpParam httpParam = new HttpParam(params);
        // A non-null balance in the preExchange result lets the claim go ahead; exchangeInfo is
        // kept for the success dialog in showExchangeState.
        HttpCallbackUtil callback = new HttpCallbackUtil<ExchangeInfo>(mActivity, ExchangeInfo.class) {
            @Override
            public void onDataSuccess(ExchangeInfo data) {
                if (data.getData().getBalance() != null) {
                    exchangeInfo = data;
                    if (isReal == 2) {
                        showExchangeDialog(data);
                    } else if (isReal == 1) {
                        showVirtualDialog();
                    } else {
                        // Goods that are neither 2 nor 1 are ordered directly with the same memId
                        // and goodsId map used for preExchange.
                        submitData(params);
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
            }
        };
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/query/preExchange", httpParam.getHttpParams(), callback);
    }

    private void submitData(Map params) {
        HttpParam httpParam = new HttpParam(params);
        // Uses a raw HttpCallback and parses the body itself: result "01" means success, anything
        // else shows the server message, and a body that is not JSON only prints the stack trace
        // and changes no state.
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/submit/order", httpParam.getHttpParams(), new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    String result = obj.optString("result");
                    String msg = obj.optString("message");
                    if (result.equals("01")) {
                        showExchangeState(true, msg);
                    } else {
                        showExchangeState(false, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * @param type
     * @param msg  显示兑换的结果
     */
    private void showExchangeState(boolean type, String msg) {
        // Both outcomes mark today as received and save the date, so after any answer the claim
        // button stays grey until the next day.
        if (type) {
            T.s(mContext, "领取成功");
            if (goodsBean != null && goodsBean.getData() != null) {
                YoutayGoodsModel model = goodsBean.getData();

                // The success dialog needs goodsBean from taskListData and exchangeInfo from
                // preExchange; it shows the balance from preExchange alongside the good's price
                // and the server message.
                GoodsExchangeDialogFragment.newInstance(type, new BigDecimal(exchangeInfo.getData().getBalance().getIntegral()).floatValue(),
                        model.getIntegral(), model.getPtbPrice(), msg).show(getFragmentManager(), "exchange");

            }
        } else {
            T.s(mContext, msg);
        }
        isReceive = true;
        receiveDao.saveReceiveDate(DateUtil.getCurrentDay() + "");
        tvComplete.setBackgroundResource(R.drawable.bg_button_none);
    }

    /**
     * @param dataList
     * @category 显示签到列表信息
     */
    private void showSignTaskInfo(TaskListModel dataList) {
        // Reads the sign quest's "n/m" progress and uses n as an index into the comma-separated
        // per-day rewards, e.g. "3/30" with "1,2,3,4,5" gives "4". now_taibi then holds the reward
        // for the next sign-in, which needs at least n + 1 entries.
        for (TaskListModel data : dataList.getData()) {
            if (data.getQuestName().equals("签到")) {
                int num = Integer.parseInt(data.getComDegree().split("/")[0]);
                if (data.getQuestExt() != null && data.getQuestExt().getStage() != null) {
                    now_taibi = data.getQuestExt().getPerReward().split(",")[num];
                }
            }
        }

        updateSignInfo(dataList);
        showTaskList(dataList.getData());// 初始化数据
    }

    /**
     * @param _model void
     * @category 更新签到的信息
     */
    private void updateSignInfo(TaskListModel _model) {
        // A null or empty quest list shows the default sign-in text and leaves the calendar and
        // reward state untouched.
        if (_model == null) {
            showSignDefaultInfo();
            return;
        }
        if (_model.getData() == null || _model.getData().isEmpty()) {
            showSignDefaultInfo();
            return;
        }
        _taskListModel = _model.getData();
        for (TaskListModel model : _model.getData()) {
            if ("S0001".equals(model.getQuestNum())) {//签到
                _listModel = model;
                break;
            }
        }
        // Without a sign-in quest the header, including both ad slots and the calendar, is removed
        // from the list.
        if (_listModel == null) {
            taskAdapter.removeHeaderView(taskHeader);
        }
        if (_listModel != null && !TextUtils.isEmpty(_listModel.getComDegree())) {
            comDegree = Integer.parseInt(_listModel.getComDegree().split("/")[0]);
            tvGrand.setText(String.format("本月已经签到%1d天", comDegree));
            taskId = _listModel.getId();
            increase = Integer.parseInt(_listModel.getIncrease());
            // The cast requires tvSign's background to be a GradientDrawable; an increase of 0
            // gives the grey "already signed" look, anything else the active colour.
            GradientDrawable gradientDrawable = (GradientDrawable) tvSign.getBackground();
            gradientDrawable.setColor(Color.parseColor(increase == 0 ? "#c7c7c7" : "#09C1FF"));
            tvSign.setText(increase == 0 ? "已签到" : "签到");

        }
        if (_listModel != null && _listModel.getQuestExt() != null && !TextUtils.isEmpty(_listModel.getQuestExt().getStaReward())) {
            llReceive.setVisibility(View.VISIBLE);
            mList = SignUtil.initData(_listModel.getQuestExt().getStaReward());
            Log.i("@@@", "mList.indexOf(comDegree)" + String.valueOf(mList.indexOf(comDegree)));

            // When today's count is itself a threshold, that threshold's good can be claimed
            // unless it already was; initGoodsDetail receives the count signed so far.
            if (mList.indexOf(comDegree) >= 0) {
                goodsId = SignUtil.getGoodsId(comDegree, _listModel.getQuestExt().getStaReward());
                if (!isReceive) {
                    tvComplete.setOnClickListener(this::onViewClicked);
                }
                initGoodsDetail(goodsId, !isReceive, comDegree);
                tvComplete.setBackgroundResource(isReceive ? R.drawable.bg_button_none : R.drawable.bg_button);
            } else {
                tvComplete.setOnClickListener(this::onViewClicked);
                tvComplete.setBackgroundResource(R.drawable.bg_button_none);
                // Otherwise the count is inserted and sorted to find the next threshold, e.g.
                // thresholds [7,14,21] with 10 signed become [7,10,14,21]; index 1 gives next 14
                // and 4 days remaining, which is passed on. A count past the last threshold, such
                // as 25, leaves no next entry, and the panel is hidden.
                mList.add(comDegree);
                Collections.sort(mList);
                int index = mList.indexOf(comDegree);
                int indexTemp = index + 1;
                if (indexTemp >= mList.size()) {
                    llReceive.setVisibility(View.GONE);
                } else {
                    goodsId = SignUtil.getGoodsId(mList.get(indexTemp), _listModel.getQuestExt().getStaReward());
                    // getGoodsId returns -1 when no good is linked to the threshold, and the
                    // reward panel is hidden in that case.
                    if (goodsId == -1) {
                        llReceive.setVisibility(View.GONE);
                    } else {
                        initGoodsDetail(goodsId, false, mList.get(indexTemp) - comDegree);
                    }
                }
            }
        } else {
            llReceive.setVisibility(View.GONE);
        }
        // The calendar is redrawn from the sign quest, which is null when no quest was ever
        // matched.
        mCalendarAdapter.setCurrentTime(_listModel);
    }

    /**
     * @param goodsId
     * @category 得到商品详情
     */
    private void initGoodsDetail(int goodsId, boolean canReceive, int comDegree) {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            Map params = new HashMap();
            params.put("goodsId", goodsId);
            params.put("appNum", 0);
            HttpParam httpParam = new HttpParam(params);
            HttpCallbackUtil callback = new HttpCallbackUtil<YoutayGoodsModel>(mActivity, YoutayGoodsModel.class) {

                @Override
                public void onDataSuccess(YoutayGoodsModel data) {
                    taskListData(data, canReceive, comDegree);
                }
            };
            RxVolley.jsonPost("https://api.taskapp.example/369GPM/query/goodsId", httpParam.getHttpParams(), callback);
        } else {
            String jsonStr = ACache.get(mContext).getAsString("sign_task_list_data");
            if (!TextUtils.isEmpty(jsonStr)) {
                YoutayGoodsModel goodsModel = new Gson().fromJson(jsonStr, YoutayGoodsModel.class);
                taskListData(goodsModel, canReceive, comDegree);
            }
        }
    }

    public BasePopupView VipBaoPop;

    public void showDialog() {
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        // The popup cannot be closed with back or an outside tap, and it shows now_taibi, which
        // showSignTaskInfo sets; the instance is kept in a public field so other code can dismiss
        // it.
        newHongBaoPop = new XPopup.Builder(getActivity())
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom) //指定动画
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new DoubleBaoPopup(getActivity(), now_taibi));
        newHongBaoPop.show();
    }

    /**
     * 每日签到
     */
    public void submitDateSign() {
        // taskId is null until a quest list has loaded, and a sign-in request before then does
        // nothing.
        if (taskId == null) {
            return;
        }
        LoadingUtils.getInstance(getActivity()).showLoading();
        Map params = new HashMap();
        params.put("memId", AppLoginControl.getMemId());
        params.put("comDegree", "1");
        params.put("id", taskId);
        HttpParam httpParam = new HttpParam(params);
        // A completion count of "1" is submitted for the sign-in quest; on result "01" only the
        // header is refreshed, and the loading view is hidden on both success and failure.
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/submit/quest", httpParam.getHttpParams(), new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                if (data.getResult().equals("01")) {
                    T.s(mActivity, "签到成功!");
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
     * 双倍签到
     */
    public void submitDateSignDouble() {
        // Same sign-in request as submitDateSign, followed by a separate request for the extra
        // reward of now_taibi; the second one is sent without waiting for the first, and its
        // outcome is only logged.
        if (taskId == null) {
            return;
        }
        LoadingUtils.getInstance(getActivity()).showLoading();
        Map params = new HashMap();
        params.put("memId", AppLoginControl.getMemId());
        params.put("comDegree", "1");
        params.put("id", taskId);
        HttpParam httpParam = new HttpParam(params);
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/submit/quest", httpParam.getHttpParams(), new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                if (data.getResult().equals("01")) {
                    T.s(mActivity, "签到成功!");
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

        Map mapDouble = new HashMap();
        mapDouble.put("memId", AppLoginControl.getMemId());
        mapDouble.put("taidouNums", now_taibi);
        HttpParam httpParam_double = new HttpParam(mapDouble);
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/submit/addTwoSign", httpParam_double.getHttpParams(), new HttpCallbackUtil<RenzhengModel>(getActivity(), RenzhengModel.class) {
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
     * Refreshes only the header through updateSignInfo; the task sections keep their current data.
     */
    private void refreshSignTask() {
        Map params = new HashMap();
        params.put("mem_id", AppLoginControl.getMemId());
        HttpParam httpParam = new HttpParam(params);
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/query/quest", httpParam.getHttpParams(), new HttpCallbackUtil<TaskListModel>(mContext, TaskListModel.class) {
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
     * @param dataList
     * @category 初始化显示任务列表
     */
    private void showTaskList(List<TaskListModel> dataList) {
        // The three section lists are cleared first, so the ids added below come only from this
        // call's data.
        taskList.clear();
        downloadList.clear();
        sharedInviteList.clear();

        if (dataList == null) {

            return;
        }

        List<TaskListModel> dataListTemp = new ArrayList<>();
        //S0023 移动到末尾
        HashMap<String, TaskListModel> dataMap = new HashMap<>();
        if (dataList.size() > 0) {
            for (TaskListModel model : dataList) {
                if ("S0023".equals(model.getQuestNum())) {
                    dataMap.put(model.getQuestNum(), model);
                    continue;
                }
                dataListTemp.add(model);
            }
        }
        // S0023 is held back and appended last, so its item shows at the end of the shared and
        // invite section.
        dataListTemp.add(dataMap.get("S0023"));
        if (dataListTemp.size() > 0) {
            for (TaskListModel model : dataListTemp) {
                //没有 S0023 时这里会是 null,由下面的 catch 处理
                try {
                    // The listed quest numbers form the shared and invite section; S0009 download
                    // tasks are capped at two; every other quest, including the sign-in quest
                    // shown in the header, is left out of the sections.
                    switch (model.getQuestNum()) {
                        case "S0018":
                        case "S0007":
                        case "S0020":
                        case "S0024":
                        case "S0025":
                        case "S0023":
                        case "S0027":
                        case "S0030":
                        case "S0031":
                            sharedInviteList.add(model);
                            break;
                        case "S0009":
                            if (downloadList.size() < 2) {
                                downloadList.add(model);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    System.out.println("===========================================" + model);
                }
            }
        }

        // Section view types in display order: 201 shared and invite, 200 coupons, 202 downloads,
        // 203 gifts, 204 hot activities. Coupons, gifts and hot activities are whatever the fields
        // hold at this moment.
        taskList.add(new MultiTypeItem(201, sharedInviteList));
        if (TextUtils.isEmpty("")) {
            taskList.add(new MultiTypeItem(200, _couponModels));
            taskList.add(new MultiTypeItem(202, downloadList));
            taskList.add(new MultiTypeItem(203, _giftModels));
        }
        taskList.add(new MultiTypeItem(204, hotList));
        taskAdapter.setNewData(taskList);
        taskAdapter.setItemGameDownloadListener(new YoutaiTaskAdapter.ItemGameDownloadListener() {
            @Override
            public void getGameData(List<TaskListModel> model) {
                mContext.startActivity(new Intent(mContext, MakeTitaniumActivity.class));
            }

            @Override
            public void submitTaskGame(TaskListModel model, String gaiaId) {
                // The SDK game task is submitted without a reward amount, while
                // submitNoSdkTaskGame below adds the item's own reward.
                submitDownLoadForTaidou(model.getId(), gaiaId, "");
            }

            @Override
            public void getGameInfo(String gaiaId, View view) {
                // Kept so that later download events 10012 and 10013 can update this item's label.
                tvDownload = view.findViewById(R.id.tvDownload);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // On Lollipop and later, game details open only after usage-access
                        // permission is granted; without it a prompt links to the system settings
                        // and the method returns.
                        if (!isStatAccessPermissionSet(getActivity())) {
                            new XPopup.Builder(mContext)
                                    .asConfirm("提示", "请开启使用情况访问权限。",
                                            "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                                                    Toast.makeText(mContext, "请开启应用统计的使用权限",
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
                GameDetailActivity.start(mContext, gaiaId, null);
            }

            @Override
            public void submitNoSdkTaskGame(TaskListModel model, String gaiaId) {
                submitDownLoadForTaidou(model.getId(), gaiaId, model.getRewardBean());
            }
        });
        // The preload threshold is set to the number of sections.
        taskAdapter.setPreLoadNumber(taskList.size());
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * @param questId
     * @category 提交下载游戏得到钛豆的请求
     */
    private void submitDownLoadForTaidou(String questId, String gaiaId, String rewardBean) {
        // An empty quest id sends nothing. rewardTaiDou is added only when a reward value is
        // given.
        if (TextUtils.isEmpty(questId)) {
            return;
        }
        Map params = new HashMap();
        params.put("id", questId);
        params.put("comDegree", "1");
        params.put("memId", AppLoginControl.getMemId());
        if (!TextUtils.isEmpty(rewardBean))
            params.put("rewardTaiDou", rewardBean);
        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil callback = new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                // Result "01" confirms completion; any other result opens the game page so the
                // task can be done there. Either way a 10000 event reloads the whole screen.
                if (data.getResult().equals("01")) {
                    Toast.makeText(mActivity, "任务已完成!", Toast.LENGTH_SHORT).show();
                } else {
                    GameDetailActivity.start(mActivity, gaiaId, null);
                }
                EventBus.getDefault().post(new TaskEvent("10000"));

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                T.s(mActivity, strMsg);
                // An error code "02" whose message contains the login keyword also opens the game
                // page.
                if ("02".equals(errorNo) && strMsg.contains("登录")) {
                    GameDetailActivity.start(mActivity, gaiaId, null);
                }
            }
        };
        RxVolley.jsonPost("https://api.taskapp.example/369GPM/submit/questOnly", httpParam.getHttpParams(), callback);
    }

    /**
     * @param model 商品详情
     * @category 显示签到奖励商品
     */
    private void taskListData(YoutayGoodsModel model, boolean canReceive, int comDegree) {
        if (model != null) {
            // goodsBean is the inner data object of the response and is kept for the claim
            // dialogs; isReal must parse as an integer or this throws NumberFormatException.
            goodsBean = model.getData();
            isReal = Integer.parseInt(goodsBean.getIsReal());
            tvName.setText(goodsBean.getGoodsName());
            // E.g. canReceive false with 4 gives the "sign 4 more days" text, while canReceive
            // true with 14 gives the "signed 14 days in total" text.
            if (canReceive) {
                tvDesc.setText(String.format("累计签到" +
                        "%1d天,获得%2s", comDegree, goodsBean.getGoodsName()));
            } else {
                tvDesc.setText(String.format("再签%1d天,可获得%2s", comDegree, goodsBean.getGoodsName()));
            }
            GlideDisplay.display(imgIcon, "http://static.taskapp.example" + goodsBean.getOriginalImg());
            // Cached so initGoodsDetail can show the good while offline.
            ACache.get(mContext).put("sign_task_list_data", new Gson().toJson(model));
        } else {//默认
            // A null good shows the default 7-day text instead.
            tvDesc.setText(String.format("再签%1d天,可免费获得%2s", 7, "一张包邮券"));
        }
    }

    private void showSignDefaultInfo() {
        tvGrand.setText(String.format("本月已经签到%1d天", 0));
        tvDesc.setText(String.format("再签%1d天,可免费获得%2s", 7, "一张包邮券"));
    }


    /**
     * Not logged in opens the login screen; an increase of 0 means today is done and only a toast
     * is shown; otherwise the sign-in popup opens.
     */
    private void showLoginDialog() {
        if (!AppLoginControl.isLogin()) {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
        } else if (increase == 0) {
            T.s(mActivity, "今日已签到!");
        } else {
            showDialog();

        }
    }

    private void showVirtualDialog() {
        VirtualGoodsDialog virtualDialog = new VirtualGoodsDialog(mActivity, "寄送信息", true);
        virtualDialog.setClickListener(new VirtualGoodsDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(String mobile) {
                virtualDialog.dismiss();
                // The mobile number entered in the dialog is sent as userNote with a quantity of
                // 1.
                Map params = new HashMap();
                params.put("memId", AppLoginControl.getMemId());
                params.put("goodsId", goodsId);
                params.put("mode", 1);
                params.put("n", 1);
                params.put("userNote", mobile);
                submitData(params);
            }

            @Override
            public void doCancel() {
                virtualDialog.dismiss();
            }

        });
        virtualDialog.show();
    }

    /**
     * @param data
     * @category 显示收领人信息
     */
    private void showExchangeDialog(ExchangeInfo data) {
        TaskReceiveDialog receiveDialog = new TaskReceiveDialog(mActivity, "收货人地址", data, goodsBean);
        receiveDialog.setClickListener(new TaskReceiveDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(ExchangeInfo.DataBean.AddressInfoBean addressId, int number, ExchangeInfo.DataBean.PostageBean postage) {
                receiveDialog.dismiss();
                // The chosen address and postage are sent as nested maps, with the quantity picked
                // in the dialog as n.
                Map params = new HashMap();
                params.put("memId", AppLoginControl.getMemId());
                params.put("goodsId", goodsId);
                params.put("mode", 1);
                params.put("n", number);

                Map address = new HashMap();
                address.put("address", addressId.getAddress());
                address.put("mobile", addressId.getMobile());
                address.put("name", addressId.getName());
                address.put("id", addressId.getId());
                params.put("addressInfo", address);

                Map pos = new HashMap();
                pos.put("detail", postage.getDetail());
                pos.put("type", postage.getType());
                params.put("postage", pos);

                submitData(params);
            }

            @Override
            public void doCancel() {
                receiveDialog.dismiss();
            }
        });
        receiveDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("@@@", "RESULT_OK:" + Activity.RESULT_OK);
        // Any request code with RESULT_OK counts as a finished reward video; in this class only
        // the 11115 event starts an activity for result, and it uses code 0.
        if (resultCode == Activity.RESULT_OK) {
            submitDateSignDouble();      //双倍钛豆请求
        }

    }


    @Override
    public void onNoAD(AdError adError) {
        String log = String.format(Locale.getDefault(),
                "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(),
                adError.getErrorMsg());
        // Keeps the last banner error code, which onADReceive checks.
        error = adError.getErrorCode();
    }

    /**
     * Last no-ad error code from the banner; 0 until the first failure, and success does not reset
     * it.
     */
    int error = 0;

    @Override
    public void onADReceive() {
        if (error == 5004) {
            getBanner().destroy();
        }

        // A newly received banner makes its container visible again after onADClosed has hidden
        // it.
        if (bannerContainer.getVisibility() == View.GONE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }

        Log.i(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onADClicked() {
        // getExt may return null, in which case an empty click url is logged.
        Log.i(TAG, "onADClicked : "
                + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay");
    }

    private NativeExpressADView nativeExpressADView;

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // 释放之前的 ad
        Log.i(TAG, "onADLoaded: " + adList.size());
        // The previous native ad is destroyed and the container cleared before the new one is
        // shown, so only one ad view is attached at a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Only the first ad of the list is used; refreshAd asks for one.
        nativeExpressADView = adList.get(0); //只取第一个广告
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        // Pattern type 2 marks a video ad, which gets the media listener; with preloading on it is
        // rendered later in onVideoCached, and a non-video ad turns preloading off.
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {//视频广告
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                // 预加载视频,缓存完成后在 onVideoCached 中渲染
                nativeExpressADView.preloadVideo();
                return;
            }
        } else {
            isPreloadVideo = false;
        }

        if (!isPreloadVideo) {
            container.addView(nativeExpressADView); //将广告view喂给场景view
            nativeExpressADView.render(); //渲染广告，触发回调render
        }

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) { //广告曝光回调
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        String log = "onADClicked" + (String) adView.ext.get("clickUrl");
        Log.i(TAG, log);
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        // 广告关闭后remove adView
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    /**
     * Builds a log string of title, description and pattern type, plus playback state for video
     * ads; returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) { //视频广告
                infoBuilder.append(", video info: ")
                        .append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            Log.d(TAG, "eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
            return infoBuilder.toString();
        }
        return null;
    }


    private VideoConfig videoConfig;
    private boolean isPreloadVideo;
    /**
     * Most callbacks only log; onVideoCached adds and renders the ad view saved by onADLoaded when
     * preloading is on.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            AdData adData = nativeExpressADView.getBoundData();
            String videoInfo = getVideoInfo(adData.getProperty(AdData.VideoPlayer.class));
            Log.i(TAG, "onVideoInit: " + videoInfo);
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached");
            // Renders the fragment's stored ad view, not the callback parameter, and only when
            // preloading is on and a view has been stored.
            if (isPreloadVideo && YoutaiTaskFragment.this.nativeExpressADView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(YoutaiTaskFragment.this.nativeExpressADView);
                YoutaiTaskFragment.this.nativeExpressADView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            AdData adData = nativeExpressADView.getBoundData();
            String videoInfo = getVideoInfo(adData.getProperty(AdData.VideoPlayer.class));
            Log.i(TAG, "onVideoStart: " + videoInfo);
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            AdData adData = nativeExpressADView.getBoundData();
            String videoInfo = getVideoInfo(adData.getProperty(AdData.VideoPlayer.class));
            Log.i(TAG, "onVideoPause: " + videoInfo);
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            AdData adData = nativeExpressADView.getBoundData();
            String videoInfo = getVideoInfo(adData.getProperty(AdData.VideoPlayer.class));
            Log.i(TAG, "onVideoComplete: " + videoInfo);
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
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
     * Formats playback state, duration and position for logging; returns null for a null player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            long duration = videoPlayer.getDuration();
            long videoProgress = videoPlayer.getCurrentPosition();
            return "{" +
                    "state:" + videoPlayer.getVideoState() +
                    ",duration:" + duration +
                    ",position:" + videoProgress +
                    '}';
        }
        return null;
    }

    /**
     * Math.random() * 5 + 1 lies in [1, 6), so the cast gives 1 to 5 with equal chance, e.g. 0.73
     * gives 4.65, which becomes 4 and the fourth id.
     */
    public String getAdId() {
        double ad_id = Math.random() * 5 + 1;
        String id = "GDT_NATIVE_POS_ID_1";
        switch ((int) ad_id) {
            case 1:
                id = "GDT_NATIVE_POS_ID_1";
                break;
            case 2:
                id = "GDT_NATIVE_POS_ID_2";
                break;
            case 3:
                id = "GDT_NATIVE_POS_ID_3";
                break;
            case 4:
                id = "GDT_NATIVE_POS_ID_4";
                break;
            case 5:
                id = "GDT_NATIVE_POS_ID_5";
                break;
        }
        return id;
    }

    private int adWidth;
    private int adHeight;
    private NativeExpressAD nativeExpressAD;
    private boolean isAdFullWidth;
    private boolean isAdAutoHeight;

    /**
     * 重新拉个广告试试
     */
    private void refreshAd() {
        // Requests one native express ad sized by getMyADSize, with video length bounds from the
        // host intent and play policy 1; the results arrive at this fragment's onADLoaded.
        try {
            if (checkEditTextEmpty()) {
                return;
            }
            // These sentinel sizes are overridden, because getMyADSize sets both full-width and
            // auto-height flags before reading them.
            adWidth = -1;
            adHeight = -2;
            nativeExpressAD = new NativeExpressAD(getActivity(), getMyADSize(), getAdId(), this);
            nativeExpressAD.setMinVideoDuration(getMinVideoDuration());
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration());
            nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, getActivity()));
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
    }

    /**
     * 视频自动播放策略:
     * 1 返回 1; 0 时 Wi-Fi 已连接返回 1,否则返回 2; 2 返回 2; 其他返回 0
     */
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        if (videoPolicy == 1) {
            return 1;
        }
        if (videoPolicy == 0) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo != null && networkInfo.isConnected() ?
                    1 : 2;

        }
        if (videoPolicy == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * Reads from the host activity's intent; 0 is used when the extra is absent.
     */
    private int getMinVideoDuration() {
        return getActivity().getIntent().getIntExtra("minVideoDuration", 0);
    }

    private int getMaxVideoDuration() {
        return getActivity().getIntent().getIntExtra("maxVideoDuration", 0);
    }

    /**
     * Both flags are set to true on every call, so the ad size is always full width by auto
     * height.
     */
    private ADSize getMyADSize() {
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

    /**
     * mExpressContainer holds the rendered TT express view, mTTAd is the ad currently shown, and
     * startTime marks when rendering began, used only in the render timing logs.
     */
    private FrameLayout mExpressContainer;
    private int mExpressContainer_width = 0;
    private TTAdNative mTTAdNative;
    private TTAdDislike mTTAdDislike;
    private TTNativeExpressAd mTTAd;
    private boolean mHasShowDownloadActive = false;
    private long startTime = 0;

    /**
     * Clears the slot first, then asks for one express ad of 340 by 0 dp for the given code id;
     * the view is only added in onRenderSuccess, once rendering has finished.
     */
    private void loadExpressAd(String csj_posId) {
        mExpressContainer.removeAllViews();
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csj_posId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(340, 0) //期望模板广告view的size,单位dp
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // A load error leaves the slot empty.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Listeners are bound before render() so the render callbacks are not missed.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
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
                //返回view的宽高 单位 dp
                Log.i("@@@", "渲染成功");
                // The slot's children are replaced by the rendered view, so the slot never holds
                // two ads.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        // Uses the SDK's default dislike style, not the custom dialog.
        bindDislike(ad, false);
        //只有下载类广告才设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Records that a download has started; the flag is set once and never cleared.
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

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom style needs filter words from the ad; with none it returns without setting
        // any dislike handler.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告并重新加载
                mExpressContainer.removeAllViews();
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
}
