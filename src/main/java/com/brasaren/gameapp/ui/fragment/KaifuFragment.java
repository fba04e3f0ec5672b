/*
 * Shows start-server entries in a two-column grid without network requests of its own; entries
 * arrive through setData. setupUI disables the swipe gesture, registers the StartServerInfo view
 * provider, pads the grid, gives the adapter to an MVCSwipeRefreshHelper and starts a refresh.
 * getPageData hands the accumulated entries to resultLoadData with a total of one page.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.StartServerInfoViewProviderV8;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.StartServerInfo;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class KaifuFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BaseRefreshLayout baseRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    private Items items = new Items();
    /**
     * Holds every entry passed to setData; it is never cleared here.
     */
    private Items newitems = new Items();


    public static KaifuFragment newInstance() {
        Bundle bundle = new Bundle();
        KaifuFragment fragment = new KaifuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_kaifu);
        setupUI();
    }


    private void setupUI() {
        baseRefreshLayout = new MVCSwipeRefreshHelper(swipeRefresh);
        // Pull-to-refresh is switched off, so refreshes come only from refresh() calls.
        swipeRefresh.setEnabled(false);
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(StartServerInfo.class, new StartServerInfoViewProviderV8());
        // Ten dp is converted to pixels for the current display before being used as padding on
        // every side.
        int space = SizeUtil.Dp2Px(mContext,10);
        recyclerView.setPadding(space,space,space,space);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.refresh();
    }

    /**
     * Each call appends, so passing the same list twice holds its entries twice; a null list adds
     * nothing.
     */
    public void setData(List<StartServerInfo> datas) {
        if (datas != null) {
            newitems.addAll(datas);
        } else {
            newitems.addAll(new ArrayList<StartServerInfo>());
        }
    }

    @Override
    public void getPageData(final int requestPageNo) {

        // Data comes from setData; everything is shown as a single page
        baseRefreshLayout.resultLoadData(items, newitems, 1);
    }
}
