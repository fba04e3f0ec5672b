/*
 * A list-row widget for one game: it shows the icon, name, discount, short text, size with type
 * tags and coloured tag chips, plus a button whose label follows the game's download state in
 * TasksManager. setGameBean fills the views and registers this view as the download listener for
 * the game id. Attach and detach register and remove that listener again, and the listener
 * callbacks rewrite the button label. The button hands the game id and this view to
 * DownloadHelper.onClick. prepareDown either starts a known task or asks the server for a download
 * address through getDownUrl. A row tap opens the detail screen, and both taps first require a
 * login.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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

import com.blankj.utilcode.util.SizeUtils;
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
 * 自定义view   游戏item
 */
public class GameItemView extends BaseDownView {
    private static final String TAG = "GameItemView";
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
     * Written by both setHotTag and setIsHotRank, so it holds whichever of the two was called
     * last.
     */
    private boolean isHotRank;//是否热门排行
    /**
     * Null until setGameBean runs. Until then attach, detach and both click targets do nothing for
     * this row.
     */
    private HomeSpecialModel.DataBean.TopicsBean.ListBean gameBean;
    //标签颜色
    private int[] colors = new int[]{
            R.color.class_color6
            , R.color.class_color7
            , R.color.class_color8
            , R.color.class_color9

            , R.color.class_color3
            , R.color.class_color4
            , R.color.class_color5};
    /**
     * Kept from the constructor and used only to launch the login screen from onClick.
     */
    private Context mContext;
    public GameItemView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public GameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }

    private YoutaiLoginDialog loginDialog = null;
    private CouponGiftDialog couponGiftDialog = null;



    /**
     * Called from every constructor. It forces full width and wrap-content height, then inflates
     * the row layout into this view.
     */
    private void initUI() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The layout is attached to this view itself, so the inflated views become its children.
        LayoutInflater.from(getContext()).inflate(R.layout.game_item_view, this, true);
        // Binding has to come after inflation, because the views it looks up by id only exist once
        // the layout is inflated.
        ButterKnife.bind(this);
    }

    /**
     * Sets the icon to 60 dp square and the name and short text to 16 and 12 sp. It changes the
     * existing layout params in place rather than replacing them.
     */
    public void setViewSize() {
        ivGameImg.getLayoutParams().width = SizeUtils.dp2px(60);
        ivGameImg.getLayoutParams().height = SizeUtils.dp2px(60);
        tvGameName.setTextSize(16f);
        tvOneword.setTextSize(12f);
    }

    /**
     * Swaps the button background for the download drawable and turns the button, name and short
     * text white; the context is only used to load the drawable.
     */
    public void setEveryRecommend(Context context) {
        tvDownStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.home_bt_bg_download));
        tvDownStatus.setTextColor(Color.WHITE);
        tvGameName.setTextColor(Color.WHITE);
        tvOneword.setTextColor(Color.WHITE);
    }


    /**
     * Fills every visible field from the bean, registers the download listener for its game id,
     * and rebuilds the tag chips. The showHotRank argument is not read here.
     */
    public void setGameBean(Context context, HomeSpecialModel.DataBean.TopicsBean.ListBean gameBean, boolean showHotRank) {
        List<String> gameTagList = new ArrayList<>();
        // With no type string, the size line shows the size alone and the tag list stays empty, so
        // no chips are built.
        if (TextUtils.isEmpty(gameBean.getType())) {
            tvSize.setText(gameBean.getSize());
        } else {
            // The type is split on commas, so "RPG,Card" becomes the two tags "RPG" and "Card".
            gameTagList = Arrays.asList(gameBean.getType().split(","));
        }
        this.gameBean = gameBean;
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
        // Registers this view for updates to this game id; onDetachedFromWindow removes it again.
        TasksManager.getImpl().addDownloadListenerById("" + gameBean.getGameId(), this);
        tvGameName.setText(gameBean.getGameName());
        // A discount of "8" shows as "8折"; an empty discount hides the label.
        if (TextUtils.isEmpty(gameBean.getDiscount())) {
            tvRate.setVisibility(GONE);
        } else {
            tvRate.setText(gameBean.getDiscount() + "折");
            tvRate.setVisibility(VISIBLE);
        }
        tvOneword.setText(gameBean.getOneWord());

        // When the status text is "下载" and cType is empty or "0", the label reads "安装" instead;
        // otherwise it shows the status text from TasksManager.
        if (TasksManager.getImpl().getStatusText("" + gameBean.getGameId()).equals("下载")
                && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("0"))) {
            tvDownStatus.setText("安装");
        } else {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
        }

        Log.w(TAG, "setGameBean: " + gameBean.getIcon());
        // The icon path from the bean is appended to a fixed static host prefix, with a default
        // image shown while it loads.
        GlideDisplay.display(ivGameImg, "http://static.gamestore.example" + gameBean.getIcon(), R.mipmap.new_load_default);

        // For a size of "50M" and type "RPG,Card,RPG", the line reads "50M · RPG,Card,RPG" with
        // the tags in blue. Duplicates are kept here.
        if (gameTagList != null && gameTagList.size() > 0) {
            String sizeTag =  gameBean.getSize() + " · " + "<font color=\"#6697f0\">" + TextUtils.join(",", gameTagList) + "</font>";
            tvSize.setText(Html.fromHtml(sizeTag));
        }
        // Clearing the chips first matters because a reused row would otherwise keep the previous
        // game's tags.
        gameTagView.removeAllViews();

        if (gameTagList != null && gameTagList.size() > 0) {
            // Duplicates are dropped through a HashSet, so "RPG,Card,RPG" gives two chips, in the
            // set's order rather than the string's.
            List<String> tagList = new ArrayList<>(new HashSet(gameTagList));
            for (int r = 0; r < tagList.size(); r++) {
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, SizeUtil.Dp2Px(context, 6), 0);
                TextView textView = new TextView(context);
                textView.setPadding(SizeUtil.Dp2Px(context, 2), SizeUtil.Dp2Px(context, 1), SizeUtil.Dp2Px(context, 2), SizeUtil.Dp2Px(context, 1));
                textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setText(tagList.get(r));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLines(1);
                // Chip colours cycle through the seven colours by index. The ninth chip (r = 8)
                // takes colors[8 % 7] = colors[1].
                textView.setBackgroundDrawable(ImageUtil.getDrawable(context, SizeUtil.Dp2Px(context, 2), colors[r % colors.length]));
                gameTagView.addView(textView, params);
            }
        }
    }


    /**
     * 设置游戏状态信息
     */
    public void setGameStatusInfo(String statusInfo, Integer integer) {
        tvOneword.setText(statusInfo);
        // A null colour leaves the current text colour unchanged.
        if (integer != null) {
            tvOneword.setTextColor(integer);
        }
    }

    /**
     * Shows a numbered hot tag for positions up to 10. Positions 1, 2 and 3 each get their own
     * background, the rest get grey with dark text. Above 10, or when showHotRank is false, the
     * tag is hidden.
     */
    public void setHotTag(boolean showHotRank, int position) {
        this.isHotRank = showHotRank;
        if(isHotRank){//热门游戏  前十名显示序号
            if(position <= 10){
                hotTag.setVisibility(VISIBLE);
                hotTag.setText(position+"");
                if (position == 1) {
                    hotTag.setTextColor("#FFFFFF");
                    hotTag.setBgColor("#F09C12");
                } else if (position == 2) {
                    hotTag.setTextColor("#FFFFFF");
                    hotTag.setBgColor("#1B8DBE");
                } else if (position == 3) {
                    hotTag.setTextColor("#FFFFFF");
                    hotTag.setBgColor("#9C752F");
                } else {
                    hotTag.setTextColor("#666666");
                    hotTag.setBgColor("#D6D6D6");
                }
            }else{
                hotTag.setVisibility(GONE);
            }
        }else{
            hotTag.setVisibility(GONE);
        }
    }

    /**
     * Shows the rank on tvHotRank. Position 1 and 2 get the no1 and no2 images, and any other
     * position up to 3 gets no3, with the text cleared. Higher positions show the number on white.
     */
    public void setIsHotRank(boolean showHotRank, int position) {
        this.isHotRank = showHotRank;
        if (isHotRank) {
            tvHotRank.setVisibility(VISIBLE);
            if (position <= 3) {
                if (position == 1) {
                    tvHotRank.setBackgroundResource(R.mipmap.no1);
                } else if (position == 2) {
                    tvHotRank.setBackgroundResource(R.mipmap.no2);
                } else {
                    tvHotRank.setBackgroundResource(R.mipmap.no3);
                }
                tvHotRank.setText("");
            } else {
                tvHotRank.setText(position + "");
                tvHotRank.setBackgroundColor(Color.WHITE);
            }
        } else {
            tvHotRank.setVisibility(GONE);
        }
    }


    /**
     * 控制左侧和底部时间线的显示
     */
    public void showTimeLine(boolean showLeftTimeLine, boolean showBottomTimeLine) {
        if (showLeftTimeLine) {
            leftTimeLine.setVisibility(VISIBLE);
        } else {
            leftTimeLine.setVisibility(GONE);
        }

        if (showBottomTimeLine) {
            bottomTimeLine.setVisibility(VISIBLE);
        } else {
            bottomTimeLine.setVisibility(GONE);
        }
    }


    /**
     * Network loss and recovery need no change to this row, so both callbacks are empty.
     */
    @Override
    public void netOff() {

    }

    @Override
    public void netRecover() {

    }

    /**
     * Registers the listener again when a row rejoins the window, so a list that detaches and
     * reattaches rows keeps receiving updates.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gameBean == null) {
            return;
        }
        TasksManager.getImpl().addDownloadListenerById("" + gameBean.getGameId(), this);
    }

    /**
     * Unregistering here stops TasksManager from calling a row that is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (gameBean == null) {
            return;
        }
        TasksManager.getImpl().removeDownloadListenerById("" + gameBean.getGameId(), this);
    }

    /**
     * Shows the percentage from TasksManager and refreshes the download manager screen when this
     * row lives there.
     */
    @Override
    public void pending(TasksManagerModel model, int soFarBytes, int totalBytes) {
        L.e(TAG, model.getGameName() + " pending");
        tvDownStatus.setText(TasksManager.getImpl().getProgress(model.getId()) + "%");
        updateDownLoadManagerActivity();
    }

    /**
     * Progress only rewrites the percentage and does not refresh the download manager list.
     */
    @Override
    public void progress(TasksManagerModel model, int soFarBytes, int totalBytes) {
        L.e(TAG, model.getGameName() + " progress");
        tvDownStatus.setText(TasksManager.getImpl().getProgress(model.getId()) + "%");
    }

    /**
     * Completion refreshes the label from the status of the bean's game id and updates the
     * download manager list.
     */
    @Override
    public void completed(TasksManagerModel model) {
        L.e(TAG, model.getGameName() + " completed");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
        updateDownLoadManagerActivity();
    }

    /**
     * The label is looked up by the bean's game id, not by the model passed in.
     */
    @Override
    public void paused(TasksManagerModel model, int soFarBytes, int totalBytes) {
        L.e(TAG, model.getGameName() + " paused");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
    }

    @Override
    public void error(TasksManagerModel model, Throwable e) {
        L.e(TAG, model.getGameName() + " error");
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
    }

    /**
     * On mobile data it only shows a hint dialog and starts no download. Otherwise an existing
     * model is started directly, and a missing one is built from the bean and sent to getDownUrl
     * for an address.
     */
    @Override
    public void prepareDown(final TasksManagerModel model, final boolean isMobile) {
        if (isMobile) {
            Open4gDownHintDialog open4gDownHintDialog = new Open4gDownHintDialog(getContext());
            open4gDownHintDialog.show();
            // Confirming the hint opens the settings screen.
            open4gDownHintDialog.setConfirmDialogListener(() -> {
                SettingActivity.start(getContext());
            });
        } else {
            if (model == null) {
                TasksManagerModel createModel = new TasksManagerModel();
                createModel.setGameId("" + gameBean.getGameId());
                createModel.setGameIcon(gameBean.getIcon());
                createModel.setGameName(gameBean.getGameName());
                createModel.setOneword(gameBean.getOneWord());
                // This branch only runs when isMobile is false, so the stored value is 1.
                createModel.setOnlyWifi(isMobile ? 0 : 1);
                createModel.setGameType(gameBean.getType());
                getDownUrl(createModel);
            } else {
                DownloadHelper.start(model);
            }
        }
    }

    /**
     * Posts the game id as JSON to "game/down" and starts the download from the address the server
     * returns.
     */
    private void getDownUrl(final TasksManagerModel tasksManagerModel) {
        GameDownRequestBean gameDownRequestBean = new GameDownRequestBean();
        gameDownRequestBean.setGameid(tasksManagerModel.getGameId());
        final HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(gameDownRequestBean));
        // The callback decodes the reply with the authkey taken from the same params build as the
        // request.
        HttpCallbackDecode<GameDownResult> gameDownCallback = new HttpCallbackDecode<GameDownResult>(getContext(), paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(GameDownResult data) {

                if (data != null) {
                    if (data.getList() != null && data.getList().size() != 0) {
                        // A single address of type "1" is downloaded directly, and an empty URL
                        // only shows a toast. A single address of any other type opens in the web
                        // view screen.
                        if (data.getList().size() == 1) {
                            GameDownResult.GameDown gameDown = data.getList().get(0);
                            if ("1".equals(gameDown.getType())) {
                                if (!TextUtils.isEmpty(gameDown.getUrl())) {
                                    tasksManagerModel.setUrl(gameDown.getUrl());
                                    tasksManagerModel.setDowncnt(data.getDowncnt()+"");
                                    DownloadHelper.start(tasksManagerModel);
                                } else {
                                    com.liang530.log.T.s(GameItemView.this.getContext(), "暂无安装地址");
                                }
                            } else {
                                WebViewActivity.start(GameItemView.this.getContext(), "游戏安装", gameDown.getUrl());
                            }
                        } else {
                            // With several addresses the user picks one in a dialog, and the
                            // chosen URL is then downloaded the same way.
                            DownAddressSelectDialogUtil.showAddressSelectDialog(GameItemView.this.getContext(),
                                    data.getList(), url -> {
                                        tasksManagerModel.setUrl(url);
                                        tasksManagerModel.setDowncnt(data.getDowncnt()+"");
                                        DownloadHelper.start(tasksManagerModel);
                                    });
                        }
                    } else {
                        com.liang530.log.T.s(GameItemView.this.getContext(), "暂无安装地址");
                    }
                } else {
                    com.liang530.log.T.s(GameItemView.this.getContext(), "暂无安装地址");
                }
            }
        };
        // The loading indicator is shown and cannot be cancelled while the request runs.
        gameDownCallback.setShowTs(true);
        gameDownCallback.setLoadingCancel(false);
        gameDownCallback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/down"), paramsBuild.getHttpParams(), gameDownCallback);
    }

    /**
     * Only acts when the hosting context is a DownloadManagerActivity, so in other screens it does
     * nothing.
     */
    private void updateDownLoadManagerActivity() {
        Context context = getContext();
        if (context instanceof DownloadManagerActivity) {
            DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) context;
            downloadManagerActivity.updateDownListData();
        }
    }

    /**
     * After a task is deleted, the label falls back to "安装" when the status is "下载" and cType is
     * empty, "0" or "1". Otherwise it shows the status text.
     */
    @Override
    public void delete() {
        if (TasksManager.getImpl().getStatusText("" + gameBean.getGameId()).equals("下载")
                && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("0"))) {
            tvDownStatus.setText("安装");
        } else if (TasksManager.getImpl().getStatusText("" + gameBean.getGameId()).equals("下载")
                && (TextUtils.isEmpty(gameBean.getcType()) || gameBean.getcType().equals("1"))) {
            tvDownStatus.setText("安装");
        } else {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
        }
    }

    @Override
    public void installSuccess() {
        tvDownStatus.setText(TasksManager.getImpl().getStatusText("" + gameBean.getGameId()));
    }

    /**
     * Handles both the button and the whole row.
     */
    @OnClick({R.id.tv_down_status, R.id.game_list_item})
    public void onClick(View view) {
        // The click is dropped whenever CustomClick.onClick returns false.
        if (!CustomClick.onClick()) {
            return;
        }
        // Without a login, either tap only opens the login screen.
        if(!AppLoginControl.isLogin()){
            Intent intent = new Intent(mContext,NewLoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_down_status:
                if (gameBean == null) {
                    return;
                }
                // The button passes the game id and this view to DownloadHelper, which can call
                // back into the listener methods above.
                DownloadHelper.onClick(gameBean.getGameId() + "", this);
                break;
            case R.id.game_list_item:
                if (gameBean == null) {
                    return;
                }
                GameDetailActivity.start(getContext(), gameBean.getGameId() + "");
                break;
        }
    }
}
