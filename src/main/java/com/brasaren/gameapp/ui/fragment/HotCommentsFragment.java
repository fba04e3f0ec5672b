/*
 * Shows a game's comments as a paged list headed by a star-rating summary, loaded ten at a time
 * from the game/commentlist endpoint. setupUI reads the game id and builds a MultiTypeAdapter with
 * one view provider for Comment rows and one for the CommentTop header. It hands that adapter to
 * an MVCSwipeRefreshHelper, sets this fragment as its listener and starts a refresh. getPageData,
 * the listener method, requests one page and reports the shown items, the new batch and a page
 * total back through resultLoadData. While the view exists, a "refreshComment" string posted on
 * EventBus starts the same refresh.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.CommentStarTopViewProvider;
import com.brasaren.gameapp.adapter.ItemCommentViewProvider;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.Comment;
import com.brasaren.gameapp.model.CommentBeanList;
import com.brasaren.gameapp.model.CommentTop;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotCommentsFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseRefreshLayout baseRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * List backing the adapter; it is passed to every resultLoadData call as the shown data.
     */
    Items items = new Items();
    /**
     * Batch built by one request; it is shared across requests and cleared at the start of each
     * getPageData.
     */
    Items newItems = new Items();

    public static HotCommentsFragment newInstance(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        HotCommentsFragment fragment = new HotCommentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays null if the fragment has no arguments; becomes "0" when arguments exist but lack the
     * key.
     */
    private String gameId = null;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_hot_comments);
        // Registration here is paired with unregister in onDestroyViewLazy, so events are only
        // handled while the view and baseRefreshLayout exist.
        EventBus.getDefault().register(this);
        setupUI();
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String eventBusEventStr) {
        // Any other string posted on the bus is ignored by this fragment.
        if ("refreshComment".equals(eventBusEventStr)) {
            baseRefreshLayout.refresh();
        }
    }

    private void setupUI() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // gameId must be read before the providers below are built, since each receives it at
            // construction.
            gameId = bundle.getString("gameId", "0");
        }

        baseRefreshLayout = new MVCSwipeRefreshHelper(swipeRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider));
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(Comment.class, new ItemCommentViewProvider(gameId, multiTypeAdapter));
        multiTypeAdapter.register(CommentTop.class, new CommentStarTopViewProvider(gameId));

        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.refresh();
    }

    @Override
    public void getPageData(final int requestPageNo) {
        // Without this clear, rows from the previous page would be handed over again with the next
        // batch.
        newItems.clear();
        HttpParams params = AppApi.getCommonHttpParams("game/commentlist");
        params.put("gameid", gameId);
        params.put("page", requestPageNo);
        params.put("offset", 10);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("game/commentlist"), new HttpJsonCallBackDialog<CommentBeanList>() {

                    @Override
                    public void onDataSuccess(CommentBeanList data) {
                        if (data == null || data.getData() == null || data.getData().getList() == null) {
                            // Page 1 still gets a header, with all scores zero, so the summary row
                            // is shown even when no list came back.
                            if (1 == requestPageNo){
                                newItems.add(new CommentTop(0f,0f,0f,0f,0f,0f));
                            }
                            // Reports requestPageNo - 1 as the page total, so an empty page 3
                            // gives a total of 2 and page 1 gives 0.
                            baseRefreshLayout.resultLoadData(items, newItems, requestPageNo - 1);
                            return;
                        }

                        // Ten comments per page, matching the "offset" sent; a count of 25 gives
                        // ceil(2.5) = 3 pages, a count of 20 gives 2.
                        int pageTotal = (int) Math.ceil(data.getData().getCount() / 10.0);

                        // The summary header is added only on the first page, so it sits above the
                        // first batch of comments.
                        if (1 == requestPageNo){
                            newItems.add(new CommentTop(data.getData().getTotal_score(),data.getData().getStar1(),data.getData().getStar2(),data.getData().getStar3(),data.getData().getStar4(),data.getData().getStar5()));
                        }
                        newItems.addAll(data.getData().getList());
                        baseRefreshLayout.resultLoadData(items, newItems, pageTotal);
                    }

                    @Override
                    public void onJsonSuccess(int errno, String msg, String strJson) {
                        // On this callback and on failure, null is passed for both the batch and
                        // the total.
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }
                });
    }

}
