/*
 * Shows a screen where a logged-in member earns beans in two ways: a featured task plus a list of
 * further tasks fetched from the quest endpoint, and a ladder of five reward videos whose watched
 * state comes from the watchVideos endpoint. onCreate binds views, registers on EventBus and
 * starts both requests through onRefresh; once layout is done, it picks one of two ad SDKs for a
 * native ad. Each of the two requests ends in hideLoad, which hides the spinner only after the
 * second one reports back. A video row launches CsjRewardVideoActivity with the row index as
 * request code. onActivityResult then marks that index watched and shows the GetTaiDouHongBao
 * popup, with an amount drawn from the configured ranges or from built-in tables.
 */
package com.brasaren.gameapp.ui.task;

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
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.model.TaskListModel;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ZtdGameAdapter;
import com.brasaren.gameapp.adapter.ZtdVedioAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.down.TasksManagerDBController;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.VedioModel;
import com.brasaren.gameapp.model.VedioStatusBean;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.cusview.ObservableScrollView;
import com.brasaren.gameapp.ui.dialog.DislikeDialog;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.GetTaiDouHongBao;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.UseCaseAccessUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own swipe-refresh listener and as the NativeExpressAD listener, so onRefresh is
 * called by the swipe layout and the onNoAD/onADLoaded family by that SDK's loader created in
 * refreshAd.
 */
@Deprecated
public class MakeTitaniumActivity extends ImmerseActivity implements
        SwipeRefreshLayout.OnRefreshListener, NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.tv_titleName)
    TextView mTvTitleName;
    @BindView(R.id.recycler_view_vedio)
    RecyclerView mRecyclerViewVedio;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.cl_first_part)
    ConstraintLayout mClFirsyPart;
    @BindView(R.id.iv_first_icon)
    RoundedImageView mIvFirstIcon;
    @BindView(R.id.tv_first_get_taidou_btn)
    TextView mTvFirstGetTaidouBtn;
    @BindView(R.id.tv_first_detail)
    TextView mTvFirstDetail;
    @BindView(R.id.tv_first_title)
    TextView mTvFirstTitle;
    @BindView(R.id.tv_game_desc)
    TextView mTvGameDesc;
    @BindView(R.id.recycler_view_top)
    RecyclerView mRecyclerViewTop;

    /**
     * 推广列表
     */
    private List<TaskListModel> downloadList = new ArrayList<>();
    /**
     * The task a button press acts on. It is set from the featured entry or from the adapter row
     * just tapped, and read by btnClickListener and submitDownLoadForTaidou's callers.
     */
    private TaskListModel listModel;
    private ZtdGameAdapter mGameAdapter;
    /**
     * Button of the last tapped list row, kept so taskEventBus can relabel it later; it stays null
     * until a row button is pressed.
     */
    private TextView tvDownload;
    /**
     * Game id of the featured (first) task. It is null until requestGame succeeds with at least
     * one S0009 entry, and the featured button checks for that.
     */
    private String gameId;


    /**
     * The five rows are built once by setVedioData and never rebuilt on refresh; afterwards only
     * vedioMap changes.
     */
    private List<VedioModel> vedioDatas = new ArrayList<>();
    private Map<Integer, Boolean> vedioMap = new HashMap<>();//广告观看状态  key代表第几位 value代表状态
    private ZtdVedioAdapter mVedioAdapter;


    /**
     * times counts the requests of one refresh round that have finished. total is 2 because
     * onRefresh fires exactly two requests, and hideLoad stops the spinner when times reaches it.
     */
    private int times, total = 2;
    @BindView(R.id.video_view)
    ConstraintLayout mVideo_view;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;

    /**
     * Views are bound first because every later step touches them. The TTAdNative loader is
     * created before the posted runnable, which needs it when initAd runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titanium_make);
        ButterKnife.bind(this);
        // Undone in onDestroy; while the screen lives, taskEventBus receives TaskEvent posts on
        // the main thread.
        EventBus.getDefault().register(this);
        mTvTitleName.setText("赚钛豆");
        // The loading view stays up until both requests started by onRefresh have reported back
        // through hideLoad.
        showLoading("");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts the first load directly rather than waiting for a swipe.
        onRefresh();
        // Swipe-to-refresh is enabled only when the scroll view is at its top, so dragging down
        // inside scrolled content scrolls instead of refreshing.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            mSwipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0);
        });

        videoConfig = new VideoConfig();
        // Same preferences file and key that initAd reads again. The stored video_config JSON
        // drives both the reward ranges and the ad source.
        preferences = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerFactory.getInstance(MakeTitaniumActivity.this).createAdNative(this);
        TTAdManagerFactory.getInstance(MakeTitaniumActivity.this).requestPermissionIfNecessary(this);
        // An empty string and a literal empty JSON array both count as having no config.
        config = preferences.getString("video_config", "");
        if (!TextUtils.isEmpty(config) && !"[]".equals(config)) {
            // getGson fills this object from the JSON. data or its message list may still be null,
            // which leaves every slot unset, so the config is dropped below.
            videoConfig.getGson(config);
            if (videoConfig.getData() != null && videoConfig.getData().getMsg() != null)
                for (VideoConfig.Msg msg : videoConfig.getData().getMsg()) {
                    // Each placement code fills one of five slots. Unknown codes are ignored, and
                    // for a repeated code the last entry seen wins.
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
            // Without all five video placements the built-in ranges are used.
            if (one == null || two == null || three == null || four == null || five == null) {
                videoConfig = null;
            }
        } else {
            videoConfig = null;
        }
        // type chooses which sections show: 1 shows only the task section, 2 only the video
        // section, and any other value, including the default 0, shows both.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mClFirsyPart.setVisibility(View.VISIBLE);
            mVideo_view.setVisibility(View.GONE);
        } else if (type == 2) {
            mVideo_view.setVisibility(View.VISIBLE);
            mClFirsyPart.setVisibility(View.GONE);
        } else {
            mVideo_view.setVisibility(View.VISIBLE);
            mClFirsyPart.setVisibility(View.VISIBLE);
        }
        //必须在界面绘制完成后才能拿到宽高，否则可能拿到的宽高都是0
        mVideo_view.post(new Runnable() {
            @Override
            public void run() {

                // This width is used only for logging in loadExpressAd; the express ad request
                // itself asks for a fixed 350 dp width.
                mExpressContainer_width = mScrollView.getWidth();
                initAd();
            }
        });
    }

    /**
     * Chooses which SDK serves the native ad. This config string is re-read from preferences and
     * parsed again into a local VideoConfig, leaving the one built in onCreate untouched.
     */
    public void initAd() {
        // Reads the stored config directly, so a config that onCreate discarded for missing slots
        // can still select the ad source here.
        String config = preferences.getString("video_config", "");
        if (TextUtils.isEmpty(config)) {
            // With no stored config the source is a coin flip. The cast gives 0..99; values 51 to
            // 99 (49 of 100) go to refreshAd and 0 to 50 go to the TTAdNative path.
            int nextInt = (int) (Math.random() * 100);
            if (nextInt > 50) {
                refreshAd();
            } else {
                loadExpressAd(csjad());
            }
        } else {
            VideoConfig videoConfig = new VideoConfig();
            videoConfig.getGson(config);
            boolean csj = false;
            if (videoConfig.getData() != null && videoConfig.getData().getMsg() != null)
                for (VideoConfig.Msg msg : videoConfig.getData().getMsg()) {
                    // Only the XXL_SW01 placement decides the source. One advertiser label picks
                    // the TTAdNative path; the second label and any other label pick refreshAd.
                    // Each matching entry triggers its own load.
                    if (msg.getPlaceCode().equals("XXL_SW01")) {
                        switch (msg.getAdvertisType()) {
                            case "穿山甲":
                                loadExpressAd(csjad());
                                Log.i("@@@", "穿山甲广告");
                                break;
                            case "优亮汇":
                                refreshAd();
                                Log.i("@@@", "优亮汇广告1");
                                break;
                            default:
                                refreshAd();
                                break;

                        }
                        csj = true;
                    }
                }
            // With no XXL_SW01 entry there is another coin flip, this time with the branches
            // swapped, so 51 to 99 go to the TTAdNative path.
            if (!csj) {
                int nextInt = (int) (Math.random() * 100);
                if (nextInt > 50) {
                    loadExpressAd(csjad());
                } else {
                    refreshAd();
                }
            }

        }
    }

    /**
     * Rotates through three code ids across calls, keeping a counter in SPUtils. A stored 1
     * returns the first id and stores 2, 2 returns the second and stores 3, and 3 returns the
     * third and resets to 1. A stored value outside 1..3 returns the first id and is stored
     * incremented; for example, 7 becomes 8.
     */
    public String csjad() {
        Integer defult = 1;
        int number = (Integer) SPUtils.get("CSJ_XXL_Number", defult);
        if (number == 3) {
            SPUtils.put("CSJ_XXL_Number", defult);
        } else {
            SPUtils.put("CSJ_XXL_Number", number + 1);
        }
        String codeId = "CSJ_CODE_ID_1";
        switch (number) {
            case 1:
                codeId = "CSJ_CODE_ID_1";
                break;
            case 2:
                codeId = "CSJ_CODE_ID_2";
                break;
            case 3:
                codeId = "CSJ_CODE_ID_3";
                break;

        }
        return codeId;
    }

    /**
     * Sizes a banner at the video section's current width with a 6.4 to 1 ratio; for example, 640
     * px wide gives Math.round(100.0) = 100 px high. A zero width before layout gives 0 by 0.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Log.i("@@@", "mVideo_view.getWidth()" + mVideo_view.getWidth());
        return new FrameLayout.LayoutParams(mVideo_view.getWidth(), Math.round(mVideo_view.getWidth() / 6.4f));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds the five video rows on the first call only. It then either creates the adapter over
     * the shared vedioMap or hands the refreshed map to the existing adapter. Row texts use the
     * built-in ranges when videoConfig is null, and the matching slot's floor and ceiling
     * otherwise.
     */
    private void setVedioData() {
        if (vedioDatas.size() == 0) {
            for (int i = 0; i < 5; i++) {
                VedioModel model = new VedioModel();
                // The id is the row index as text, 0 to 4, matching the integer keys of vedioMap
                // and the request codes used below.
                model.setId("" + i);
                if (videoConfig == null)
                    switch (i) {
                        case 0:
                            model.setName("随机钛豆红包");
                            model.setDesc("随机可拆200-500钛豆");
                            model.setResourceId(R.drawable.watch_vedio_one_default_icon);
                            break;
                        case 1:
                            model.setName("惊喜钛豆红包");
                            model.setDesc("随机可拆500-800钛豆");
                            model.setResourceId(R.drawable.watch_vedio_two_default_icon);
                            break;
                        case 2:
                            model.setName("豪华钛豆红包");
                            model.setDesc("随机可拆800-1200钛豆");
                            model.setResourceId(R.drawable.watch_vedio_three_defult_icon);
                            break;
                        case 3:
                            model.setName("至尊钛豆红包");
                            model.setDesc("随机可拆1200-1500钛豆");
                            model.setResourceId(R.drawable.watch_vedio_four_default_icon);
                            break;
                        case 4:
                            model.setName("终极钛豆红包");
                            model.setDesc("随机可拆1000-2000钛豆");
                            model.setResourceId(R.drawable.watch_vedio_five_default_icon);
                            break;
                    }
                else {
                    // With a config present, each row's range text comes from slot objects one to
                    // five, which onCreate has all set, or it drops the config.
                    switch (i) {
                        case 0:
                            model.setName("随机钛豆红包");
                            model.setDesc("随机可拆" + one.getTitanbeanFloor() + "-" + one.getTitanbeanCeiling() + "钛豆");
                            model.setResourceId(R.drawable.watch_vedio_one_default_icon);
                            break;
                        case 1:
                            model.setName("惊喜钛豆红包");
                            model.setDesc("随机可拆" + two.getTitanbeanFloor() + "-" + two.getTitanbeanCeiling() + "钛豆");
                            model.setResourceId(R.drawable.watch_vedio_two_default_icon);
                            break;
                        case 2:
                            model.setName("豪华钛豆红包");
                            model.setDesc("随机可拆" + three.getTitanbeanFloor() + "-" + three.getTitanbeanCeiling() + "钛豆");
                            model.setResourceId(R.drawable.watch_vedio_three_defult_icon);
                            break;
                        case 3:
                            model.setName("至尊钛豆红包");
                            model.setDesc("随机可拆" + four.getTitanbeanFloor() + "-" + four.getTitanbeanCeiling() + "钛豆");
                            model.setResourceId(R.drawable.watch_vedio_four_default_icon);
                            break;
                        case 4:
                            model.setName("终极钛豆红包");
                            model.setDesc("随机可拆" + five.getTitanbeanFloor() + "-" + five.getTitanbeanCeiling() + "钛豆");
                            model.setResourceId(R.drawable.watch_vedio_five_default_icon);
                            break;
                    }
                }

                vedioDatas.add(model);
            }
        }
        if (mVedioAdapter == null) {
            mVedioAdapter = new ZtdVedioAdapter(vedioDatas, vedioMap);
            mRecyclerViewVedio.setAdapter(mVedioAdapter);
            // Vertical scrolling is disabled because the list sits inside the outer scroll view,
            // which does all the scrolling.
            mRecyclerViewVedio.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // Rows unlock in order: row n opens only when rows 0 through n-1 are watched in
            // vedioMap. check shows a toast and aborts on the first unwatched one; for example,
            // tapping row 3 with row 1 unwatched stops at the second check.
            mVedioAdapter.setOnBtnClickListener(position -> {
                if (checkLogin()) return;
                Intent intent = new Intent(mContext, CsjRewardVideoActivity.class);
                switch (position) {
                    case 0:
                        // The type extra differs per row: 0 for the first, 2 for the second, 1 for
                        // the rest. video_id is the placement code that matches the config slots
                        // read in onCreate.
                        intent.putExtra("type", 0);
                        intent.putExtra("video_id", "video01");
                        break;
                    case 1:
                        if (check(0, "请先观看随机钛豆红包")) return;
                        intent.putExtra("type", 2);
                        intent.putExtra("video_id", "video02");
                        break;
                    case 2:
                        if (check(0, "请先观看随机钛豆红包")) return;
                        if (check(1, "请先观看惊喜钛豆红包")) return;
                        intent.putExtra("type", 1);
                        intent.putExtra("video_id", "video03");
                        break;
                    case 3:
                        if (check(0, "请先观看随机钛豆红包")) return;
                        if (check(1, "请先观看惊喜钛豆红包")) return;
                        if (check(2, "请先观看豪华钛豆红包")) return;
                        intent.putExtra("type", 1);
                        intent.putExtra("video_id", "video04");
                        break;
                    case 4:
                        if (check(0, "请先观看随机钛豆红包")) return;
                        if (check(1, "请先观看惊喜钛豆红包")) return;
                        if (check(2, "请先观看豪华钛豆红包")) return;
                        if (check(3, "请先观看至尊钛豆红包")) return;
                        intent.putExtra("type", 1);
                        intent.putExtra("video_id", "video05");
                        break;
                }
                // The row position doubles as the request code, so onActivityResult knows which
                // row was watched and which range to draw from.
                startActivityForResult(intent, position);
            });
        } else {
            mVedioAdapter.setMap(vedioMap);
        }
    }

    /**
     * Returns true after toasting warm when row key is not watched yet. It unboxes the map value,
     * so it relies on requestVedioStatus having put all five keys first.
     */
    private boolean check(int key, String warm) {
        if (!vedioMap.get(key)) {
            showToast(warm);
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // The completion counter is reset before both requests fire, so hideLoad counts this round
        // from zero.
        times = 0;
        requestGame();
        requestVedioStatus();
    }

    /**
     * 获取赚钛豆task
     */
    private void requestGame() {
        Map<String, Object> params = new HashMap<>();
        params.put("mem_id", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/query/quest",
                new HttpParam(params).getHttpParams(), new HttpCallbackUtil<TaskListModel>(mContext, TaskListModel.class) {
                    @Override
                    public void onDataSuccess(TaskListModel data) {
                        Log.e("赚钛豆", new Gson().toJson(data));
                        // An empty task list hides the task section. hideLoad still runs so the
                        // shared counter advances.
                        if (null == data || data.getData().isEmpty()) {
                            mClFirsyPart.setVisibility(View.GONE);
                            hideLoad();
                            return;
                        }
                        downloadList.clear();
                        // Only quests numbered S0009 are kept. The first becomes the featured
                        // entry in handleData and the rest fill the list below it. With none left,
                        // the section is hidden.
                        for (TaskListModel datum : data.getData()) {
                            switch (datum.getQuestNum()) {
                                case "S0009":
                                    downloadList.add(datum);//推广
                                    break;
                            }
                        }
                        if (downloadList.size() > 0) {
                            handleData();
                            Log.e("赚钛豆", new Gson().toJson(downloadList));
                        } else {
                            mClFirsyPart.setVisibility(View.GONE);
                        }
                        hideLoad();
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        hideLoad();
                    }
                });
    }

    /**
     * Filled in the post runnable after layout; until then it is 0.
     */
    private int mExpressContainer_width = 0;

    private void requestVedioStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());

        RxVolley.jsonPost("https://game.example/369GPM/query/watchVideos",
                new HttpParam(params).getHttpParams(), new HttpCallbackUtil<VedioStatusBean>(mContext, VedioStatusBean.class) {
                    @Override
                    public void onDataSuccess(VedioStatusBean data) {
                        Log.e("赚钛豆==", new Gson().toJson(data));
                        // On a null payload, the map keeps its previous contents and the rows are
                        // not touched, but hideLoad still counts the request.
                        if (data == null || data.getData() == null) {
                            hideLoad();
                            return;
                        }

                        // Every index 0..4 starts unwatched so check can unbox any of them. Each
                        // videosId the server reports is then marked watched.
                        vedioMap.clear();
                        for (int i = 0; i < 5; i++) {
                            vedioMap.put(i, false);
                        }

                        for (int j = 0; j < data.getData().getWatchVideos().size(); j++) {
                            vedioMap.put(data.getData().getWatchVideos().get(j).getVideosId(), true);
                        }
                        setVedioData();
                        hideLoad();
                    }


                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        showToast(strMsg);
                        hideLoad();
                    }
                });
    }

    /**
     * Called once per finished request, on success or failure. With total 2, the spinner and swipe
     * indicator stop only at the second call: the game response makes times 1 and the video status
     * makes it 2.
     */
    private void hideLoad() {
        times++;
        if (times == total) {
            hideLoading();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fills the featured section from downloadList entry 0, decides its button label and color,
     * and then shows the remaining entries in the lower list. Callers guarantee the list is not
     * empty.
     */
    private void handleData() {
        mClFirsyPart.setVisibility(View.VISIBLE);
        listModel = downloadList.get(0);
        gameId = downloadList.get(0).getQuestExt().getGame_id();
        // Glide is not started for a finishing or destroyed activity, since the response can
        // arrive after the user has left.
        if (!idDestroy(this)) {
            Glide.with(mContext).load(downloadList.get(0).getQuestExt().getBanner()).
                    error(R.drawable.zuantaidou_first_default_icon).
                    placeholder(R.drawable.zuantaidou_first_default_icon).
                    fallback(R.drawable.zuantaidou_first_default_icon).
                    into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            mIvFirstIcon.setImageDrawable(glideDrawable);
                        }
                    });

        }

        // The button background is a shape drawable. It is colored blue here and overwritten with
        // grey below for finished tasks.
        GradientDrawable drawable = (GradientDrawable) mTvFirstGetTaidouBtn.getBackground();
        // The default label is the reward; for example, a reward of 300 shows +300钛豆. It is
        // replaced only when the featured game is in the locally stored game list.
        String text = "+" + downloadList.get(0).getRewardBean() + "钛豆";
        drawable.setColor(Color.parseColor("#09C1FF"));

        String id = downloadList.get(0).getQuestExt().getGame_id();
        List<GameManagerModel> list = new MineGameDao(mContext).getGameData();
        if (list != null && !list.isEmpty()) {
            Log.e("break", String.valueOf(list.size()));
            // Only the first stored game whose id matches is examined, because of the break at the
            // end of the match.
            for (GameManagerModel model : list) {
                if (model.getGameId().equals(id)) {
                    // With isOwn 1, isComplete 0 shows 领取 only if the game's package is installed,
                    // and isComplete 1 greys the button as 已完成. Other isComplete values keep the
                    // reward label.
                    if ("1".equals(downloadList.get(0).getIsOwn())) {
                        if ("0".equals(downloadList.get(0).getIsComplete())) {
                            if (UseCaseAccessUtils.getInstance().isExistApp(mContext, model.getPackageName())) {
                                text = "领取";
                            }
                        } else if ("1".equals(downloadList.get(0).getIsComplete())) {
                            drawable.setColor(Color.parseColor("#c7c7c7"));
                            text = "已完成";
                        }
                    } else {
                        // For any isOwn other than 1, isComplete 1 or 2 counts as done. Otherwise
                        // usage data decides, and a getTodayApps result of 2 shows 领取.
                        if ("2".equals(downloadList.get(0).getIsComplete()) || "1".equals(downloadList.get(0).getIsComplete())) {
                            drawable.setColor(Color.parseColor("#c7c7c7"));
                            text = "已完成";
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // The questExt duration string is parsed as an int, with 0 when it
                                // is empty. getTodayApps is called only from Lollipop on, the same
                                // guard used in btnClickListener.
                                int todayApps = UseCaseAccessUtils.getInstance().getTodayApps(downloadList.get(0).getPackageName(), TextUtils.isEmpty(downloadList.get(0).getQuestExt().getDuration()) ? 0 : Integer.parseInt(downloadList.get(0).getQuestExt().getDuration()));
                                if (todayApps == 2) {
                                    text = "领取";
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }

        mTvFirstGetTaidouBtn.setText(text);
        // Tags are comma separated. Up to three are shown joined by wide spaces; with four or
        // more, only the first three are shown, so a,b,c,d shows a, b and c.
        if (!TextUtils.isEmpty(downloadList.get(0).getTagName())) {
            String[] tags = downloadList.get(0).getTagName().split(",");
            if (tags.length < 4)
                mTvFirstDetail.setText(downloadList.get(0).getTagName().replace(",", "      "));
            else
                mTvFirstDetail.setText(tags[0] + "      " + tags[1] + "      " + tags[2]);
        }
        mTvFirstTitle.setText(downloadList.get(0).getQuestName());
        mTvGameDesc.setText(downloadList.get(0).getQuestExt().getDocDesc());
        // The list gets a copy of the downloadList entries after the featured entry.
        if (downloadList.size() > 1) {
            if (mGameAdapter == null) {
                // Items are read back through mGameAdapter.getItem, so positions in the callbacks
                // count from the second task of downloadList.
                mGameAdapter = new ZtdGameAdapter(new ArrayList<>(downloadList.subList(1, downloadList.size())));
                mRecyclerViewTop.setAdapter(mGameAdapter);
                mRecyclerViewTop.setLayoutManager(new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                mGameAdapter.setOnBtnClickListener(new ZtdGameAdapter.OnBtnClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (checkLogin()) return;
                        listModel = mGameAdapter.getItem(position);
                        itemClickListener(listModel.getQuestExt().getGame_id());
                    }

                    @Override
                    public void onBtnClick(int position, TextView tvBtnDown) {
                        if (checkLogin()) return;
                        // A row whose button already reads 已完成 is ignored; the label text is the
                        // only completion flag checked here.
                        if ("已完成".equals(tvBtnDown.getText()))
                            return;

                        // Kept so taskEventBus can relabel this button as install, pause or
                        // refresh events arrive.
                        tvDownload = tvBtnDown;
                        listModel = mGameAdapter.getItem(position);
                        // A task without a game id does nothing, since every later step needs the
                        // id.
                        if (null == listModel.getQuestExt().getGame_id()) return;

                        btnClickListener(listModel.getQuestExt().getGame_id());
                    }
                });
            } else {
                mGameAdapter.setNewData(new ArrayList<>(downloadList.subList(1, downloadList.size())));
            }
        }
    }

    //判断activity是否已经销毁
    public static boolean idDestroy(Activity context) {
        if (null == context || context.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * On API 21 and up, a missing usage-access grant shows a prompt and stops here. Tasks with
     * isOwn 0 are submitted with their reward when getTodayApps returns 2. Any other isOwn is
     * submitted without a reward when the download database reports state 1. Every other case
     * opens the game detail page.
     */
    private void btnClickListener(String gameId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (checkPermission()) return;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if ("0".equals(listModel.getIsOwn())) {
            // Stays 0 below Lollipop, so on those devices an isOwn 0 task always opens the detail
            // page.
            int todayApps = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                todayApps = UseCaseAccessUtils.getInstance().getTodayApps(listModel.getPackageName(), TextUtils.isEmpty(listModel.getQuestExt().getDuration()) ? 0 : Integer.parseInt(listModel.getQuestExt().getDuration()));
            }
            if (todayApps == 2) {
                submitDownLoadForTaidou(listModel.getId(), gameId, listModel.getRewardBean());
            } else {
                intentGameDetail(gameId);
            }

        } else {
            if (new TasksManagerDBController().getTaskModel(gameId) == 1) {
                submitDownLoadForTaidou(listModel.getId(), gameId, "");
            } else {
                intentGameDetail(gameId);
            }
        }
    }

    private void intentGameDetail(String gameId) {
        GameDetailActivity.start(mActivity, gameId, null);
    }

    /**
     * Returns true after showing a confirm-only popup whose button opens the system usage-access
     * settings. Returns false when access is already set.
     */
    private boolean checkPermission() throws PackageManager.NameNotFoundException {
        if (!isStatAccessPermissionSet(mContext)) {
            new XPopup.Builder(mContext).asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent mIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivity(mIntent);
                    Toast.makeText(mContext, "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                }
            }, null, false)
                    .hideCancelBtn()
                    .show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the game detail page for a tapped row or the featured bar, after the same usage-access
     * gate used by btnClickListener.
     */
    private void itemClickListener(String gameId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (checkPermission()) return;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        intentGameDetail(gameId);

    }

    /**
     * 上报游戏下载任务
     */
    private void submitDownLoadForTaidou(String id, String gameId, String reward) {
        if (TextUtils.isEmpty(id)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("comDegree", "1");
        params.put("memId", AppLoginControl.getMemId());
        // rewardTaiDou is added only when a reward is passed, so the owned-task path, which passes
        // an empty string, omits it.
        if (!TextUtils.isEmpty(reward)) {
            params.put("rewardTaiDou", reward);
        }
        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<BaseModel> callback = new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {

            @Override
            public void onDataSuccess(BaseModel data) {
                if (data.getResult().equals("01")) {
                    Toast.makeText(mActivity, "任务已完成!", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new TaskEvent("10014"));
                } else {
                    intentGameDetail(gameId);
                }
                onRefresh();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                T.s(mActivity, strMsg);

                // Error 02 with a message mentioning 登录 opens the game detail page. Other failures
                // only show the message and do not refresh.
                if ("02".equals(errorNo) && strMsg.contains("登录")) {
                    intentGameDetail(gameId);
                }
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/" + "submit/questOnly", httpParam.getHttpParams(), callback);
    }

    @OnClick({R.id.iv_titleLeft, R.id.cl_first_bar, R.id.tv_first_get_taidou_btn})
    public void onViewClicked(View view) {
        // A false return from CustomClick.onClick drops the tap before any branch runs.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tv_first_get_taidou_btn:
                if (checkLogin()) return;
                if ("已完成".equals(mTvFirstGetTaidouBtn.getText()))
                    return;
                Log.i("@@@", "gameId" + gameId);
                // gameId is null until requestGame has produced a featured task.
                if (gameId == null) return;
                // listModel is reset to the featured task because an earlier list-row tap may have
                // pointed it at another entry.
                listModel = downloadList.get(0);
                btnClickListener(gameId);
                break;
            case R.id.cl_first_bar:
                if (checkLogin()) return;
                itemClickListener(gameId);
                break;
        }
    }

    /**
     * Returns true and opens the login screen when nobody is logged in. Every caller aborts on
     * true.
     */
    private boolean checkLogin() {
        if (!AppLoginControl.isLogin()) {
            startActivity(new Intent(this, NewLoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread. 10012 and 10013 relabel the last tapped row button; 10001 reloads
     * both requests, redraws the list and relabels that button 领取. tvDownload is null if no row
     * button has been pressed yet, hence the guards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskEventBus(TaskEvent message) {
        if (!TextUtils.isEmpty(message.getMessage())) {
            switch (message.getMessage()) {
                case "10012":
                    if (tvDownload != null)
                        tvDownload.setText("安装中");
                    break;
                case "10013":
                    if (tvDownload != null)
                        tvDownload.setText("暂停");
                    break;
                case "10001":
                    //更新数据
                    onRefresh();
                    if (mGameAdapter != null)
                        mGameAdapter.notifyDataSetChanged();
                    if (tvDownload != null)
                        tvDownload.setText("领取");
                    break;
            }
        }
    }


    /**
     * 穿山甲
     */
    VideoConfig.Msg one;
    VideoConfig.Msg two;
    VideoConfig.Msg three;
    VideoConfig.Msg four;
    VideoConfig.Msg five;

    /**
     * Non-null only when onCreate found all five slots. Null selects the built-in ranges in
     * setVedioData and the fixed tables in onActivityResult.
     */
    VideoConfig videoConfig;
    SharedPreferences preferences;
    String posId;
    private String config;
    private int type;

    /**
     * Set on the first download progress callback and never cleared.
     */
    private boolean mHasShowDownloadActive = false;

    private TTAdNative mTTAdNative;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    /**
     * The last express ad loaded through TTAdNative, replaced on each successful load.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Set just before render so that the render callbacks can log the elapsed milliseconds.
     */
    private long startTime = 0;

    /**
     * 绑定广告事件
     */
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
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * With customStyle false, the only value passed in this class, the SDK's template dislike
     * dialog is used. Picking a reason clears the container and loads a fresh ad with the next
     * rotated code id from csjad.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // Without filter words the custom dialog has nothing to list, so no dislike handling
            // is bound at all.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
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
        ad.setDislikeCallback(MakeTitaniumActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示并重新加载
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


    /**
     * Sets the global popup shadow color, then shows the amount popup. It closes on back press but
     * not on an outside tap. The type string is the row index as text.
     */
    private void showHongBaoPop(int randomInt, String type) {
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new GetTaiDouHongBao(this, randomInt + "", type))
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the NativeExpressAD view is destroyed explicitly. Unregistering stops EventBus from
        // delivering to this finished activity.
        if (null != nativeExpressADView) {
            nativeExpressADView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return credits the row. requestCode is the row index chosen in
        // setVedioData, so that map key turns true and the adapter is handed the map again.
        if (resultCode == Activity.RESULT_OK) {
            vedioMap.put(requestCode, true);
            mVedioAdapter.setMap(vedioMap);
            if (videoConfig == null) {
                switch (requestCode) {
                    case 0:
                        // Without a config, rows 0 to 3 pick uniformly from a fixed list. The
                        // length times Math.random() truncates to a valid index; for example, 10
                        // entries give 0..9.
                        int[] titanbeanFloor = {218, 258, 268, 288, 299, 318, 358, 366, 388, 399};
                        int randomInt = (int) (titanbeanFloor.length * Math.random());
                        showHongBaoPop(titanbeanFloor[randomInt], "0");
                        Log.e("test随机数", "" + titanbeanFloor[randomInt]);
                        break;
                    case 1:
                        int[] titanbeanFloors = {500, 518, 558, 566, 568, 588, 599, 618, 658, 666, 688, 699, 777, 799, 800};
                        int randomInts = (int) (titanbeanFloors.length * Math.random());
                        showHongBaoPop(titanbeanFloors[randomInts], "1");
                        Log.e("test随机数", "" + titanbeanFloors[randomInts]);
                        break;
                    case 2:
                        int[] titanbeanFloors1 = {818, 868, 888, 899, 999, 918, 966, 988, 1200};
                        int randomInts1 = (int) (titanbeanFloors1.length * Math.random());
                        showHongBaoPop(titanbeanFloors1[randomInts1], "2");
                        Log.e("test随机数", "" + titanbeanFloors1[randomInts1]);
                        break;
                    case 3:
                        int[] titanbeanFloors2 = {1218, 1258, 1268, 1266, 1288, 1299, 1358, 1366, 1388, 1399, 1500};
                        int randomInts2 = (int) (titanbeanFloors2.length * Math.random());
                        showHongBaoPop(titanbeanFloors2[randomInts2], "3");
                        Log.e("test随机数", "" + titanbeanFloors2[randomInts2]);
                        break;
                    case 4:
                        int[] titanbeanFloors3 = {1000, 1158, 1166, 1168, 1188, 1199, 1218, 1258, 1268, 1288, 1299, 1358, 1368, 1366, 1399};
                        int[] large = {1500, 1518, 1618, 1658, 1688, 1699, 1777, 1800, 1818, 1858, 1868, 1888, 1918, 1958, 1966, 1988, 1999, 2000};

                        int v = 0;
                        // Row 4 first draws 0..99 and then indexes one of two lists the same way
                        // as the other rows.
                        Random random = new Random();
                        // 70%概率取较小的一组
                        if (random.nextInt(100) < 70) {
                            v = titanbeanFloors3[(int) (titanbeanFloors3.length * Math.random())];
                        } else {
                            v = large[(int) (large.length * Math.random())];
                        }
                        Log.e("test随机数", "" + v);
                        showHongBaoPop(v, "4");
                        Log.e("test随机数", "" + titanbeanFloors3[(int) (titanbeanFloors3.length * Math.random())]);
                        break;
                }
            } else {
                switch (requestCode) {
                    case 0:
                        // With a config, the amount is floor plus the truncated product of random
                        // and (ceiling minus floor plus 1), uniform over the inclusive range; for
                        // example, floor 200 and ceiling 500 give 200..500. Both strings must
                        // parse as ints, or Integer.parseInt throws.
                        int randomInt = (int) (Integer.parseInt(one.getTitanbeanFloor()) + (Math.random() * (Integer.parseInt(one.getTitanbeanCeiling()) - Integer.parseInt(one.getTitanbeanFloor()) + 1)));
                        showHongBaoPop(randomInt, "0");
                        Log.e("test随机数", "" + randomInt);
                        break;
                    case 1:
                        int randoms = (int) (Integer.parseInt(two.getTitanbeanFloor()) + (Math.random() * (Integer.parseInt(two.getTitanbeanCeiling()) - Integer.parseInt(two.getTitanbeanFloor()) + 1)));
                        showHongBaoPop(randoms, "1");
                        Log.e("test随机数", "" + randoms);
                        break;
                    case 2:
                        int randomInts = (int) (Integer.parseInt(three.getTitanbeanFloor()) + (Math.random() * (Integer.parseInt(three.getTitanbeanCeiling()) - Integer.parseInt(three.getTitanbeanFloor()) + 1)));
                        showHongBaoPop(randomInts, "2");
                        Log.e("test随机数", "" + randomInts);
                        break;
                    case 3:
                        int randomIntss = (int) (Integer.parseInt(four.getTitanbeanFloor()) + (Math.random() * (Integer.parseInt(four.getTitanbeanCeiling()) - Integer.parseInt(four.getTitanbeanFloor()) + 1)));
                        showHongBaoPop(randomIntss, "3");
                        Log.e("test随机数", "" + randomIntss);
                        break;
                    case 4:
                        int randomIntsss = (int) (Integer.parseInt(five.getTitanbeanFloor()) + (Math.random() * (Integer.parseInt(five.getTitanbeanCeiling()) - Integer.parseInt(five.getTitanbeanFloor()) + 1)));
                        showHongBaoPop(randomIntsss, "4");
                        Log.e("test随机数", "" + randomIntsss);
                        break;
                }
            }
        }
    }

    /**
     * 优亮汇
     */
    UnifiedBannerView bv;


    /**
     * getMyADSize reads these only when its full-width or auto-height flag is false.
     */
    private int adWidth, adHeight;
    @BindView(R.id.container)
    ViewGroup container;
    /**
     * When isPreloadVideo is true, a video ad is added only once mediaListener reports its media
     * cached. Otherwise it is added and rendered right after loading.
     */
    private boolean isPreloadVideo, isAdFullWidth, isAdAutoHeight;

    @Override
    public void onNoAD(AdError adError) {
        String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        // Keeps the last failure code from the NativeExpressAD loader.
        error = adError.getErrorCode();
    }

    /**
     * Destroys the previously shown view before replacing it, makes the container visible and
     * empties it, then takes the first ad. Pattern type 2 is treated as video: it gets the media
     * listener and may preload.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // 释放前一个展示的NativeExpressADView的资源
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // Only the first ad is used; refreshAd requests one.
        nativeExpressADView = adList.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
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
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        // The click URL is read from the view's ext map and logged.
        Log.i(TAG, "onADClicked" + (String) adView.ext.get("clickUrl"));
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        // 广告关闭后移除并隐藏广告容器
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
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");

    }

    /**
     * Builds a one-line log description from the title, desc and pattern type, plus the video
     * player state for pattern type 2. Returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            // 视频类型的广告
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            Log.d(TAG, "eCPMLevel = " + adData.getECPMLevel() + " , " + "videoDuration = " + adData.getVideoDuration());
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Formats state, duration and position as a brace-wrapped string, or returns null when the ad
     * has no video player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (null != videoPlayer) {
            return "{"
                    + "state:" + videoPlayer.getVideoState()
                    + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition()
                    + "}";
        }
        return null;
    }

    /**
     * Last error code from onNoAD; it is 0 until a failure arrives.
     */
    int error = 0;

    /**
     * Clears the container and requests one express ad for the given code id at 350 dp wide, then
     * renders it once loaded. A load error leaves the container empty. The view is placed in the
     * container by onRenderSuccess in bindAdListener.
     */
    private void loadExpressAd(String csjad) {
        mExpressContainer.removeAllViews();
        Log.i("@@@", "mExpressContainer_width" + mExpressContainer_width);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjad)
                .setSupportDeepLink(true)
                .setAdCount(1) // 请求广告数量
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves the already cleared container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * Creates a new NativeExpressAD loader on each call, with full width and auto height, a random
     * position id, video durations from intent extras and play policy 1, then asks for one ad.
     * Results arrive in onADLoaded or onNoAD. A NumberFormatException during setup shows a toast
     * instead.
     */
    private void refreshAd() {
        try {
            if (checkEditTextEmpty()) {
                return;
            }
            adWidth = -1;
            adHeight = -2;
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getAdId(),
                    this); // 传入Activity
            nativeExpressAD.setMinVideoDuration(getMinVideoDuration());
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration());
            nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, this));
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(this, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Math.random() times 5 plus 1 truncates to 1..5, each about a fifth of the time, selecting
     * one of five position ids. The initial value covers the case where the switch matches
     * nothing.
     */
    public String getAdId() {
        String posId = "GDT_POS_ID_1";
        int nextInt = (int) (Math.random() * 5 + 1);
        switch (nextInt) {
            case 1:
                posId = "GDT_POS_ID_1";
                break;

            case 2:
                posId = "GDT_POS_ID_2";
                break;

            case 3:
                posId = "GDT_POS_ID_3";
                break;

            case 4:
                posId = "GDT_POS_ID_4";
                break;
            case 5:
                posId = "GDT_POS_ID_5";
                break;
        }
        return posId;
    }

    /**
     * Maps the requested policy to the SDK value: 1 stays 1, 0 becomes 1 on connected Wi-Fi and 2
     * otherwise, 2 stays 2, and anything else becomes 0. The only call here passes 1.
     */
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        int autoPlayPolicy;
        if (videoPolicy == 1) {
            autoPlayPolicy = 1;
        } else if (videoPolicy == 0) { // 仅在WIFI连接时自动播放
            NetworkInfo info =
                    ((ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE)).getNetworkInfo(
                            ConnectivityManager.TYPE_WIFI);
            // getNetworkInfo for Wi-Fi may return null, which counts as not connected.
            boolean wifi = (info != null && info.isConnected());
            autoPlayPolicy = wifi ? 1 : 2;
        } else if (videoPolicy == 2) {
            autoPlayPolicy = 2;
        } else { // 其他情况下不自动播放
            autoPlayPolicy = 0;
        }
        return autoPlayPolicy;
    }

    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;

    /**
     * Attached in onADLoaded only to pattern type 2 ads. Several callbacks log the player state
     * through getVideoInfo.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached");
            // 视频素材缓存完成后再展示广告
            if (isPreloadVideo && nativeExpressADView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(nativeExpressADView);
                nativeExpressADView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long videoDuration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };


    /**
     * Both durations come from intent extras and default to 0 when absent.
     */
    private int getMinVideoDuration() {
        return getIntent().getIntExtra("minVideoDuration", 0);
    }

    private int getMaxVideoDuration() {
        return getIntent().getIntExtra("maxVideoDuration", 0);
    }


    /**
     * Sets both flags to true on every call, so the result is always full width with auto height,
     * whatever adWidth and adHeight hold.
     */
    private ADSize getMyADSize() {
        isAdFullWidth = true;
        isAdAutoHeight = true;
        int w = isAdFullWidth ? ADSize.FULL_WIDTH : adWidth;
        int h = isAdAutoHeight ? ADSize.AUTO_HEIGHT : adHeight;
        return new ADSize(w, h);
    }

    /**
     * Returns true and shows a toast only if either size string is empty. With the fixed values
     * set here, it returns false and refreshAd continues.
     */
    private boolean checkEditTextEmpty() {
        String adWidthString = "-1";
        String adHeightString = "-2";
        if (TextUtils.isEmpty(adWidthString) || TextUtils.isEmpty(adHeightString)) {
            Toast.makeText(this, "请先输入广告位的宽、高！", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
