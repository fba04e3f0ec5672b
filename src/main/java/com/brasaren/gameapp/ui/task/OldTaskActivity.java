/*
 * Shows a member's task list in a pull-to-refresh recycler view and lets a task be marked
 * finished. onCreate binds the views, and initView sets up the adapter and listeners before
 * initData posts the member id and fills the list from the response. The first load, a pull and a
 * finished task all go through initData, and both of its outcomes stop the refresh spinner.
 */
package com.brasaren.gameapp.ui.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.OldTaskBean;
import com.brasaren.gameapp.model.OldTaskFinishBean;
import com.brasaren.gameapp.ui.adapter.OldTaskAdapter;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldTaskActivity extends ImmerseActivity {

    @BindView(R.id.tv_back_btn)
    TextView tvBackBtn;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_task)
    RecyclerView recyclerTask;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private OldTaskAdapter adapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled on every successful load, so
     * the adapter always receives this same list object.
     */
    private List<OldTaskBean.DataBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_task);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Must exist before initData runs, because the success callback clears and fills it.
        dataBeans = new ArrayList<>();
        recyclerTask.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OldTaskAdapter();
        recyclerTask.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());

        tvBackBtn.setOnClickListener(view -> finish());
    }

    private void refreshData() {
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        // The member id is sent under two keys, memId and mem_id, with the same value.
        map.put("mem_id", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/3699Task/query/vip/userTask", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<OldTaskBean>(OldTaskActivity.this, OldTaskBean.class) {
            @Override
            public void onDataSuccess(OldTaskBean data) {
                hideRefreshing();
                // Clearing first makes a reload replace the rows rather than append to them.
                // notifyDataSetChanged then redraws every row.
                dataBeans.clear();
                Log.e("333333", GsonUtil.GsonString(data));
                dataBeans.addAll(data.getData());
                adapter.setNewData(dataBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // The base failure handling runs first, and then the spinner is stopped so a
                // failed pull does not leave it spinning.
                super.onFailure(errorNo, strMsg);
                hideRefreshing();
            }
        });

    }

    private void hideRefreshing() {
        // Does nothing when the layout field is null or when no refresh is in progress.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Posts the member id and the task id to mark one task finished. On success it shows a
     * completion toast and reloads the whole list through initData. On failure it shows the
     * server's message.
     */
    public void finishTask(int taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("taskid", taskId);
        RxVolley.jsonPost("https://api.example/3699Task/submit/Vip/finishTask", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<OldTaskFinishBean>(OldTaskActivity.this, OldTaskFinishBean.class) {
            @Override
            public void onDataSuccess(OldTaskFinishBean data) {
                showToast("任务完成");
                initData();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
            }
        });
    }
}
