package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.views.convenientbanner.ConvenientBanner;
import com.liang530.views.convenientbanner.holder.Holder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.EveryRecommendAdapter;
import com.brasaren.gameapp.adapter.HomeTypeAdapter;
import com.brasaren.gameapp.adapter.HotClassesAdapter;
import com.brasaren.gameapp.adapter.MoodsRecommendAdapter;
import com.brasaren.gameapp.adapter.NewGameRecommendAdapter;
import com.brasaren.gameapp.adapter.NewestAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.model.HomeTableModel;
import com.brasaren.gameapp.model.HotClassesModel;
import com.brasaren.gameapp.model.MessageCntModel;
import com.brasaren.gameapp.model.MessageEvent;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.message.NewMessageActivity;
import com.brasaren.gameapp.ui.mine.TeHuiShopActivity;
import com.brasaren.gameapp.ui.mine.YoutayApplyActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.ChaiHongBaoPopup;
import com.brasaren.gameapp.ui.popup.MinePopup;
import com.brasaren.gameapp.ui.popup.VoucherPopup;
import com.brasaren.gameapp.ui.task.CouponListActivity;
import com.brasaren.gameapp.ui.task.gift.GiftTaskListActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.weight.badge.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen showing a banner carousel, a five-column navigation grid and a mixed recommendation
 * list. Each block falls back to JSON cached in ACache when there is no network. The cache keys
 * are "home_banner_data", "home_special_data" and "user_msg_data".
 */
public class HomeGameActivity extends ImmerseActivity {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    @BindView(R.id.tv_game_search)
    TextView tvGameSearch;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.badge)
    BadgeView badge;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    private LinearLayoutManager layoutManager;
    // 记录上一次点击事件
    private long mLastClickTime = 0;

    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    public static final long TIME_INTERVAL = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_game);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy. Both onMessageEvent and
        // onGiftVisibility receive events only while registered.
        EventBus.getDefault().register(this);
        setupUI();
        initBanner();
        getGiftDialog();
        getSpecialData();
        // Top padding equals the status bar height because setStatusBar makes the bar translucent
        // and content draws beneath it. The extra 10 dp is bottom spacing.
        ll_top.setPadding(0, getStatusBarHeight(), 0, SizeUtils.dp2px(10));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }


    private void setupUI() {
        multiTypeAdapter = new MultiTypeAdapter(items);
        // One binder per item class that updateHomeData adds. Mb2Bean has no binder of its own
        // because its list is always wrapped in a HotClassesModel.
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb0Bean.class,
                new NewGameRecommendAdapter());
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb1Bean.class,
                new EveryRecommendAdapter());
        multiTypeAdapter.register(HotClassesModel.class, new HotClassesAdapter());
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb3Bean.class,
                new NewestAdapter());

        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb4Bean.class,
                new MoodsRecommendAdapter());

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // No item animator, so the full notifyDataSetChanged rebuild does not animate every row.
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(multiTypeAdapter);


        // Navigation entries laid out five per row.
        rv_view.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new HomeTypeAdapter();
        rv_view.setAdapter(mAdapter);


        // Shows the last cached recommendations before the network reply arrives. A corrupt cache
        // string is treated the same as no cache. A missing key gives a null string, which Gson
        // turns into a null model.
        HomeSubjectModel model;
        specialJson = ACache.get(this).getAsString("home_special_data");
        try {
            model = new Gson().fromJson(specialJson, HomeSubjectModel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            model = null;
        }
        if (model != null) {
            mb0 = model.getData().getMb0();
            mb1 = model.getData().getMb1();
            mb2 = model.getData().getMb2();
            mb3 = model.getData().getMb3();
            mb4 = model.getData().getMb4();
        }
        updateHomeData();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CustomClick.onClick()){
                    return;
                }

                List<HomeTableModel.DataBean.NavigationsBean> data = mAdapter.getData();
                // A non-empty speciallist takes precedence over func and must parse as an int, or
                // parseInt throws. An empty func shows a "not yet available" toast. FN010, FN012
                // and unknown codes do nothing.
                String speciallist = data.get(position).getSpeciallist();
                if (!TextUtils.isEmpty(speciallist)) {
                    GameCategoryActivity.startSpecial(mContext, Integer.parseInt(speciallist));
                } else {
                    String func = data.get(position).getFunc();
                    if (!TextUtils.isEmpty(func)) {
                        switch (func) {
                            case "FN002"://热游榜
                                MainHotListActivity.start(mContext);
                                break;
                            case "FN003"://开服表
                                MainKaifuActivity.start(mContext);
                                break;
                            case "FN006"://游戏任务
                                if (!AppLoginControl.isLogin()) {
                                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    // A second guard on top of CustomClick: the tab switch runs at
                                    // most once per TIME_INTERVAL (1000 ms). mLastClickTime starts
                                    // at 0, so the first tap always passes.
                                    long curTime = System.currentTimeMillis();
                                    if (curTime - mLastClickTime > TIME_INTERVAL) {
                                        mLastClickTime = curTime;
                                        // 进行点击事件后的逻辑操作
                                        ((MainActivity) mContext).switchFragment("任务");
                                    }else {
                                        return;
                                    }
                                }
                                break;
                            case "FN007"://礼包任务
                                mContext.startActivity(new Intent(mContext, GiftTaskListActivity.class));
                                break;
                            case "FN008":
                                if (!AppLoginControl.isLogin()) {
                                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    YoutayApplyActivity.start(mContext);
                                }

                                break;
                            case "FN009"://游戏商城
                                mContext.startActivity(new Intent(mContext, TeHuiShopActivity.class));
                                break;
                            case "FN010":
                                break;
                            case "FN011"://优惠券
                                if (!AppLoginControl.isLogin()) {
                                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("memId", AppLoginControl.getMemId());
                                    // Coupons open only when the auth check returns data with ret
                                    // true. Null data, ret false and request failure all show the
                                    // same VoucherPopup instead.
                                    RxVolley.jsonPost("https://api.gamehub.example/369GPM/query/userAuth", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
                                        @Override
                                        public void onDataSuccess(RenzhengModel getCodeModel) {
                                            // This initial value is always overwritten before it
                                            // is read.
                                            Boolean ret = true;
                                            if (getCodeModel != null && getCodeModel.getData() != null){
                                                ret = getCodeModel.getData().isRet();
                                                if (ret){
                                                    mContext.startActivity(new Intent(mContext, CouponListActivity.class));
                                                }else {
                                                    new XPopup.Builder(mContext)
                                                            .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                                                            .autoOpenSoftInput(true)
                                                            .asCustom(new VoucherPopup(mContext,3))
                                                            .show();
                                                }
                                            }else {
                                                new XPopup.Builder(mContext)
                                                        .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                                                        .autoOpenSoftInput(true)
                                                        .asCustom(new VoucherPopup(mContext,3))
                                                        .show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String errorNo, String strMsg) {
                                            super.onFailure(errorNo, strMsg);
                                            new XPopup.Builder(mContext)
                                                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                                                    .autoOpenSoftInput(true)
                                                    .asCustom(new VoucherPopup(mContext,3))
                                                    .show();
                                        }
                                    });

                                }

                                break;
                            case "FN012":
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtils.showShort("该功能尚未开发完成");
                    }
                }
            }
        });

        onMessageEvent(EventBus.getDefault().getStickyEvent(MessageEvent.class));
        // Pull-to-refresh reloads the banner and the recommendations. Only getSpecialData clears
        // the spinner.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initBanner();
                getSpecialData();
            }
        });

    }

    /**
     * Rebuilds the whole list in a fixed order: every mb0 item, the single mb1 block, all of mb2
     * wrapped under one "hot categories" header model, then mb3 and mb4 items. Each class added
     * here must have a binder registered in setupUI. Null or empty parts are skipped, so an empty
     * cache leaves the list empty.
     */
    private void updateHomeData() {
        items.clear();
        if (mb0 != null) {
            items.addAll(mb0);
        }
        if (mb1 != null) {
            items.add(mb1);
        }
        if (mb2 != null && mb2.size() > 0) {
            HotClassesModel model = new HotClassesModel("热门类别", mb2);
            items.add(model);
        }
        if (mb3 != null && mb3.size() > 0) {
            items.addAll(mb3);
        }
        if (mb4 != null && mb4.size() > 0) {
            items.addAll(mb4);
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carousel turns every 5000 ms only while the screen is resumed. onPause stops it, so
        // the two calls must stay paired. The message badge is refreshed on every resume.
        banner.startTurning(5000);
        MobclickAgent.onPageStart(getClass().getName());
        getMessageData();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Each holder owns one image view, which createView sets and UpdateUI then loads into, so
     * createView must run first.
     */
    private class NetworkImageHolderView implements Holder<String> {
        private RoundedImageView imageView;

        @Override
        public View createView(Context context) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner_image, null);
            imageView = (RoundedImageView) inflate.findViewById(R.id.image);
            imageView.setCornerRadius(15);
            return inflate;

        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Decodes each banner image at 729x400 whatever its source size.
            Glide.with(imageView.getContext()).load(data).override(729, 400).into(imageView);
        }
    }

    @BindView(R.id.banner)
    ConvenientBanner banner;

    private HomeTypeAdapter mAdapter;
    private HomeTableModel.DataBean homeData;
    private String bannerJson;

    /**
     * Online, fetches navigation bypassing the HTTP cache. A failure leaves the current banner and
     * grid untouched. Offline, it uses the copy saved by bannerMenu; if that is missing, Gson
     * yields null and nothing changes.
     */
    private void initBanner() {
        if (NetworkUtils.isNetworkConnected(mContext)){
            RxVolleyCache.jsonGetNoCache("https://api.gamehub.example/369GPM/query/navigate", new HttpParam(new HashMap()).getHttpParams(), new HttpCallbackUtil<HomeTableModel>(mContext, HomeTableModel.class) {
                @Override
                public void onDataSuccess(HomeTableModel homeTableModel) {
                    if (homeTableModel.getData() != null) {
                        homeData = homeTableModel.getData();
                        if (homeData != null) {
                            bannerMenu();
                        }
                    }

                }

                @Override
                public void onFailure(String errorNo, String strMsg) {

                }
            });
        }else {
            bannerJson = ACache.get(mContext).getAsString("home_banner_data");
            homeData = new Gson().fromJson(bannerJson, HomeTableModel.DataBean.class);
            if (homeData != null) {
                bannerMenu();
            }
        }

    }

    /**
     * Rebuilds both banner lists on each call. The slide named "app_home" (case-insensitive) is
     * pulled out of the order and put first. networkImages and bannerBeans are filled in step, so
     * a click position indexes the matching bean. If several slides are named "app_home", only the
     * last one is kept.
     */
    private void bannerMenu() {
        ArrayList<HomeTableModel.DataBean.BannersBean> bannerBeans = new ArrayList<>();
        ArrayList<String> networkImages = new ArrayList();
        //banner数据
        if (homeData != null && homeData.getBanners() != null) {
            bannerBeans.clear();
            HomeTableModel.DataBean.BannersBean pos0 = null;
            // Saves the whole DataBean, navigations included, so the offline branch of initBanner
            // can rebuild both the banner and the grid. The offline path calls this too and
            // rewrites the cache with what it just read.
            ACache.get(mContext).put("home_banner_data", new Gson().toJson(homeData));
            for (HomeTableModel.DataBean.BannersBean item : homeData.getBanners()) {
                if (item.getSlideName().equalsIgnoreCase("app_home")) {
                    //单独处理
                    pos0 = item;
                } else {
                    networkImages.add(item.getSlidePic());
                    bannerBeans.add(item);
                }
            }
            if (pos0 != null) {
                // Keeps the "app_home" slide only if its picture URL has something after the
                // static host prefix. A URL equal to the bare prefix becomes empty after replace,
                // so the slide is dropped from the carousel entirely.
                if (!TextUtils.isEmpty(pos0.getSlidePic().replace("http://static.gamehub.example/", ""))) {
                    networkImages.add(0, pos0.getSlidePic());
                    bannerBeans.add(0, pos0);
                }
            }
        }
        // The click listener captures this call's lists, so positions always match the pages set
        // here. The "app_home" slide opens the coin top-up page, and other slides open the game
        // whose id is targetId. Any banner tap while logged out goes to login instead.
        banner.setPages(() -> new NetworkImageHolderView(), networkImages).setOnItemClickListener(position -> {
            if (!CustomClick.onClick()){
                return;
            }
            if (AppLoginControl.isLogin()){
                if (bannerBeans.get(position).getSlideName().equalsIgnoreCase("app_home")) {
                    ChargeActivityForWap.start(mContext, AppApi.getUrl("user/ptb/add"), "钛币充值", AppLoginControl.getUserName(), String.valueOf(AppLoginControl.getPtb()));
                } else {
                    HomeTableModel.DataBean.BannersBean bannersBean = bannerBeans.get(position);
                    GameDetailActivity.start(mContext, String.valueOf(bannersBean.getTargetId()));
                }
            }else {
                startActivity(new Intent(mContext, NewLoginActivity.class));
            }
        });
        List<HomeTableModel.DataBean.NavigationsBean> navigations = homeData.getNavigations();
        mAdapter.setNewData(navigations);
    }

    private String specialJson;
    private List<HomeSubjectModel.DataBean.Mb0Bean> mb0;
    private HomeSubjectModel.DataBean.Mb1Bean mb1;
    private List<HomeSubjectModel.DataBean.Mb2Bean> mb2;
    private List<HomeSubjectModel.DataBean.Mb3Bean> mb3;
    private List<HomeSubjectModel.DataBean.Mb4Bean> mb4;

    /**
     * Online, posts with retry and, on success, replaces mb0 to mb4 and caches the whole model. If
     * getData() is null, the previous blocks are kept but the list is still rebuilt. Offline, it
     * reloads from cache. Every path stops the refresh spinner, which is what ends a
     * pull-to-refresh.
     */
    private void getSpecialData() {
        if (NetworkUtils.isNetworkConnected(mContext)){
            HttpParam httpParam = new HttpParam(new HashMap());
            HttpCallbackUtil httpCallback = new HttpCallbackUtil<HomeSubjectModel>(mContext, HomeSubjectModel.class) {
                @Override
                public void onDataSuccess(HomeSubjectModel model) {
                    Log.w(TAG, "onDataSuccess: HomeSpecialModel " + new Gson().toJson(model));
                    if (model.getData() != null) {
                        mb0 = model.getData().getMb0();
                        mb1 = model.getData().getMb1();
                        mb2 = model.getData().getMb2();
                        mb3 = model.getData().getMb3();
                        mb4 = model.getData().getMb4();
                        ACache.get(mContext).put("home_special_data", new Gson().toJson(model));
                    }
                    updateHomeData();
                    if (srl_refresh != null && srl_refresh.isRefreshing()) {
                        srl_refresh.setRefreshing(false);
                    }

                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    if (srl_refresh != null && srl_refresh.isRefreshing()) {
                        srl_refresh.setRefreshing(false);
                    }
                }
            };
            RxVolleyCache.jsonPostNoCacheRetry("https://api.gamehub.example/369GPM/query/homeRecos", httpParam.getHttpParams(), httpCallback);
        }else {
            specialJson = ACache.get(mContext).getAsString("home_special_data");
            HomeSubjectModel model = new Gson().fromJson(specialJson, HomeSubjectModel.class);
            if (model != null) {
                mb0 = model.getData().getMb0();
                mb1 = model.getData().getMb1();
                mb2 = model.getData().getMb2();
                mb3 = model.getData().getMb3();
                mb4 = model.getData().getMb4();
            }
            updateHomeData();
            if (srl_refresh != null && srl_refresh.isRefreshing()) {
                srl_refresh.setRefreshing(false);
            }
        }

    }

    /**
     * Message count request with toast and loading dialog turned off so it stays silent on every
     * resume. A success updates the badge and the cache, and a failure keeps the badge as it was.
     * Offline, it shows the last cached count if there is one.
     */
    private void getMessageData() {
        if (NetworkUtils.isNetworkConnected(mContext)){
            BaseRequestBean bean = new BaseRequestBean();
            HttpParamsBuild httpParams = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
            HttpCallbackDecode<MessageCntModel> taskCenterDate = new HttpCallbackDecode<MessageCntModel>(mContext, httpParams.getAuthkey()) {

                @Override
                public void onDataSuccess(MessageCntModel data) {
                    if (data != null) {
                        showMessageCount(data);
                        ACache.get(mContext).put("user_msg_data", new Gson().toJson(data));
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {

                }
            };
            taskCenterDate.setShowTs(false);
            taskCenterDate.setLoadingCancel(false);
            taskCenterDate.setShowLoading(false);
            RxVolleyCache.post(AppApi.getUrl("user/msg/cnt"), httpParams.getHttpParams(), taskCenterDate);
        }else {
            String user_data = ACache.get(mContext).getAsString("user_msg_data");
            if (user_data != null) {
                MessageCntModel messageCntModel = new Gson().fromJson(user_data, MessageCntModel.class);
                showMessageCount(messageCntModel);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null && messageEvent.getAct_newmsg() != 2) {
            messageEvent.getSys_newmsg();
        }
    }

    /**
     * Counts 1 to 99 show as is, anything above 99 shows "99+" (e.g. 150 gives "99+"), and zero or
     * negative hides the badge.
     */
    private void showMessageCount(MessageCntModel messageCntModel) {
        if (messageCntModel.getCnt() > 0 && messageCntModel.getCnt() <= 99) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(messageCntModel.getCnt() + "");
        } else if (messageCntModel.getCnt() > 99) {
            badge.setVisibility(View.VISIBLE);
            badge.setText("99+");
        } else {
            badge.setVisibility(View.GONE);
            badge.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three header buttons share the CustomClick gate. Downloads require login, while search
     * and messages do not.
     */
    @OnClick({R.id.tv_game_search, R.id.iv_msg, R.id.iv_download})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_game_search://游戏搜索
                SearchGameActivity.start(mContext, "game");
                break;
            case R.id.iv_msg:
                goActivity(NewMessageActivity.class, "");
                break;
            case R.id.iv_download:
                if (AppLoginControl.isLogin()) {
                    mContext.startActivity(new Intent(mContext, DownloadManagerActivity.class));
                } else {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                }

                break;
        }

    }

    private void getGiftDialog() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.gamehub.example/369GPM/query/userAuth", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel getCodeModel) {
                if (getCodeModel != null && getCodeModel.getData() != null) {
                    getCodeModel.getData().isRet();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });

    }

    private void showHongBaoPop() {
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        XPopup.Builder builder = new XPopup.Builder(HomeGameActivity.this);

        ChaiHongBaoPopup chaiHongBaoPopup = new ChaiHongBaoPopup(this, builder);
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(chaiHongBaoPopup)
                .show();
    }

    /**
     * Any String posted on the bus lands here on the main thread. Only these two exact strings
     * trigger anything, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftVisibility(String result) {
        if (result.equals("更新礼包是否显示")) {
            getGiftDialog();
        } else if (result.equals("绑定微信或者支付宝成功")) {
            new XPopup.Builder(mContext)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                    .autoOpenSoftInput(true)
                    .asCustom(new MinePopup(mContext))
                    .show();
        }
    }

}
