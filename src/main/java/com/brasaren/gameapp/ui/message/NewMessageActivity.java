/*
 * Shows the signed-in member's messages 20 per page, with pull-to-refresh, load-more and a swipe
 * menu for deleting. Every load goes through onRefreshData, which posts the current curPage to the
 * list endpoint. Its callback either replaces the rows (page 1) or appends them, then updates
 * totalPage, the empty-page view and the adapter's load-more state. curPage, totalPage and datas
 * are shared by the refresh, load-more, delete and EventBus paths. A delete removes the row once
 * the delete endpoint succeeds, and an EventBus event of the row type, which NewMessageAdapter
 * posts after marking a message read, reloads from page 1.
 */
package com.brasaren.gameapp.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.MessageListResBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMessageActivity extends ImmerseActivity {

    @BindView(R.id.tv_titleName)
    TextView mTvTitleName;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_default_page)
    TextView mTvDefaultPage;
    private NewMessageAdapter mAdapter;
    /**
     * Page last requested, counted from 1; pull-to-refresh and onChange reset it to 1, and only
     * load-more raises it.
     */
    private int curPage = 1;
    /**
     * Page count derived from the server's total count; it stays 0 until the first response
     * arrives, so load-more requests nothing before then.
     */
    private int totalPage;
    /**
     * Rows shown so far, in server order; the delete menu indexes this list by swipe position, so
     * it has to keep the same order and length as the adapter's rows.
     */
    private List<MessageListResBean.DataBeanX.DataBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_new);

        ButterKnife.bind(this);
        // Registering lets onChange receive read-mark events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);

        mTvTitleName.setText("消息中心");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewMessageAdapter(datas);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        // The menu creator and click listener are fields, initialised before onCreate runs, so
        // they already exist here.
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(35));

        // Load-more only advances while pages remain; with totalPage 3 and curPage 3, nothing is
        // requested.
        mAdapter.setOnLoadMoreListener(() -> {
            if (curPage < totalPage) {
                curPage++;
                onRefreshData();
            }
        }, mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            curPage = 1;
            onRefreshData();
        });

        // The first load shows the loading overlay, and hideRefreshing dismisses it on success or
        // failure.
        showLoading("");
        onRefreshData();

    }

    private void onRefreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("page", String.valueOf(curPage));
        // The page is captured now because a refresh or load-more may change curPage before the
        // response returns.
        final int page = curPage;
        params.put("offset", 20);
        HttpParam param = new HttpParam(params);
        HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<MessageListResBean>(this, MessageListResBean.class) {
            @Override
            public void onDataSuccess(MessageListResBean messageListResBean) {
                Log.e("test消息", new Gson().toJson(messageListResBean));
                // A later page that returns after the list was reset to page 1 is dropped.
                if (page != 1 && page != curPage) {
                    return;
                }
                if (messageListResBean != null && messageListResBean.getData() != null) {
                    // Rounds the total count up to whole pages of 20: a count of 45 gives 45 / 20
                    // + 1 = 3, a count of 40 gives exactly 2, and 0 gives 0.
                    totalPage = messageListResBean.getData().getCount() % 20 == 0 ? messageListResBean.getData().getCount() / 20 : messageListResBean.getData().getCount() / 20 + 1;
                    Log.e("test钛豆记录总页码", String.valueOf(totalPage));
                    // Page 1 replaces both lists, so a refresh drops rows from earlier pages;
                    // later pages append to both.
                    if (page == 1) {
                        datas.clear();
                        datas.addAll(messageListResBean.getData().getData());
                        mAdapter.setNewData(messageListResBean.getData().getData());
                    } else {
                        datas.addAll(messageListResBean.getData().getData());
                        mAdapter.addData(messageListResBean.getData().getData());
                    }
                    if (datas.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTvDefaultPage.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mTvDefaultPage.setVisibility(View.VISIBLE);
                    }
                    // On the last page the load-more footer is ended and hidden (argument true);
                    // otherwise the adapter is told that this load finished.
                    if (page == totalPage) {
                        mAdapter.loadMoreEnd(true);
                    }else{
                        mAdapter.loadMoreComplete();
                    }
                }
                // This runs even when the body or its data is null, so the spinner and overlay are
                // still dismissed on an empty reply.
                hideRefreshing();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                hideRefreshing();
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("user/new_msg/list"), param.getHttpParams(), httpCallbackUtil);
    }

    /**
     * Dismisses every progress indicator a load may have started: the overlay, the pull-to-refresh
     * spinner and the load-more footer.
     */
    private void hideRefreshing() {
        hideLoading();

        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Gives every row one right-side delete item sized from dimension resources;
     * mItemMenuClickListener acts only on right-side clicks, which matches this.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.h_70);
        int height = (int) getResources().getDimension(R.dimen.x350);

        // 各种文字和图标属性设置。
        SwipeMenuItem deleteItem = new SwipeMenuItem(this).
                setBackground(R.drawable.delete_game_bg_icon).
                setImage(R.drawable.delete_game_icon).
                setText("删除").
                setTextColor(Color.WHITE).
                setTextSize(11).
                setWidth(width).
                setHeight(height);
        rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu closes first, so the row slides back whatever the request's result.
            menuBridge.closeMenu();

            if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
                Map<String, Object> params = new HashMap<>();
                params.put("memId", AppLoginControl.getMemId());
                // The bean is captured at click time, and the callback looks it up again instead
                // of reusing position, because a reload may have moved or dropped it meanwhile.
                final MessageListResBean.DataBeanX.DataBean bean = datas.get(position);
                params.put("msgid", String.valueOf(bean.getId()));
                HttpParam param = new HttpParam(params);
                HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<MessageListResBean>(NewMessageActivity.this, MessageListResBean.class) {
                    @Override
                    public void onDataSuccess(MessageListResBean messageListResBean) {
                        Log.e("test消息", new Gson().toJson(messageListResBean));
                        showToast("删除成功");
                        // keep the id list in step with the adapter's own list
                        int index = datas.indexOf(bean);
                        // If a reload already dropped the row, indexOf gives -1 and nothing is
                        // removed.
                        if (index >= 0) {
                            datas.remove(index);
                            mAdapter.remove(index);
                        }
                    }
                };
                RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("user/new_msg/del"), param.getHttpParams(), httpCallbackUtil);


            }
        }
    };

    @OnClick(R.id.iv_titleLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * Runs on the main thread for every event of the row type and reloads from page 1 so read
     * flags are refreshed; the event's content is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(MessageListResBean.DataBeanX.DataBean dataBean) {
        curPage = 1;
        onRefreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
