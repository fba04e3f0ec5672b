/*
 * Lists the member's first-game-login tasks and lets the user open a game's detail page or start
 * its task. onCreate binds the views, registers for TaskEvent messages and calls initViewEvents,
 * which sets up the list and triggers onRefresh. onRefresh posts the member id, and filterData
 * keeps only tasks whose quest number is "S0023". Tapping a row's start control remembers that
 * row's tvContent view, which taskEventBus later relabels by message code, and then calls
 * showGameDetail. showGameDetail looks up the game's locally stored task type: type 1 posts a
 * user-auth query, and any other type opens the game detail page.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.model.TaskListModel;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.TaskDownloadsAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.TasksManagerDBController;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首次登录游戏任务列表
 */

public class GameTaskListActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list given to the adapter; filterData clears and refills this same object.
     */
    private List<TaskListModel> downloadList=new ArrayList<>();
    private TaskDownloadsAdapter downloadAdapter;
    private Unbinder unbinder;
    /**
     * Row position from the last tap; both click paths in initViewEvents set it.
     */
    private int mPosition;
    /**
     * Task from the last tapped row; its quest extension supplies the game id.
     */
    private TaskListModel listModel;
    public static final String GAME_LIST="game_list";
    /**
     * Label in the row last tapped to start a task. It stays null until such a tap, so earlier
     * TaskEvents change nothing.
     */
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tasks);
        unbinder=ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViewEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls undo registrations made in onCreate, so no TaskEvent reaches the destroyed
        // activity.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskEventBus(TaskEvent taskEvent) {
        // Only the three listed codes relabel the view; any other or empty message leaves it
        // unchanged.
        if (tvContent != null && !TextUtils.isEmpty(taskEvent.getMessage())) {
            switch (taskEvent.getMessage()) {
                case "10012":
                    tvContent.setText("安装中");
                    break;
                case "10013":
                    tvContent.setText("暂停");
                    break;
                case "10001":
                    tvContent.setText("领取");
                    break;
            }
        }
    }

    private void initViewEvents() {
        ivLeft.setOnClickListener(v -> onBackPressed());
        tvTitle.setText("首次登录游戏");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(downloadAdapter=new TaskDownloadsAdapter(downloadList));
        downloadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A click on the ll_tvContent child opens the game detail page directly; a click on
            // any other child is handled as starting the task.
            if (view.getId() == R.id.ll_tvContent) {
                mPosition=position;
                listModel = downloadAdapter.getItem(position);
                String appkey=listModel.getQuestExt().getGame_id();
                //跳转至游戏详情页
                GameDetailActivity.start(mActivity,appkey,null);
            } else {
                //开始任务
                tvContent = view.findViewById(R.id.tvContent);
                showGameDetail(position);
            }
        });
        // Pull-to-refresh and the first load both go through onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        onRefresh();
    }

    public void onRefresh() {
        // The spinner is hidden as soon as the request is sent rather than when the response
        // arrives.
        mSwipeRefreshLayout.setRefreshing(false);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("mem_id", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.platform.example/369GPM/query/quest", new HttpParam(map1).getHttpParams(),
                new HttpCallbackUtil<TaskListModel>(mContext, TaskListModel.class) {
                    @Override
                    public void onDataSuccess(TaskListModel data) {
                        filterData(data.getData());
                    }
                });
    }

    private void filterData(List<TaskListModel> data) {
        // A null or empty response returns before clearing, so the tasks already shown stay on
        // screen.
        if (data == null || data.isEmpty()) return;
        downloadList.clear();
        for (TaskListModel task : data) {
            String questNum = task.getQuestNum();
            // Only S0023 is kept. For example, tasks S0023, S0001 and S0023 leave two rows.
            switch (questNum) {
                //S0023代表首次登录游戏
                case "S0023":
                    downloadList.add(task);
                    break;
            }
        }
        // The adapter receives the same list object that was just cleared and refilled.
        downloadAdapter.setNewData(downloadList);
    }

    //首次登陆游戏逻辑
    private void showGameDetail(int position) {
        mPosition=position;
        listModel = downloadAdapter.getItem(position);
        TasksManagerDBController dbController=new TasksManagerDBController();
        String appkey=listModel.getQuestExt().getGame_id();
        // Looks up the locally stored task type for this game id.
        int taskType=dbController.getTaskModel(appkey);
        // Type 1 posts a user-auth query for the member instead of opening the detail page.
        if (taskType==1) {
            Map<String,Object> map1 = new HashMap<>();
            map1.put("memId", AppLoginControl.getMemId());
            RxVolley.jsonPost("https://game.platform.example/369GPM/query/userAuth", new HttpParam(map1).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
                @Override
                public void onDataSuccess(RenzhengModel data) {
                    if(data!=null && data.getData()!=null){
                        data.getData().isRet();
                    }
                }
                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                }
            });
        } else {
            //跳转至游戏详情页
            GameDetailActivity.start(mActivity,appkey,null);
        }
    }

    /**
     * Launches the screen without extras; the task list is fetched in onCreate through onRefresh.
     */
    public static void start(Context context){
        Intent  intent=new Intent(context,GameTaskListActivity.class);
        context.startActivity(intent);
    }
}
