/*
 * Builds a game-list row entirely in code and ties its button to the download machinery.
 * setGameBean fills the row and, while the view is attached, registers it with TasksManager under
 * the game's id. Attaching and detaching add and remove that registration, so the view is listed
 * only for the game it currently shows. A button tap is handed to DownloadHelper.onClick. The
 * prepareDown override then either restarts an existing task, or builds a new TasksManagerModel
 * and posts to the game/down endpoint to learn the address before DownloadHelper.start.
 */
package com.brasaren.gameapp.view.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.brasaren.gameapp.util.ImageUtil;
import com.brasaren.gameapp.view.widget.FlowLayout;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * One row of a game list, built in code: icon, name with rank badge, size and tags, one-line
 * text, a row of up to three screenshots and the download button. A tap on the row opens the
 * game's detail page; the button downloads the game and shows the download state, which this
 * view follows while it is attached.
 */
public class NewListGameItem extends BaseDownView {
    View vLine;
    TextView tvHotRank;
    TextView tvGameName;
    TextView tvDownStatus;
    RelativeLayout gameListItem;
    RoundedImageView ivGameImg;
    TextView tvOneword;
    TextView tvSize;
    FlowLayout gameTagView;
    LinearLayout leftTimeLine;
    View bottomTimeLine;
    LinearLayout llGameName;
    TextView tvRate;
    TextView tvGift;
    HotTag hotTag;
    LinearLayout ll_icon;
    RoundedImageView riv_detailsIcon1;
    RoundedImageView riv_detailsIcon2;
    RoundedImageView riv_detailsIcon3;

    /**
     * Background colours for the tag chips, picked by tag index modulo the array length; with
     * seven entries the eighth tag reuses class_color6.
     */
    private final int[] tagColors = new int[]{
            R.color.class_color6, R.color.class_color7, R.color.class_color8, R.color.class_color9,
            R.color.class_color3, R.color.class_color4, R.color.class_color5};
    /**
     * The game this row shows; null until setGameBean. While it is null, taps are ignored,
     * showStatus does nothing, and attach or detach leave TasksManager alone.
     */
    private GameBean gameBean;

    public NewListGameItem(Context context) {
        super(context);
        initUI();
    }

    public NewListGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 2.625, dp(6) is 15.75 + 0.5
     * = 16.25, cut to 16.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Makes a single-line TextView that ends in an ellipsis, with its size in sp and its colour
     * parsed from a hex string; every label in the row and each tag chip comes from here.
     */
    private TextView text(float sp, String color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Icon and screenshots share this setup: cropped to fill their box, with 6dp rounded corners.
     */
    private RoundedImageView roundedImage() {
        RoundedImageView iv = new RoundedImageView(getContext(), null);
        iv.setScaleType(RoundedImageView.ScaleType.CENTER_CROP);
        iv.setCornerRadius(dp(6));
        return iv;
    }

    /**
     * Layout is a vertical root holding the main row (icon left, button right, text column
     * between), then the screenshot strip, then the divider line. The ids set on the icon and
     * button matter twice: the text column's RIGHT_OF and LEFT_OF rules refer to them, and onClick
     * switches on them.
     */
    private void initUI() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gameListItem = new RelativeLayout(context);
        gameListItem.setId(R.id.game_list_item);
        gameListItem.setPadding(dp(12), dp(10), dp(12), dp(10));
        root.addView(gameListItem, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ivGameImg = roundedImage();
        ivGameImg.setId(R.id.iv_game_img);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp(60), dp(60));
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        gameListItem.addView(ivGameImg, iconParams);

        tvDownStatus = text(13, "#FFFFFF");
        tvDownStatus.setId(R.id.tv_down_status);
        tvDownStatus.setGravity(Gravity.CENTER);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(Color.parseColor("#3F8CFF"));
        buttonBg.setCornerRadius(dp(14));
        tvDownStatus.setBackground(buttonBg);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(dp(60), dp(28));
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        gameListItem.addView(tvDownStatus, buttonParams);

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pinning the text column between icon and button makes long names ellipsize instead of
        // pushing the button off the row.
        middleParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_game_img);
        middleParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_down_status);
        middleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        middleParams.leftMargin = dp(10);
        middleParams.rightMargin = dp(10);
        gameListItem.addView(middle, middleParams);

        llGameName = new LinearLayout(context);
        llGameName.setOrientation(LinearLayout.HORIZONTAL);
        llGameName.setGravity(Gravity.CENTER_VERTICAL);
        tvGameName = text(15, "#333333");
        // Width 0 with weight 1 gives the name whatever space remains after the rate label and
        // rank badge, so those stay visible and the name is the one cut short.
        llGameName.addView(tvGameName, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvRate = text(11, "#F3524C");
        tvRate.setVisibility(GONE);
        llGameName.addView(tvRate);
        hotTag = new HotTag(context);
        hotTag.setVisibility(GONE);
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16));
        tagParams.leftMargin = dp(4);
        llGameName.addView(hotTag, tagParams);
        middle.addView(llGameName);

        tvSize = text(12, "#999999");
        middle.addView(tvSize);
        gameTagView = new FlowLayout(context);
        middle.addView(gameTagView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvOneword = text(12, "#999999");
        middle.addView(tvOneword);

        // A strip of three screenshots, hidden until setBotIcon finds images. Each takes an equal
        // third of the width at 90dp high, with 6dp gaps between neighbours.
        ll_icon = new LinearLayout(context);
        ll_icon.setOrientation(LinearLayout.HORIZONTAL);
        ll_icon.setPadding(dp(12), 0, dp(12), dp(10));
        ll_icon.setVisibility(GONE);
        riv_detailsIcon1 = roundedImage();
        riv_detailsIcon2 = roundedImage();
        riv_detailsIcon3 = roundedImage();
        RoundedImageView[] shots = {riv_detailsIcon1, riv_detailsIcon2, riv_detailsIcon3};
        for (int i = 0; i < shots.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(90), 1);
            if (i > 0) {
                lp.leftMargin = dp(6);
            }
            ll_icon.addView(shots[i], lp);
        }
        root.addView(ll_icon, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        vLine = new View(context);
        vLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.leftMargin = dp(12);
        lineParams.rightMargin = dp(12);
        root.addView(vLine, lineParams);

        // The row and the button share one handler, which tells them apart by view id.
        gameListItem.setOnClickListener(this::onClick);
        tvDownStatus.setOnClickListener(this::onClick);
    }

    public void setGameBean(GameBean gameBean) {
        // The old registration must go before gameBean is replaced, because removal is keyed by
        // the old game id; otherwise a recycled row would stay listed under a game it no longer
        // shows.
        if (this.gameBean != null && isAttachedToWindow()) {
            TasksManager.getImpl().removeDownloadListenerById(this.gameBean.getGameid(), this);
        }
        this.gameBean = gameBean;
        tvGameName.setText(gameBean.getGamename());
        GlideDisplay.display(ivGameImg, gameBean.getIcon(), R.mipmap.icon_load);
        tvOneword.setText(gameBean.getOneword());

        // Splits the comma-separated type string into tags, trimming each and dropping blanks. The
        // LinkedHashSet drops repeats and keeps first-seen order, so "RPG, Action,,RPG" gives the
        // chips RPG and Action.
        LinkedHashSet<String> tags = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(gameBean.getType())) {
            for (String tag : gameBean.getType().split(",")) {
                if (!TextUtils.isEmpty(tag.trim())) {
                    tags.add(tag.trim());
                }
            }
        }
        tvSize.setText(gameBean.getSize());
        // Old chips are removed first, since the view may be rebound to another game.
        gameTagView.removeAllViews();
        int i = 0;
        for (String tag : tags) {
            TextView tagView = text(10, "#FFFFFF");
            tagView.setText(tag);
            tagView.setPadding(dp(2), dp(1), dp(2), dp(1));
            tagView.setBackground(ImageUtil.getDrawable(getContext(), dp(2), tagColors[i % tagColors.length]));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dp(2), dp(6), 0);
            gameTagView.addView(tagView, lp);
            i++;
        }

        // The button text starts from the task manager's stored status for this game, so a rebound
        // row shows the right state before any callback arrives.
        tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
        // When the view is not attached, registration is left to onAttachedToWindow.
        if (isAttachedToWindow()) {
            TasksManager.getImpl().addDownloadListenerById(gameBean.getGameid(), this);
        }
    }

    /**
     * Shows the game's first three screenshots under the row.
     */
    public void setBotIcon(GameBean gameBean) {
        List<String> images = gameBean.getImage();
        RoundedImageView[] shots = {riv_detailsIcon1, riv_detailsIcon2, riv_detailsIcon3};
        // A null or empty image list hides the whole strip.
        if (images == null || images.isEmpty()) {
            ll_icon.setVisibility(GONE);
            return;
        }
        ll_icon.setVisibility(VISIBLE);
        for (int i = 0; i < shots.length; i++) {
            if (i < images.size()) {
                shots[i].setVisibility(VISIBLE);
                GlideDisplay.display(shots[i], images.get(i), R.mipmap.icon_load);
            } else {
                // INVISIBLE rather than GONE keeps the unused slots' weight, so one or two
                // screenshots stay a third wide each instead of stretching.
                shots[i].setVisibility(INVISIBLE);
            }
        }
    }

    public void showLine(boolean show) {
        vLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Replaces the one-line text, e.g. with a server's opening time; a null colour keeps the
     * current one.
     */
    public void setGameStatusInfo(String statusInfo, Integer color) {
        tvOneword.setText(statusInfo);
        if (color != null) {
            tvOneword.setTextColor(color);
        }
    }

    /**
     * Shows the rank badge for positions 1 to 10 of a hot list; the first three get their own
     * colours.
     */
    public void setHotTag(boolean showHotRank, int position) {
        // The badge is hidden when ranking is off or the rank is above 10.
        if (!showHotRank || position > 10) {
            hotTag.setVisibility(GONE);
            return;
        }
        hotTag.setVisibility(VISIBLE);
        hotTag.setText(String.valueOf(position));
        // Ranks 1 to 3 get white text on their own backgrounds; ranks 4 to 10 share grey text on a
        // light grey background.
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
    }

    public void onClick(View view) {
        // A tap is dropped when CustomClick.onClick() returns false or no game is bound yet.
        if (!CustomClick.onClick() || gameBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.game_list_item:
            case R.id.btn_gift:
                GameDetailActivity.start(getContext(), gameBean.getGameid());
                break;
            case R.id.tv_down_status:
                // This view is passed along so the download helper can report back through its
                // BaseDownView methods.
                DownloadHelper.onClick(gameBean.getGameid(), this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers each time the row comes onto the screen, so a row scrolled back into view
        // resumes live updates.
        super.onAttachedToWindow();
        if (gameBean != null) {
            TasksManager.getImpl().addDownloadListenerById(gameBean.getGameid(), this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on leaving the window, so TasksManager no longer holds this detached row as
        // a listener.
        super.onDetachedFromWindow();
        if (gameBean != null) {
            TasksManager.getImpl().removeDownloadListenerById(gameBean.getGameid(), this);
        }
    }

    /**
     * Shared by the end-state callbacks: the button goes back from a percentage to TasksManager's
     * status text for the bound game.
     */
    private void showStatus() {
        if (gameBean != null) {
            tvDownStatus.setText(TasksManager.getImpl().getStatusText(gameBean.getGameid()));
        }
    }

    /**
     * pending and progress both show the percentage TasksManager reports for the model's id, not a
     * value computed from soFarBytes and totalBytes. Only pending also refreshes the download
     * manager list.
     */
    @Override
    public void pending(TasksManagerModel model, int soFarBytes, int totalBytes) {
        tvDownStatus.setText(TasksManager.getImpl().getProgress(model.getId()) + "%");
        updateDownLoadManagerActivity();
    }

    @Override
    public void progress(TasksManagerModel model, int soFarBytes, int totalBytes) {
        tvDownStatus.setText(TasksManager.getImpl().getProgress(model.getId()) + "%");
    }

    /**
     * A finished download changes the download manager list too, so it is refreshed here as in
     * pending.
     */
    @Override
    public void completed(TasksManagerModel model) {
        showStatus();
        updateDownLoadManagerActivity();
    }

    @Override
    public void paused(TasksManagerModel model, int soFarBytes, int totalBytes) {
        showStatus();
    }

    @Override
    public void error(TasksManagerModel model, Throwable e) {
        showStatus();
    }

    @Override
    public void delete() {
        showStatus();
    }

    @Override
    public void installSuccess() {
        showStatus();
    }

    /**
     * Network loss and recovery leave the button as it is.
     */
    @Override
    public void netOff() {
    }

    @Override
    public void netRecover() {
    }

    /**
     * On a mobile network only the Wi-Fi hint is shown. Otherwise an existing task restarts, or a
     * new one is made from the game and its download address is fetched first.
     */
    @Override
    public void prepareDown(TasksManagerModel model, boolean isMobile) {
        // Confirming the hint opens the settings screen; no download starts on this path.
        if (isMobile) {
            Open4gDownHintDialog dialog = new Open4gDownHintDialog(getContext());
            dialog.show();
            dialog.setConfirmDialogListener(() -> SettingActivity.start(getContext()));
            return;
        }
        // A null model means no task exists yet, so one is built from the bound game. This relies
        // on gameBean being set, which a tap through onClick ensures.
        if (model == null) {
            model = new TasksManagerModel();
            model.setGameId(gameBean.getGameid());
            model.setGameIcon(gameBean.getIcon());
            model.setGameName(gameBean.getGamename());
            model.setOneword(gameBean.getOneword());
            model.setOnlyWifi(1);
            model.setGameType(gameBean.getType());
            // The address is not known yet, so the task starts only after the server's reply in
            // getDownUrl.
            getDownUrl(model);
        } else {
            DownloadHelper.start(model);
        }
    }

    private void getDownUrl(final TasksManagerModel model) {
        GameDownRequestBean requestBean = new GameDownRequestBean();
        requestBean.setGameid(model.getGameId());
        // The request body is the game id as JSON. Its authkey is handed to HttpCallbackDecode,
        // which delivers the decoded result to onDataSuccess.
        final HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<GameDownResult> callback = new HttpCallbackDecode<GameDownResult>(getContext(), paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(GameDownResult data) {
                // A null result or an empty list of addresses ends with a short toast and no
                // download.
                if (data == null || data.getList() == null || data.getList().isEmpty()) {
                    T.s(getContext(), "暂无下载地址");
                    return;
                }
                // A single entry of type "1" with a URL is downloaded directly, with the download
                // count copied from the result; a single entry of any other type opens its URL in
                // WebViewActivity instead.
                if (data.getList().size() == 1) {
                    GameDownResult.GameDown gameDown = data.getList().get(0);
                    if ("1".equals(gameDown.getType())) {
                        if (TextUtils.isEmpty(gameDown.getUrl())) {
                            T.s(getContext(), "暂无下载地址");
                        } else {
                            model.setUrl(gameDown.getUrl());
                            model.setDowncnt("" + data.getDowncnt());
                            DownloadHelper.start(model);
                        }
                    } else {
                        WebViewActivity.start(getContext(), "游戏下载", gameDown.getUrl());
                    }
                } else {
                    // With several entries, the user picks one in a dialog, and the chosen URL
                    // starts the task with the same download count.
                    DownAddressSelectDialogUtil.showAddressSelectDialog(getContext(), data.getList(), url -> {
                        model.setUrl(url);
                        model.setDowncnt("" + data.getDowncnt());
                        DownloadHelper.start(model);
                    });
                }
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("game/down"), paramsBuild.getHttpParams(), callback);
    }

    /**
     * A state change refreshes the list only when this row sits inside DownloadManagerActivity;
     * elsewhere nothing happens.
     */
    private void updateDownLoadManagerActivity() {
        if (getContext() instanceof DownloadManagerActivity) {
            ((DownloadManagerActivity) getContext()).updateDownListData();
        }
    }
}
