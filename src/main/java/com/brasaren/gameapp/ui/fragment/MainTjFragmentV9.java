package com.brasaren.gameapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import com.brasaren.gameapp.adapter.NewestAdapter;
import com.brasaren.gameapp.adapter.XinYouRecommendedAdapter;
import com.brasaren.gameapp.base.AileApplication;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.model.HomeTableModel;
import com.brasaren.gameapp.model.HotClassesModel;
import com.brasaren.gameapp.model.MessageCntModel;
import com.brasaren.gameapp.model.MessageEvent;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.WebPlayActivity;
import com.brasaren.gameapp.ui.home.GameCategoryActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.home.MainHotListActivity;
import com.brasaren.gameapp.ui.home.MainKaifuActivity;
import com.brasaren.gameapp.ui.home.SearchGameActivity;
import com.brasaren.gameapp.ui.message.NewMessageActivity;
import com.brasaren.gameapp.ui.mine.YoutayApplyActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.MinePopup;
import com.brasaren.gameapp.ui.popup.VoucherPopup;
import com.brasaren.gameapp.ui.task.BindWeChatOrAlipayActivity;
import com.brasaren.gameapp.ui.task.CouponListActivity;
import com.brasaren.gameapp.ui.task.MakeTitaniumActivity;
import com.brasaren.gameapp.ui.task.gift.NewGiftListActivity;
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

public class MainTjFragmentV9 extends AutoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_top)
    ConstraintLayout mClTop;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_game_search)
    TextView tvGameSearch;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.badge)
    BadgeView badge;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    private MainActivity mActivity;
    Unbinder unbinder;
    private HomeTableModel.DataBean homeData;
    private HomeTypeAdapter mAdapter;
    private String bannerJson;
    private String specialJson;
    /** The member id last passed to YwSDK init, here or in EarnBeansAdapter. */
    public static String ywInitMemId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity or this cast throws. Later code calls switchFragment and
        // getCurrentFragment on it.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_tj_main_new);
        // Paired with unregister in onDestroyViewLazy. EventBus throws if the same subscriber is
        // registered twice, so this must stay tied to the view lifetime.
        EventBus.getDefault().register(this);
        // setupUI must run before the two loads, because their callbacks use mAdapter,
        // multiTypeAdapter and items.
        setupUI();
        initBanner();
        getSpecialData();
        // The top bar is pushed below the status bar plus 10dp. Example at 3x density: a 72px
        // status bar gives 72 + 30 = 102px top padding and 30px bottom.
        mClTop.setPadding(0, getStatusBarHeight() + SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
        Log.e("test时间_fragment", "MainTjFragmentV9");
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        getMessageData();
        Log.e("test时间_fragment", "MainTjFragmentV9_start");
    }

    private MultiTypeAdapter multiTypeAdapter;
    /**
     * The same Items instance backs multiTypeAdapter for the fragment's life. updateHomeData
     * refills it in place rather than replacing it.
     */
    Items items = new Items();
    private LinearLayoutManager layoutManager;

    private void setupUI() {
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Each class is bound to one item view, so items may only ever hold these five types. mb2
        // is never added directly; it goes in wrapped as a HotClassesModel.
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb0Bean.class, new XinYouRecommendedAdapter());
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb1Bean.class, new EveryRecommendAdapter());
        multiTypeAdapter.register(HotClassesModel.class, new HotClassesAdapter());
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb3Bean.class, new NewestAdapter());
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb4Bean.class, new MoodsRecommendAdapter());
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(multiTypeAdapter);

        rv_view.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mAdapter = new HomeTypeAdapter();
        rv_view.setAdapter(mAdapter);

        // Shows the last cached feed straight away. A corrupt cache is caught and leaves the feed
        // empty. With no cache the string is null, Gson returns null and nothing is set.
        specialJson = ACache.get(mActivity).getAsString("home_special_data");
        HomeSubjectModel asObject = null;
        try {
            asObject=new Gson().fromJson(specialJson, HomeSubjectModel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (asObject != null) {
            mb0 = asObject.getData().getMb0();
            mb1 = asObject.getData().getMb1();
            mb2 = asObject.getData().getMb2();
            mb3 = asObject.getData().getMb3();
            mb4 = asObject.getData().getMb4();
        }
        updateHomeData();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When CustomClick.onClick() returns false the tap is dropped.
            if (!CustomClick.onClick()) {
                return;
            }
            List<HomeTableModel.DataBean.NavigationsBean> data = mAdapter.getData();
            // A non-empty speciallist takes precedence over func and must be a decimal integer,
            // since Integer.parseInt throws on anything else.
            String speciallist = data.get(position).getSpeciallist();
            if (!TextUtils.isEmpty(speciallist)) {
                // All three events are sent for every special entry, whichever one was tapped.
                MobclickAgent.onEvent(mActivity, "Boys_love_to_play");
                MobclickAgent.onEvent(mActivity, "BT_discount");
                MobclickAgent.onEvent(mActivity, "Goddess_area");
                GameCategoryActivity.startSpecial(mContext, Integer.parseInt(speciallist));
                return;
            }
            // Codes not listed fall through the switch and return silently. Only an entry with
            // neither speciallist nor func shows the toast.
            String func = data.get(position).getFunc();
            if (!TextUtils.isEmpty(func)) {
                switch (func) {
                    case "FN006"://"赚钛豆"
                        MobclickAgent.onEvent(mActivity, "Earn_titanium_beans");
                        mContext.startActivity(new Intent(mContext, MakeTitaniumActivity.class));
                        break;
                    case "FN007"://"福利包"
                        MobclickAgent.onEvent(mActivity, "Welfare_package");
                        mContext.startActivity(new Intent(mContext, NewGiftListActivity.class));
                        break;
                    case "FN008"://"重估返利"
                        MobclickAgent.onEvent(mActivity, "Revaluation_rebate");
                        // Without login the login screen opens and the requested action is not
                        // resumed afterwards. FN008, FN012, FN011 and FN009 all follow this rule.
                        if (!AppLoginControl.isLogin()
                        ) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        YoutayApplyActivity.start(mContext);
                        break;
                    case "FN003"://"开服"
                        MobclickAgent.onEvent(mActivity, "Take_on_a_new_tour");
                        MainKaifuActivity.start(mContext);
                        break;
                    case "FN002"://"热榜"
                        MobclickAgent.onEvent(mActivity, "Top_ranking");
                        MainHotListActivity.start(mActivity);
                        break;
                    case "FN012":
                        if (!AppLoginControl.isLogin()) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // Initialises when checkInit() reports false or the logged-in member id
                        // differs from the one last passed, using the member id logged in now.
                        String ywMemId = String.valueOf(AppLoginControl.getMemId());
                        if (!YwSDK.Companion.checkInit() || !TextUtils.equals(ywInitMemId, ywMemId)) {
                            YwSDK.Companion.init(AileApplication.getInstance(), "YW_APP_SECRET", "YW_APP_ID", AppLoginControl.getMemId(), "1", "");
                            ywInitMemId = ywMemId;
                        }
                        Log.e("testid", AppLoginControl.getMemId() + "");
                        YwSDK_WebActivity.Companion.open(getActivity());
                        break;
                    case "FN011"://"补贴"
                        MobclickAgent.onEvent(mActivity, "Allowance_1");
                        if (!AppLoginControl.isLogin()) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // Type 2 selects the coupon or voucher branch of checkBindAlipay.
                        checkBindAlipay(2);

                        break;
                    case "FN009"://"游戏币"
                        if (!AppLoginControl.isLogin()) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(getActivity(), WebPlayActivity.class);
                        startActivity(intent);
                        break;
                    case "FN010"://"商城"
                        if (TextUtils.isEmpty("")) {
                            mActivity.switchFragment("商城");
                        } else {
                            mActivity.switchFragment("看一下");
                        }
                        MobclickAgent.onEvent(mActivity, "click_mine_bean_shop");
                        break;
                }
                return;
            }
            ToastUtils.showShort("该功能尚未开发完成");
        });
        // 接收粘性事件
        onMessageEvent(EventBus.getDefault().getStickyEvent(MessageEvent.class));
        // Pull-to-refresh reruns both loads. Only the getSpecialData paths stop the spinner.
        srl_refresh.setOnRefreshListener(() -> {
            initBanner();
            getSpecialData();
        });

    }

    private List<HomeSubjectModel.DataBean.Mb0Bean> mb0;
    private HomeSubjectModel.DataBean.Mb1Bean mb1;
    private List<HomeSubjectModel.DataBean.Mb2Bean> mb2;
    private List<HomeSubjectModel.DataBean.Mb3Bean> mb3;
    private List<HomeSubjectModel.DataBean.Mb4Bean> mb4;

    /**
     * Rebuilds the feed from the mb fields in a fixed order: every mb0 entry, the single mb1, all
     * of mb2 wrapped in one titled HotClassesModel, then the mb3 and mb4 entries. Null or empty
     * sections are skipped. The list is cleared first, so repeated calls never duplicate rows.
     * Example: 2 mb0, one mb1, 4 mb2, 3 mb3 and no mb4 give 2 + 1 + 1 + 3 = 7 rows.
     */
    private void updateHomeData() {
        items.clear();
        if (mb0 != null) items.addAll(mb0);
        if (mb1 != null) items.add(mb1);
        if (mb2 != null && mb2.size() > 0) {
            HotClassesModel hotClassesModel = new HotClassesModel("热门类别", mb2);
            items.add(hotClassesModel);
        }
        if (mb3 != null && mb3.size() > 0) items.addAll(mb3);

        if (mb4 != null && mb4.size() > 0) items.addAll(mb4);

        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The banner is null until the lazy view exists, and visibility hints can arrive before
        // that.
        if (banner != null) {
            if (!isVisibleToUser) {
                // 停止翻页
                banner.stopTurning();
            } else {
                // 开始自动翻页
                banner.startTurning(5000);
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (banner != null) {
            //开始自动翻页
            banner.startTurning(5000);
        }
        MobclickAgent.onPageStart(getClass().getName());
        // The unread count is only fetched when this tab is the one currently shown in
        // MainActivity.
        Fragment currentFragment = mActivity.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof MainTjFragmentV9) {
                getMessageData();
            }
        }
        Log.e("test时间_fragment", "MainTjFragmentV9_onResumeLazy");
    }


    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if (banner != null) {
            // 停止翻页
            banner.stopTurning();
        }
        MobclickAgent.onPageEnd(getClass().getName());
        Log.e("test时间_fragment", "MainTjFragmentV9_onPauseLazy");
    }

    private void initBanner() {
        // Online, the banner and grid come from the navigate request. Offline they come from the
        // cached home_banner_data.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            Map<String, Object> map = new HashMap<>();

            Log.i("@@@", "https://game.gameportal.example/369GPM/query/navigate");
            RxVolley.jsonGet("https://game.gameportal.example/369GPM/query/navigate", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<HomeTableModel>(mActivity, HomeTableModel.class) {
                @Override
                public void onDataSuccess(HomeTableModel homeTabData) {
                    // A response without data leaves the previous banners and grid untouched. A
                    // failure is ignored the same way.
                    if (homeTabData.getData() != null) {
                        homeData = homeTabData.getData();
                        Log.i("@@@", homeData.toString());
                        if (homeData != null)
                            bannerMenu();
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                }
            });
        } else {
            bannerJson = ACache.get(mActivity).getAsString("home_banner_data");
            homeData = new Gson().fromJson(bannerJson, HomeTableModel.DataBean.class);
            if (homeData != null)
                bannerMenu();
        }
    }

    /**
     * Builds the banner page list and the slideBanners list side by side, so index i in urls is
     * always the banner at index i in slideBanners. The click handler depends on this when it
     * looks up the tapped position. Banners named URL, VIP, RECOVERY or SHOP (exact case) are
     * dropped. An app_home banner (any case) is held back and put first, but only if its picture
     * is non-empty once the static host prefix is removed. If there are several app_home banners,
     * the last one wins. Example: [A, SHOP, app_home, B] becomes [app_home, A, B].
     */
    private void bannerMenu() {
        List<String> urls = new ArrayList<>();
        List<HomeTableModel.DataBean.BannersBean> slideBanners = new ArrayList<>();
        if (homeData != null) {
            if (homeData.getBanners() != null) {
                slideBanners.clear();
                HomeTableModel.DataBean.BannersBean bannersBean1 = null;
                // The cache is written before filtering and holds the DataBean itself, not the
                // whole HomeTableModel, which is why the offline path parses it as
                // HomeTableModel.DataBean.
                ACache.get(mActivity).put("home_banner_data", new Gson().toJson(homeData));
                for (HomeTableModel.DataBean.BannersBean banner : homeData.getBanners()) {
                    if (banner.getSlideName().equals("URL")) continue;
                    if (banner.getSlideName().equals("VIP")) continue;
                    if (banner.getSlideName().equals("RECOVERY")) continue;
                    if (banner.getSlideName().equals("SHOP")) continue;
                    if (banner.getSlideName().equalsIgnoreCase("app_home")) {
                        bannersBean1 = banner;
                        continue;
                    }
                    urls.add(banner.getSlidePic());
                    slideBanners.add(banner);
                }
                if (bannersBean1 != null && !TextUtils.isEmpty(bannersBean1.getSlidePic().replace("http://static.gameportal.example", ""))) {
                    urls.add(0, bannersBean1.getSlidePic());
                    slideBanners.add(0, bannersBean1);
                }
            }
        }
        if (banner != null) {
            banner.setPages(() -> new NetworkImageHolderView(), urls).setOnItemClickListener(position -> {
                if (!CustomClick.onClick()) {
                    return;
                }
                // Event names are 1-based: position 0 is reported as "Banner_1".
                MobclickAgent.onEvent(mActivity, "Banner_" + (position + 1));
                if (!AppLoginControl.isLogin()) {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                    return;
                }
                // The app_home slide opens the top-up page with the user's name and balance. Every
                // other slide opens the game detail for its targetId.
                if (slideBanners.get(position).getSlideName().equalsIgnoreCase("app_home")) {
                    ChargeActivityForWap.start(mActivity, AppApi.getUrl("user/ptb/add"), "钛币充值",
                            AppLoginControl.getUserName(), String.valueOf(AppLoginControl.getPtb()));
                    return;
                }
                HomeTableModel.DataBean.BannersBean bannersBean = slideBanners.get(position);
                GameDetailActivity.start(mActivity, String.valueOf(bannersBean.getTargetId()));
            });
        }

        List<HomeTableModel.DataBean.NavigationsBean> navigations = homeData.getNavigations();
        // Replaces the whole 5-column navigation grid.
        mAdapter.setNewData(navigations);
    }

    private void getSpecialData() {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            HttpParam param = new HttpParam(new HashMap<>());
            HttpCallbackUtil<HomeSubjectModel> callback = new HttpCallbackUtil<HomeSubjectModel>(mActivity, HomeSubjectModel.class) {
                @Override
                public void onDataSuccess(HomeSubjectModel model) {
                    Log.w(TAG, "onDataSuccess: HomeSpecialModel " + new Gson().toJson(model));

                    // When data is null the previous sections are kept, but the feed is still
                    // redrawn and the spinner stopped.
                    if (model.getData() != null) {
                        mb0 = model.getData().getMb0();
                        mb1 = model.getData().getMb1();
                        mb2 = model.getData().getMb2();
                        mb3 = model.getData().getMb3();
                        mb4 = model.getData().getMb4();
                        // Caches the whole model, matching the HomeSubjectModel parse used when
                        // offline and in setupUI.
                        ACache.get(mContext).put("home_special_data", new Gson().toJson(model));
                    }
                    updateHomeData();
                    // Guarded because this callback runs asynchronously and the refresh view may
                    // no longer be spinning.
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
            RxVolley.jsonPost("https://game.gameportal.example/369GPM/query/homeRecos", param.getHttpParams(), callback);
        } else {
            specialJson = ACache.get(mActivity).getAsString("home_special_data");

            HomeSubjectModel asObject = new Gson().fromJson(specialJson, HomeSubjectModel.class);
            if (asObject != null) {
                mb0 = asObject.getData().getMb0();
                mb1 = asObject.getData().getMb1();
                mb2 = asObject.getData().getMb2();
                mb3 = asObject.getData().getMb3();
                mb4 = asObject.getData().getMb4();
            }
            updateHomeData();
            if (srl_refresh != null && srl_refresh.isRefreshing()) {
                srl_refresh.setRefreshing(false);
            }
        }

    }


    /**
     * 获取消息条数
     */
    private void getMessageData() {
        // Offline, the cached count is shown. With no cache the badge keeps its current state.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            String asString = ACache.get(mContext).getAsString("user_msg_data");
            if (asString != null) {
                showMessageCount(new Gson().fromJson(asString, MessageCntModel.class));
            }
            return;
        }
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setMem_id(AppLoginControl.getMemId());
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        // The callback is built with the authkey of the same HttpParamsBuild that produced the
        // request parameters.
        HttpCallbackDecode<MessageCntModel> HttpCallbackDecode = new HttpCallbackDecode<MessageCntModel>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(MessageCntModel data) {
                Log.e("test未读消息树", new Gson().toJson(data));
                if (data != null) {
                    showMessageCount(data);
                    ACache.get(mContext).put("user_msg_data", new Gson().toJson(data));
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
            }
        };
        // No toast, no loading dialog and no cancel, so this background refresh stays silent.
        HttpCallbackDecode.setShowTs(false);
        HttpCallbackDecode.setLoadingCancel(false);
        HttpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/msg/cnt"), httpParamsBuild.getHttpParams(), HttpCallbackDecode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.getAct_newmsg() != 2) {
            event.getSys_newmsg();
        }
    }

    private void showMessageCount(MessageCntModel messageCntModel) {
        // A count of 1 to 99 is shown as is, above 99 as "99+", and 0 or below hides the badge.
        // Example: 150 shows "99+".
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
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.tv_game_search, R.id.iv_msg,R.id.iv_download})
    public void onViewClicked(View view) {

        if (!CustomClick.onClick()) {
            return;
        }

        // Clicks are ignored if the fragment has no host activity.
        if (mActivity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_download:
                MobclickAgent.onEvent(mActivity, "management_1");
                //跳转到游戏管理
                if (!AppLoginControl.isLogin()){
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), DownloadManagerActivity.class));

                break;
            case R.id.iv_msg:
                MobclickAgent.onEvent(mActivity, "Message_center_1");
                //给消息的点击事件
                goActivity(NewMessageActivity.class, "");
                break;
            case R.id.tv_game_search:
                //给游戏查询点击事件
                MobclickAgent.onEvent(mActivity, "Home_s_b");
                SearchGameActivity.start(mActivity, "game");
                break;
        }
    }

    private class NetworkImageHolderView implements Holder<String> {
        private RoundedImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflating with a null parent ignores the root layout_* attributes of
            // item_banner_image.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, null);
            imageView = (RoundedImageView) view.findViewById(R.id.image);
            imageView.setCornerRadius(15);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide decodes every banner image at 729x400 pixels, whatever the view size.
            Glide.with(imageView.getContext()).load(data).override(729, 400).into(imageView);
        }
    }

    @OnClick(R.id.tv_money)
    public void onViewClicked() {
        if (!AppLoginControl.isLogin()) {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        Intent intent = new Intent(getActivity(), WebPlayActivity.class);
        startActivity(intent);
        MobclickAgent.onEvent(getActivity(), "Game_money");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftVisibility(String keyword) {
        int index = -1;
        switch (keyword) {
            case "绑定微信或者支付宝成功":
                index = 0;
                break;
        }
        switch (index) {
            case 0:
                new XPopup.Builder(mActivity)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                        .autoOpenSoftInput(true)
                        .asCustom(new MinePopup(mActivity))
                        .show();
                break;
        }
    }

    private void checkBindAlipay(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.gameportal.example/369GPM/query/userAuth", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext,RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel renzhengModel) {
                // Type 1 opens the earn page when bound and the binding page otherwise. Type 2
                // opens the coupon list when bound and the voucher popup otherwise. A null
                // response, null data or a request failure all count as not bound. Any other type
                // does nothing.
                switch (type) {

                    case 1:
                        if (renzhengModel == null || renzhengModel.getData() == null) {
                            goBindAlipayActivity();
                            return;
                        }
                        if (renzhengModel.getData().isRet()) {
                            mContext.startActivity(new Intent(mContext, MakeTitaniumActivity.class));
                            return;
                        }
                        goBindAlipayActivity();
                        break;
                    case 2:
                        if (renzhengModel == null || renzhengModel.getData() == null) {
                            showVoucherPop();
                            return;
                        }
                        if (renzhengModel.getData().isRet()) {
                            mContext.startActivity(new Intent(mContext, CouponListActivity.class));
                            return;
                        }
                        showVoucherPop();
                        break;
                }


            }

            @Override
            public void onFailure(String errorNo, String message) {
                super.onFailure(errorNo, message);
                switch (type) {
                    case 1:
                        goBindAlipayActivity();
                        break;
                    case 2:
                        showVoucherPop();
                        break;
                }
            }
        });
    }

    private void goBindAlipayActivity() {
        mActivity.startActivity(new Intent(mActivity, BindWeChatOrAlipayActivity.class));
    }

    private void showVoucherPop() {
        new XPopup.Builder(mActivity)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .asCustom(new VoucherPopup(mActivity, 1))
                .show();
    }
}
