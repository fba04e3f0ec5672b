/*
 * Shows one recommended game as a list row with icon, name, size and an action label, and keeps
 * that label in step with the download state held by TasksManager. setGameBean fills the row and
 * has to run before the view is attached, because attach and detach register and remove this view
 * as the download listener for the game's id. Download callbacks rewrite the label with a
 * percentage or the status text. Taps pass a click throttle and a login check, then open the
 * detail screen or hand the game id to DownloadHelper. When prepareDown gets no task model, a
 * download address is fetched from the server before anything starts.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.BaseDownView;
import com.brasaren.gameapp.down.DownloadHelper;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameDownRequestBean;
import com.brasaren.gameapp.model.GameDownResult;
import com.brasaren.gameapp.model.GuessLikeModel;
import com.brasaren.gameapp.ui.dialog.CouponGiftDialog;
import com.brasaren.gameapp.ui.dialog.DownAddressSelectDialogUtil;
import com.brasaren.gameapp.ui.dialog.Open4gDownHintDialog;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.mine.SettingActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.YoutaiLoginDialog;

public class GuessLikeListGameItem extends BaseDownView{

    private static final String TAG = "GuessLikeListGameItem";

    @BindView(R.id.iv_game_img)
    RoundedImageView ivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_date)
    TextView tvGameDate;
    @BindView(R.id.tv_book)
    TextView tvBook;

    /**
     * Bound game data; null until setGameBean. Its numeric game id, turned into a string, is the
     * key for every TasksManager lookup and for listener registration.
     */
    private GuessLikeModel.DataBean gameBean;

    public GuessLikeListGameItem(Context context) {
        super(context);
        // Kept in mContext so onClick can start the login screen; each constructor does the same
        // and then inflates the layout.
        this.mContext = context;
        initUI();
    }

    public GuessLikeListGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
    }

    public GuessLikeListGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initUI();
    }

    private YoutaiLoginDialog loginDialog = null;
    private CouponGiftDialog couponGiftDialog = null;
    private Context mContext;

    private void initUI() {
        // Forces full width and content height. Existing params are edited in place, otherwise new
        // ones are set, so the row fills its list whichever constructor created it.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if(lp==null){
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Inflated with attachToRoot true, so the layout's views become children of this view.
        // ButterKnife.bind has to follow, since it looks the ids up among those children.
        LayoutInflater.from(getContext())
                .inflate(R.layout.item_main_new_game_book, this, true);
        ButterKnife.bind(this);

    }

    public void setGameBean(GuessLikeModel.DataBean gameBean) {
        this.gameBean = gameBean;

        // The icon field holds a path that is appended to a fixed host, and R.mipmap.icon_load is
        // passed along as the default image.
        GlideDisplay.display(ivGameImg,"http://static.gamecdn.example"+gameBean.getIcon(),R.mipmap.icon_load);

        tvGameName.setText(gameBean.getGameName());
        tvGameDate.setText(gameBean.getSize());
        // Starts from the task's status text for this game id; the check below may replace it.
        tvBook.setText(TasksManager.getImpl().getStatusText(""+gameBean.getGameId()));
        // When the status text is "下载" and cType is empty, "0" or "1", the label shows "安装"
        // instead. For example, cType "1" fails the first test and passes the second. Any other
        // cType, or any other status, keeps the status text.
        if (TasksManager.getImpl().getStatusText("" + gameBean.getGameId()).equals("下载") && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("0"))) {
            tvBook.setText("安装");

        } else if (TasksManager.getImpl().getStatusText("" + gameBean.getGameId()).equals("下载") && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("1"))) {
            tvBook.setText("安装");
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without data there is no game id to listen on, so a row attached before setGameBean gets
        // no download callbacks.
        if (gameBean == null)
            return;
        TasksManager.getImpl().addDownloadListenerById("" + gameBean.getGameId(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (gameBean == null)
            return;
        // Pairs with the add in onAttachedToWindow, so a removed or recycled row stops receiving
        // updates for this id.
        TasksManager.getImpl().removeDownloadListenerById("" + gameBean.getGameId(), this);
    }

    @Override
    public void netOff() {

    }

    @Override
    public void netRecover() {

    }

    @Override
    public void pending(TasksManagerModel taskModel, int soFarBytes, int totalBytes) {
        // The percentage comes from TasksManager by task id, not from soFarBytes and totalBytes.
        tvBook.setText(TasksManager.getImpl().getProgress(taskModel.getId())+"%");
        // 通知下载管理界面，更新当前界面ui
        updateDownLoadManagerActivity();
    }

    @Override
    public void progress(TasksManagerModel taskModel, int soFarBytes, int totalBytes) {
        // Unlike pending, progress only updates this label and does not refresh the download
        // manager screen.
        tvBook.setText(TasksManager.getImpl().getProgress(taskModel.getId())+"%");
    }

    @Override
    public void completed(TasksManagerModel taskModel) {
        // gameBean is non-null here because this view is registered as a listener only once it has
        // data.
        tvBook.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
        // 通知下载管理界面，更新当前界面ui
        updateDownLoadManagerActivity();
    }


    @Override
    public void paused(TasksManagerModel taskModel, int soFarBytes, int totalBytes) {
        tvBook.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
    }

    @Override
    public void error(TasksManagerModel taskModel, Throwable ex) {
        tvBook.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
    }

    @Override
    public void prepareDown(TasksManagerModel taskModel, boolean network) {
        // When network is true, only the Open4gDownHintDialog is shown, and its confirm opens
        // SettingActivity; no download starts on this path.
        if (network) {
            Open4gDownHintDialog dialog = new Open4gDownHintDialog(getContext());
            dialog.show();
            dialog.setConfirmDialogListener(() -> SettingActivity.start(getContext()));
        } else {
            // With no task model passed in, one is built from gameBean and the download URL is
            // fetched before starting. An existing model is started again as it is.
            if (taskModel == null) {
                taskModel = new TasksManagerModel();
                taskModel.setGameId("" + gameBean.getGameId());
                taskModel.setGameIcon(gameBean.getIcon());
                taskModel.setGameName(gameBean.getGameName());
                taskModel.setOneword(gameBean.getOneWord());
                // Inside this branch network is always false, so onlyWifi is always set to 1.
                taskModel.setOnlyWifi(network ? 0 : 1);
                taskModel.setGameType(gameBean.getType());
                getDownUrl(taskModel);
            } else {
                DownloadHelper.start(taskModel);
            }
        }
    }

    private void getDownUrl(TasksManagerModel tasksManagerModel) {
        GameDownRequestBean bean = new GameDownRequestBean();
        bean.setGameid(tasksManagerModel.getGameId());
        // The request body is the JSON of a bean that carries only the game id. The callback is
        // created with the auth key of these same params.
        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<GameDownResult> httpCallbackDecode = new HttpCallbackDecode<GameDownResult>(getContext(), paramsBuild.getAuthkey()) {


            @Override
            public void onDataSuccess(GameDownResult data) {
                if (data != null && data != null) {

                    if (data.getList() != null && data.getList().size() != 0) {
                        // With exactly one address no dialog is shown. Type "1" downloads directly
                        // from its URL, and any other type opens the URL in WebViewActivity
                        // instead.
                        if (data.getList().size()==1){//只有一个下载地址 直接使用默认的下载方式
                            GameDownResult.GameDown gameDown = data.getList().get(0);
                            //直接使用默认的下载地址 无需弹窗选择
                            if ("1".equals(gameDown.getType())){
                                // An empty URL cannot be downloaded, so only a toast is shown and
                                // no task starts.
                                if (!TextUtils.isEmpty(gameDown.getUrl())) {
                                    tasksManagerModel.setUrl(gameDown.getUrl());
                                    // downcnt comes from the response as a whole, not from the
                                    // address, and is stored as a string.
                                    tasksManagerModel.setDowncnt("" + data.getDowncnt());
                                    DownloadHelper.start(tasksManagerModel);
                                } else {
                                    T.s(GuessLikeListGameItem.this.getContext(), "暂无安装地址");
                                }
                            }else {
                                //game安装
                                WebViewActivity.start(GuessLikeListGameItem.this.getContext(),"游戏安装",gameDown.getUrl());
                            }
                        }else {//弹窗选择下载方式
                            // With two or more addresses, the user picks one in a dialog. The
                            // picked URL is started like the single-address case, but without the
                            // type check.
                            DownAddressSelectDialogUtil.showAddressSelectDialog(GuessLikeListGameItem.this.getContext(), data.getList(), new DownAddressSelectDialogUtil.SelectAddressListener() {
                                @Override
                                public void downAddress(String url) {
                                    //选择了安装的方式 点击了安装
                                    tasksManagerModel.setUrl(url);
                                    tasksManagerModel.setDowncnt("" + data.getDowncnt());
                                    DownloadHelper.start(tasksManagerModel);
                                }
                            });
                        }
                    } else {
                        // A null or empty list, like a null response, only shows the toast.
                        T.s(GuessLikeListGameItem.this.getContext(), "暂无安装地址");
                    }
                } else {
                    T.s(GuessLikeListGameItem.this.getContext(), "暂无安装地址");
                }
            }
        };
        // The callback is configured before the POST is sent: the loading indicator is on and
        // setLoadingCancel is false.
        httpCallbackDecode.setShowTs(true);
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/down"), paramsBuild.getHttpParams(), httpCallbackDecode);
    }

    private void updateDownLoadManagerActivity() {
        Context context = this.getContext();
        // Only refreshes when this row's context is a DownloadManagerActivity; in any other
        // context the call does nothing.
        if (context instanceof DownloadManagerActivity)
            ((DownloadManagerActivity) context).updateDownListData();
    }

    @Override
    public void delete() {
        // Same label rule as setGameBean, applied after a task is deleted; when the rule does not
        // apply, the plain status text is shown.
        if (TasksManager.getImpl().getStatusText("" + gameBean.getGameId()).equals("下载") && (
                TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("0")
        )) {

            tvBook.setText("安装");
        } else if (TasksManager.getImpl().getStatusText("" + gameBean.getGameId()).equals("下载") && (
                TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("1")
        )) {

            tvBook.setText("安装");
        } else {
            tvBook.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));

        }

    }

    @Override
    public void installSuccess() {
        tvBook.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
    }

    @OnClick({R.id.tv_book, R.id.ll_item})
    public void onClick(View view) {
        // A false result from CustomClick.onClick() drops the tap entirely.
        if (!CustomClick.onClick()) return;
        // Both click targets need a logged-in user; otherwise the login screen opens and the tap
        // ends here.
        if (!AppLoginControl.isLogin()) {
            Intent intent = new Intent(mContext, NewLoginActivity.class);
            mContext.startActivity(intent);
            return;
        }


        // The id, as a string, is used by both the detail screen and DownloadHelper.
        String gameid = String.valueOf(gameBean.getGameId());
        switch (view.getId()) {
            case R.id.ll_item:
                if(gameBean==null)
                    return;
                GameDetailActivity.start(getContext(),gameid);
                break;
            case R.id.tv_book:
                if(gameBean==null)
                    return;
                DownloadHelper.onClick(gameid, this);
                break;
        }
    }
}
