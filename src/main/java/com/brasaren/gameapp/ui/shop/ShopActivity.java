/*
 * Shows a shop screen with a category list beside a two-column grid of goods that loads 20 at a
 * time. Loading runs refershData, then handleShopTypeData, refershListData, getPageData and
 * handleShopData. Categories come from the server, or from the cache when offline, and the chosen
 * category is stored in shopTypeModel. Its goods are then requested page by page, with
 * requestPageNo as the counter. chooseTypePos, requestPageNo and shopTypeModel are shared by the
 * swipe-refresh, category-tap and load-more paths, and both kinds of response are written to
 * ACache so an offline start can redraw the last data seen.
 */
package com.brasaren.gameapp.ui.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.model.ShopTypeModel;
import com.brasaren.gameapp.ui.adapter.ShopListAdapter;
import com.brasaren.gameapp.ui.adapter.ShopTypeAdapter;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.GPSUtils;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.view.SettingDialog;
import com.brasaren.gameapp.view.TimerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopActivity extends ImmerseActivity {

    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Categories from the last non-empty response; chooseTypePos indexes into this list, and the
     * goods click handler reads the chosen entry's cateNum from it.
     */
    private List<ShopTypeModel> shopTypeDatas = new ArrayList<>();
    private ShopTypeAdapter shopTypeAdapter;
    private ShopListAdapter shopListAdapter;
    /**
     * Index of the selected category in shopTypeDatas. It survives refreshes and goes back to 0
     * only when a new list is too short to hold it.
     */
    private int chooseTypePos = 0;
    private ShopTypeModel shopTypeModel;
    /**
     * One-based page counter: page p asks for offset (p - 1) * 20, so page 3 starts at 40.
     * Load-more raises it before fetching, and the failure paths step it back.
     */
    private int requestPageNo = 1;
    @BindView(R.id.time_view)
    TimerView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the refresh listener is set, because
        // mSwipeRefreshLayout stays null until bind fills it. initView runs before the first
        // refershData so that shopListAdapter exists when the first goods page arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refershData();
        });
        initView();
        refershData();
    }

    private void initView() {
        // The countdown is shown only when Config.TaskId is 40; Config.TASK_TIME must then parse
        // as an int, or parseInt throws.
        if (Config.TaskId==40){
            timeView.setVisibility(View.VISIBLE);
            timeView.setTime(Integer.parseInt(Config.TASK_TIME));
            timeView.setOnTimeListener(new TimerView.onTimerListener() {
                @Override
                public void onTimerEndListener() {
                    // When the countdown ends, a string event is posted on the default EventBus
                    // and both task fields are reset, so a later visit to this screen skips the
                    // timer.
                    EventBus.getDefault().post("完成任务");
                    Config.TaskId = 0;
                    Config.TASK_TIME = "0";
                }
            });
        }


        shopListAdapter = new ShopListAdapter();
        mRvList.setAdapter(shopListAdapter);
        mRvList.setLayoutManager(new GridLayoutManager(this, 2));
        // Opening a goods item needs a login; without one, the login screen opens and nothing else
        // happens.
        shopListAdapter.setOnItemClickListener(goodsModel -> {
            if (!CustomClick.onClick()) {
                return;
            }

            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
                return;
            }

            String type;
            // Goods whose isReal is "3" open the detail screen with type "1"; any other value,
            // null included, gets "0".
            if ("3".equals(goodsModel.getIsReal())) {
                type = "1";
            } else {
                type = "0";
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", goodsModel);
            bundle.putString("type", type);
            // The category is read through the adapter's own selected position, not through
            // chooseTypePos.
            bundle.putString("goods_type", shopTypeDatas.get(shopTypeAdapter.getChoosePos()).getCateNum());
            goActivity(NewGoodsDetailActivity.class, bundle);
        });
        // Load-more advances the page before fetching, and getPageData's failure paths step it
        // back when that page can't be loaded.
        shopListAdapter.setOnLoadMoreListener(() -> {
            requestPageNo++;
            getPageData();
        }, mRvList);
    }

    private void refershData() {
        // Online, categories always come from the server. Offline, the cached category JSON is
        // used when there is some, and the request is still tried only when the cache is empty.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            Map<String, Object> params = new HashMap<>();
            params.put("appNum", "YOUR_APP_NUM");
            params.put("resNum", "B001,B002,B003");
            RxVolley.jsonPost("https://api.example/369GPM/query/cate", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<ShopTypeModel>(mContext, ShopTypeModel.class) {
                @Override
                public void onDataSuccess(ShopTypeModel data) {
                    handleShopTypeData(data);
                }

                @Override
                public void onFailure(String code, String content) {
                    super.onFailure(code, content);
                    hideRefreshing();
                }
            });
        } else {
            // Key under which handleShopTypeData stores the last non-empty category response.
            String bannerCache = ACache.get(this).getAsString("new_shop_banner_data");
            if (TextUtils.isEmpty(bannerCache)) {
                Map<String, Object> params = new HashMap<>();
                params.put("appNum", "YOUR_APP_NUM");
                params.put("resNum", "B001,B002,B003");
                RxVolley.jsonPost("https://api.example/369GPM/query/cate", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<ShopTypeModel>(mContext, ShopTypeModel.class) {
                    @Override
                    public void onDataSuccess(ShopTypeModel data) {
                        handleShopTypeData(data);
                    }
                });
            } else {
                ShopTypeModel banner = new Gson().fromJson(bannerCache, ShopTypeModel.class);
                handleShopTypeData(banner);
            }
            // The offline branch ends the spinner at once, without waiting for any request it has
            // sent.
            hideRefreshing();
        }
    }

    /**
     * Only a non-empty category list replaces the current one and is cached. A null or empty
     * response leaves the screen as it was, but for the spinner.
     */
    private void handleShopTypeData(ShopTypeModel data) {
        Log.e("test商城类型", new Gson().toJson(data));
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            ACache.get(mContext).put("new_shop_banner_data", new Gson().toJson(data));
            shopTypeDatas.clear();
            shopTypeDatas.addAll(data.getData());
            // A shorter list starts again at its first category.
            if (chooseTypePos >= shopTypeDatas.size()) chooseTypePos = 0;

            //刷新 列表
            requestPageNo = 1;
            // The goods list is reloaded from page 1 before the category adapter is built or
            // updated; refershListData reads only shopTypeDatas and chooseTypePos, and both are
            // already set above.
            refershListData();

            // The category adapter and its click handler are made once, on the first non-empty
            // list. Later refreshes reuse the adapter and only pass it the selection and the new
            // data.
            if (shopTypeAdapter == null) {
                shopTypeAdapter = new ShopTypeAdapter(shopTypeDatas, chooseTypePos);
                mRvType.setAdapter(shopTypeAdapter);
                mRvType.setLayoutManager(new LinearLayoutManager(this));
                shopTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (!CustomClick.onClick()) {
                        return;
                    }
                    // A category tap restarts at page 1, so the goods list is replaced rather than
                    // appended to.
                    chooseTypePos = position;
                    shopTypeAdapter.setChooseType(chooseTypePos);
                    requestPageNo = 1;
                    refershListData();
                });
            } else {
                shopTypeAdapter.setChooseType(chooseTypePos);
                shopTypeAdapter.setNewData(shopTypeDatas);
            }
        } else {
            hideRefreshing();
        }
    }

    /**
     * shopTypeModel is the category that getPageData and handleShopData use. The location is
     * asked for first, so the request sends the last known fix; "0.0,0.0" before any fix.
     */
    private void refershListData() {
        shopTypeModel = shopTypeDatas.get(chooseTypePos);
        getLocationInfo(shopTypeDatas.get(chooseTypePos).getCateStatus());
        getPageData();
    }

    /**
     * Reads shopTypeModel, which stays null until refershListData has run.
     */
    public void getPageData() {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            Map<String, Object> params = new HashMap<>();
            params.put("cateNum", shopTypeModel.getCateNum());
            // n is (page - 1) * 20 and c is the fixed count of 20; with requestPageNo 2, n is
            // "20".
            params.put("n", String.valueOf((requestPageNo - 1) * 20));
            params.put("c", "20");
            params.put("memId", AppLoginControl.getMemId());
            params.put("cateStatus", shopTypeModel.getCateStatus());
            if ("1".equals(shopTypeModel.getCateStatus())) {
                // The location is sent as longitude first, then latitude, and only for categories
                // whose cateStatus is "1".
                params.put("location", longitude + "," + latitude);
            }
            RxVolley.jsonPost("https://api.example/369GPM/query/goods", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<ScoreShopModel>(mContext, ScoreShopModel.class) {
                @Override
                public void onDataSuccess(ScoreShopModel data) {
                    handleShopData(data);
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // The next load-more asks for the failed page again.
                    if (requestPageNo > 1) requestPageNo--;
                    hideRefreshing();
                }
            });
        } else {
            // The offline goods cache is a single entry, overwritten by every page of every
            // category. It stands for the first page.
            String dataCache = ACache.get(this).getAsString("new_shop_category_data");
            // Offline with no cached goods, the same request as the online branch is still tried.
            if (TextUtils.isEmpty(dataCache)) {
                Map<String, Object> params = new HashMap<>();
                params.put("cateNum", shopTypeModel.getCateNum());
                params.put("n", String.valueOf((requestPageNo - 1) * 20));
                params.put("c", "20");
                params.put("memId", AppLoginControl.getMemId());
                params.put("cateStatus", shopTypeModel.getCateStatus());
                if ("1".equals(shopTypeModel.getCateStatus())) {
                    params.put("location", longitude + "," + latitude);
                }
                RxVolley.jsonPost("https://api.example/369GPM/query/goods", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<ScoreShopModel>(mContext, ScoreShopModel.class) {
                    @Override
                    public void onDataSuccess(ScoreShopModel data) {
                        handleShopData(data);
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // The next load-more asks for the failed page again.
                        if (requestPageNo > 1) requestPageNo--;
                        hideRefreshing();
                    }
                });
            } else if (requestPageNo > 1) {
                // The cache holds one page, shown as the first: a next page needs the network, so
                // load-more fails and its retry asks for the same page.
                requestPageNo--;
                shopListAdapter.loadMoreFail();
            } else {
                ScoreShopModel data = new Gson().fromJson(dataCache, ScoreShopModel.class);
                handleShopData(data);
            }
        }
    }

    /**
     * Every reply overwrites the offline goods cache, whatever its page or category. The adapter's
     * check list keeps one flag per row in row order: it is cleared on page 1 and appended to on
     * later pages. A page of fewer than 20 items ends load-more, and a full page leaves it open. A
     * category whose total is an exact multiple of 20 therefore ends only after one more request
     * returns fewer.
     */
    private void handleShopData(ScoreShopModel data) {
        Log.e("test有礼商城", new Gson().toJson(data));
        ACache.get(mContext).put("new_shop_category_data", GsonUtil.GsonString(data));
        // The adapter reads one favourite flag per row.
        if (requestPageNo == 1) shopListAdapter.getCheck().clear();
        for (ScoreShopModel model : data.getData()) {
            // Each item is tagged with the cateNum of the category that is current when the reply
            // is handled.
            model.setCateNum(shopTypeModel.getCateNum());
            // An item counts as a favourite when its whetherCollect contains "1".
            shopListAdapter.getCheck().add(model.getWhetherCollect().contains("1"));
        }
        if (requestPageNo == 1) {
            shopListAdapter.setNewData(data.getData());
        } else {
            shopListAdapter.addData(data.getData());
        }
        if (data.getData().size() < 20) {
            shopListAdapter.loadMoreEnd(true);
        } else {
            shopListAdapter.loadMoreEnd(false);
        }
        shopListAdapter.notifyDataSetChanged();

        hideRefreshing();
    }

    /**
     * Ends every loading indicator that may be running: the swipe spinner and the load-more
     * footers of both adapters. The null checks matter because shopTypeAdapter is still null when
     * the first category request fails.
     */
    private void hideRefreshing() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (shopListAdapter != null) {
            shopListAdapter.loadMoreComplete();
        }
        if (shopTypeAdapter != null) {
            shopTypeAdapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.iv_titleLeft, R.id.iv_search_btn, R.id.iv_scan_btn, R.id.iv_shop_car_btn})
    public void onViewClicked(View view) {
        // Clicks are dropped whenever CustomClick.onClick returns false. Back closes the screen,
        // search opens the goods search, scan only shows a toast, and the cart needs a login, as
        // the goods grid does.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.iv_search_btn:
                goActivity(GoodsSearchActivity.class, "");
                break;
            case R.id.iv_scan_btn:
                showToast("敬请期待");
                break;
            case R.id.iv_shop_car_btn:
                if (!AppLoginControl.isLogin()) {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                    return;
                }
                goActivity(ShoppingCartActivity.class, "");
                break;
        }
    }


    /**
     * Set by getGPS and used only for that provider lookup.
     */
    private LocationManager locationManager;
    /**
     * Written by the GPSUtils callbacks below and read by getPageData when it builds the next
     * request.
     */
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * Does nothing unless the status is "1". With both location permissions granted, it asks
     * GPSUtils for a fix when a GPS or network provider is enabled, and otherwise offers the
     * system location settings in a dialog. Without permission, it asks for both with request code
     * 1, and the goods request still goes out with the coordinates already held.
     */
    private void getLocationInfo(String status) {
        if ("1".equals(status)) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //判断是否开启GPS定位开关
                if (!getGPS().equals("")) {

                    GPSUtils.getInstance(mContext).getLngAndLat(new GPSUtils.OnLocationResultListener() {
                        @Override
                        public void onLocationResult(Location location) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }

                        @Override
                        public void OnLocationChange(Location location) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    });
                } else {
                    SettingDialog dialog = new SettingDialog(mContext);
                    // The dialog is shown only while the activity is not finishing, but its
                    // listener is attached either way.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                    dialog.setClickListener(new SettingDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                }

            } else {
                //动态申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }

    /**
     * Among enabled providers, GPS is preferred over network. The caller checks the returned name
     * only for being empty.
     */
    private String getGPS() {

        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            locationProvider = "";
        }
        return locationProvider;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped whether or not it was ever shown, since timeView is bound in every
        // case.
        timeView.setStopTimer();
    }
}
