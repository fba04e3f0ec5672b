/*
 * Shows a list of games of one category from the game/list endpoint, twenty per page, with refresh
 * and paging run by an MVCSwipeRefreshHelper. The category index comes from the arguments in
 * onCreate; setupUI registers a download-style view provider for GameBean, gives the adapter to
 * the helper, sets this fragment as its listener and starts a refresh. getPageData sends the
 * category and page number, then reports the shown items, the returned list and a page total
 * through resultLoadData.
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
import com.brasaren.gameapp.adapter.DownloadGameAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.GameBeanList;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HotListFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseRefreshLayout baseRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * List backing the adapter, passed to every resultLoadData call.
     */
    private Items items = new Items();

    public static HotListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        HotListFragment fragment = new HotListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a null check, so the fragment relies on being created
        // through newInstance.
        type = getArguments().getInt("type");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_hot_list);
        setupUI();
    }

    private void setupUI() {
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(GameBean.class, new DownloadGameAdapter(true));
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.refresh();
    }

    @Override
    public void getPageData(final int requestPageNo) {
        HttpParams params = AppApi.getCommonHttpParams("game/list");
        // Sent one-based as a string, so index 0 goes out as "1".
        params.put("head_type", "" + (type + 1));
        params.put("page", requestPageNo);
        params.put("offset", 20);
        // Every request also carries a fixed "type" of 1.
        params.put("type", 1);

        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("game/list"), new HttpJsonCallBackDialog<GameBeanList>() {

                    @Override
                    public void onDataSuccess(GameBeanList data) {
                        if (data == null || data.getData() == null || data.getData().getList() == null) {
                            // A missing list counts as an empty page, with requestPageNo - 1 as
                            // the total; for page 2 that is 1.
                            baseRefreshLayout.resultLoadData(items, new ArrayList<GameBean>(), requestPageNo - 1);
                            return;
                        }

                        // Twenty per page, as in "offset": 41 games give ceil(2.05) = 3 pages.
                        int pageTotal = (int) Math.ceil(data.getData().getCount() / 20.0);
                        baseRefreshLayout.resultLoadData(items, data.getData().getList(), pageTotal);
                    }

                    @Override
                    public void onJsonSuccess(int errno, String msg, String strJson) {
                        // This callback and onFailure both pass null for the batch and the total.
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }
                });
    }

}
