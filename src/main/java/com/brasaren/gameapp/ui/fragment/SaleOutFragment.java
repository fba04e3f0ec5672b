/*
 * Lists sale items of one status in a single-column list with pull-to-refresh and paging.
 * newInstance stores the status in the arguments, onCreate reads it into type, and setupUI builds
 * the adapter and refresh helper and starts the first refresh. The helper calls getPageData with a
 * page number. That method posts for ten items of the status, with the response decoded using the
 * request's auth key. Results go back through resultLoadData together with a total page count.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.DealNewSaleItemViewProvider;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.SaleOutPageBean;
import com.brasaren.gameapp.model.ShopListBean;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SaleOutFragment extends AutoLazyFragment implements AdvRefreshListener {

    /**
     * Status sent with each request and passed to the item view provider. It stays 0 when no
     * arguments were set.
     */
    private int type = 0;

    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * List that the adapter shows and that resultLoadData fills.
     */
    Items items = new Items();
    private BaseRefreshLayout baseRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    private SaleOutPageBean requestBean;


    public static SaleOutFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        SaleOutFragment fragment = new SaleOutFragment();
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
        }

    }

    private void setupUI() {
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Only ShopListBean.DataBean.ListBean rows are registered, so items must hold that type.
        multiTypeAdapter.register(ShopListBean.DataBean.ListBean.class, new DealNewSaleItemViewProvider(true, type));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        // The first refresh starts once the adapter and listener are in place, since the helper
        // calls back into getPageData.
        baseRefreshLayout.refresh();
    }

    @Override
    public void getPageData(int pageNo) {
        requestBean = new SaleOutPageBean();
        requestBean.setPage(pageNo);
        // Ten items per page, which is also the divisor used for the page count below.
        requestBean.setOffset(10);
        requestBean.setStatus(type + "");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<ShopListBean.DataBean> httpCallbackDecode = new HttpCallbackDecode<ShopListBean.DataBean>(getContext(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ShopListBean.DataBean data) {

            }

            @Override
            public void onDataSuccess(ShopListBean.DataBean data, String desMsg, String ts) {
                super.onDataSuccess(data, desMsg, ts);
                if (data != null && data.getList().size() > 0) {
                    // Total pages come from the item count at ten per page: a count of 25 gives
                    // ceil(2.5) = 3.
                    int totalPageNo = (int) Math.ceil(data.getCount() / 10.0);
                    baseRefreshLayout.resultLoadData(items, data.getList(), totalPageNo);
                } else {
                    // An empty page reports pageNo - 1 as the total, so the helper sees the
                    // current page as past the end. On page 1 this is 0.
                    baseRefreshLayout.resultLoadData(items, new ArrayList<>(), pageNo - 1);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                L.e(SaleOutFragment.this.TAG, errorNo + " " + strMsg);
                // A failure passes null for both the data and the total page count.
                baseRefreshLayout.resultLoadData(items, null, null);
            }
        };
        httpCallbackDecode.setShowTs(true);
        httpCallbackDecode.setLoadingCancel(false);
        // No loading dialog is shown for these requests.
        httpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("deal/account/sell_list"), httpParamsBuild.getHttpParams(), httpCallbackDecode);

    }
}
