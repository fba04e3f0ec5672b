/*
 * Custom list view for one game entry that shows its name, icon and a download-status label, and
 * drives the download from that label. setGameBean stores the entry and registers the view with
 * TasksManager as a listener keyed by the game id. Attaching and detaching the view add and remove
 * that registration again, and the download callbacks rewrite the label from TasksManager's
 * status. Tapping the row opens the game detail screen, and tapping the label requires login and
 * then hands off to DownloadHelper. prepareDown either shows a mobile-data hint, restarts an
 * existing task, or builds a new task and fetches its install address from the server before
 * starting it.
 */
package com.brasaren.gameapp.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.L;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.BaseDownView;
import com.brasaren.gameapp.down.DownloadHelper;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.ui.dialog.DownAddressSelectDialogUtil;
import com.brasaren.gameapp.ui.dialog.Open4gDownHintDialog;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.mine.SettingActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

/**
 * 新游
 */
public class HomeXinYouItem extends BaseDownView {

    /**
     * Injected by ButterKnife.bind in initUI; these stay null before that call and become null
     * again after the binding's unbind.
     */
    @BindView(R.id.ll_itemView)
    LinearLayout ll_itemView;

    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_down_status)
    TextView tvDownStatus;
    @BindView(R.id.iv_game_img)
    RoundedImageView ivGameImg;

    /**
     * Entry currently shown; it is null until setGameBean, which is why the attach, detach and
     * click paths check it first.
     */
    private HomeSubjectModel.DataBean.Mb0Bean.ListBean managerModel;

    /**
     * Constructor context, used to launch the login screen.
     */
    private Context mContext;

    public HomeXinYouItem(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public HomeXinYouItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public HomeXinYouItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }

    /**
     * Forces wrap-content in both directions, creating layout params if none exist yet, then
     * inflates the item layout into this view and binds the annotated fields and click handler.
     * Every constructor calls it, so the views exist before setGameBean runs.
     */
    private void initUI() {
        ViewGroup.LayoutParams pl = getLayoutParams();
        if (pl == null) {
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            pl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            pl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.home_xin_you_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Call this after construction with a non-null entry. It registers this view for the game's
     * download events, then fills in the name, label and icon. The listener key is the game id
     * turned into text, so id 42 becomes "42".
     */
    public void setGameBean(HomeSubjectModel.DataBean.Mb0Bean.ListBean bean) {
        this.managerModel = bean;
        TasksManager.getImpl().addDownloadListenerById("" + managerModel.getGameId(), this);
        tvGameName.setText(managerModel.getGameName());
        // A status text of "下载" is shown as "安装"; any other status text is shown as it is. delete
        // applies the same rule, so change both together.
        if (TasksManager.getImpl().getStatusText("" + managerModel.getGameId()).equals("下载")) {
            tvDownStatus.setText("安装");
        } else {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + managerModel.getGameId()));
        }
        // The entry's icon path is appended to a fixed host prefix. Loading skips the fade
        // animation, and the RESULT disk cache stores the transformed image rather than the
        // source.
        Glide.with(ivGameImg.getContext())
                .load("http://static.gameapp.example" + managerModel.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.new_load_default)
                .into(ivGameImg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on reattach, because detach removed the listener; skipped before
        // setGameBean has run.
        if (managerModel == null) return;
        TasksManager.getImpl().addDownloadListenerById("" + managerModel.getGameId(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (managerModel == null) return;
        // Unregisters so a detached view stops receiving download events for this game.
        TasksManager.getImpl().removeDownloadListenerById("" + managerModel.getGameId(), this);
    }

    @Override
    public void pending(TasksManagerModel tasksManagerModel, int soFarBytes, int totalBytes) {
        L.e("SelectableRoundedImageView", tasksManagerModel.getGameName() + " pending");
        // The percentage is looked up by the task model's id, while the other callbacks read the
        // status by the bound entry's game id.
        tvDownStatus.setText(TasksManager.getImpl().getProgress(tasksManagerModel.getId()) + "%");
        // Only pending and completed refresh the hosting download-manager screen; progress updates
        // just the label.
        updateDownLoadManagerActivity();
    }

    @Override
    public void progress(TasksManagerModel tasksManagerModel, int soFarBytes, int totalBytes) {
        L.e("SelectableRoundedImageView", tasksManagerModel.getGameName() + " progress");
        tvDownStatus.setText(TasksManager.getImpl().getProgress(tasksManagerModel.getId()) + "%");
    }

    /**
     * Network loss and network recovery change nothing on this view.
     */
    @Override
    public void netOff() {

    }

    @Override
    public void netRecover() {

    }

    @Override
    public void completed(TasksManagerModel tasksManagerModel) {
        L.e("SelectableRoundedImageView", tasksManagerModel.getGameName() + " completed");
        // The status is reread by the bound entry's game id rather than by the task passed in, so
        // setGameBean must have run first.
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + managerModel.getGameId()));
        updateDownLoadManagerActivity();
    }

    @Override
    public void paused(TasksManagerModel tasksManagerModel, int soFarBytes, int totalBytes) {
        L.e("SelectableRoundedImageView", tasksManagerModel.getGameName() + " paused");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + managerModel.getGameId()));
    }

    @Override
    public void error(TasksManagerModel tasksManagerModel, Throwable e) {
        L.e("SelectableRoundedImageView", tasksManagerModel.getGameName() + " error");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + managerModel.getGameId()));
    }

    /**
     * On mobile data this only shows a hint whose confirm button opens settings, and no download
     * starts. Otherwise an existing task model starts at once, while a null model means a new
     * task: one is built from the entry, and its URL is requested first.
     */
    @Override
    public void prepareDown(TasksManagerModel tasksManagerModel, boolean isMobileDown) {
        if (isMobileDown) {
            Open4gDownHintDialog hintDialog = new Open4gDownHintDialog(getContext());
            hintDialog.show();
            hintDialog.setConfirmDialogListener(() -> SettingActivity.start(getContext()));
        } else {
            if (null == tasksManagerModel) {
                tasksManagerModel = new TasksManagerModel();
                tasksManagerModel.setGameId("" + managerModel.getGameId());
                tasksManagerModel.setGameIcon(managerModel.getIcon());
                tasksManagerModel.setGameName(managerModel.getGameName());
                tasksManagerModel.setOneword(managerModel.getOneWord());
                // This branch runs only when isMobileDown is false, so the value set here is
                // always 1.
                tasksManagerModel.setOnlyWifi(isMobileDown ? 0 : 1);
                tasksManagerModel.setGameType(managerModel.getType());
                getDownUrl(tasksManagerModel);
            } else {
                DownloadHelper.start(tasksManagerModel);
            }

        }

    }

    /**
     * Posts the game id as JSON to the game/down endpoint and acts on the returned address list.
     * No list or an empty list gives a toast; a single entry either starts a download or opens a
     * web page; several entries let the user pick one in a dialog. The loading indicator cannot be
     * cancelled while the request runs.
     */
    private void getDownUrl(TasksManagerModel tasksManagerModel) {
        GameDownRequestBean bean = new GameDownRequestBean();
        bean.setGameid(tasksManagerModel.getGameId());
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        // The callback gets the auth key from the same HttpParamsBuild that produces the posted
        // params.
        HttpCallbackDecode<GameDownResult> callback = new HttpCallbackDecode<GameDownResult>(
                getContext(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(GameDownResult data) {
                if (data != null) {
                    if (data.getList() == null || data.getList().size() == 0) {
                        T.s(HomeXinYouItem.this.getContext(), "暂无安装地址");
                    } else if (data.getList().size() == 1) {
                        GameDownResult.GameDown gameBean = data.getList().get(0);
                        if ("1".equals(gameBean.getType())) { // 如果是1就是下载地址走下载流程
                            // An empty URL is treated like having no address, so it only shows a
                            // toast.
                            if (!TextUtils.isEmpty(gameBean.getUrl())) {
                                tasksManagerModel.setUrl(gameBean.getUrl());
                                // The download count is turned into text by string concatenation,
                                // so 150 is stored as "150".
                                tasksManagerModel.setDowncnt(data.getDowncnt() + "");
                                DownloadHelper.start(tasksManagerModel);
                            } else {
                                T.s(HomeXinYouItem.this.getContext(), "暂无安装地址");
                            }
                        } else {
                            // For any type other than "1", the URL opens in a web page titled for
                            // installing, and no download task is started.
                            WebViewActivity.start(HomeXinYouItem.this.getContext(), "游戏安装", gameBean.getUrl());
                        }
                    } else {
                        // With several addresses, the chosen URL and the download count are set on
                        // the task before it starts, as in the single-address path.
                        DownAddressSelectDialogUtil.showAddressSelectDialog(HomeXinYouItem.this.getContext(), data.getList(), downUrl -> {
                            tasksManagerModel.setUrl(downUrl);
                            tasksManagerModel.setDowncnt(data.getDowncnt() + "");
                            DownloadHelper.start(tasksManagerModel);
                        });
                    }
                } else {
                    T.s(HomeXinYouItem.this.getContext(), "暂无安装地址");
                }

            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/down"), httpParamsBuild.getHttpParams(), callback);
    }


    /**
     * Refreshes the download list only when this view's context is DownloadManagerActivity itself;
     * in any other context it does nothing.
     */
    private void updateDownLoadManagerActivity() {
        Context context = getContext();
        if (context instanceof DownloadManagerActivity) {
            ((DownloadManagerActivity) context).updateDownListData();
        }
    }

    /**
     * Restores the idle label using the same "下载" to "安装" swap as setGameBean.
     */
    @Override
    public void delete() {
        if (TasksManager.getImpl().getStatusText("" + managerModel.getGameId()).equals("下载")) {
            tvDownStatus.setText("安装");
        } else {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + managerModel.getGameId()));
        }
    }

    @Override
    public void installSuccess() {
        // The label follows whatever status text TasksManager now reports for the bound game.
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + managerModel.getGameId()));
    }


    private int[] colors = {
            R.color.class_color6, R.color.class_color7,
            R.color.class_color8, R.color.class_color9,
            R.color.class_color3, R.color.class_color4,
            R.color.class_color5
    };

    /**
     * Both the row and the label route here; when CustomClick.onClick returns false, the click is
     * dropped entirely.
     */
    @OnClick({R.id.ll_itemView, R.id.tv_down_status})
    public void onClick(View view) {
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.ll_itemView:
                if (managerModel == null) return;
                GameDetailActivity.start(getContext(), "" + managerModel.getGameId());

                break;
            case R.id.tv_down_status:
                // Login is checked before the entry is, so a logged-out user goes to the login
                // screen even if setGameBean has not run.
                if (!AppLoginControl.isLogin()) {
                    Intent loginIntent = new Intent(mContext, NewLoginActivity.class);
                    mContext.startActivity(loginIntent);
                    return;
                }
                if (managerModel == null) return;
                // Hands the game id, as text, and this view to DownloadHelper; nothing in this
                // method changes the label directly.
                DownloadHelper.onClick("" + managerModel.getGameId(), this);

                break;
        }
    }
}
