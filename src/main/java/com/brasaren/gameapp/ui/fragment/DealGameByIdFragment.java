/*
 * Shows a swipe-refreshable, paged list of ShopListBean list entries fetched from the
 * deal/account/list endpoint for one game id. newInstance stores the id in the fragment arguments
 * and onCreate reads it back, so it is set before the view is built. onCreateViewLazy inflates the
 * layout and setupUI wires the RecyclerView, MultiTypeAdapter and MVCSwipeRefreshHelper together.
 * getPageData, the AdvRefreshListener callback, requests one page and hands each outcome back to
 * the helper through resultLoadData, always with the shared items list.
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
import com.brasaren.gameapp.adapter.DealNewSaleItemViewProvider;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.CommPageRequstBean;
import com.brasaren.gameapp.model.ShopListBean;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class DealGameByIdFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;

    /**
     * The list the adapter displays; it is also passed to every resultLoadData call so the helper
     * fills this same instance.
     */
    Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    private BaseRefreshLayout baseRefreshLayout;
    private CommPageRequstBean requestBean;
    /**
     * Stays null when no arguments were set, in which case a null gameid is put into the request
     * parameters.
     */
    private String gameid;


    public static DealGameByIdFragment newInstance(String temp) {

        Bundle args = new Bundle();
        args.putString("gameid",temp);
        DealGameByIdFragment fragment = new DealGameByIdFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sale_out);
        setupUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameid = getArguments().getString("gameid");
        }
    }

    private void setupUI() {
        // The listener and adapter are handed to the helper before refresh(), so whatever that
        // refresh triggers can already reach both.
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Only this bean type is registered, so the items list is expected to hold only ListBean
        // entries.
        multiTypeAdapter.register(ShopListBean.DataBean.ListBean.class, new DealNewSaleItemViewProvider(false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.refresh();
    }

    @Override
    public void getPageData(int pageNo){
        HttpParams tempParams = AppApi.getCommonHttpParams("deal/account/list");
        // Requests pages of 10 for the stored game id; the 10 here matches the divisor used to
        // count pages in onDataSuccess.
        tempParams.put("page",pageNo);
        tempParams.put("offset",10);
        tempParams.put("gameid",gameid);
        NetRequest.request(this)
                .setParams(tempParams)
                .get(AppApi.getUrl("deal/account/list"), new HttpJsonCallBackDialog<ShopListBean>() {


                    @Override
                    public void onDataSuccess(ShopListBean data) {
                        // When the response has no list, the helper gets an empty list and
                        // pageNo-1 as the page total, one less than the page just asked for.
                        if (data==null||data.getData()==null||data.getData().getList()==null){
                            baseRefreshLayout.resultLoadData(items,new ArrayList(),pageNo-1);
                        }else {
                            // Total pages from the item count at 10 per page: 45 items gives
                            // ceil(4.5) = 5.
                            int pageNum = (int) Math.ceil(data.getData().getCount()/10.0);  //计算多少页
                            baseRefreshLayout.resultLoadData(items,data.getData().getList(),pageNum );
                        }

                    }

                    @Override
                    public void onJsonSuccess(int errorCode, String message, String strJson) {
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        baseRefreshLayout.resultLoadData(items, null, null);

                    }
                });
    }


}
