/*
 * Shows one game as a list row: its icon, name and size, plus a status button whose text follows
 * that game's download task in TasksManager. setGameBean fills the views and should run before the
 * view is attached, because onAttachedToWindow registers this view as the listener for that game
 * id only when a bean is present; detaching unregisters it. TasksManager callbacks rewrite the
 * button text as a percentage or a status text. The prepareDown override warns about mobile data,
 * resumes an existing task, or asks the server for download addresses through getDownUrl before
 * calling DownloadHelper.start.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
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
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.GameDownRequestBean;
import com.brasaren.gameapp.model.GameDownResult;
import com.brasaren.gameapp.ui.dialog.DownAddressSelectDialogUtil;
import com.brasaren.gameapp.ui.dialog.Open4gDownHintDialog;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.mine.SettingActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.util.CustomClick;

public class NewRmdGameItem extends BaseDownView {

    private static final String TAG = "NewRmdGameItem";
    @BindView(R.id.iv_game_img)
    RoundedImageView ivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_date)
    TextView tvGameDate;
    @BindView(R.id.tv_book)
    TextView tvBook;

    /**
     * Stays null until setGameBean; attach, detach and the click handler return early while it is
     * null.
     */
    private GameBean gameBean;

    public NewRmdGameItem(Context context) {
        super(context);
        initUI();
    }

    public NewRmdGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public NewRmdGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    /**
     * Forces match-parent width and wrap-content height whether or not params already exist. The
     * layout is then inflated into this view so that ButterKnife.bind can find the child ids;
     * binding before inflation would fail on the required views.
     */
    private void initUI() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        LayoutInflater.from(getContext())
                .inflate(R.layout.item_main_new_game_book, this, true);

        ButterKnife.bind(this);
    }

    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        GlideDisplay.display(ivGameImg, gameBean.getIcon(), R.mipmap.icon_load);
        tvGameName.setText(gameBean.getGamename());
        tvGameDate.setText(gameBean.getSize());
        // Taking the text from TasksManager lets a reused row show the current state of this
        // game's task instead of the previous one.
        tvBook.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is keyed by game id, so if setGameBean is called after attach, no listener
        // is registered until the next attach.
        if (gameBean == null) {
            return;
        }

        TasksManager.getImpl()
                .addDownloadListenerById(gameBean.getGameid(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (gameBean == null) {
            return;
        }

        // Unregistering stops TasksManager from updating a row that is no longer on screen.
        TasksManager.getImpl()
                .removeDownloadListenerById(gameBean.getGameid(), this);
    }


    @Override
    public void pending(TasksManagerModel mode, int soFarBytes, int totalBytes) {
        // The percentage comes from TasksManager for the task id, not from soFarBytes and
        // totalBytes; if getProgress returns 42 the button reads "42%". The manager screen list is
        // refreshed as well.
        tvBook.setText(TasksManager.getImpl().getProgress(mode.getId()) + "%");
        updateDownLoadManagerActivity();
    }

    @Override
    public void progress(TasksManagerModel mode, int soFarBytes, int totalBytes) {
        // Only the text changes here, so the manager screen list is not reloaded on every progress
        // tick.
        tvBook.setText(TasksManager.getImpl().getProgress(mode.getId()) + "%");
    }

    @Override
    public void completed(TasksManagerModel mode) {
        tvBook.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
        updateDownLoadManagerActivity();
    }

    @Override
    public void paused(TasksManagerModel mode, int soFarBytes, int totalBytes) {
        tvBook.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
    }

    @Override
    public void error(TasksManagerModel mode, Throwable e) {
        tvBook.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
    }

    @Override
    public void netRecover() {

    }

    @Override
    public void netOff() {

    }

    @Override
    public void prepareDown(TasksManagerModel mode, boolean isMobile) {

        // On mobile data, no download starts; the hint dialog is shown, and confirming it opens
        // SettingActivity.
        if (isMobile) {
            Open4gDownHintDialog dialog = new Open4gDownHintDialog(getContext());
            dialog.show();
            dialog.setConfirmDialogListener(() -> SettingActivity.start(getContext()));
            return;
        }

        // Without an existing task model, a new one is built from the bound game and its URL is
        // fetched first; with one, that task is started again directly.
        if (mode == null) {
            mode = new TasksManagerModel();
            mode.setGameId(gameBean.getGameid());
            mode.setGameIcon(gameBean.getIcon());
            mode.setGameName(gameBean.getGamename());
            mode.setOneword(gameBean.getOneword());
            mode.setOnlyWifi(isMobile ? 0 : 1);
            mode.setGameType(gameBean.getType());
            getDownUrl(mode);
        } else {
            DownloadHelper.start(mode);
        }

    }

    /**
     * Posts the game id as JSON to "game/down"; the callback is built with the authkey from the
     * same HttpParamsBuild, so both must come from one instance.
     */
    private void getDownUrl(final TasksManagerModel mode) {
        GameDownRequestBean requestBean = new GameDownRequestBean();
        requestBean.setGameid(mode.getGameId());
        final HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        final HttpCallbackDecode<GameDownResult> callback = new HttpCallbackDecode<GameDownResult>(getContext(), paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(GameDownResult data) {

                if (data != null) {
                    // A null result or an empty list leads to the no-address message instead of a
                    // download.
                    if (data.getList() != null && data.getList().size() != 0) {
                        if (data.getList().size() == 1) {//直接去下载
                            GameDownResult.GameDown gameDown = data.getList().get(0);
                            // With one entry of type "1", a non-empty URL and the download count,
                            // as a string, go into the model and the download starts. Any other
                            // type opens the URL in WebViewActivity instead.
                            if ("1".equals(gameDown.getType())){
                                if (!TextUtils.isEmpty(gameDown.getUrl())) {
                                    mode.setUrl(gameDown.getUrl());
                                    mode.setDowncnt("" + data.getDowncnt());
                                    DownloadHelper.start(mode);
                                } else {
                                    T.s(NewRmdGameItem.this.getContext(), "暂无下载地址");
                                }
                            }else{
                                WebViewActivity.start(NewRmdGameItem.this.getContext(),"游戏下载",gameDown.getUrl());
                            }

                        } else {//弹窗让选择下载地址
                            // With several entries, the user picks one in a dialog, and only that
                            // choice sets the URL and starts the download.
                            DownAddressSelectDialogUtil.showAddressSelectDialog(NewRmdGameItem.this.getContext(), data.getList(), new DownAddressSelectDialogUtil.SelectAddressListener() {
                                @Override
                                public void downAddress(String url) {
                                    mode.setUrl(url);
                                    mode.setDowncnt("" + data.getDowncnt());
                                    DownloadHelper.start(mode);
                                }
                            });
                        }
                    } else {
                        T.s(NewRmdGameItem.this.getContext(), "暂无下载地址");
                    }
                } else {
                    T.s(NewRmdGameItem.this.getContext(), "暂无下载地址");
                }

            }
        };

        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/down"), paramsBuild.getHttpParams(), callback);
    }

    /**
     * Does something only when this row is hosted by DownloadManagerActivity; in any other context
     * it does nothing.
     */
    private void updateDownLoadManagerActivity() {
        Context context = getContext();
        if (context instanceof DownloadManagerActivity) {
            ((DownloadManagerActivity) context).updateDownListData();
        }
    }

    @Override
    public void delete() {
        tvBook.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
    }

    @Override
    public void installSuccess() {
        tvBook.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
    }

    @OnClick({ R.id.tv_book,R.id.ll_item})
    public void onClick(View v) {
        // Clicks are dropped whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_item:
                if (gameBean == null) {
                    return;
                }
                GameDetailActivity.start(getContext(),gameBean.getGameid());
                break;
            case R.id.tv_book:
                if (gameBean == null) {
                    return;
                }
                // Hands the game id and this view to DownloadHelper, which receives this view as
                // the BaseDownView for the download flow.
                DownloadHelper.onClick(gameBean.getGameid(), this);
                break;
        }
    }


}
