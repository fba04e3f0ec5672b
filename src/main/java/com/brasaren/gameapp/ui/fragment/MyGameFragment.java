/*
 * Shows the signed-in user's games from the server, merged with on-device install and usage data.
 * It also shows bean and red-packet figures, and starts the flow that turns play time into
 * rewards. refershData drives two requests: updateData fetches bean counts into mDataBean, and
 * initData fetches games, which handleData merges into models and filters into listMmodels.
 * handleData then posts the "我的游戏" event, and onMessageEvent redraws the list or the empty state
 * on the main thread. The flags isInit, isIntent, isDelete and isGoout decide when the first-tip
 * popup may appear. EventBus registration starts in onCreateViewLazy and ends in
 * onDestroyViewLazy.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.MyGameAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.BaseGameModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.BeanGetInfoModel;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.home.HomeGameActivity;
import com.brasaren.gameapp.ui.home.HowGainBeanActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.ChaiHongBaoPopup;
import com.brasaren.gameapp.ui.popup.FirstTipPopup;
import com.brasaren.gameapp.ui.popup.RecyclingPopup;
import com.brasaren.gameapp.ui.task.MakeTitaniumActivity;
import com.brasaren.gameapp.ui.task.MyGameListActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalActivity;
import com.brasaren.gameapp.util.AppInformation;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatisticsInfo;
import com.brasaren.gameapp.view.TimeRecoveryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGameFragment extends AutoLazyFragment {
    /**
     * Minimum gap in milliseconds between accepted clicks on the add-games and earn-beans actions;
     * for example, a second click 800 ms after the first is ignored.
     */
    public static final long TIME_INTERVAL = 1000L;
    @BindView(R.id.game_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.game_recyclerview)
    SwipeRecyclerView recyclerview;
    @BindView(R.id.game_footerview)
    ImageView gameFooterview;
    @BindView(R.id.game_load_none)
    ImageView loadNone;
    @BindView(R.id.tv_findGames)
    TextView tv_findGames;
    @BindView(R.id.trv_view)
    TimeRecoveryView trv_view;
    @BindView(R.id.cl_top)
    ConstraintLayout mClTop;
    @BindView(R.id.tv_taidou_hongbao)
    TextView mTvTaidouHongbao;
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;
    private MyGameAdapter adapter;
    /**
     * Passed unchanged to StatisticsInfo in handleData; nothing in this class changes it from 0.
     */
    private int style = 0;
    /**
     * Full server game list after the local merge, including entries whose getIsDel() is not 0;
     * RecyclingPopup receives this list, not the filtered one.
     */
    private List<MyGameModel> models = new ArrayList<>();
    /**
     * Subset of models with getIsDel() == 0; the adapter shows it, and checkPermission refuses to
     * recycle when it is empty.
     */
    private List<MyGameModel> listMmodels = new ArrayList<>();
    /**
     * Timestamp of the last accepted add-games click, compared against TIME_INTERVAL.
     */
    private long lastTime;
    /**
     * Timestamp of the last refresh started from onResumeLazy; used for its 2000 ms throttle and 0
     * until the first one, so the first resume always refreshes.
     */
    private long lastClickTime = 0;
    private MainActivity mActivity;
    /**
     * True between view creation and the next start, so that start does not pop the first tip.
     */
    private boolean isInit = false;

    /**
     * Set on every pause and never reset in this class, so once the user has left the page the
     * empty-list tip stops appearing.
     */
    public boolean isIntent;
    /**
     * Static snapshot of installed apps, shared by all instances; onUpdateEvent replaces it on a
     * background thread.
     */
    private static List<AppUtils.AppInfo> appInfos = AppUtils.getAppsInfo();
    /**
     * Set by the "互踢" event and never cleared here; while set, the tip popup is suppressed.
     */
    public boolean isGoout;
    /**
     * Latest bean info from the speed/beans request; null until that request succeeds, and handed
     * to RecyclingPopup as is.
     */
    private BeanGetInfoModel.DataBean mDataBean;
    /**
     * Separate throttle timestamp for the earn-beans button, so it does not share a window with
     * add-games.
     */
    private long mLastClickTime = 0;
    /**
     * Red-packet data, assigned only when the server reports a positive amount; ChaiHongBaoPopup
     * receives it.
     */
    private HongBaoBean.DataBean dataBean;
    /**
     * Set after a successful swipe delete so that emptying the list that way does not pop the tip;
     * the "11112" event clears it.
     */
    private boolean isDelete;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a MainActivity; any other host fails this cast when the
        // fragment is attached.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.e("test时间_fragment", "MyGameFragment_start");
        // The tip shows only when the list is still empty and no flag marks a first start,
        // kick-out, deletion or earlier pause.
        if (!isGoout && !isInit && models != null && models.size() == 0 && !isDelete && !isIntent) {
            showTipPop();
        }

        // Cleared here so that only the start right after view creation is exempt from the tip.
        isInit = false;
        //红包
        getHongBao();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_my);
        // Registration is needed for onMessageEvent and onUpdateEvent to receive posts;
        // onDestroyViewLazy undoes it.
        EventBus.getDefault().register(this);
        //动态设置标题的高度
        mClTop.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(40), SizeUtils.dp2px(15), 0);
        // Runs after setContentView so the bound views exist when listeners and the adapter are
        // attached.
        initView();
        isInit = true;
        Log.e("test时间_fragment", "onCreateViewLazy");
    }

    private void initData() {
        // When logged out, both lists are emptied and "我的游戏" is posted, so the page falls into its
        // empty state without a request.
        if (!AppLoginControl.isLogin()) {
            hideRefreshing();
            models.clear();
            listMmodels.clear();
            EventBus.getDefault().post("我的游戏");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        // A successful response goes through handleData; a failure only stops the refresh spinner
        // and keeps the previous lists.
        RxVolley.jsonPost("https://game.example/369GPM/get/games", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseGameModel>(mContext, BaseGameModel.class) {
            @Override
            public void onDataSuccess(BaseGameModel data) {
                handleData(data);
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                hideRefreshing();
            }

        });
    }


    private void hideRefreshing() {
        // Guarded because network callbacks can arrive while the bound view is null.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Merges the server games with local usage time and the installed-app snapshot, computes each
     * game's reward total and rebuilds listMmodels before asking the UI to redraw.
     */
    private void handleData(BaseGameModel data) {
        Log.e("test回收===", new Gson().toJson(data));
        // Clearing happens before the null check, so a response without data leaves both lists
        // empty rather than stale.
        models.clear();
        listMmodels.clear();
        if (data == null || data.data == null)
            return;
        models.addAll(data.data);
        Log.e("test回收=", String.valueOf(models.size()));
        //时间
        StatisticsInfo statisticsInfo = new StatisticsInfo(getActivity(), style);

        // Usage time is matched by game name against each app label and converted from
        // milliseconds to seconds; for example, 90,000 ms becomes 90.
        for (int i = 0; i < models.size(); i++) {
            for (int j = 0; j < statisticsInfo.getShowList().size(); j++) {
                AppInformation a = statisticsInfo.getShowList().get(j);
                if (!StringUtils.isEmpty(models.get(i).gameName) && !StringUtils.isEmpty(a.getLabel())) {
                    if (models.get(i).gameName.equals(a.getLabel())) {
                        long usedTime = a.getUsedTimebyDay();
                        models.get(i).usedTime = usedTime / 1000;
                    }
                }
            }
        }
        //是否安装
        List<AppUtils.AppInfo> appInfos = MyGameFragment.appInfos;
        // An explicit iterator is used so that entries can be removed safely while the list is
        // being traversed.
        Iterator<MyGameModel> it = models.iterator();
        Log.e("test回收???", String.valueOf(appInfos.size()));
        while (it.hasNext()) {
            MyGameModel mg = it.next();
            // Each game is compared by display name with every installed app until one matches or
            // the last app is reached.
            for (int i = 0; i < appInfos.size(); i++) {
                String gameName = mg.gameName;
                String localGame = appInfos.get(i).getName();

                if (gameName.equals(localGame)) {
                    float total = 0;

                    // isPlatform is 2 with no server package, 0 when the server package equals
                    // myPackageName and the installed package, and 1 otherwise; only 0 uses
                    // platformRate. For example, 90 s at platformRate 2.0 gives 180, and at
                    // normalRate 0.5 gives 45.
                    if (TextUtils.isEmpty(mg.packageName)) {// 不是平台的 (普通软件)
                        mg.isPlatform = 2;
                        total = mg.usedTime * mg.normalRate;
                    } else if (!TextUtils.isEmpty(mg.myPackageName) && mg.packageName.equals(mg.myPackageName) && mg.packageName.equals(appInfos.get(i).getPackageName())) {//是平台的 (平台软件)
                        mg.isPlatform = 0;
                        total = mg.usedTime * mg.platformRate;
                    } else {// 不是平台的 (普通软件)
                        mg.isPlatform = 1;
                        total = mg.usedTime * mg.normalRate;
                    }

                    mg.isDownload = false;
                    // The float product is truncated, so 45.9 becomes 45.
                    mg.total = (int) total;
                    // From here on, the stored package is the one actually installed under that
                    // name.
                    mg.packageName = appInfos.get(i).getPackageName();
                    mg.icon = ConvertUtils.drawable2Bytes(appInfos.get(i).getIcon(), Bitmap.CompressFormat.PNG);//获取图标icon
                    break;
                } else if (i == appInfos.size() - 1) {// 第一次下载的(根据包名判断)

                    if (!TextUtils.isEmpty(mg.packageName)) {
                        mg.isDownload = true;
                        mg.icon = null;
                    } else {
                        it.remove();
                    }

                }
            }
        }

        // Only rows with getIsDel() == 0 are shown; the others stay in models for the recycling
        // popup.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getIsDel() == 0) {
                listMmodels.add(models.get(i));
            }
        }
        Log.e("test回收=111", String.valueOf(models.size()));
        // The redraw is done by onMessageEvent on the main thread, because this may be called from
        // the network callback.
        EventBus.getDefault().post("我的游戏");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        if (!TextUtils.isEmpty("") && !AppLoginControl.isOpenHome()) {
            tv_findGames.setVisibility(View.GONE);
        } else {
            tv_findGames.setVisibility(View.VISIBLE);
        }
        // Rows support drag through ItemTouchHelper and swipe-delete through the menu creator and
        // click listener below.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyGameAdapter(getActivity());

        //拖拽
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);

        //删除
        // 设置菜单创建器。
        recyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        // 设置菜单Item点击监听。
        recyclerview.setOnItemMenuClickListener(mItemMenuClickListener);

        recyclerview.setAdapter(adapter);

        // Pull-to-refresh reloads both the bean counts and the game list.
        swipeRefreshLayout.setOnRefreshListener(() -> refershData());
        /**
         * 回收
         */
        trv_view.getIv_rotate().setOnClickListener(v -> {
            // Tapping the rotating icon starts the recycle flow: a list check and a permission
            // check, then the reward video.
            checkPermission();
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void checkPermission() {
        try {
            // Nothing is recycled from an empty list; then, on Android 5.0 and later, usage access
            // must be granted before the reward video starts.
            if (listMmodels == null || listMmodels.size() == 0) {
                Toast.makeText(getActivity(), "请先去添加APP，再来回收游戏时长", Toast.LENGTH_SHORT).show();
                return;
            }

            //检查
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isStatAccessPermissionSet(getActivity())) {
                showAppStatisticalPop();
            } else {
                Intent intent = new Intent(mActivity, CsjRewardVideoActivity.class);
                // Request code 1000 is the one onActivityResult waits for to open the recycling
                // popup.
                startActivityForResult(intent, 1000);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm dialog whose cancel button is hidden; confirming opens the system usage-access
     * settings screen.
     */
    private void showAppStatisticalPop() {
        new XPopup.Builder(getActivity())
                .asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                Toast.makeText(getApplicationContext(), "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                            }
                        }, null, false)
                .hideCancelBtn()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1000, whatever resultCode is, opens RecyclingPopup with the full
        // models list and mDataBean, which is null if speed/beans has not succeeded yet.
        if (requestCode == 1000) {
            MobclickAgent.onEvent(mActivity, "Titanium_beans");
            new XPopup.Builder(getActivity())
                    .asCustom(new RecyclingPopup(getActivity(), models, mDataBean))
                    .show();
            Log.e("test回收1", new Gson().toJson(mDataBean));
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MobclickAgent.onPageStart(getClass().getName());//统计页面
        // Resumes are acted on only while this fragment is the one MainActivity reports as
        // current.
        Fragment curFragment = mActivity.getCurrentFragment();
        if (curFragment != null && curFragment instanceof MyGameFragment) {
            long currentTime = System.currentTimeMillis();
            long each = currentTime - lastClickTime;
            // Throttles resume refreshes to one per 2000 ms; for example, a last refresh at 10,000
            // and a resume at 11,500 give 1,500, so nothing reloads.
            if (each >= 2000) {
                // onUpdateEvent reloads appInfos on a background thread; refershData below does
                // not wait for it.
                EventBus.getDefault().post("更新本地应用列表");
                Log.e("test时间_fragment", "MyGameFragment_2000");
                refershData();
                lastClickTime = currentTime;
            }
        }
        Log.e("test时间_fragment", "onResumeLazy");
    }

    /**
     * Logged in, it refreshes bean counts; logged out, it resets the reward view and hides the
     * withdraw button.
     */
    private void updateData() {
        if (AppLoginControl.isLogin()) {
            updateTaiDouCount();

        } else {
            // The login toast appears only when the footer is hidden, that is, when the list view
            // is the one showing.
            if (gameFooterview.getVisibility() == View.GONE)
                ToastUtils.showShort("请登录");
            hideRefreshing();
            if (trv_view != null)
                trv_view.setData(10000, 20000, 0);//奖励数据改成0
            if (tv_tixian != null) {
                tv_tixian.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPageEnd(getClass().getName());
        // Marks that the user has left the page once, which silences the empty-list tip from now
        // on.
        isIntent = true;
        Log.e("test时间_fragment", "MyGameFragment_onPauseLazy");

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Matches the registration in onCreateViewLazy so that a destroyed view stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.tv_tixian, R.id.iv_tehui, R.id.tv_taidou_hongbao, R.id.game_footerview, R.id.tv_tips, R.id.tv_addGames, R.id.orgintv_tip, R.id.tv_findGames})
    public void onViewClicked(View view) {
        // CustomClick decides whether this click is accepted at all; rejected clicks do nothing.
        if (!CustomClick.onClick()) {
            return;
        }
        // Every button here first requires login; logged-out users go to the login screen instead.
        if (!AppLoginControl.isLogin()) {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tips://如何获取
                MobclickAgent.onEvent(mActivity, "How");
                Intent intent = new Intent(getActivity(), HowGainBeanActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_tixian://提现
                MobclickAgent.onEvent(mActivity, "Cash_withdrawal");
                Intent intent1 = new Intent(getActivity(), WithdrawalActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_findGames://发现游戏
                MobclickAgent.onEvent(mActivity, "Discovery_game");
                if (!TextUtils.isEmpty("")) {
                    Intent intent6 = new Intent(mActivity, HomeGameActivity.class);
                    mActivity.startActivity(intent6);
                } else {
                    // Switches MainActivity to the fragment registered under "游戏".
                    mActivity.switchFragment("游戏");
                }
                break;
            case R.id.game_footerview:
            case R.id.tv_addGames://添加游戏
                MobclickAgent.onEvent(mActivity, "Add_local_game");
                long curTime = System.currentTimeMillis();
                // Accepted only if more than TIME_INTERVAL has passed since the last accepted add
                // click; lastTime moves only on accepted clicks.
                if ((curTime - lastTime) > TIME_INTERVAL) {
                    try {
                        //检查
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isStatAccessPermissionSet(getActivity())) {
                            showAppStatisticalPop();
                        } else {
                            if (AppLoginControl.isLogin()) {
                                MyGameListActivity.start(getActivity());
                            } else {
                                Intent login = new Intent(getActivity(), NewLoginActivity.class);
                                startActivity(login);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    lastTime = curTime;
                }

                break;
            case R.id.iv_tehui:
                MobclickAgent.onEvent(getActivity(), "Earn_titanium_beans");
                if (!AppLoginControl.isLogin()) {
                    Intent login = new Intent(getActivity(), NewLoginActivity.class);
                    startActivity(login);
                    return;
                }
                long time2 = System.currentTimeMillis();
                // mLastClickTime moves only when a click is accepted, so taps during the window do
                // not extend it.
                if ((time2 - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = time2;
                    Intent makeTitaniumIntent = new Intent(mContext, MakeTitaniumActivity.class);
                    mContext.startActivity(makeTitaniumIntent);
                }
                break;
            case R.id.tv_taidou_hongbao:
                // The shadow color is set through a static XPopup method, not on this builder.
                XPopup.setShadowBgColor(Color.parseColor("#80000000"));
                new XPopup.Builder(getActivity())
                        .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                        .autoOpenSoftInput(true)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new ChaiHongBaoPopup(getActivity(), dataBean))
                        .show();
                break;
        }
    }

    /**
     * Both this handler and onUpdateEvent receive every posted String; each acts only on its own
     * keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        switch (event) {
            case "互踢":
                // Marks the account as kicked out, which suppresses the tip, and reloads so the
                // logged-out state shows.
                isGoout = true;
                refershData();
                break;
            case "我的游戏":
                hideRefreshing();
                // A non-empty list shows the recycler; an empty one shows the placeholder and
                // footer, and may show the tip.
                if (listMmodels != null && listMmodels.size() > 0) {
                    loadNone.setVisibility(View.GONE);
                    gameFooterview.setVisibility(View.GONE);
                    adapter.setNewData(listMmodels);
                    recyclerview.setVisibility(View.VISIBLE);

                } else {
                    recyclerview.setVisibility(View.GONE);
                    loadNone.setVisibility(View.VISIBLE);
                    gameFooterview.setVisibility(View.VISIBLE);
                    if (!isGoout && !isIntent && !isDelete)
                        showTipPop();

                }

                break;
            //领取后，自动更新已领取钛豆
            case "更新已领取钛豆":
                updateTaiDouCount();
                break;
            // Clears the first-start and deletion flags so that the refresh below can show the tip
            // again if the list is empty.
            case "11112":
                //更新我的游戏
                isInit = false;
                isDelete = false;
                refershData();
                break;
        }
    }

    /**
     * Fetches bean info into mDataBean, shows or hides withdraw by activityStatus, and feeds
     * reward rules and collected beans to trv_view.
     */
    private void updateTaiDouCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/speed/beans", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BeanGetInfoModel>(getActivity(), BeanGetInfoModel.class) {
            @Override
            public void onDataSuccess(BeanGetInfoModel data) {
                //上次加速数据
                mDataBean = data.getData();
                // A response with no data ends the refresh with a network error toast.
                if (mDataBean == null) {
                    ToastUtils.showShort("网络异常");
                    hideRefreshing();
                    return;
                }
                if (mDataBean != null) {
                    if (data.getData() != null) {
                        if (tv_tixian != null) {
                            String activityStatus = data.getData().getActivityStatus();
                            // Withdraw stays visible only when the server sends exactly "true".
                            if (!TextUtils.isEmpty(activityStatus) && activityStatus.equals("true")) {
                                tv_tixian.setVisibility(View.VISIBLE);
                            } else {
                                tv_tixian.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    int total = 0;
                    // Fixed values are shown when both bean fields are empty; otherwise the
                    // non-empty ones are summed, for example "30" and "" give a total of 30.
                    if (StringUtils.isEmpty(mDataBean.getBeans().getPlatformUs()) && StringUtils.isEmpty(mDataBean.getBeans().getPlatformOther())) {
                        if (trv_view != null)
                            trv_view.setData(10000, 20000, 0);
                    } else {
                        if (!StringUtils.isEmpty(mDataBean.getBeans().getPlatformUs()))
                            total = total + Integer.parseInt(mDataBean.getBeans().getPlatformUs());
                        if (!StringUtils.isEmpty(mDataBean.getBeans().getPlatformOther()))
                            total = total + Integer.parseInt(mDataBean.getBeans().getPlatformOther());
                        if (trv_view != null)
                            trv_view.setData(mDataBean.getRule().getCommonReward(), mDataBean.getRule().getExtraReward(), total);
                    }
                }


            }

            @Override
            public void onFailure(String error, String msg) {
                hideRefreshing();
            }
        });
    }

    private void refershData() {
        updateData();
        initData();//直接更新本地包列表判断
    }

    /**
     * Runs on a background thread, so appInfos can be replaced while handleData on the main thread
     * is reading the old reference.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpdateEvent(String event) {
        if ("更新本地应用列表".equals(event))
            appInfos = AppUtils.getAppsInfo();
    }

    /**
     * Every row gets one full-height red delete item in its right menu, with its width taken from
     * the h_70 dimension.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.h_70);

        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);
    };

    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 先关闭菜单
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();

            if (direction == -1) {
                //删除
                Map<String, Object> map = new HashMap<>();
                // The row object is captured before the request, so the removal on success targets
                // that object even if positions have shifted.
                MyGameModel item = adapter.getData().get(position);
                map.put("ids", item.id);
                RxVolley.jsonPost("https://game.example/369GPM/del/games",
                        new HttpParam(map).getHttpParams(),
                        new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
                            @Override
                            public void onDataSuccess(BaseModel data) {
                                // The item is removed from listMmodels only; models keeps it until
                                // the next refresh. isDelete stops the tip if this removal empties
                                // the list.
                                listMmodels.remove(item);
                                isDelete = true;
                                EventBus.getDefault().post("我的游戏");
                            }

                            @Override
                            public void onFailure(String error, String msg) {
                                super.onFailure(error, msg);

                            }

                        });
            }
        }
    };

    /**
     * Shows the first-tip popup only while this fragment is current, and never stacks a second one
     * over a visible one.
     */
    private void showTipPop() {
        Fragment curFragment =
                ((MainActivity) getActivity()).getCurrentFragment();
        if (curFragment != null && curFragment instanceof MyGameFragment) {//游戏
            if (wenxinTipPop != null && wenxinTipPop.isShow())
                return;
            wenxinTipPop = new XPopup.Builder(getActivity())
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                    .autoOpenSoftInput(true)
                    .asCustom(new FirstTipPopup(getActivity()));
            wenxinTipPop.show();
        }
    }

    private void getHongBao() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<HongBaoBean> callbackUtil = new HttpCallbackUtil<HongBaoBean>(getActivity(), HongBaoBean.class) {
            @Override
            public void onDataSuccess(HongBaoBean data) {
                // The badge is hidden when the amount is empty or not positive, for example
                // "0.00", and shown with the amount for values such as "1.5".
                if (TextUtils.isEmpty(data.getData().getMoney()) || Double.parseDouble(data.getData().getMoney()) <= 0) {
                    mTvTaidouHongbao.setVisibility(View.GONE);
                } else {
                    dataBean = data.getData();
                    mTvTaidouHongbao.setText(dataBean.getMoney());
                    mTvTaidouHongbao.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                // On failure the badge is hidden, and dataBean keeps whatever an earlier success
                // stored.
                mTvTaidouHongbao.setVisibility(View.GONE);
            }
        };
        callbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://game.example/369GPM/new/showRedPacket", new HttpParam(map).getHttpParams(), callbackUtil);

    }

    /**
     * Last tip popup created by showTipPop; it is checked so that a second tip is not shown while
     * one is open.
     */
    public BasePopupView wenxinTipPop;

}
