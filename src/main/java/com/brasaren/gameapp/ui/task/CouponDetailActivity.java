/*
 * Shows one coupon passed in the intent: its cover image, its game's name, three label/value rows
 * (validity period, participation method, prize description) and its HTML content in a WebView. In
 * type 1 the buy button is shown, and the purchase runs in order: member quota request, then the
 * quota dialog, then on confirm an exchange POST that posts a TaskEvent on success. The activity
 * also listens for download events on the coupon's game, registering with TasksManager while
 * attached to the window and rewriting the status text on each event. When prepareDown is called
 * without an existing task, it builds one and asks the server for download addresses before
 * starting.
 */
package com.brasaren.gameapp.ui.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.CouponTaskDetailAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.ApklDownloadListener;
import com.brasaren.gameapp.down.DownloadHelper;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.CouponModel;
import com.brasaren.gameapp.model.CurrencyModel;
import com.brasaren.gameapp.model.GameDownRequestBean;
import com.brasaren.gameapp.model.GameDownResult;
import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.model.NormalGameBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.CouponTaskDialog;
import com.brasaren.gameapp.ui.dialog.DownAddressSelectDialogUtil;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CouponDetailActivity extends ImmerseActivity implements ApklDownloadListener {

    /**
     * Intent extra key for the Serializable CouponModel read in onCreate; CouponListActivity puts
     * the tapped list item under this key.
     */
    public static final String COUPON_DETAIL = "coupon_detail";//兑换详情
    /**
     * Intent extra key for couponType; when the extra is absent the type falls back to 0.
     */
    public static final String TYPE = "coupon_type";//类型

    /**
     * Type 1 shows the buy button and leaves rlContent at its layout visibility; any other value
     * forces rlContent visible and hides the buy button.
     */
    private int couponType = 0;//0-代金券列表、1-兑换代金券
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;
    @BindView(R.id.tv_down_status)
    TextView tvDownStatus;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Coupon read from the intent; when it is null, none of the content views are filled.
     */
    private CouponModel couponModel;
    /**
     * Kept so that showCouponDialog can refuse to open a second dialog while one is still showing.
     */
    private CouponTaskDialog couponTaskDialog = null;
    /**
     * Rows for CouponTaskDetailAdapter, each built with the two-argument CouponModel constructor
     * as a label and a value.
     */
    private List<CouponModel> list = new ArrayList<>();
    private Unbinder unbinder;
    // 游戏详情
    private NormalGameBean _gameBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_experience);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("卡券详情");
        ivLeft.setOnClickListener(v -> onBackPressed());

        // Read before the null check, so the type is set even when no coupon was passed.
        couponType = getIntent().getIntExtra(TYPE, 0);
        couponModel = (CouponModel) getIntent().getSerializableExtra(COUPON_DETAIL);
        // Without a coupon, _gameBean stays null, so the status click, window attach and window
        // detach all return early.
        if (couponModel != null) {
            _gameBean = couponModel.getGame();
            if(_gameBean != null) {
                tvContent.setText(_gameBean.getName());
            }
            // The image is decoded at 729x400 and kept out of Glide's memory cache.
            Glide.with(this).load(couponModel.getImg()).asBitmap().skipMemoryCache(true)
                    .override(729, 400).into(ivAvatar);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // Start and end times are in seconds; multiplying by 1000L makes the product a long.
            // For example, 1,700,000,000 s becomes 1,700,000,000,000 ms, which would not fit in an
            // int. The result reads like "2023/11/14 22:13-2023/11/21 22:13" in the device time
            // zone.
            String data = simpleDateFormat.format(new Date(couponModel.getStartTime() * 1000L)) + "-" +
                    simpleDateFormat.format(new Date(couponModel.getEndTime() * 1000L));
            if (couponType != 1) {
                rlContent.setVisibility(View.VISIBLE);
            }
            tvBuy.setVisibility(couponType == 1 ? View.VISIBLE : View.GONE);

            // The listener captures the coupon id, which is sent as the voucherId of the exchange
            // once the user confirms in the dialog.
            tvBuy.setOnClickListener(v -> getCurrencyMoney(couponModel.getId()));

            // Rows appear in this order: period, participation method, prize description.
            list.add(new CouponModel("使用期限", data));
            list.add(new CouponModel("参与方式", couponModel.getPartMethod()));
            list.add(new CouponModel("奖项设置", couponModel.getDescr()));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(new CouponTaskDetailAdapter(list));

            WebSettings settings = mWebView.getSettings();
            // No cache and no app cache, so the HTML and the resources it references are fetched
            // fresh on each load.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAppCacheEnabled(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The HTML comes from the model string with a null base URL, so relative links inside
            // it have no host to resolve against.
            mWebView.loadDataWithBaseURL(null, couponModel.getContent(), "text/html", "UTF-8", null);
        }
        // Registered outside the coupon check, but it does nothing until a game is known.
        tvDownStatus.setOnClickListener(v -> {
            if (_gameBean == null) {
                return;
            }
            DownloadHelper.onClick(String.valueOf(_gameBean.getAppId()), this);
        });
    }

    /**
     * GETs the member's quota with memId in the query string and an empty parameter map, then
     * hands the inner data and the coupon id to the dialog.
     */
    private void getCurrencyMoney(int productId) {
        RxVolleyCache.jsonGetNoCache("https://game.voucher-host.example/369GPM/voucher/query/memQuota?memId=" + AppLoginControl.getMemId(), new HttpParam(new HashMap<String, Object>()).getHttpParams(),
                new HttpCallbackUtil<CurrencyModel>(mContext, CurrencyModel.class) {
                    @Override
                    public void onDataSuccess(CurrencyModel data) {
                        showCouponDialog(data.getData(), productId);
                    }
                });
    }

    /**
     * 购买代金券弹窗
     */
    private void showCouponDialog(CurrencyModel quota, int productId) {
        // Only one purchase dialog at a time; a repeated tap while it is open is ignored.
        if (couponTaskDialog != null && couponTaskDialog.isShowing()) {
            return;
        }
        couponTaskDialog = new CouponTaskDialog(CouponDetailActivity.this);
        couponTaskDialog.setData(quota);
        // Showing a dialog on a finishing activity can fail on a dead window token, so it is
        // skipped then. The listener below is still attached.
        if (!isFinishing()) {
            couponTaskDialog.show();
        }
        // Confirm first dismisses the dialog, then sends the exchange, so the dialog is gone
        // before the request runs.
        couponTaskDialog.setCouponBuyListener(dialog -> {
            couponTaskDialog.dismiss();
            rechargeCoupon(productId);
        });
    }

    /**
     * 兑换代金券
     */
    private void rechargeCoupon(int productId) {
        // The exchange body carries the member id and the voucher id.
        Map<String, Object> param = new HashMap<>();
        param.put("memId", AppLoginControl.getMemId());
        param.put("voucherId", productId);
        HttpParam httpParam = new HttpParam(param);
        HttpCallbackUtil<BaseModel> httpCallback = new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                T.s(mActivity, "购买代金券成功");
                // Success is announced as a TaskEvent with this code, for any EventBus subscriber.
                EventBus.getDefault().post(new TaskEvent("10014"));
            }
        };
        // The POST is sent as JSON. Only success is overridden, so failures get HttpCallbackUtil's
        // default handling.
        RxVolley.jsonPost("https://game.voucher-host.example/369GPM/voucher/exchange", httpParam.getHttpParams(), httpCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WebView destroy and clearing the container come before unbind, because unbind nulls
        // these fields.
        mWebView.destroy();
        llContainer.removeAllViews();
        unbinder.unbind();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no game there is no download id to listen on.
        if (_gameBean == null) {
            return;
        }
        // Keyed by the game's appId as a string; paired with the removal in onDetachedFromWindow
        // so events stop reaching a detached activity.
        TasksManager.getImpl().addDownloadListenerById(String.valueOf(_gameBean.getAppId()), this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (_gameBean == null) {
            return;
        }
        TasksManager.getImpl().removeDownloadListenerById(String.valueOf(_gameBean.getAppId()), this);
    }

    @Override
    public void pending(TasksManagerModel model, int soFarBytes, int totalBytes) {
        // Pending, paused, error, delete and installSuccess all reload the status text from
        // TasksManager by appId; only progress differs.
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(String.valueOf(_gameBean.getAppId())));
    }

    @Override
    public void progress(TasksManagerModel model, int soFarBytes, int totalBytes) {
        // Shows the percentage by task id, e.g. a progress of 42 shows "42%".
        tvDownStatus.setText(TasksManager.getImpl().getProgress(model.getId()) + "%");
    }

    @Override
    public void paused(TasksManagerModel model, int soFarBytes, int totalBytes) {
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(String.valueOf(_gameBean.getAppId())));
    }

    @Override
    public void error(TasksManagerModel model, Throwable e) {
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(String.valueOf(_gameBean.getAppId())));
    }

    @Override
    public void completed(TasksManagerModel model) {
        // Copies each field of the finished task into a GameManagerModel and stores it through
        // MineGameDao; the status text is not changed here.
        GameManagerModel gameBean = new GameManagerModel();
        gameBean.setId(model.getId());
        gameBean.setUrl(model.getUrl());
        gameBean.setPath(model.getPath());
        gameBean.setGameId(model.getGameId());
        gameBean.setGameName(model.getGameName());
        gameBean.setGameOneword(model.getOneword());
        gameBean.setGameIcon(model.getGameIcon());
        gameBean.setGameSize(model.getGameSize());
        gameBean.setPackageName(model.getPackageName());
        gameBean.setOnlyWifi(model.getOnlyWifi());
        gameBean.setUserPause(model.getUserPause());
        gameBean.setInstalled(model.getInstalled());
        gameBean.setGameType(model.getGameType());
        Log.d(TAG, "db----: " + gameBean.toString());
        //添加到数据库
        new MineGameDao(this).saveGameData(gameBean);
    }

    /**
     * Network loss and recovery need no change on this screen.
     */
    @Override
    public void netOff() {

    }

    @Override
    public void netRecover() {

    }

    @Override
    public void delete() {
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(String.valueOf(_gameBean.getAppId())));
    }

    @Override
    public void installSuccess() {
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(String.valueOf(_gameBean.getAppId())));
    }

    @Override
    public void prepareDown(TasksManagerModel model, boolean onlyWifi) {
        // A null model means no task exists yet for this game, so one is built from the game bean
        // and its URL is fetched first; otherwise the existing task is started directly.
        if (model == null) {
            // 游戏
            TasksManagerModel tasksManagerModel = new TasksManagerModel();
            tasksManagerModel.setGameId(String.valueOf(_gameBean.getAppId()));
            tasksManagerModel.setGameIcon(_gameBean.getImg());
            tasksManagerModel.setGameName(_gameBean.getName());
            tasksManagerModel.setOneword(_gameBean.getOneword());
            // True is stored as 0 and false as 1.
            tasksManagerModel.setOnlyWifi(onlyWifi ? 0 : 1);
            // 平台游戏
            tasksManagerModel.setGameType("");
            // The URL is left unset here; getDownUrl fills it in before any download starts.
            getDownUrl(tasksManagerModel);
        } else {
            DownloadHelper.start(model);
        }
    }

    /**
     * Builds the request JSON holding the game id; HttpParamsBuild supplies both the posted params
     * and the auth key the decode callback uses on the response.
     */
    private void getDownUrl(final TasksManagerModel tasksManagerModel) {
        // 1.传参
        GameDownRequestBean downRequestBean = new GameDownRequestBean();
        downRequestBean.setGameid(tasksManagerModel.getGameId());
        HttpParamsBuild downRequest = new HttpParamsBuild(GsonUtil.getGson().toJson(downRequestBean));
        // 2.请求
        HttpCallbackDecode<GameDownResult> downHttpCallback = new HttpCallbackDecode<GameDownResult>(this, downRequest.getAuthkey()) {
            @Override
            public void onDataSuccess(GameDownResult gameDownResult) {
                // Outcomes: a null result or an empty list shows a toast. A single type "1" entry
                // with a URL starts the download, and one with an empty URL shows a toast. A
                // single entry of any other type opens WebViewActivity. Two or more entries open a
                // chooser, and the chosen URL starts the download.
                if (gameDownResult != null) {
                    if (gameDownResult.getList() == null || gameDownResult.getList().size() == 0) {
                        T.s(mContext, "暂无下载地址");
                    } else {
                        if (gameDownResult.getList().size() == 1) {
                            GameDownResult.GameDown gameDown = gameDownResult.getList().get(0);
                            if ("1".equals(gameDown.getType())) {
                                if (!TextUtils.isEmpty(gameDown.getUrl())) {
                                    tasksManagerModel.setUrl(gameDown.getUrl());
                                    // The server's download count is stored as a string on the
                                    // task.
                                    tasksManagerModel.setDowncnt("" + gameDownResult.getDowncnt());
                                    DownloadHelper.start(tasksManagerModel);
                                } else {
                                    T.s(mContext, "暂无下载地址");
                                }
                            } else {
                                // web请求
                                WebViewActivity.start(mContext, "游戏下载", gameDown.getUrl());
                            }
                        } else {
                            DownAddressSelectDialogUtil.showAddressSelectDialog(mContext, gameDownResult.getList(), url -> {
                                tasksManagerModel.setUrl(url);
                                tasksManagerModel.setDowncnt("" + gameDownResult.getDowncnt());
                                DownloadHelper.start(tasksManagerModel);
                            });
                        }

                    }
                } else {
                    T.s(mContext, "暂无下载地址");
                }
            }


        };
        // Shows toasts and a loading indicator the user cannot cancel until the response arrives.
        downHttpCallback.setShowTs(true);
        downHttpCallback.setLoadingCancel(false);
        downHttpCallback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/down"), downRequest.getHttpParams(), downHttpCallback);
    }
}
