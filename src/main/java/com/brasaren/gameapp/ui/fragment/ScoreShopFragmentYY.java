/*
 * Lists the goods of one category in a two-column grid, fetched 20 at a time from a query
 * endpoint, and caches the first page under cateNum in ACache. The category values come from the
 * arguments written by newInstance. When cateStatus is "1" it also gets location permission and
 * keeps updating latitude and longitude, which getPageData sends as "longitude,latitude".
 * onRefresh restarts from page 1, load-more asks for requestPageNo, and showGoodList raises that
 * counter only for non-empty pages. Tapping a product needs a login and is limited to one accepted
 * tap per TIME_INTERVAL.
 */
package com.brasaren.gameapp.ui.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ScoreShopViewAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.model.ShopTypeModel;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.shop.GoodsDetailActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.GPSUtils;
import com.brasaren.gameapp.view.SettingDialog;
import com.brasaren.gameapp.view.YoutaiLoginDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有礼商城-商品列表
 */
public class ScoreShopFragmentYY extends AutoLazyFragment {

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_want_buy)
    TextView tvWantBuy;

    /**
     * Milliseconds that must pass after an accepted tap before the next tap opens a product.
     */
    public static final long TIME_INTERVAL = 1000;

    private ScoreShopViewAdapter shopAdapter;

    private String cateNum;
    /**
     * This field is static, so every instance sees the model from the latest newInstance call. In
     * a fresh process it is null even when arguments are restored.
     */
    private static ShopTypeModel sModel;

    private Activity mActivity;

    /**
     * Next page to request, counted from 1; reset by onRefresh only when nothing is cached.
     */
    private int requestPageNo = 1;

    /**
     * Time of the last accepted tap, 0 until the first one.
     */
    private long mLastClickTime = 0;

    private String cateName,cateStatus;
    private LocationManager locationManager;
    /**
     * Java's default 0.0 stays until the location listener first reports, so early requests can
     * send 0.0 for both values.
     */
    private double latitude;// 定位获取 纬度

    private double longitude;// 定位获取 经度

    private YoutaiLoginDialog loginDialog;

    /**
     * The host must be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Copies four strings from the model into the arguments, which onCreate reads back under the
     * same keys.
     */
    public static ScoreShopFragmentYY newInstance(ShopTypeModel model) {
        ScoreShopFragmentYY.sModel = model;
        Bundle args = new Bundle();
        args.putString("cateNum",model.getCateNum());
        args.putString("COUNT",model.getGoodCounts());
        args.putString("cateName",model.getCateName());
        args.putString("cateStatus",model.getCateStatus());
        ScoreShopFragmentYY fragment = new ScoreShopFragmentYY();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be made through newInstance.
        cateNum = getArguments().getString("cateNum");
        String GOOD_COUNTS = getArguments().getString("COUNT");
        cateName = getArguments().getString("cateName");
        cateStatus = getArguments().getString("cateStatus");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_common);

        initViewEvents();

    }

    private void initViewEvents() {


        // Location lookup starts before the first load, but coordinates arrive later through a
        // callback, so the first request may carry the defaults.
        getLocationInfo();

        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(shopAdapter = new ScoreShopViewAdapter());
        // Binding the adapter to the RecyclerView lets load-more and the footer attach to it.
        shopAdapter.bindToRecyclerView(mRecyclerView);
        shopAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        shopAdapter.setOnLoadMoreListener(() -> onLoadMoreRequested(), mRecyclerView);

        // Starts the first load as soon as the view is set up.
        onRefresh();
    }

    public void onRefresh() {

        ACache.get(mActivity).remove(cateNum);

        mSwipeRefreshLayout.setRefreshing(false);

        String mShopJsonVal = ACache.get(mActivity).getAsString(cateNum);
        // With no cached string the list restarts at page 1; a cached string is parsed and shown
        // without a request, and requestPageNo is left unchanged.
        if (TextUtils.isEmpty(mShopJsonVal)) {
            requestPageNo = 1;
            getPageData(cateNum, requestPageNo);
        } else {
            ScoreShopModel mScoreShopModel = GsonUtil.getBean(mShopJsonVal, ScoreShopModel.class);
            shopAdapter.setNewData(mScoreShopModel.getData());
        }
    }

    /**
     * Asks for whatever page showGoodList last moved requestPageNo to.
     */
    public void onLoadMoreRequested() {
        getPageData(cateNum, requestPageNo);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A guest is sent to the login screen and no product opens.
        if (!AppLoginControl.isLogin()) {
            showLoginDialog();
            return;
        }

        long nowTime = System.currentTimeMillis();
        // Tap throttle: a tap at 5000 ms is accepted; one at 5800 ms differs by 800, not over
        // 1000, and is ignored.
        if (nowTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = nowTime;
            ScoreShopModel item = shopAdapter.getItem(position);
            String is3D = "0";
            // is3D is "1" only when getIsReal() returns "3", otherwise "0".
            if ("3".equals(item.getIsReal())) {
                is3D = "1";
            }
            GoodsDetailActivity.start(mActivity, item, is3D);
        }
    }

    public void getPageData(String cateNum, final int pageIndex) {

        // With no cateStatus no request is made, so no callback clears the spinner or footer.
        if (cateStatus==null){
            return;
        }

        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("cateNum",cateNum);
        // n is the row offset and c the page size: page 3 gives n = (3 - 1) * 20 = 40 and c = 20.
        dataMap.put("n",String.valueOf((pageIndex - 1) * 20));
        dataMap.put("c","20");
        dataMap.put("cateStatus",cateStatus);

        if (cateStatus.equals("1")){
            // Location goes only with status "1", longitude first, joined by a comma.
            dataMap.put("location",longitude+","+latitude);
        }

        RxVolley.jsonPost("https://api.example/369GPM/query/goods", new HttpParam(dataMap).getHttpParams(), new HttpCallbackUtil<ScoreShopModel>(mContext, ScoreShopModel.class) {
            @Override
            public void onDataSuccess(ScoreShopModel rechargeRecordData) {
                Log.e("test有礼商城", new Gson().toJson(rechargeRecordData));
                // Page 1 replaces the list and stops the spinner; later pages are appended.
                if (pageIndex == 1) {
                    showGoodList(true, rechargeRecordData);
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    showGoodList(false, rechargeRecordData);
                }
            }


            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only load-more requests mark the footer failed; a failed first page just stops
                // the spinner.
                if (pageIndex != 1 && shopAdapter != null)
                    shopAdapter.loadMoreFail();
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showGoodList(boolean isRefresh,ScoreShopModel mScoreShopModel){


        if (mScoreShopModel == null) {
            return;
        }

        // An empty or missing list ends load-more and returns before requestPageNo++.
        if (mScoreShopModel.getData() == null || mScoreShopModel.getData().isEmpty()) {
            // An empty or missing list ends load-more and returns before the counter moves, so a
            // retry asks for the same page.
            shopAdapter.loadMoreEnd(isRefresh);
            return;
        }

        requestPageNo++;

        // The null branch cannot run here, since null data already returned above.
        int dataCount = (mScoreShopModel.getData() == null ? 0 : mScoreShopModel.getData().size());

        if (isRefresh) {
            // Only page 1 is written to the cache, keyed by cateNum, as the JSON of the whole
            // model.
            ACache.get(mContext).put(cateNum, GsonUtil.GsonString(mScoreShopModel));
            shopAdapter.setNewData(mScoreShopModel.getData());
        } else {
            shopAdapter.addData(mScoreShopModel.getData());
        }

        // A page shorter than 20 rows is taken as the last one: 13 rows ends load-more, 20 rows
        // allows one more request.
        if (dataCount < 20) {
            shopAdapter.loadMoreEnd(isRefresh);
        } else {
            shopAdapter.loadMoreComplete();
        }
    }


    private void getLocationInfo() {
        // Location is looked up only for status "1", the case where getPageData sends it.
        if (cateStatus.equals("1")) {

            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // A non-empty provider name means GPS or network location is enabled, so the
                // listener can start.
                if (!getGPS().equals("")) {
                    GPSUtils.getInstance(mContext).getLngAndLat(new GPSUtils.OnLocationResultListener() {
                        @Override
                        public void onLocationResult(Location location) {
                            //获取纬度
                            latitude = location.getLatitude();
                            //获取经度
                            longitude = location.getLongitude();
                        }

                        @Override
                        public void OnLocationChange(Location location) {
                            //获取纬度
                            latitude = location.getLatitude();
                            //获取经度
                            longitude = location.getLongitude();
                        }
                    });
                } else {
                    // With no provider enabled, a dialog offers the system location settings,
                    // shown only while the host activity is not finishing.
                    SettingDialog dialog = new SettingDialog(mContext);
                    if (mActivity != null && !mActivity.isFinishing())
                        dialog.show();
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
                // Request code 1 is the code onRequestPermissionsResult checks before retrying.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The lookup reruns only when every requested permission was granted; any denial returns
        // and the default coordinates stay.
        if (requestCode != 1 || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        getLocationInfo();
    }

    /**
     * Returns GPS if it is enabled, else network, else an empty string, which getLocationInfo
     * treats as no location.
     */
    private String getGPS() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = "";

        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }

        return locationProvider;
    }

    private void showLoginDialog() {
        Intent intent = new Intent(mContext, NewLoginActivity.class);
        startActivity(intent);
    }

}
