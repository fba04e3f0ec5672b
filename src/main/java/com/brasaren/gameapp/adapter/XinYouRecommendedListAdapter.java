/*
 * Binds each recommended-game row: icon, name, one-line blurb, up to four coloured tag chips taken
 * from the comma-separated type string, and a download button whose label comes from
 * TasksManager's status for the game id. Tapping the button sends a logged-out user to the login
 * screen. Otherwise DownloadHelper.onClick receives a listener whose callbacks rewrite the label
 * through setDownStatusText, which writes only while the view's tag still holds the same game id.
 * When no task exists yet, prepareDown builds a TasksManagerModel and getDownUrl asks the server
 * for addresses. Depending on the reply, it then starts the download, opens a web page, or lets
 * the user pick an address from a dialog.
 */
package com.brasaren.gameapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.ApklDownloadListener;
import com.brasaren.gameapp.down.DownloadHelper;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameDownRequestBean;
import com.brasaren.gameapp.model.GameDownResult;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.ui.dialog.DownAddressSelectDialogUtil;
import com.brasaren.gameapp.ui.dialog.Open4gDownHintDialog;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.mine.SettingActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.ImageUtil;
import com.brasaren.gameapp.view.widget.FlowLayout;

import java.util.List;

/**
 * 新游推荐
 */
public class XinYouRecommendedListAdapter extends BaseQuickAdapter<HomeSubjectModel.DataBean.Mb0Bean.ListBean, BaseViewHolder> {

    public XinYouRecommendedListAdapter(@Nullable List<HomeSubjectModel.DataBean.Mb0Bean.ListBean> data) {
        // Every row inflates item_game_list_item, so all view ids used in convert must exist in
        // that layout.
        super(R.layout.item_game_list_item, data);
    }

    /**
     * Tag chip background colours, picked by chip index modulo the array length; with at most four
     * chips, only the first four entries are ever reached.
     */
    private int[] colors = {R.color.class_color6, R.color.class_color7, R.color.class_color8, R.color.class_color9, R.color.class_color3, R.color.class_color4, R.color.class_color5};


    @Override
    protected void convert(BaseViewHolder holder, HomeSubjectModel.DataBean.Mb0Bean.ListBean listBean) {

        // The icon field is a path appended to a fixed base address, and icon_load serves as the
        // placeholder image.
        GlideDisplay.display((ImageView) holder.getView(R.id.iv_game_img), "http://static.example/" + listBean.getIcon(), R.mipmap.icon_load);

        ((TextView) holder.getView(R.id.tv_game_name)).setText(listBean.getGameName());

        ((TextView) holder.getView(R.id.tv_oneword)).setText(listBean.getOneWord());

        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.gameTagView);
        // Holders are recycled, so the chips of the previously bound game must be cleared first or
        // they would pile up in the layout.
        flowLayout.removeAllViews();
        // The loop bound is min(parts, 4): for example, "RPG,Card,Idle,Sim,Puzzle" splits into 5
        // parts and yields 4 chips. An empty type string splits to a single "" and gives one blank
        // chip.
        for (int i = 0; i < (listBean.getType().split(",").length > 4 ? 4 : listBean.getType().split(",").length); i++) {
            ViewGroup.MarginLayoutParams layoutPrames = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // The 6dp right margin spaces the chips apart; SizeUtil converts dp to pixels for the
            // device density.
            layoutPrames.setMargins(0, 0, SizeUtil.Dp2Px(mContext, 6), 0);
            TextView tv = new TextView(mContext);
            tv.setPadding(SizeUtil.Dp2Px(mContext, 2), SizeUtil.Dp2Px(mContext, 1), SizeUtil.Dp2Px(mContext, 2), SizeUtil.Dp2Px(mContext, 1));
            tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setText(listBean.getType().split(",")[i]);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLines(1);
            tv.setBackgroundDrawable(ImageUtil.getDrawable(mContext, SizeUtil.Dp2Px(mContext, 2), colors[i % colors.length]));
            flowLayout.addView(tv, layoutPrames);
        }
        TextView tv_game_down = holder.getView(R.id.tv_down_status);
        tv_game_down.setText(TasksManager.getImpl().getStatusText(String.valueOf(listBean.getGameId())));
        // The tag is stored under the key R.id.tv_down_status and holds the game id as a String.
        // setDownStatusText compares against it, so callbacks for a game whose row has since been
        // rebound to another game leave the label alone.
        tv_game_down.setTag(R.id.tv_down_status, String.valueOf(listBean.getGameId()));
        // The label shows "安装" only when the task status is "下载" and ctype prints as "0" or "1";
        // in every other case it shows the status text itself.
        if (TasksManager.getImpl().getStatusText(String.valueOf(listBean.getGameId())).equals("下载") && (TextUtils.isEmpty(String.valueOf(listBean.getCtype())) || "0".equals(String.valueOf(listBean.getCtype())) || "1".equals(String.valueOf(listBean.getCtype())))) {
            tv_game_down.setText("安装");
        } else {
            tv_game_down.setText(TasksManager.getImpl().getStatusText(String.valueOf(listBean.getGameId())));
        }
        holder.getView(R.id.tv_down_status).setOnClickListener(v -> {
            // The login check comes first, so no download request is made for a logged-out user.
            if (!AppLoginControl.isLogin()) {
                Intent intent = new Intent(mContext, NewLoginActivity.class);
                mContext.startActivity(intent);
            } else {
                // Every callback below writes to the label captured from this bind while it still shows this game.
                DownloadHelper.onClick(String.valueOf(listBean.getGameId()), new ApklDownloadListener() {
                    @Override
                    public void pending(TasksManagerModel model, int soFarBytes, int totalBytes) {
                        // The percentage is read from TasksManager by the model id, so a stored
                        // progress of 37 shows as "37%". Pending also refreshes the download
                        // manager list if that is the host screen.
                        setDownStatusText(tv_game_down, listBean.getGameId() + "", TasksManager.getImpl().getProgress(model.getId()) + "%");
                        updateDownLoadManagerActivity();
                    }

                    @Override
                    public void progress(TasksManagerModel model, int soFarBytes, int totalBytes) {
                        setDownStatusText(tv_game_down, listBean.getGameId() + "", TasksManager.getImpl().getProgress(model.getId()) + "%");
                    }

                    @Override
                    public void completed(TasksManagerModel model) {
                        // Completed, paused, error and install success all reset the label to
                        // whatever TasksManager now reports for the game.
                        setDownStatusText(tv_game_down, listBean.getGameId() + "", TasksManager.getImpl().getStatusText(listBean.getGameId() + ""));
                        updateDownLoadManagerActivity();
                    }

                    @Override
                    public void paused(TasksManagerModel model, int soFarBytes, int totalBytes) {
                        setDownStatusText(tv_game_down, listBean.getGameId() + "", TasksManager.getImpl().getStatusText(listBean.getGameId() + ""));
                    }

                    @Override
                    public void error(TasksManagerModel model, Throwable e) {
                        setDownStatusText(tv_game_down, listBean.getGameId() + "", TasksManager.getImpl().getStatusText(listBean.getGameId() + ""));
                    }

                    @Override
                    public void prepareDown(TasksManagerModel tasksManagerModel, boolean isReStart) {
                        // When isReStart is true, only the 4G hint dialog is shown, and its
                        // confirm action opens the settings screen; no download is started on this
                        // path.
                        boolean allow = isReStart;
                        if (allow) {//提示开启4g下载
                            Open4gDownHintDialog dialog = new Open4gDownHintDialog(mContext);
                            dialog.show();
                            dialog.setConfirmDialogListener(() -> SettingActivity.start(mContext));
                        } else {
                            // A null model means there is no task yet, so one is built from this
                            // row's data before any address is known.
                            if (null == tasksManagerModel) {
                                TasksManagerModel taskModel = new TasksManagerModel();
                                taskModel.setGameId(listBean.getGameId() + "");
                                taskModel.setGameIcon(listBean.getIcon());
                                taskModel.setGameName(listBean.getGameName());
                                taskModel.setOneword(listBean.getOneWord());
                                // allow is always false in this branch, so onlyWifi is always set
                                // to 1 here.
                                taskModel.setOnlyWifi(allow ? 0 : 1);
                                taskModel.setGameType(listBean.getType());
                                getDownUrl(taskModel);
                            } else {
                                // An existing task already carries its URL, so it is restarted
                                // without a new address request.
                                DownloadHelper.start(tasksManagerModel);
                            }
                        }
                    }

                    @Override
                    public void delete() {
                        // Both branches give the same result: "安装" when the status is "下载" and
                        // ctype prints as "0" or "1", matching the rule applied at bind time.
                        if (TasksManager.getImpl().getStatusText(listBean.getGameId() + "").equals("下载")
                                && (TextUtils.isEmpty(listBean.getCtype() + "") || "0".equals(listBean.getCtype() + ""))) {
                            setDownStatusText(tv_game_down, listBean.getGameId() + "", "安装");
                        } else if (TasksManager.getImpl().getStatusText(listBean.getGameId() + "").equals("下载")
                                && (TextUtils.isEmpty(listBean.getCtype() + "") || "1".equals(listBean.getCtype() + ""))) {
                            setDownStatusText(tv_game_down, listBean.getGameId() + "", "安装");
                        } else {
                            setDownStatusText(tv_game_down, listBean.getGameId() + "", TasksManager.getImpl().getStatusText(listBean.getGameId() + ""));
                        }
                    }

                    // Network loss and recovery leave the label unchanged.
                    @Override
                    public void netOff() {

                    }

                    @Override
                    public void netRecover() {

                    }

                    @Override
                    public void installSuccess() {
                        setDownStatusText(tv_game_down, listBean.getGameId() + "", TasksManager.getImpl().getStatusText(listBean.getGameId() + ""));
                    }
                });
            }
        });
    }

    private static void setDownStatusText(TextView tv, String gameId, String text) {
        // gameId.equals returns false for a null tag, so a view that was never bound is never
        // written.
        if (gameId.equals(tv.getTag(R.id.tv_down_status))) {
            tv.setText(text);
        }
    }

    /**
     * 在下载管理页面中时刷新下载列表
     */
    final void updateDownLoadManagerActivity() {
        // The list refresh only happens when the adapter lives inside DownloadManagerActivity; in
        // any other context the call does nothing.
        if (mContext instanceof DownloadManagerActivity) {
            final DownloadManagerActivity activity = (DownloadManagerActivity) mContext;
            activity.updateDownListData();
        }
    }

    /**
     * 获取到下载地址
     */
    final void getDownUrl(final TasksManagerModel tasksModel) {
        // The request body is the JSON form of a GameDownRequestBean carrying the game id. The
        // params' auth key is handed to the callback so it can decode the reply.
        final GameDownRequestBean requestBean = new GameDownRequestBean();
        requestBean.setGameid(tasksModel.getGameId());
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));

        HttpCallbackDecode<GameDownResult> downResultHttpCallbackDecode = new HttpCallbackDecode<GameDownResult>(mContext
                , httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(GameDownResult data) {

                if (data != null) {
                    // A null or empty address list ends with a toast and no download.
                    if (data.getList() == null || data.getList().size() == 0) {
                        T.s(mContext, "暂无下载地址");
                    } else if (data.getList().size() == 1) {//一个下载地址直接进行下载
                        GameDownResult.GameDown addressData = data.getList().get(0);
                        if ("1".equals(addressData.getType())) {//本地下载
                            if (!TextUtils.isEmpty(addressData.getUrl())) {
                                tasksModel.setUrl(addressData.getUrl());
                                // downcnt is copied onto the model as a String before
                                // DownloadHelper.start receives it.
                                tasksModel.setDowncnt(data.getDowncnt() + "");
                                DownloadHelper.start(tasksModel);
                            } else {
                                T.s(mContext, "暂无下载地址");
                            }
                        } else {//跳转页面下载
                            // Any type other than "1" opens the URL in WebViewActivity instead of
                            // downloading it locally.
                            WebViewActivity.start(mContext, "游戏下载", addressData.getUrl());
                        }
                    } else {//多个下载地址弹出dialog让用户自选其一
                        // With two or more addresses, the user's pick sets the URL and starts the
                        // download exactly as the single-address local path does.
                        DownAddressSelectDialogUtil.showAddressSelectDialog(mContext, data.getList(), new DownAddressSelectDialogUtil.SelectAddressListener() {
                            @Override
                            public void downAddress(String downAddress) {
                                tasksModel.setUrl(downAddress);
                                tasksModel.setDowncnt(data.getDowncnt() + "");
                                DownloadHelper.start(tasksModel);
                            }
                        });
                    }
                } else {
                    T.s(mContext, "暂无下载地址");
                }
            }
        };
        // These flags are set before RxVolley.post so they apply for the whole request.
        downResultHttpCallbackDecode.setShowTs(true);
        downResultHttpCallbackDecode.setLoadingCancel(false);
        downResultHttpCallbackDecode.setShowLoading(true);
        // Posts to the "game/down" endpoint; the decoded GameDownResult arrives in onDataSuccess
        // above.
        RxVolley.post(AppApi.getUrl("game/down"), httpParamsBuild.getHttpParams(), downResultHttpCallbackDecode);
    }
}
