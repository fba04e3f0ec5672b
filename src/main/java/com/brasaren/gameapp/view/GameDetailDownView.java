/*
 * Bottom bar of a game detail page that shows a game's download or install state as a progress bar
 * with a status label, and starts a download or a share when tapped. A GameBean is set first, and
 * the view then registers itself with TasksManager as the download listener for that game id. It
 * is registered again on attach and removed on detach. TasksManager callbacks (pending, progress,
 * paused, error, completed, installSuccess, delete) redraw the label and bar from TasksManager
 * state, and completion also saves the task through MineGameDao. Sharing fetches share text from
 * the server, opens an option sheet and receives the user's choice back over EventBus.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.L;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.ApklDownloadListener;
import com.brasaren.gameapp.down.DownloadHelper;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.impl.DownloadListener;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.GameDownRequestBean;
import com.brasaren.gameapp.model.GameDownResult;
import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.sharesdk.ShareDataEvent;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.ShareUtil;
import com.brasaren.gameapp.ui.dialog.CouponGiftDialog;
import com.brasaren.gameapp.ui.dialog.DownAddressSelectDialogUtil;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.UseCaseAccessUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class GameDetailDownView extends FrameLayout implements ApklDownloadListener {
    private static final String TAG = GameDetailDownView.class.getSimpleName();

    @BindView(R.id.pb_down)
    public ProgressBar pbDown;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_down_status)
    TextView tvDownStatus;
    private GameBean gameBean;
    /**
     * Static, so every instance shares it. setListener and the two-argument setGameBean overwrite
     * it, and completed calls setDownloadListener on whatever it holds, whichever instance
     * finished.
     */
    private static DownloadListener mListener;
    /**
     * This instance's own listener from setGameBean. It is kept so the shared mListener can be
     * restored on attach, and cleared on detach only while it still holds this one.
     */
    private DownloadListener mBoundListener;
    /**
     * Share title, text and url. It stays null until getShareData succeeds, and while it is null a
     * share tap only starts the fetch.
     */
    private ShareResultBean.DateBean shareResult;
    private CouponGiftDialog giftDialog = null;
    private YoutaiLoginDialog loginDialog = null;
    private Context mContext;

    public GameDetailDownView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public GameDetailDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public GameDetailDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initUI();
    }

    /**
     * Forces full width and content height, then inflates the bottom layout into this view and
     * binds pbDown, tvShare and tvDownStatus with their click handlers. setGameBean and the
     * callbacks need those fields, so this runs in every constructor.
     */
    private void initUI() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null)
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.detail_bottom_game_down, this, true);
        ButterKnife.bind(this);
    }

    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        // The label comes from TasksManager by game id, so a download that is already running or
        // finished for this game shows its state here.
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));

        // The plain download label (下载) is replaced by an install label with the size, e.g. size
        // "120M" gives "安装（120M）". When the size is empty the plain label stays.
        if ("下载".equals(tvDownStatus.getText().toString().trim()) && !TextUtils.isEmpty(gameBean.getSize())) {
            tvDownStatus.setText("安装（" + gameBean.getSize() + "）");
        }

        // The bar is drawn full while idle; the download callbacks lower it to the real
        // percentage.
        pbDown.setProgress(100);
        // Registers for TasksManager callbacks on this game id; onDetachedFromWindow removes the
        // registration again.
        TasksManager.getImpl().addDownloadListenerById(gameBean.getGameid(), this);
    }

    /**
     * Also stores a completion listener in both listener fields. The label depends only on whether
     * the package is already installed: 启动 (launch) if it is, otherwise the install label with the
     * size. TasksManager's status is not consulted.
     */
    public void setGameBean(final GameBean gameBean, DownloadListener listener) {
        this.gameBean = gameBean;
        mListener = listener;
        mBoundListener = listener;
        Log.w(TAG, "setGameBean: " + mListener);
        Log.w("test游戏详情", new Gson().toJson(gameBean));
        if (UseCaseAccessUtils.getInstance().isExistApp(mContext, gameBean.getPackagename())) {
            tvDownStatus.setText("启动");
        } else {

            tvDownStatus.setText("安装（" + gameBean.getSize() + "）");
        }

        pbDown.setProgress(100);

        TasksManager.getImpl().addDownloadListenerById(gameBean.getGameid(), this);
    }

    public String getDownStatus() {
        return tvDownStatus.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts this view's listener back into the shared static slot if a detach cleared it, so
        // completions after re-attach still reach it.
        if (mBoundListener != null && mListener == null) {
            mListener = mBoundListener;
        }
        // Before setGameBean there is no game id to listen on.
        if (gameBean == null) {
            return;
        }
        TasksManager.getImpl().addDownloadListenerById(gameBean.getGameid(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the EventBus subscription that showShare made, so an option event that arrives
        // after detach is not handled here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the shared listener only while it is still this view's. If another instance or
        // setListener has replaced it since, that listener is left in place.
        if (mBoundListener != null && mListener == mBoundListener) {
            mListener = null;
        }
        if (gameBean == null) {
            return;
        }
        TasksManager.getImpl().removeDownloadListenerById(gameBean.getGameid(), this);
    }

    @Override
    public void pending(TasksManagerModel taskModel, int soFarBytes, int totalBytes) {
        L.e(TAG, taskModel.getGameName() + " pending");

        pbDown.setProgress(TasksManager.getImpl().getProgress(taskModel.getId()));
        String status = TasksManager.getImpl().getStatusText(gameBean.getGameid());
        if (!"暂停".equals(status)) {
            tvDownStatus.setText(String.format("%s (%s)", status, pbDown.getProgress() + "%"));
        } else {
            tvDownStatus.setText(String.format("%.2f", TasksManager.getImpl().getDoubleProgress(taskModel.getId())) + "%" + " (" + getSpeedFormat(taskModel.getSpeed()) + ")");
        }
    }

    @Override
    public void progress(TasksManagerModel taskModel, int soFarBytes, int totalBytes) {
        L.e(TAG, taskModel.getGameName() + " progress");
        pbDown.setProgress(TasksManager.getImpl().getProgress(taskModel.getId()));
        tvDownStatus.setText(String.format("%.2f", TasksManager.getImpl().getDoubleProgress(taskModel.getId())) + "%" + " (" + getSpeedFormat(taskModel.getSpeed()) + ")");
    }

    /**
     * Speed is read as KB/s. Values of 1024 and above are shown in MB/s with two decimals, e.g.
     * 1536 gives "1.50MB/s", while 800 gives "800KB/s".
     */
    private String getSpeedFormat(int speed) {
        if (speed >= 1024) {
            return String.format("%.2f", (double) speed / 1024) + "MB/s";
        } else {
            return speed + "KB/s";
        }
    }

    @Override
    public void completed(TasksManagerModel taskModel) {
        L.e(TAG, taskModel.getGameName() + " completed");
        // A finished download that TasksManager reports as 安装 (install) is labelled 启动 (launch)
        // here; any other status is shown as it is.
        if (TasksManager.getImpl().getStatusText(gameBean.getGameid()).equals("安装")) {
            tvDownStatus.setText("启动");
        } else {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
        }

        pbDown.setProgress(100);

        // Copies the finished task into a GameManagerModel so MineGameDao stores the game with its
        // file path, package name, type and flags.
        GameManagerModel downLoadFileModel = new GameManagerModel();
        downLoadFileModel.setId(taskModel.getId());
        downLoadFileModel.setUrl(taskModel.getUrl());
        downLoadFileModel.setPath(taskModel.getPath());

        downLoadFileModel.setGameId(taskModel.getGameId());
        downLoadFileModel.setGameName(taskModel.getGameName());
        downLoadFileModel.setGameOneword(taskModel.getOneword());
        downLoadFileModel.setGameIcon(taskModel.getGameIcon());
        downLoadFileModel.setGameSize(taskModel.getGameSize());
        downLoadFileModel.setPackageName(taskModel.getPackageName());
        downLoadFileModel.setOnlyWifi(taskModel.getOnlyWifi());
        downLoadFileModel.setUserPause(taskModel.getUserPause());
        downLoadFileModel.setInstalled(taskModel.getInstalled());
        downLoadFileModel.setGameType(taskModel.getGameType());
        Log.d(TAG, "db----: " + downLoadFileModel.toString());
        MineGameDao mineGameDao = new MineGameDao(getContext());
        mineGameDao.saveGameData(downLoadFileModel);
        // Notifies whichever listener currently sits in the shared static slot.
        if (mListener != null) {
            mListener.setDownloadListener();
        }
    }

    @Override
    public void paused(TasksManagerModel taskModel, int soFarBytes, int totalBytes) {
        L.e(TAG, taskModel.getGameName() + " paused");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
        // Posts TaskEvent "10013" on pause; error posts the same code.
        EventBus.getDefault().post(new TaskEvent("10013"));
        pbDown.setProgress(TasksManager.getImpl().getProgress(taskModel.getId()));
    }

    @Override
    public void error(TasksManagerModel taskModel, Throwable e) {
        L.e(TAG, taskModel.getGameName() + " error");
        EventBus.getDefault().post(new TaskEvent("10013"));
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
        pbDown.setProgress(TasksManager.getImpl().getProgress(taskModel.getId()));
    }

    @Override
    public void prepareDown(TasksManagerModel taskModel, boolean onlyWifi) {
        if (taskModel == null) {
            TasksManagerModel taskManagerModel = new TasksManagerModel();
            taskManagerModel.setGameId(gameBean.getGameid());
            taskManagerModel.setGameIcon(gameBean.getIcon());
            taskManagerModel.setGameName(gameBean.getGamename());
            taskManagerModel.setOneword(gameBean.getOneword());
            taskManagerModel.setOnlyWifi(onlyWifi ? 0 : 1);
            taskManagerModel.setGameType(gameBean.getType());
            getDownUrl(taskManagerModel);
        } else {
            DownloadHelper.start(taskModel);
        }

        EventBus.getDefault().post(new TaskEvent("10012"));
    }

    /**
     * Posts the game id to game/down and picks a source from the reply. One entry of type "1" with
     * a url starts the download with that url and the download count. One entry of another type
     * opens its url in WebViewActivity. Several entries open a chooser that starts the download
     * with the picked url. No data, an empty list or an empty type "1" url shows 暂无下载地址 (no
     * download address).
     */
    private void getDownUrl(final TasksManagerModel taskModel) {
        GameDownRequestBean bean = new GameDownRequestBean();
        bean.setGameid(taskModel.getGameId());
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<GameDownResult> callBack = new HttpCallbackDecode<GameDownResult>(getContext(), build.getAuthkey()) {
            @Override
            public void onDataSuccess(GameDownResult data) {
                Log.e("213123", GsonUtil.GsonString(data));
                if (data != null) {
                    if (data.getList() != null && data.getList().size() != 0) {
                        if (data.getList().size() == 1) {
                            GameDownResult.GameDown gameDown = data.getList().get(0);
                            if ("1".equals(gameDown.getType())) {
                                if (!TextUtils.isEmpty(gameDown.getUrl())) {
                                    taskModel.setUrl(gameDown.getUrl());
                                    taskModel.setDowncnt("" + data.getDowncnt());
                                    DownloadHelper.start(taskModel);
                                } else {
                                    T.s(GameDetailDownView.this.getContext(), "暂无下载地址");
                                }
                            } else {
                                WebViewActivity.start(GameDetailDownView.this.getContext(), "游戏下载", gameDown.getUrl());
                            }
                        } else {
                            DownAddressSelectDialogUtil.showAddressSelectDialog(GameDetailDownView.this.getContext(), data.getList(), url -> {
                                taskModel.setUrl(url);
                                taskModel.setDowncnt("" + data.getDowncnt());
                                DownloadHelper.start(taskModel);
                            });
                        }
                    } else {
                        T.s(GameDetailDownView.this.getContext(), "暂无下载地址");
                    }
                } else {
                    T.s(GameDetailDownView.this.getContext(), "暂无下载地址");
                }
            }
        };

        callBack.setShowTs(true);
        // A loading dialog is shown that the user can't dismiss while the request runs.
        callBack.setLoadingCancel(false);
        callBack.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/down"), build.getHttpParams(), callBack);
    }

    @Override
    public void delete() {
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
        pbDown.setProgress(100);
    }

    @Override
    public void installSuccess() {
        // TaskEvent "10001" is posted only when TasksManager already reports 启动 (launch).
        if (TasksManager.getImpl().getStatusText(gameBean.getGameid()).equals("启动")) {
            tvDownStatus.setText("启动");
            EventBus.getDefault().post(new TaskEvent("10001"));
        } else {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
        }
        pbDown.setProgress(100);
    }

    /**
     * Replaces the shared listener for all instances. onDetachedFromWindow clears it only when it
     * equals that view's own listener.
     */
    public static void setListener(DownloadListener onClickListener) {
        mListener = onClickListener;
    }

    private void notifyShareOk(String gameid) {
    }

    @OnClick({R.id.pb_down, R.id.tv_share})
    public void onClick(View view) {
        // Nothing happens unless CustomClick.onClick() returns true.
        if (CustomClick.onClick()) {
            switch (view.getId()) {
                case R.id.pb_down:
                    if (gameBean == null) {
                        return;
                    }
                    // Downloads need a logged-in user. Otherwise the login screen opens and this
                    // tap is dropped, so the user must tap again after logging in.
                    if (!AppLoginControl.isLogin()) {
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }

                    // Passes this view as the ApklDownloadListener for the game id.
                    DownloadHelper.onClick(gameBean.getGameid(), this);
                    break;
                case R.id.tv_share: {
                    // With no share data yet, the first tap starts the fetch and shows 分享失败，请稍后再试
                    // (share failed, try again later). A later tap, after the fetch has succeeded,
                    // opens the share sheet.
                    if (shareResult == null) {
                        getShareData();
                        T.s(getContext(), "分享失败，请稍后再试");
                    } else {
                        showShare();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }

    //分享: the sheet's choice comes back as a ShareOptionEvent for this view's path
    private void showShare() {
        // Registers only when not yet registered, so repeated taps don't register twice. The
        // subscription lasts until the view detaches.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The path string tags the sheet so onShareOptionEvent can tell its own choices from those
        // meant for other screens.
        new ShareOptionDialogUtil().show(mContext, "GameDetailDownView");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionEvent(ShareOptionEvent event) {
        // Option events from sheets opened elsewhere carry another path and are skipped.
        if (!"GameDetailDownView".equals(event.toPath)) {
            return;
        }
        ShareDataEvent dataEvent = new ShareDataEvent();
        // Types 2 to 5 map to WeChat chat, WeChat Moments, QQ and QZone; any other type shares
        // nothing.
        switch (event.type) {
            case 2:
                dataEvent.platform = Wechat.NAME;
                break;
            case 3:
                dataEvent.platform = WechatMoments.NAME;
                break;
            case 4:
                dataEvent.platform = QQ.NAME;
                break;
            case 5:
                dataEvent.platform = QZone.NAME;
                break;
            default:
                return;
        }
        dataEvent.title = shareResult.getTitle();
        dataEvent.text = shareResult.getSharetext();
        dataEvent.titleUrl = shareResult.getUrl();
        // The one server url serves as both the title link and the share link.
        dataEvent.url = shareResult.getUrl();
        dataEvent.resouceId = R.mipmap.ic_launcher;
        // Shares with the application context. The result is only logged, plus a call to
        // notifyShareOk with the game id on success.
        new ShareUtil().oneKeyShare(mContext.getApplicationContext(), dataEvent, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.d(TAG, "分享成功！：" + hashMap);
                notifyShareOk(gameBean.getGameid());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.d(TAG, "失败！");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.d(TAG, "取消！");
            }
        });
    }


    @Override
    public void netOff() {

    }

    @Override
    public void netRecover() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Loads share text from share/detail, with the SDK app id as gameid and share_id 1. It keeps
     * the text in shareResult only when the reply has data; a failed or empty reply leaves
     * shareResult null, so the next share tap tries again.
     */
    private void getShareData() {

        HttpParams httpParams = AppApi.getCommonHttpParams("share/detail");
        httpParams.put("gameid", SdkConstant.HS_APPID);
        httpParams.put("share_id", 1);

        NetRequest.request(this).setParams(httpParams).get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {
            @Override
            public void onDataSuccess(ShareResultBean data) {
                if (data != null && data.getData() != null) {
                    shareResult = data.getData();
                }
            }
        });
    }
}
