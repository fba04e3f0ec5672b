/*
 * Shows one game's detail screen: header, screenshots, description, server list, gift packs,
 * vouchers and player comments, each filled by its own network request. The game id read from the
 * launching intent in setupUI drives every request, so onCreate calls setupUI before initFlag,
 * couponCurrency, getGiftData and getCommentData. Each response callback fills its adapter and
 * shows or hides the matching section header and list. Comment paging is shared state:
 * requestPageNo is changed by swipe refresh, the scroll listener, the EventBus handler and the
 * failure path of getCommentData. Buying a voucher chains a quota query, a confirmation dialog, an
 * exchange post and a reload of the voucher list.
 */
package com.brasaren.gameapp.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.LoadWaitDialogUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.manager.AppManager;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.CouponTaskListAdapter;
import com.brasaren.gameapp.adapter.GDCommentAdapter;
import com.brasaren.gameapp.adapter.GDGiftAdapter;
import com.brasaren.gameapp.adapter.GDKaifuAdapter;
import com.brasaren.gameapp.adapter.GameImageAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.impl.DownloadListener;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.Comment;
import com.brasaren.gameapp.model.CommentBeanList;
import com.brasaren.gameapp.model.CouponModel;
import com.brasaren.gameapp.model.CurrencyModel;
import com.brasaren.gameapp.model.FlagModel;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.GameDetail;
import com.brasaren.gameapp.model.GiftBeanList;
import com.brasaren.gameapp.model.GiftListItem;
import com.brasaren.gameapp.model.StartServerInfo;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.CouponTaskDialog;
import com.brasaren.gameapp.ui.dialog.LianYunDialog;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.CouponDetailActivity;
import com.brasaren.gameapp.ui.task.FriendShareActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.ImageUtil;
import com.brasaren.gameapp.util.StringUtil;
import com.brasaren.gameapp.view.ExpandableTextView;
import com.brasaren.gameapp.view.GameDetailDownView;
import com.brasaren.gameapp.view.weight.MarqueeView;
import com.brasaren.gameapp.view.weight.RecyDecoration;
import com.brasaren.gameapp.view.widget.FlowLayout;
import com.brasaren.gameapp.view.widget.StarRatingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that binds its views with ButterKnife and listens on the default EventBus between
 * onCreate and onDestroy; several sections start hidden or shown only after their request answers.
 */
public class GameDetailActivity extends ImmerseActivity {

    @BindView(R.id.iv_game_img)
    RoundedImageView ivGameImg;  // 游戏图标

    @BindView(R.id.iv_tp)
    ImageView iv_tp; //联运类型按钮

    @BindView(R.id.tv_game_name)
    TextView tvGameName;  //游戏名称

    @BindView(R.id.tv_game_size)
    TextView tvGameSize;  // 游戏大小

    @BindView(R.id.tv_progress1)
    TextView tvProgress1;

    @BindView(R.id.tv_progress2)
    TextView tvProgress2;

    @BindView(R.id.tv_progress3)
    TextView tvProgress3;

    @BindView(R.id.tv_progress4)
    TextView tvProgress4;

    @BindView(R.id.tv_progress5)
    TextView tvProgress5;

    /**
     * The five bars and the five percentage labels above are filled together on the first comment
     * page, one pair per star level.
     */
    @BindView(R.id.bar1)
    ProgressBar bar1;
    @BindView(R.id.bar2)
    ProgressBar bar2;
    @BindView(R.id.bar3)
    ProgressBar bar3;
    @BindView(R.id.bar4)
    ProgressBar bar4;
    @BindView(R.id.bar5)
    ProgressBar bar5;

    @BindView(R.id.gameDetailDownView)
    GameDetailDownView gameDetailDownView;  // 游戏下载按钮

    @BindView(R.id.gameTagView)
    FlowLayout gameTagView;  // 游戏标签

    @BindView(R.id.rcy_game_imgs)
    RecyclerView rcyGameImgs; // 游戏图片列表

    @BindView(R.id.expandable_text)
    TextView expandableText; // 展开栏标题

    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;

    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.star_rating)
    StarRatingView starRatingView;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.top_star_rating)
    StarRatingView starRating;

    @BindView(R.id.touch_star_rating)
    StarRatingView touchStarRating;


    @BindView(R.id.gamedetail_kaifu_more)
    LinearLayout kaifuMore;

    @BindView(R.id.gamedetail_kaifu_top)
    LinearLayout kaifuT;

    @BindView(R.id.gamedetail_kaifu)
    RecyclerView kaifu;
    /**
     * Shows at most two server entries, copied from the game detail in setupData.
     */
    private GDKaifuAdapter kaifuAdapter;

    @BindView(R.id.gamedetail_libao_more)
    LinearLayout libaoMore;

    @BindView(R.id.gamedetail_libao_top)
    RelativeLayout libaoT;

    @BindView(R.id.gamedetail_libao)
    RecyclerView libao;
    /**
     * Filled with the first gift page from getGiftData; the section is hidden when that page is
     * empty or the request fails.
     */
    private GDGiftAdapter libaoAdapter;


    @BindView(R.id.gamedetail_diyongjin_top)
    RelativeLayout diyongjinT;

    @BindView(R.id.gamedetail_diyongjin_more)
    LinearLayout diyongjinMore;

    @BindView(R.id.gamedetail_diyongjin)
    RecyclerView diyongjin;
    /**
     * Backs the voucher section; a buy tap inside a row starts the quota query, and a tap on the
     * row opens the voucher detail.
     */
    private CouponTaskListAdapter diyongjinAdapter;

    @BindView(R.id.gamedetail_pinglun)
    RecyclerView pinglun;
    /**
     * Receives the first comment page through setNewData and appends later pages through addData.
     */
    private GDCommentAdapter pinglunAdapter;


    @BindView(R.id.tv_zekou)
    TextView tvZekou;


    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_headView)
    LinearLayout llHeadView;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    @BindView(R.id.iv_gotoMsg)
    ImageButton ivGotoMsg;

    @BindView(R.id.iv_downManager)
    ImageView ivDownManager;

    @BindView(R.id.tv_start_btn)
    TextView mTvStartBtn;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.nsv_scroll)
    NestedScrollView nsv_scroll;

    @BindView(R.id.marque_view)
    MarqueeView marque_view;

    @BindView(R.id.ll_msg)
    LinearLayout llMsg;

    /**
     * 游戏详情信息
     */
    private GameBean gameBean;
    /**
     * Replaced by a new dialog on each tap of the cooperation-type icon; it is built from the
     * current flag value.
     */
    private LianYunDialog dialog;

    public GameBean getGameBean() {
        return gameBean;
    }

    /**
     * Static so that a listener passed to start can reach the instance Android creates later,
     * because an Intent cannot carry it; setupUI copies it into downloadListener.
     */
    private static DownloadListener mListener;
    private DownloadListener downloadListener;

    /**
     * After requesting the launch, finishes the activity AppManager reports as current if that is
     * a GameDetailActivity, so opening one game from another does not stack detail screens.
     */
    public static void start(Context context, String gameId) {
        Intent starter = new Intent(context, GameDetailActivity.class);
        starter.putExtra("gameId", gameId);
        context.startActivity(starter);
        Activity topActivity = AppManager.getAppManager().currentActivity();
        if (topActivity instanceof GameDetailActivity) {
            topActivity.finish();
        }
    }

    /**
     * Same as the two-argument start, but first stores the listener in the static field for the
     * new instance to pick up in setupUI.
     */
    public static void start(Context context, String gameId, DownloadListener listener) {
        mListener = listener;
        Log.w("start", " " + mListener);
        Intent starter = new Intent(context, GameDetailActivity.class);
        starter.putExtra("gameId", gameId);
        context.startActivity(starter);
        Activity topActivity = AppManager.getAppManager().currentActivity();
        if (topActivity instanceof GameDetailActivity) {
            topActivity.finish();
        }
    }

    /**
     * Replaced in setupUI by the intent extra, which may be null; getGiftData and getCommentData
     * return early in that case.
     */
    private String gameId = "0";
    private ArrayList<String> imageList = new ArrayList<>();

    private List<CouponModel> dyjList = new ArrayList<>();
    private List<GiftListItem> libaoList = new ArrayList<>();
    private List<StartServerInfo> kaifuList = new ArrayList<>();
    private List<StartServerInfo> kaifuList1 = new ArrayList<>();
    /**
     * Holds only the most recently received comment page, not all loaded comments; its size of 10
     * is what marks a full page for the scroll listener and the load-more state.
     */
    private List<Comment> pinglunList = new ArrayList<>();
    private int requestPageNo = 1;

    @Override
    protected void setStatusBar() {
    }

    /**
     * Stays 0 below KitKat, so the toolbar, background and header offsets below then add nothing
     * for the status bar.
     */
    private int statusBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // Views must be bound before any field below is touched; registering here is balanced by
        // the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.statusBarHeight = getStatusBarHeight();
            BaseAppUtil.setMeiZuStatusBarDarkIcon(getWindow(), true);
        }
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // Toolbar height grows by the status bar height and the same amount is used as top
        // padding, so its 50dp content sits below the translucent status bar; for example a 24px
        // bar on a 3x screen gives 150 + 24 = 174px.
        layoutParams.height = SizeUtil.Dp2Px(this, 50) + statusBarHeight;
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        ivBg.getLayoutParams().height = SizeUtil.Dp2Px(mContext, 210) + statusBarHeight;
        // The header starts 60dp plus the status bar below the top, just under the toolbar.
        rlHead.setPadding(0, SizeUtil.Dp2Px(this, 60) + statusBarHeight, 0, 0);
        // Passing null makes setupUI read the game id from getIntent(); the four requests after it
        // depend on that id.
        setupUI(null);
        initFlag();
        couponCurrency();
        getGiftData();
        getCommentData();
    }

    private LoadWaitDialogUtil waitDialogUtil;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the game id from the new intent and reloads the detail; the flag, voucher, gift
        // and comment requests are not repeated here.
        setupUI(intent);
    }
    private String url = "http://www.kaixin001.com/city/news/";

    private void setupUI(Intent intent) {
        // Takes whatever listener the most recent start call stored; it is kept per instance so
        // onDestroy can tell whether the static value still belongs to this screen.
        downloadListener = mListener;
        if (intent != null) {
            gameId = intent.getStringExtra("gameId");
        } else {
            gameId = getIntent().getStringExtra("gameId");
        }
        // All lists sit inside the NestedScrollView, so their own nested scrolling is turned off
        // and the outer view scrolls as one page.
        diyongjin.setNestedScrollingEnabled(false);
        kaifu.setNestedScrollingEnabled(false);
        libao.setNestedScrollingEnabled(false);
        pinglun.setNestedScrollingEnabled(false);
        diyongjin.setLayoutManager(new LinearLayoutManager(this));
        diyongjinAdapter = new CouponTaskListAdapter();
        diyongjin.setAdapter(diyongjinAdapter);
        diyongjinAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvBuy:
                    int voucherId = diyongjinAdapter.getItem(position).getId();
                    // The voucher id is read before the login check; a user who is not logged in
                    // goes to the login screen and must tap again afterwards.
                    if (!AppLoginControl.isLogin()) {
                        startActivity(new Intent(mContext, NewLoginActivity.class));
                    } else {
                        getCurrencyMoney(voucherId);
                    }
                    break;
                default:
                    break;
            }

        });
        diyongjinAdapter.setOnItemClickListener((adapter, view, position) -> {
            // CustomClick.onClick gates repeated taps; when it returns false the tap is ignored.
            if (!CustomClick.onClick()) {
                return;
            }
            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
                return;
            }
            CouponModel item = diyongjinAdapter.getItem(position);
            Intent intent1 = new Intent(mContext, CouponDetailActivity.class);
            // The whole CouponModel row is passed as an extra, so the detail screen needs no
            // further lookup by id.
            intent1.putExtra("coupon_detail", item);
            startActivity(intent1);
        });

        kaifu.setLayoutManager(new GridLayoutManager(this, 2));
        kaifuAdapter = new GDKaifuAdapter();
        kaifu.setAdapter(kaifuAdapter);

        libao.setLayoutManager(new LinearLayoutManager(mContext));
        libaoAdapter = new GDGiftAdapter();
        libao.setAdapter(libaoAdapter);

        pinglun.setLayoutManager(new LinearLayoutManager(mContext));
        pinglun.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider));
        // The comment adapter is created with the game id read just above.
        pinglunAdapter = new GDCommentAdapter(gameId);
        pinglun.setAdapter(pinglunAdapter);


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes the next success replace the list
                // rather than append.
                requestPageNo = 1;
                getCommentData();
            }
        });

        pinglunAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, pinglun);

        nsv_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is the largest scrollY the scroll view can reach. For example, with 3000px
                // of content in an 1800px viewport, n is 1200, and the next comment page is
                // requested when the scroll hits 1200 exactly and the last page was full.
                int n = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                // Both conditions must hold: the view is scrolled to the very bottom, and the last
                // page was full (10 items), since a shorter page means there is nothing more to
                // fetch.
                if (scrollY == n && pinglunList.size() == 10) {
                    requestPageNo++;
                    //加载下一页数据
                    getCommentData();
                }
            }
        });

        rcyGameImgs.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        // The adapter keeps the imageList reference, so setupData only has to add to the list and
        // notify.
        rcyGameImgs.setAdapter(new GameImageAdapter(imageList));
        rcyGameImgs.setNestedScrollingEnabled(false);
        // The detail request runs from setupUI, so it is repeated when a new intent arrives.
        getGameDetailData();
    }

    /**
     * 查询用户额度后展示代金券兑换弹窗
     **/
    private void getCurrencyMoney(int id) {
        // The wait dialog is created once and reused on later buy taps; it is dismissed when the
        // quota answer arrives.
        if (waitDialogUtil == null) {
            waitDialogUtil = new LoadWaitDialogUtil(false, "处理中..");
        }
        RxVolleyCache.getNoCache("https://game.example/369GPM/voucher/query/memQuota?memId=" + AppLoginControl.getMemId(), new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<CurrencyModel>(mContext, CurrencyModel.class) {

            @Override
            public void onDataSuccess(CurrencyModel currencyModel) {
                if (waitDialogUtil != null) {
                    waitDialogUtil.dismiss();
                }
                // The quota data and the chosen voucher id both go to the dialog; the id is only
                // used when the user confirms the purchase.
                showCouponDialog(currencyModel.getData(), id);
            }

        });
    }

    private CouponTaskDialog couponTaskDialog;

    private void showCouponDialog(CurrencyModel data, int voucherId) {
        // A tap while the dialog is still open is ignored, so only one confirmation dialog can
        // exist at a time.
        if (couponTaskDialog != null && couponTaskDialog.isShowing()) {
            return;
        }
        couponTaskDialog = new CouponTaskDialog(this);
        couponTaskDialog.setData(data);
        // Showing a dialog on a finishing activity's window can throw, so it is only shown while
        // the screen is still alive; the listener is still attached.
        if (!isFinishing())
            couponTaskDialog.show();
        couponTaskDialog.setCouponBuyListener(view -> {
            // The dialog closes before the exchange request, so a second confirm tap cannot reach
            // the same dialog.
            couponTaskDialog.dismiss();
            rechargeCoupon(voucherId);
        });
    }

    /**
     * 代金券兑换
     *
     * @param voucherId
     */
    private void rechargeCoupon(int voucherId) {
        Map<String, Object> map = new HashMap<>();
        // Both the member id and the voucher id go in the JSON body of the exchange post.
        map.put("memId", AppLoginControl.getMemId());
        map.put("voucherId", voucherId);
        HttpParam httpParam = new HttpParam(map);
        HttpCallbackUtil httpCallback = new HttpCallbackUtil<BaseModel>(GameDetailActivity.this, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel model) {
                T.s(GameDetailActivity.this, "购买代金券成功");
                // Reloads the voucher list after a successful exchange so the section reflects the
                // new state.
                couponCurrency();
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/voucher/exchange", httpParam.getHttpParams(), httpCallback);
    }

    @OnClick({R.id.iv_gotoMsg, R.id.iv_titleLeft})
    public void onClick(View v) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_gotoMsg:
                FriendShareActivity.start(mContext, "", -1);
                break;
            case R.id.iv_titleLeft:
                // Posts an empty TaskEvent on the default bus before closing, for any subscriber
                // that reacts to this screen being left.
                EventBus.getDefault().post(new TaskEvent(""));
                finish();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.fl_top)
    FrameLayout flTop;

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * 获取代金券列表
     */
    private void couponCurrency() {
        RxVolleyCache.getNoCache("https://game.example/369GPM/voucher/game/list?n=" + 0 + "&c=" + 2 + "&gameId=" + gameId, new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<CouponModel>(mContext, CouponModel.class) {

            @Override
            public void onDataSuccess(CouponModel data) {
                // The section is shown only when the list is present and non-empty; a null body,
                // null list or zero items hides both the header and the list.
                if (data != null && data.getData() != null && data.getData().size() > 0) {

                    dyjList = data.getData();
                    diyongjinT.setVisibility(View.VISIBLE);
                    diyongjin.setVisibility(View.VISIBLE);
                    diyongjinAdapter.setNewData(dyjList);
                } else {
                    diyongjinT.setVisibility(View.GONE);
                    diyongjin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request hides the voucher section as well, after the base class handles
                // the failure.
                diyongjinT.setVisibility(View.GONE);
                diyongjin.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取礼包
     */
    public void getGiftData() {
        HttpParams params = AppApi.getCommonHttpParams("gift/list");
        // Returns without a request when the common parameters cannot be built or the game id is
        // missing, leaving the gift section in its layout state.
        if (params == null || gameId == null) {
            return;
        }
        params.put("gameid", gameId);
        // Asks for the first gift page with offset 2.
        params.put("page", 1);
        params.put("offset", 2);
        NetRequest.request(this).setParams(params).get(AppApi.getUrl("gift/list"), new HttpJsonCallBackDialog<GiftBeanList>() {
            @Override
            public void onDataSuccess(GiftBeanList data) {

                if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    // The list reference from the response is handed to the adapter directly.
                    libaoList = data.getData().getList();
                    libaoT.setVisibility(View.VISIBLE);
                    libao.setVisibility(View.VISIBLE);
                    libaoAdapter.setNewData(libaoList);
                } else {
                    libaoT.setVisibility(View.GONE);
                    libao.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg, String passval) {
                // On failure the gift header and list are hidden, matching the empty-result case.
                libaoT.setVisibility(View.GONE);
                libao.setVisibility(View.GONE);
            }

            @Override
            public void onJsonSuccess(int code, String msg, String passval) {

            }
        });
    }

    @OnClick({R.id.gamedetail_kaifu_more, R.id.gamedetail_libao_more, R.id.gamedetail_diyongjin_more, R.id.iv_tp})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.gamedetail_kaifu_more:
                KaifuActivity.start(this, gameId);
                break;
            case R.id.gamedetail_libao_more:
                GiftListActivity.start(this, gameId);
                break;
            case R.id.gamedetail_diyongjin_more:
                DiYongQuanActivity.start(this, gameId);
                break;
            case R.id.iv_tp:
                // flag is only set once initFlag succeeds; the dialog receives its current value
                // at tap time.
                dialog = new LianYunDialog(mContext, flag);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /*
     * 标签
     * */
    private void initFlag() {
        Map<String, Object> map = new HashMap<>();
        map.put("gameNo", gameId);
        // The game id is sent under the key gameNo in a JSON post, unlike the query parameters
        // used by the other requests.
        HttpParam httpParam = new HttpParam(map);
        HttpCallbackUtil httpCallback = new HttpCallbackUtil<FlagModel>(mContext, FlagModel.class) {
            @Override
            public void onDataSuccess(FlagModel model) {
                //联运类型按钮
                iv_tp.setVisibility(View.VISIBLE);
                // The three known flag values each pick an icon; any other value hides the icon
                // again after it was made visible just above.
                flag = model.getData().getFlag();
                if (flag.equals("SDK")) {
                    iv_tp.setImageResource(R.mipmap.zhekoufuli);
                } else if (flag.equals("非合作CPS")) {
                    iv_tp.setImageResource(R.mipmap.zhuantaidou);
                } else if (flag.equals("合作CPS")) {
                    iv_tp.setImageResource(R.mipmap.youhuifuli);
                } else {
                    iv_tp.setVisibility(View.GONE);
                }
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/query/cpsGameNo", httpParam.getHttpParams(), httpCallback);

    }

    private String flag;

    /**
     * 获取评论
     */
    public void getCommentData() {
        HttpParams params = AppApi.getCommonHttpParams("game/commentlist");
        // A missing game id or missing common parameters skip the request; refresh spinner and
        // page number then stay as they were.
        if (params == null || gameId == null) {
            return;
        }
        params.put("gameid", gameId);
        // requestPageNo is set to 1 by refresh and the refreshComment event, increased by the
        // scroll listener, and stepped back when a later page fails.
        params.put("page", requestPageNo);
        // The page size of 10 here is the same 10 the scroll listener and the load-more check
        // below compare against.
        params.put("offset", 10);
        NetRequest.request(this).setParams(params).get(AppApi.getUrl("game/commentlist"), new HttpJsonCallBackDialog<CommentBeanList>() {
            @Override
            public void onDataSuccess(CommentBeanList data) {

                // The spinner is stopped first, before the null checks, so an empty answer still
                // ends the refresh.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                if (!(data != null && data.getData() != null)) {
                    return;
                }
                // The listener is attached on each successful response; a rating tap opens
                // CommentActivity with the chosen rate and the game id.
                touchStarRating.setOnRateChangeListener(rate -> {
                    CommentActivity.start(GameDetailActivity.this, rate, gameId);
                });
                if (data.getData().getList() != null) {
                    // A null list counts as the end of the comments; the empty list assigned below
                    // makes the scroll listener stop asking for pages.
                    pinglunList = data.getData().getList();
                } else {
                    pinglunList = new ArrayList<>();
                    pinglunAdapter.loadMoreEnd();
                    return;
                }

                // Only the first page carries the score summary into the views; later pages only
                // append their comments.
                if (1 == requestPageNo) {
                    starRatingView.setRate(Math.round(data.getData().getTotal_score()));
                    starRating.setRate(Math.round(data.getData().getTotal_score()));
                    tvScore.setText("" + data.getData().getTotal_score());
                    // Each star share is scaled to a whole percent; for example 0.456 becomes
                    // 45.6, rounds to 46, sets the bar to 46 and the label to 46%.
                    bar1.setProgress(Math.round(data.getData().getStar1() * 100));
                    tvProgress1.setText(Math.round(data.getData().getStar1() * 100) + "%");
                    bar2.setProgress(Math.round(data.getData().getStar2() * 100));
                    tvProgress2.setText(Math.round(data.getData().getStar2() * 100) + "%");
                    bar3.setProgress(Math.round(data.getData().getStar3() * 100));
                    tvProgress3.setText(Math.round(data.getData().getStar3() * 100) + "%");
                    bar4.setProgress(Math.round(data.getData().getStar4() * 100));
                    tvProgress4.setText(Math.round(data.getData().getStar4() * 100) + "%");
                    bar5.setProgress(Math.round(data.getData().getStar5() * 100));
                    tvProgress5.setText(Math.round(data.getData().getStar5() * 100) + "%");
                    // setNewData replaces everything, so a refresh never keeps comments from the
                    // earlier pages.
                    pinglunAdapter.setNewData(pinglunList);
                } else {
                    pinglunAdapter.addData(pinglunList);
                }

                // A full page of 10 leaves load-more open; a shorter page, including an empty one,
                // marks the end.
                if (pinglunList.size() == 10) {
                    pinglunAdapter.loadMoreComplete();
                } else {
                    pinglunAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int code, String msg, String passval) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // Stepping back keeps the page number at the last page that loaded, so the next
                // scroll to the bottom asks for the failed page again; page 1 is never decreased.
                if (requestPageNo > 1) {
                    requestPageNo--;
                }
                pinglunAdapter.loadMoreFail();
            }

            @Override
            public void onJsonSuccess(int code, String msg, String passval) {

            }
        });
    }

    private void getGameDetailData() {
        HttpParams params = AppApi.getCommonHttpParams("game/detail");
        // The game id is sent as a string here, even though it is already one.
        params.put("gameid", String.valueOf(gameId));
        NetRequest.request(this).setParams(params).get(AppApi.getUrl("game/detail"), new HttpJsonCallBackDialog<GameDetail>() {
            @Override
            public void onDataSuccess(GameDetail data) {
                Log.e("游戏详情", "onDataSuccess: " + new Gson().toJson(data));
                // A null body or null data leaves the header as it is; nothing is shown for a
                // failed detail request.
                if (data != null && data.getData() != null) {
                    setupData(data.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg, String passval) {
            }

            @Override
            public void onJsonSuccess(int code, String msg, String passval) {

            }
        });
    }

    private void setupData(GameBean gameBean) {
        Log.e("test_packageName", gameBean.getPackagename() + "===" + gameBean.getGameid());
        // Stored before any view is filled, so getGameBean returns this object from here on.
        this.gameBean = gameBean;
        //显示游戏图标
        GlideDisplay.display(ivGameImg, gameBean.getIcon(), R.mipmap.icon_load);
        // 显示游戏名称
        tvGameName.setText(gameBean.getGamename());
        //显示游戏大小
        tvGameSize.setText("大小•" + gameBean.getSize());
        gameBean.getcType();
        // 显示下载按钮
        gameDetailDownView.setGameBean(gameBean, downloadListener);

        //设置评分为7
        starRatingView.setRate(7);
        //跑马灯
        if (gameBean.getMsg() != null && gameBean.getMsg().size() > 0) {
            llMsg.setVisibility(View.VISIBLE);
            List<SpannableString> marqueeList = new ArrayList<>();
            for (GameBean.Msg gameMsgBean : gameBean.getMsg()) {
                // Each message title becomes a highlighted span built with two color resources;
                // the list order matches gameBean.getMsg(), which the click handler below relies
                // on.
                SpannableString highLightKeyWord = new SpannableString(StringUtil.highLightKeyWord(mContext, "", R.color.marquee_text, R.color.class_color9, gameMsgBean.title));
                marqueeList.add(highLightKeyWord);
            }
            if (gameBean.getMsg().size() > 0) {
                marque_view.startWithList(marqueeList);
                marque_view.setOnItemClickListener((position, textView) -> {
                    // The click position indexes back into gameBean.getMsg() to get the title and
                    // the id used to build the news detail address.
                    WebViewActivity.start(mContext, gameBean.getMsg().get(position).title, AppApi.getUrl("news/webdetail/"+gameBean.getMsg().get(position).id), null);
                });
            }

        } else {
            llMsg.setVisibility(View.GONE);
        }

        // Only a rate strictly between 0 and 1 shows a discount label; 0, 1 or any value outside
        // hides it.
        if (gameBean.getMem_rate() > 0 && gameBean.getMem_rate() < 1) {
            tvZekou.setVisibility(View.VISIBLE);
            // The rate becomes a discount number with two decimals: 0.85 gives round(850) = 850,
            // 850 / 100 = 8.5, shown as 8.5折; 0.123 gives 1.23.
            tvZekou.setText((float) Math.round(gameBean.getMem_rate() * 1000) / 100 + "折");
        } else {
            tvZekou.setVisibility(View.GONE);
        }
        // Overwrites the rating set above with the game's rounded total score, for example 4.6
        // becomes 5.
        starRatingView.setRate(Math.round(gameBean.getTotal_score().getTotal_score()));
        // Tags are only rebuilt for a non-empty type string; otherwise the tag layout and
        // background height keep their earlier state.
        if (!TextUtils.isEmpty(gameBean.getType())) {
            //添加标签
            addGameTags(gameBean.getType());
        }
        //大图
        if (gameBean.getImage() == null) {
            rcyGameImgs.setVisibility(View.GONE);
        } else {
            // Images are appended to the list shared with the adapter, then the adapter is told to
            // redraw.
            imageList.addAll(gameBean.getImage());
            rcyGameImgs.getAdapter().notifyDataSetChanged();
        }

        // The first screenshot doubles as the header background; with no images the background
        // keeps its layout drawable.
        if (imageList.size() > 0) {
            // 加载背景图片
            Glide.with(this)
                    .load(imageList.get(0))
                    .placeholder(R.drawable.default_head_icon)
                    .error(R.drawable.default_head_icon)
                    .into(ivBg);
        }
        // A semi-transparent black filter darkens the background image, whether or not an image
        // was loaded.
        ivBg.setColorFilter(0x99000000);
        // 游戏介绍
        expandTextView.setText(gameBean.getDesc());

        //开服
        kaifuList=gameBean.getSerlist();
        // The server section is shown only for a non-null, non-empty list; otherwise its header
        // and list are hidden.
        if (kaifuList != null && kaifuList.size() > 0) {
            kaifuT.setVisibility(View.VISIBLE);
            kaifu.setVisibility(View.VISIBLE);

            for (int i = 0; i < kaifuList.size(); i++) {
                // Only the first two servers are copied; for example five servers still show two,
                // and the rest are reached through the more button.
                if (i < 2) {
                    kaifuList1.add(kaifuList.get(i));
                }
            }
            kaifuAdapter.setNewData(kaifuList1);
        } else {
            kaifuT.setVisibility(View.GONE);
            kaifu.setVisibility(View.GONE);
        }
    }

    /**
     * 标签显示颜色值
     */
    private int[] colors = {R.color.class_color6, R.color.class_color7, R.color.class_color8, R.color.class_color9, R.color.class_color3, R.color.class_color4, R.color.class_color5};


    /**
     * 动态添加游戏标签
     *
     * @param tags 标签
     */
    private void addGameTags(String tags) {
        // The header background height depends on the raw tag string length: more than 20
        // characters gives 210dp, otherwise 185dp, plus the status bar in both cases; "RPG,Action"
        // with 10 characters gets 185dp.
        if (tags.length() > 20) {
            ivBg.getLayoutParams().height = SizeUtil.Dp2Px(mContext, 210) + statusBarHeight;
        } else {
            ivBg.getLayoutParams().height = SizeUtil.Dp2Px(mContext, 185) + statusBarHeight;
        }
        // Old tags are removed first, so calling this again does not duplicate them.
        gameTagView.removeAllViews();
        if (TextUtils.isEmpty(tags)) {
            return;
        }
        // Tags are comma-separated; each piece, including an empty one between two commas, becomes
        // its own label.
        String[] split = tags.split(",");
        if (split.length <= 0) {
            return;
        }
        for (int i = 0; i < split.length; i++) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag gets 6dp margins on the left and right and none above or below.
            marginLayoutParams.setMargins(SizeUtil.Dp2Px(this, 6), 0, SizeUtil.Dp2Px(this, 6), 0);

            TextView textView = new TextView(this);
            int padding = SizeUtil.Dp2Px(this, 8);
            // Vertical padding is a third of the 8dp horizontal padding using integer division; at
            // 24px for 8dp that is 8px.
            textView.setPadding(padding, padding / 3, padding, padding / 3);
            textView.setTextColor(Color.parseColor("#FFFFFFFF"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setText(split[i]);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLines(1);
            int radius = SizeUtil.Dp2Px(this, 7);

            // The rounded background uses a 7dp radius and the next color in the cycle.
            Drawable bg = ImageUtil.getDrawable(this, radius, colors[i % colors.length]);
            textView.setBackgroundDrawable(bg);
            gameTagView.addView(textView, marginLayoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so events stop reaching this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        // The static listener is cleared only when this screen is really closing and still holds
        // the same listener, so a newer detail screen's listener is not wiped.
        if (isFinishing() && mListener == downloadListener) {
            mListener = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("refreshComment".equals(message)) {
            // Restarts comment paging at page 1 so the reloaded first page replaces the list and
            // refreshes the score summary.
            requestPageNo = 1;
            getCommentData();
        } else if ("点击下载按钮".equals(message)) {
            // Simulates a tap on the download view's button, so the download starts exactly as if
            // the user had pressed it.
            gameDetailDownView.pbDown.performClick();
        }
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        //跳转H5
        goActivity(CommonH5Activity.class, url);
    }
}
