/*
 * Shows one game row in a special-topic list and ties it to the download task system. setGameBean
 * fills the name, icon, size line and type tags, shows a status label taken from TasksManager, and
 * registers this view as that game's download listener. Attaching to the window re-adds the
 * listener and detaching removes it. TasksManager callbacks rewrite the status label. A tap on the
 * label goes to DownloadHelper, and prepareDown either restarts an existing task or first asks the
 * server for a download address. gameBean must be set before any callback or click, since most of
 * them read it.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.L;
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
import com.brasaren.gameapp.model.HomeSpecialModel;
import com.brasaren.gameapp.model.StaticModel;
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
import com.brasaren.gameapp.util.ImageUtil;
import com.brasaren.gameapp.view.YoutaiLoginDialog;
import com.brasaren.gameapp.view.weight.HotTag;
import com.brasaren.gameapp.view.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Row view that also acts as a BaseDownView listener, so the same object both draws the game and
 * receives that game's download events.
 */
public class SpecialListGameItem extends BaseDownView {

    private final static String TAG = SpecialListGameItem.class.getSimpleName();

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_hot_rank)
    TextView tvHotRank;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_down_status)
    TextView tvDownStatus;
    @BindView(R.id.game_list_item)
    RelativeLayout gameListItem;
    @BindView(R.id.iv_game_img)
    RoundedImageView ivGameImg;
    @BindView(R.id.tv_oneword)
    TextView tvOneword;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.gameTagView)
    FlowLayout gameTagView;

    private boolean isHotRank;
    @BindView(R.id.btn_gift)
    Button btnGift;
    @BindView(R.id.ll_time_line)
    LinearLayout leftTimeLine;
    @BindView(R.id.v_time_line)
    View bottomTimeLine;
    @BindView(R.id.ll_game_name)
    LinearLayout llGameName;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.hot_tag)
    HotTag hotTag;


    /**
     * 标签颜色列表
     */
    private int[] colors = new int[]{
            R.color.class_color6,
            R.color.class_color7,
            R.color.class_color8,
            R.color.class_color9,
            R.color.class_color3,
            R.color.class_color4,
            R.color.class_color5,
    };

    /**
     * Each constructor stores the context in mContext, which onClick later uses to open the login
     * screen, and then builds the row through initUI.
     */
    public SpecialListGameItem(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    public SpecialListGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
    }

    public SpecialListGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initUI();
    }

    /**
     * Forces full width and content height, either on new params when the view has none yet or on
     * the params it already has. It then inflates item_game_list_item into this view and binds the
     * annotated fields. The bind must come after inflation, or the required views would not be
     * found.
     */
    private void initUI() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.item_game_list_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Binds one list entry. The comma-separated type string is split into types found in
     * StaticModel.gameType, which are shown inline in the size line, and the remaining types,
     * which become coloured chips in gameTagView. Because the context is passed in, the chips are
     * built with the caller's context rather than the view's own.
     */
    public void setGameBean(Context context, HomeSpecialModel.DataBean.TopicsBean.ListBean gameBean) {
        List<String> typeList = new ArrayList<String>();
        List<String> getMatchTypeList = new ArrayList<>();
        List<String> noMathTypeList = new ArrayList<>();
        // tvSize is written here only when there is no type. With types it is written below, with
        // the matched types or as the plain size when none matched.
        if (TextUtils.isEmpty(gameBean.getType())) {
            tvSize.setText(gameBean.getSize());
        } else {
            // Arrays.asList returns a fixed-size list, so it is never edited directly and is
            // copied before removeAll below.
            typeList = Arrays.asList(gameBean.getType().split(","));
        }
        // typeList is never null here; it is empty when there is no type. Example: type "X,Y,X"
        // with only "X" in StaticModel.gameType gives matched ["X","X"], because every occurrence
        // is checked against every known type.
        if (typeList != null && typeList.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                for (int j = 0; j < StaticModel.gameType.size(); j++) {
                    String type = StaticModel.gameType.get(j);
                    if (typeList.get(i).equals(type)) {
                        getMatchTypeList.add(typeList.get(i));
                    }
                }
            }
            // removeAll drops every occurrence of each matched value, so in the example the
            // unmatched list becomes ["Y"]. Copying first keeps the removal off the fixed-size
            // list, which would throw.
            noMathTypeList = new ArrayList<>(typeList);
            noMathTypeList.removeAll(getMatchTypeList);
        }

        // gameBean is stored before the listener is registered, because the download callbacks and
        // delete read it.
        this.gameBean = gameBean;
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameId() + ""));
        // Listeners are keyed by the game id as a string, the same key used in onAttachedToWindow
        // and onDetachedFromWindow.
        TasksManager.getImpl().addDownloadListenerById(gameBean.getGameId() + "", SpecialListGameItem.this);
        tvGameName.setText(gameBean.getGameName());
        tvOneword.setText(gameBean.getOneWord());
        // The label reads "安装" when the manager reports "下载" and cType is empty, "0" or "1". In
        // every other case the manager's own status text is shown.
        if (TasksManager.getImpl().getStatusText(gameBean.getGameId() + "").equals("下载") && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("0"))) {
            tvDownStatus.setText("安装");
        } else if (TasksManager.getImpl().getStatusText(gameBean.getGameId() + "").equals("下载") && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("1"))) {
            tvDownStatus.setText("安装");
        } else {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameId() + ""));
        }
        Log.w(TAG, "setGameBean: " + gameBean.getIcon());
        // The icon field is appended directly to a fixed host, so it is expected to be a path.
        // R.mipmap.icon_load is passed along with the URL.
        GlideDisplay.display(ivGameImg, "http://static.games.example" + gameBean.getIcon(), R.mipmap.icon_load);
        // With matches, the size line becomes, for example, size + " · " + "X,X" with the matched
        // part in blue #6697f0, rendered through Html.fromHtml. Without matches it is the plain
        // size.
        if (getMatchTypeList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(gameBean.getSize())
                    .append(" · ")
                    .append("<font color=\"#6697f0\">")
                    .append(TextUtils.join(",", getMatchTypeList))
                    .append("</font>");
            String html = stringBuilder.toString();
            tvSize.setText(Html.fromHtml(html));
        } else {
            tvSize.setText(gameBean.getSize());
        }
        // Rows are rebound with different games, so old chips must be cleared or they would pile
        // up.
        gameTagView.removeAllViews();
        if (noMathTypeList.size() > 0) {
            // The HashSet removes duplicate unmatched types but does not keep their order. Which
            // chip gets which colour can therefore differ from the order in the type string.
            List<String> newTypeList = new ArrayList<>(new HashSet<>(noMathTypeList));
            for (int i = 0; i < newTypeList.size(); i++) {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, SizeUtil.Dp2Px(context, 6), 0);
                TextView textView = new TextView(context);
                textView.setPadding(SizeUtil.Dp2Px(context, 2), SizeUtil.Dp2Px(context, 1), SizeUtil.Dp2Px(context, 2), SizeUtil.Dp2Px(context, 1));
                textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setText(newTypeList.get(i));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLines(1);
                // The seven entries of colors are reused by position. For example, the eighth chip
                // (i = 7) takes colors[0].
                textView.setBackgroundDrawable(ImageUtil.getDrawable(context, SizeUtil.Dp2Px(context, 2), colors[i % colors.length]));
                gameTagView.addView(textView, layoutParams);
            }
        }
    }

    /**
     * 游戏的状态
     *
     * @param info  状态的描述
     * @param color 文字颜色
     */
    public void setGameStatusInfo(String info, Integer color) {
        tvOneword.setText(info);
        // A null color leaves the current text colour of tvOneword unchanged.
        if (null != color)
            tvOneword.setTextColor(color);
    }


    /**
     * Shows the HotTag number only for ranks up to 10. Ranks 1 to 3 each get their own background;
     * any other rank up to 10, including zero or a negative value, gets grey. Ranks above 10, or
     * isHotRank false, hide the tag.
     */
    public void setHotTag(boolean isHotRank, int hotRank) {
        this.isHotRank = isHotRank;
        if (isHotRank) {
            if (hotRank <= 10) {
                hotTag.setVisibility(VISIBLE);
                hotTag.setText(hotRank + "");
                //前三名实现
                if (hotRank == 1) {
                    hotTag.setTextColor("#FFFFFF");
                    hotTag.setBgColor("#F09C12");
                } else if (hotRank == 2) {
                    hotTag.setTextColor("#FFFFFF");
                    hotTag.setBgColor("#1B8DBE");
                } else if (hotRank == 3) {
                    hotTag.setTextColor("#FFFFFF");
                    hotTag.setBgColor("#9C752F");
                } else { //4-10名实现
                    hotTag.setTextColor("#666666");
                    hotTag.setBgColor("#D6D6D6");
                }
            } else {
                hotTag.setVisibility(GONE);
            }
        } else {
            hotTag.setVisibility(GONE);
        }
    }

    /**
     * Shows the rank in tvHotRank. Ranks 1 and 2 get the no1 and no2 images, and any other rank up
     * to 3, including zero or a negative value, gets no3. Higher ranks are written as plain text.
     */
    public void setIsHotRank(boolean isHotRank, int hotRank) {
        this.isHotRank = isHotRank;
        if (isHotRank) {
            tvHotRank.setVisibility(VISIBLE);
            if (hotRank <= 3) {
                if (hotRank == 1) {
                    tvHotRank.setBackgroundResource(R.mipmap.no1);
                } else if (hotRank == 2) {
                    tvHotRank.setBackgroundResource(R.mipmap.no2);
                } else {
                    tvHotRank.setBackgroundResource(R.mipmap.no3);
                }
                // The text is cleared so only the badge image shows, and so a number from an
                // earlier bind does not remain.
                tvHotRank.setText("");
            } else {
                tvHotRank.setText(hotRank + "");
                // Opaque white replaces any badge image left from an earlier bind.
                tvHotRank.setBackgroundColor(Color.WHITE);
            }
        } else {
            tvHotRank.setVisibility(GONE);
        }
    }

    public void showLine(boolean isShow) {
        if (isShow)
            vLine.setVisibility(VISIBLE);
        else
            vLine.setVisibility(GONE);
    }

    /**
     * The separator line is always hidden here, so the timeline bars replace it. Each bar is then
     * shown or hidden on its own.
     */
    public void showTimeLine(boolean leftShow, boolean bottomShow) {
        showLine(false);
        if (leftShow) {
            leftTimeLine.setVisibility(View.VISIBLE);
        } else {
            leftTimeLine.setVisibility(View.GONE);
        }
        if (bottomShow) {
            bottomTimeLine.setVisibility(View.VISIBLE);
        } else {
            bottomTimeLine.setVisibility(View.GONE);
        }
    }


    /**
     * Re-registers the listener on attach, so a row that was detached and reattached keeps getting
     * updates for the game it shows.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gameBean == null)
            return;
        TasksManager.getImpl().addDownloadListenerById(gameBean.getGameId() + "", SpecialListGameItem.this);
    }

    /**
     * Removes the listener on detach, so the task manager stops calling back into a view that is
     * off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (gameBean == null)
            return;
        TasksManager.getImpl().removeDownloadListenerById(gameBean.getGameId() + "", SpecialListGameItem.this);
    }

    /**
     * Shows the manager's percentage for the task, and also refreshes the download manager screen
     * if this row lives in it.
     */
    @Override
    public void pending(TasksManagerModel model, int soFarBytes, int totalBytes) {
        L.e(TAG, model.getGameName() + " pending");
        tvDownStatus.setText(TasksManager.getImpl().getProgress(model.getId()) + "%");
        updateDownLoadManagerActivity();
    }

    /**
     * Only the percentage text changes on progress; the download manager screen is not refreshed
     * here.
     */
    @Override
    public void progress(TasksManagerModel model, int soFarBytes, int totalBytes) {
        L.e(TAG, model.getGameName() + " progress");
        tvDownStatus.setText(TasksManager.getImpl().getProgress(model.getId()) + "%");
    }

    /**
     * The final label is read back from the manager by the bound game id, not taken from the model
     * passed in.
     */
    @Override
    public void completed(TasksManagerModel model) {
        L.e(TAG, model.getGameName() + " completed");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameId() + ""));
        updateDownLoadManagerActivity();
    }

    @Override
    public void paused(TasksManagerModel model, int soFarBytes, int totalBytes) {
        L.e(TAG, model.getGameName() + " paused");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameId() + ""));
    }

    @Override
    public void error(TasksManagerModel model, Throwable e) {
        L.e(TAG, model.getGameName() + " error");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameId() + ""));
    }

    @Override
    public void netOff() {

    }

    @Override
    public void netRecover() {

    }

    /**
     * When isOnlyWifi is set, no download starts. A dialog is shown whose confirm action opens the
     * settings screen. Otherwise an existing task is restarted, or a new one is built from
     * gameBean and its address is fetched first.
     */
    @Override
    public void prepareDown(TasksManagerModel model, boolean isOnlyWifi) {
        if (isOnlyWifi) {
            Open4gDownHintDialog hintDialog = new Open4gDownHintDialog(getContext());
            hintDialog.show();
            hintDialog.setConfirmDialogListener(() -> SettingActivity.start(getContext()));
            return;
        }
        if (model == null) {
            TasksManagerModel tasksManagerModel = new TasksManagerModel();
            tasksManagerModel.setGameId(gameBean.getGameId() + "");
            tasksManagerModel.setGameIcon(gameBean.getIcon());
            tasksManagerModel.setGameName(gameBean.getGameName());
            tasksManagerModel.setOneword(gameBean.getOneWord());
            // isOnlyWifi is always false at this point because of the return above, so this always
            // stores 1.
            tasksManagerModel.setOnlyWifi(isOnlyWifi ? 0 : 1);
            tasksManagerModel.setGameType(gameBean.getType());
            getDownUrl(tasksManagerModel);
        } else {
            DownloadHelper.start(model);
        }

    }

    /**
     * Posts the game id, serialized to JSON, to the game/down endpoint with a loading indicator
     * that cannot be cancelled. Depending on how many addresses come back, the result starts a
     * download, opens a web page or asks the user to choose.
     */
    private void getDownUrl(TasksManagerModel tasksManagerModel) {
        GameDownRequestBean requestBean = new GameDownRequestBean();
        requestBean.setGameid(tasksManagerModel.getGameId());
        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<GameDownResult> httpCallbackDecode = new HttpCallbackDecode<GameDownResult>(getContext(), paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(GameDownResult gameDownResult) {
                // A null result, a null list or an empty list all end in the same toast.
                if (gameDownResult != null && gameDownResult.getList() != null && gameDownResult.getList().size() != 0) {
                    if (gameDownResult.getList().size() == 1) {
                        GameDownResult.GameDown gameDown = gameDownResult.getList().get(0);
                        // With a single address, only type "1" is downloaded directly. Any other
                        // type is opened as a web page instead.
                        if ("1".equals(gameDown.getType())) {
                            if (!TextUtils.isEmpty(gameDown.getUrl())) {
                                tasksManagerModel.setUrl(gameDown.getUrl());
                                tasksManagerModel.setDowncnt(gameDownResult.getDowncnt() + "");
                                DownloadHelper.start(tasksManagerModel);
                            } else {
                                com.liang530.log.T.s(SpecialListGameItem.this.getContext(), "暂无安装地址");
                            }
                        } else {
                            // This branch passes the URL without checking it for emptiness, unlike
                            // the type "1" branch.
                            WebViewActivity.start(SpecialListGameItem.this.getContext(), "游戏安装", gameDown.getUrl());
                        }
                    } else {
                        // With several addresses, the user picks one in a dialog, and only then
                        // are the URL and download count set and the task started.
                        DownAddressSelectDialogUtil.showAddressSelectDialog(SpecialListGameItem.this.getContext(), gameDownResult.getList(), url -> {
                            tasksManagerModel.setUrl(url);
                            tasksManagerModel.setDowncnt(gameDownResult.getDowncnt() + "");
                            DownloadHelper.start(tasksManagerModel);
                        });
                    }
                } else {
                    com.liang530.log.T.s(SpecialListGameItem.this.getContext(), "暂无安装地址");
                }
            }
        };
        // Shows toasts and a loading indicator, and keeps that indicator from being dismissed
        // while the request runs.
        httpCallbackDecode.setShowTs(true);
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/down"), paramsBuild.getHttpParams(), httpCallbackDecode);
    }

    /**
     * Refreshes the list only when the view's context is the download manager activity itself. A
     * wrapped context would not match.
     */
    private void updateDownLoadManagerActivity() {
        Context context = getContext();
        if (context instanceof DownloadManagerActivity) {
            DownloadManagerActivity manageActivity = (DownloadManagerActivity) context;
            manageActivity.updateDownListData();
        }
    }

    /**
     * After a task is deleted, the label is recomputed with the same rule as in setGameBean.
     */
    @Override
    public void delete() {
        if (TasksManager.getImpl().getStatusText(gameBean.getGameId() + "").equals("下载") && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("0"))) {
            tvDownStatus.setText("安装");
        } else if (TasksManager.getImpl().getStatusText(gameBean.getGameId() + "").equals("下载") && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("1"))) {
            tvDownStatus.setText("安装");
        } else {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameId() + ""));
        }
    }

    @Override
    public void installSuccess() {
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameId() + ""));
    }

    private HomeSpecialModel.DataBean.TopicsBean.ListBean gameBean;
    private YoutaiLoginDialog loginDialog = null;
    private CouponGiftDialog couponGiftDialog = null;
    private Context mContext;

    /**
     * Handles taps on the status label and on the whole row. Both require a logged-in user and a
     * bound gameBean. The label starts or controls the download through DownloadHelper, and the
     * row opens the game detail screen.
     */
    @OnClick({R.id.tv_down_status, R.id.game_list_item})
    public void onClick(View view) {
        // CustomClick.onClick returning false drops the tap, which throttles repeated clicks.
        if (!CustomClick.onClick()) {
            return;
        }
        if (AppLoginControl.isLogin()) {
            if (!CustomClick.onClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_down_status:
                    if (gameBean == null)
                        return;
                    DownloadHelper.onClick(gameBean.getGameId() + "", SpecialListGameItem.this);
                    break;
                case R.id.game_list_item:
                    if (gameBean == null)
                        return;
                    GameDetailActivity.start(getContext(), gameBean.getGameId() + "");
                    break;
            }
        } else {
            // Users who are not logged in are sent to the login screen instead, using the context
            // saved by the constructor.
            Intent intent = new Intent(mContext, NewLoginActivity.class);
            mContext.startActivity(intent);
        }

    }


}
