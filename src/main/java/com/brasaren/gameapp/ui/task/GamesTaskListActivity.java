/*
 * Shows the member's quest list, filtered to one quest number, and sends taps on each row either
 * to a usage-access permission prompt or to the game's detail screen. onCreate binds the views,
 * registers for task events and calls initViewEvents, which sets up the list and starts the first
 * onRefresh. onRefresh posts the member id, and filterData rebuilds downloadList in place, which
 * is the same list the adapter was built with. Row taps record the tapped row in mPosition,
 * listModel and tvDownload, and taskEventBus later updates tvDownload as task events arrive.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.model.TaskListModel;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.TaskDownloadAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.TasksManagerDBController;
import com.brasaren.gameapp.model.GameGiftModel;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.util.UseCaseAccessUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 我的游戏任务列表
 */
public class GamesTaskListActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Adapter over downloadList. filterData changes that list in place and then passes it back
     * through setNewData.
     */
    private TaskDownloadAdapter downloadAdapter;
    private Unbinder unbinder;
    private List<TaskListModel> downloadList = new ArrayList<>();
    /**
     * Together with listModel and tvDownload, this holds the most recently tapped row and is
     * overwritten on every child click. tvDownload stays null until the first tap.
     */
    private int mPosition;
    private TaskListModel listModel;
    private TextView tvDownload;
    public static final String GAME_LIST = "game_list";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tasks);
        // Binding must follow setContentView, because the view lookups need the inflated layout.
        // initViewEvents then dereferences the bound fields.
        unbinder = ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without that unregister, the bus would keep
        // this activity reachable after it closes.
        EventBus.getDefault().register(this);
        initViewEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    // 下载任务回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskEventBus(TaskEvent event) {
        // This guards the switch, because switching on a null String throws NullPointerException.
        // Messages other than the three codes below change nothing.
        if (TextUtils.isEmpty(event.getMessage())) return;
        switch (event.getMessage()) {
            case "10012":
                // tvDownload belongs to the last tapped row. It is null if no row was tapped or if
                // the tapped child did not contain it.
                if (tvDownload != null) tvDownload.setText("安装中");
                break;
            case "10013":
                if (tvDownload != null) tvDownload.setText("暂停");
                break;
            case "10001":
                // Requests the quest list again. The notify below runs straight away on the
                // current downloadList, without waiting for the response.
                onRefresh();
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
                if (tvDownload != null) tvDownload.setText("领取");
                break;
        }
    }

    private void initViewEvents() {
        ivLeft.setOnClickListener(view -> onBackPressed());
        tvTitle.setText("获取更多钛豆");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        downloadAdapter = new TaskDownloadAdapter(downloadList, false);
        mRecyclerView.setAdapter(downloadAdapter);

        // Handles taps on child views of a row. The two view-id checks below are independent, so a
        // tap on any other child only records the row state and opens nothing.
        downloadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The search runs inside the tapped child, so the result is null when that child
            // neither is nor contains R.id.tvDownload.
            tvDownload = view.findViewById(R.id.tvDownload);
            mPosition = position;
            listModel = downloadAdapter.getItem(mPosition);
            TasksManagerDBController controller = new TasksManagerDBController();
            // getQuestExt() must be non-null for the tapped row, or this line throws before either
            // branch runs.
            String gameId = listModel.getQuestExt().getGame_id();
            if (view.getId() == R.id.ll_download) {
                // Usage access is checked only on Lollipop and later. When it is not granted, a
                // confirm popup with its cancel button hidden offers to open the system
                // usage-access settings, and the return keeps the detail screen from opening.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        if (!isStatAccessPermissionSet(mContext)) {
                            new XPopup.Builder(mContext)
                                    .asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                                    Toast.makeText(mContext, "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }, null, false)
                                    .hideCancelBtn()
                                    .show();
                            return;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                GameDetailActivity.start(this.mActivity, gameId, null);
            }
            if (view.getId() == R.id.tvDownload) {
                // Rows with a package name are judged by app usage. Rows without one fall back to
                // the local task state read through TasksManagerDBController.
                if (!TextUtils.isEmpty(listModel.getPackageName())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            if (!isStatAccessPermissionSet(mContext)) {
                                new XPopup.Builder(mContext)
                                        .asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                                        Toast.makeText(mContext, "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                                                    }
                                                }, null, false)
                                        .hideCancelBtn()
                                        .show();
                                return;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Duration is parsed as a whole number, and an empty value is treated as
                        // 0; for "30", getTodayApps receives 30. A non-numeric value throws
                        // NumberFormatException here, outside the try above.
                        int result = UseCaseAccessUtils.getInstance().getTodayApps(listModel.getPackageName(), TextUtils.isEmpty(listModel.getQuestExt().getDuration()) ? 0 : Integer.parseInt(listModel.getQuestExt().getDuration()));
                        // A result of 2 keeps the user on this list. Any other result opens the
                        // game's detail screen.
                        if (result != 2) {
                            GameDetailActivity.start(this.mActivity, gameId, null);
                        }
                    } else {
                        // Below Lollipop no usage check is made, and the detail screen opens
                        // directly.
                        GameDetailActivity.start(this.mActivity, gameId, null);
                    }
                } else {
                    // Opens the detail screen unless the stored state for this game id is 1.
                    int state = controller.getTaskModel(gameId);
                    if (state != 1) {
                        GameDetailActivity.start(this.mActivity, gameId, null);
                    }
                }
            }
        });

        // Pull-to-refresh and the initial load on the next line both go through onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        onRefresh();
    }

    public void getGifthttp_fl() {
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            Map<String, Object> map = new HashMap<>();
            map.put("appId", 0);
            map.put("memId", AppLoginControl.getMemId());
            map.put("n", 0);
            map.put("c", 50);

            RxVolleyCache.jsonPostNoCacheRetry("https://game.server.example/369GPM/query/gift", new HttpParam(map).getHttpParams(),
                    new HttpCallbackUtil<GameGiftModel>(mActivity, GameGiftModel.class) {
                        @Override
                        public void onDataSuccess(GameGiftModel giftModel) {
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {

                        }
                    });
        } else {
            String previousListString = ACache.get(mActivity).getAsString("task_coupon_data");
            if (TextUtils.isEmpty(previousListString)) {

            }
        }
    }

    public void onRefresh() {
        // The spinner is hidden before the request is sent. Only mem_id is posted, and rows change
        // only through the success callback.
        mSwipeRefreshLayout.setRefreshing(false);
        Map<String, Object> map = new HashMap<>();
        map.put("mem_id", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.server.example/369GPM/query/quest", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<TaskListModel>(mContext, TaskListModel.class) {
            @Override
            public void onDataSuccess(TaskListModel taskListModel) {
                // getData() may return null or an empty list, and filterData returns early for
                // both.
                filterData(taskListModel.getData());
            }
        });
    }

    /**
     * Keeps only quests whose quest number is "S0009". A null or empty response returns before the
     * clear and leaves the previous rows on screen. For example, quests numbered S0009, S0001,
     * S0009 give two rows, in response order.
     */
    private void filterData(List<TaskListModel> data) {
        if (data == null || data.isEmpty())
            return;
        downloadList.clear();
        for (TaskListModel listModel : data) {
            switch (listModel.getQuestNum()) {
                case "S0009":
                    downloadList.add(listModel);
                    break;
            }
        }
        downloadAdapter.setNewData(downloadList);
    }

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GamesTaskListActivity.class);
        context.startActivity(intent);
    }
}
