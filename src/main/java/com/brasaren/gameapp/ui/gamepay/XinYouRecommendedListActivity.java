/*
 * Shows recommended games taken from the first subject group of the home-subject data, skipping
 * that group's first three entries. On create it reads the cached JSON under "home_special_data",
 * parses it with Gson, and builds the adapter only if that group has more than three entries. A
 * pull to refresh posts a request; on success it either creates the adapter or swaps its data,
 * then rewrites the cache with the new model. Every refresh path ends by clearing the spinner:
 * success, failure and no network.
 */
package com.brasaren.gameapp.ui.gamepay;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.XinYouRecommendedListAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.HomeSubjectModel;
import com.brasaren.gameapp.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XinYouRecommendedListActivity extends ImmerseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the latest group list from the cache or the network; only index 0 is ever displayed.
     */
    private List<HomeSubjectModel.DataBean.Mb0Bean> subjectGroups;

    private XinYouRecommendedListAdapter mAdapter;
    private List<HomeSubjectModel.DataBean.Mb0Bean.ListBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
        tvTitleName.setText("新游推荐");
        //初始化刷新容器
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            onRefreshData();
        });

        String specialTopList = ACache.get(this).getAsString("home_special_data");
        // Gson returns null for a null input, which the model check below handles.
        HomeSubjectModel model = new Gson().fromJson(specialTopList, HomeSubjectModel.class);
        if (model != null) {
            subjectGroups = model.getData().getMb0();
            if (subjectGroups != null && subjectGroups.size() > 0) {
                // More than three entries are required so the list after the skip is not empty;
                // for example, with 5 entries subList(3, 5) shows indexes 3 and 4.
                if (subjectGroups.get(0).getList() != null && subjectGroups.get(0).getList().size() > 3) {
                    // subList returns a view backed by the group's own list rather than a copy.
                    mAdapter = new XinYouRecommendedListAdapter(subjectGroups.get(0).getList().subList(3, subjectGroups.get(0).getList().size()));
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }

            }
        }
    }

    /**
     * Runs on a swipe; with no connection it only stops the spinner, so the indicator does not
     * stay on.
     */
    private void onRefreshData() {
        if (NetworkUtils.isNetworkConnected(mContext)) {//有网络
            // The request carries parameters built from an empty map.
            HttpParam httpParam = new HttpParam(new HashMap<String, Object>());
            HttpCallbackUtil callbackUtil = new HttpCallbackUtil<HomeSubjectModel>(this, HomeSubjectModel.class) {
                @Override
                public void onDataSuccess(HomeSubjectModel model) {
                    if (model != null) {
                        if (model.getData() != null) {
                            subjectGroups = model.getData().getMb0();
                            if (subjectGroups != null && subjectGroups.size() > 0) {
                                if (subjectGroups.get(0).getList() != null && subjectGroups.get(0).getList().size() > 3) {
                                    // The adapter is still null here if the cache had too few
                                    // entries, so the first good refresh creates it; later
                                    // refreshes replace its data in place.
                                    if (mAdapter == null) {
                                        mAdapter = new XinYouRecommendedListAdapter(subjectGroups.get(0).getList().subList(3, subjectGroups.get(0).getList().size()));
                                        recyclerView.setAdapter(mAdapter);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                    } else {
                                        mAdapter.setNewData(subjectGroups.get(0).getList().subList(3, subjectGroups.get(0).getList().size()));
                                    }
                                }
                            }
                            // The cache is rewritten whenever data is present, even if the group
                            // has three or fewer entries, so the next onCreate starts from this
                            // same model.
                            ACache.get(mContext).put("home_special_data", new Gson().toJson(model));
                        }

                    }
                    hideRefreshing();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    hideRefreshing();
                }
            };
            RxVolley.jsonPost("https://game.example/369GPM/query/homeRecos", httpParam.getHttpParams(), callbackUtil);
        } else {
            hideRefreshing();
        }
    }

    /**
     * The field is null after the binding's unbind runs, and setRefreshing(false) is called only
     * while the spinner is showing.
     */
    private void hideRefreshing() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * The title-bar back image closes the screen.
     */
    @OnClick(R.id.iv_titleLeft)
    public void onViewClicked() {
        finish();
    }
}
