/*
 * Builds a game-browsing page from two content requests sent with empty parameters: one fills the
 * banner and the five-column navigation grid, the other fills a multi-type list. A third request,
 * built by HttpParamsBuild, feeds the unread-message badge. onCreate wires the views, fires both
 * content requests and starts the task countdown. Pull-to-refresh repeats the two content
 * requests, and onResume reloads the badge and restarts the banner rotation that onPause stops.
 * Config.TaskId and Config.TASK_TIME are shared static state: they are read once at creation and
 * reset when the countdown reaches zero.
 */
package com.brasaren.gameapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.jaeger.library.StatusBarUtil;
import com.liang530.views.convenientbanner.ConvenientBanner;
import com.liang530.views.convenientbanner.holder.Holder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.EveryRecommendAdapter;
import com.brasaren.gameapp.adapter.HomeTypeAdapter;
import com.brasaren.gameapp.adapter.HotClassesAdapter;
import com.brasaren.gameapp.adapter.MoodsRecommendAdapter;
import com.brasaren.gameapp.adapter.NewGameRecommendAdapter;
import com.brasaren.gameapp.adapter.NewestAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.model.HomeTableModel;
import com.brasaren.gameapp.model.HotClassesModel;
import com.brasaren.gameapp.model.MessageCntModel;
import com.brasaren.gameapp.ui.home.GameCategoryActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.home.MainHotListActivity;
import com.brasaren.gameapp.ui.home.MainKaifuActivity;
import com.brasaren.gameapp.ui.home.SearchGameActivity;
import com.brasaren.gameapp.ui.message.NewMessageActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.TimerView;
import com.brasaren.gameapp.view.weight.badge.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The game page as a screen of its own, with a back arrow: banner, navigation grid and the
 * recommendation list that HomeGameActivity shows, the message badge, and the countdown of the
 * browse-games task. When opened for that task (Config.TaskId 36, set by Task151PageAdapter with
 * its seconds in Config.TASK_TIME) the countdown runs and, at zero, posts "完成任务" and clears the
 * task.
 */
public class GameActivity extends ImmerseActivity {
    /**
     * Task id of the timed browse-games task.
     */
    private static final int TASK_BROWSE_GAMES = 36;

    @BindView(R.id.time_view)
    TimerView timeView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_game_search)
    TextView tvGameSearch;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.badge)
    BadgeView badge;
    @BindView(R.id.cl_top)
    ConstraintLayout mClTop;

    private Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    private HomeTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        setupUI();
        initBanner();
        getSpecialData();
        startTaskTimer();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    private void setupUI() {
        // The top padding is applied here because the translucent status bar set above overlaps
        // the layout.
        mClTop.setPadding(0, getStatusBarHeight(), 0, 0);
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Each model class is paired with one item binder. The list callback adds only these
        // classes to items, with HotClassesModel wrapping the mb2 block.
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb0Bean.class, new NewGameRecommendAdapter());
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb1Bean.class, new EveryRecommendAdapter());
        multiTypeAdapter.register(HotClassesModel.class, new HotClassesAdapter());
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb3Bean.class, new NewestAdapter());
        multiTypeAdapter.register(HomeSubjectModel.DataBean.Mb4Bean.class, new MoodsRecommendAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        recyclerView.setAdapter(multiTypeAdapter);

        // Five navigation entries per row.
        rv_view.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new HomeTypeAdapter();
        rv_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // CustomClick.onClick acts as a tap gate; when it returns false the tap is dropped.
            if (!CustomClick.onClick()) {
                return;
            }
            HomeTableModel.DataBean.NavigationsBean bean = mAdapter.getData().get(position);
            // A non-empty speciallist takes precedence over func and must hold an integer, or
            // parseInt throws. Of the func codes, only FN002 and FN003 open screens; any other
            // code just shows a toast.
            if (!TextUtils.isEmpty(bean.getSpeciallist())) {
                GameCategoryActivity.startSpecial(mContext, Integer.parseInt(bean.getSpeciallist()));
            } else if ("FN002".equals(bean.getFunc())) {
                MainHotListActivity.start(mContext);
            } else if ("FN003".equals(bean.getFunc())) {
                MainKaifuActivity.start(mContext);
            } else {
                ToastUtils.showShort("该功能尚未开发完成");
            }
        });

        // Refresh reloads the banner and the list but not the badge. Only the list callback ends
        // the spinner, through stopRefreshing, and only that request's failure path does too.
        srl_refresh.setOnRefreshListener(() -> {
            initBanner();
            getSpecialData();
        });
    }

    private void startTaskTimer() {
        // Only TaskId 36 shows the countdown. TASK_TIME must hold an integer string, or parseInt
        // throws here.
        if (Config.TaskId == TASK_BROWSE_GAMES) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setTime(Integer.parseInt(Config.TASK_TIME));
            timeView.setOnTimeListener(new TimerView.onTimerListener() {
                @Override
                public void onTimerEndListener() {
                    // Every bus subscriber for String events receives this event; MainActivity's
                    // onTabEvent ignores it because no tab has that title. The task state is then
                    // reset to 0 and "0", so opening this screen again shows no countdown.
                    EventBus.getDefault().post("完成任务");
                    Config.TaskId = 0;
                    Config.TASK_TIME = "0";
                }
            });
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner turns every 5000 ms while the screen is visible. The badge is reloaded on
        // each resume, so coming back from the message screen updates it.
        banner.startTurning(5000);
        getMessageData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    /**
     * Banner page view: createView inflates the item and keeps its image view, and UpdateUI loads
     * the URL for that position into it at a fixed 729 x 400 size with 15 px rounded corners.
     */
    private class NetworkImageHolderView implements Holder<String> {
        private RoundedImageView imageView;

        @Override
        public View createView(Context context) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner_image, null);
            imageView = (RoundedImageView) inflate.findViewById(R.id.image);
            imageView.setCornerRadius(15);
            return inflate;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(imageView.getContext()).load(data).override(729, 400).into(imageView);
        }
    }

    /**
     * Banner and navigation grid, from the same request as the home page.
     */
    private void initBanner() {
        RxVolleyCache.jsonGetNoCache("https://api.gamehub.example/369GPM/query/navigate", new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<HomeTableModel>(mContext, HomeTableModel.class) {
            @Override
            public void onDataSuccess(HomeTableModel homeTableModel) {
                // A null body or null data leaves the banner and grid as they were; a failure
                // changes nothing either.
                if (homeTableModel != null && homeTableModel.getData() != null) {
                    bannerMenu(homeTableModel.getData());
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        });
    }

    /**
     * Fills the image URL list and a list of banner beans in the same order, so a click's position
     * indexes both. Null banners give a banner with no pages. A click opens the game's detail page
     * for a logged-in member, and the login screen otherwise.
     */
    private void bannerMenu(HomeTableModel.DataBean homeData) {
        final List<HomeTableModel.DataBean.BannersBean> bannerBeans = new ArrayList<>();
        List<String> networkImages = new ArrayList<>();
        if (homeData.getBanners() != null) {
            for (HomeTableModel.DataBean.BannersBean item : homeData.getBanners()) {
                networkImages.add(item.getSlidePic());
                bannerBeans.add(item);
            }
        }
        banner.setPages(() -> new NetworkImageHolderView(), networkImages).setOnItemClickListener(position -> {
            if (!CustomClick.onClick()) {
                return;
            }
            if (AppLoginControl.isLogin()) {
                GameDetailActivity.start(mContext, String.valueOf(bannerBeans.get(position).getTargetId()));
            } else {
                startActivity(new Intent(mContext, NewLoginActivity.class));
            }
        });
        // The navigation entries replace the grid's whole data set.
        mAdapter.setNewData(homeData.getNavigations());
    }

    /**
     * The recommendation blocks, in the home page's order: mb0 items, mb1, mb2 under one "热门类别"
     * header, mb3 and mb4 items.
     */
    private void getSpecialData() {
        HttpCallbackUtil<HomeSubjectModel> httpCallback = new HttpCallbackUtil<HomeSubjectModel>(mContext, HomeSubjectModel.class) {
            @Override
            public void onDataSuccess(HomeSubjectModel model) {
                if (model != null && model.getData() != null) {
                    HomeSubjectModel.DataBean data = model.getData();
                    // The list is cleared only when a body with data arrives, so a failed or empty
                    // reply keeps the previous list on screen.
                    items.clear();
                    if (data.getMb0() != null) {
                        items.addAll(data.getMb0());
                    }
                    if (data.getMb1() != null) {
                        items.add(data.getMb1());
                    }
                    // Unlike the other blocks, mb2 is skipped when it is empty, so no "热门类别"
                    // header appears without categories under it.
                    if (data.getMb2() != null && data.getMb2().size() > 0) {
                        items.add(new HotClassesModel("热门类别", data.getMb2()));
                    }
                    if (data.getMb3() != null) {
                        items.addAll(data.getMb3());
                    }
                    if (data.getMb4() != null) {
                        items.addAll(data.getMb4());
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                }
                // This runs for every successful reply, even one without data, so the pull spinner
                // does not stay on after a reply.
                stopRefreshing();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                stopRefreshing();
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry("https://api.gamehub.example/369GPM/query/homeRecos", new HttpParam(new HashMap<>()).getHttpParams(), httpCallback);
    }

    private void stopRefreshing() {
        // Acts only while the spinner is showing, so the first load, which started no refresh,
        // changes nothing here.
        if (srl_refresh != null && srl_refresh.isRefreshing()) {
            srl_refresh.setRefreshing(false);
        }
    }

    /**
     * Unread message count on the badge: 1 to 99 as is, more as "99+", none hides it.
     */
    private void getMessageData() {
        // The request body is a serialized BaseRequestBean. The callback gets the auth key from
        // the same HttpParamsBuild, so the parameters and the decoding come from one build.
        HttpParamsBuild httpParams = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
        HttpCallbackDecode<MessageCntModel> callback = new HttpCallbackDecode<MessageCntModel>(mContext, httpParams.getAuthkey()) {
            @Override
            public void onDataSuccess(MessageCntModel data) {
                if (data == null) {
                    return;
                }
                // For example, 150 shows "99+", 7 shows "7", and a count of 0 or less hides the
                // badge.
                if (data.getCnt() > 99) {
                    badge.setVisibility(View.VISIBLE);
                    badge.setText("99+");
                } else if (data.getCnt() > 0) {
                    badge.setVisibility(View.VISIBLE);
                    badge.setText(data.getCnt() + "");
                } else {
                    badge.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        };
        // This is a background refresh on every resume, so it shows no toast and no loading
        // dialog.
        callback.setShowTs(false);
        callback.setShowLoading(false);
        RxVolleyCache.post(AppApi.getUrl("user/msg/cnt"), httpParams.getHttpParams(), callback);
    }

    @OnClick({R.id.tv_game_search, R.id.iv_msg, R.id.iv_download, R.id.iv_titleLeft})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tv_game_search:
                SearchGameActivity.start(mContext, "game");
                break;
            case R.id.iv_msg:
                goActivity(NewMessageActivity.class, "");
                break;
            case R.id.iv_download:
                // The download manager needs a logged-in member; a guest is sent to the login
                // screen instead.
                if (AppLoginControl.isLogin()) {
                    startActivity(new Intent(mContext, DownloadManagerActivity.class));
                } else {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                }
                break;
        }
    }

    /**
     * The floating image: back to the top of the list.
     */
    @OnClick(R.id.image_view)
    public void onViewClicked() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped with the screen, including when it stayed hidden because no
        // task was active.
        timeView.setStopTimer();
    }
}
