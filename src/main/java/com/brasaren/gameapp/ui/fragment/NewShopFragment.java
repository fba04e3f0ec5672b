/*
 * Shows a shop screen with a category list down the side and a two-column goods grid, paged twenty
 * items at a time, with pull-to-refresh and load-more. A refresh posts for the categories and
 * caches the answer. handleShopTypeData then resets paging and calls refershListData, which may
 * start a location lookup before getPageData asks for the selected category's goods. Goods answers
 * go to handleShopData, which caches them and fills or extends the grid. Offline, both steps
 * replay their cached JSON when it exists. requestPageNo, chooseTypePos and shopTypeModel are
 * shared state read by every request, so the page and category must be set before getPageData
 * runs.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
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
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.model.ShopTypeModel;
import com.brasaren.gameapp.ui.adapter.ShopListAdapter;
import com.brasaren.gameapp.ui.adapter.ShopTypeAdapter;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.shop.GoodsSearchActivity;
import com.brasaren.gameapp.ui.shop.NewGoodsDetailActivity;
import com.brasaren.gameapp.ui.shop.ShoppingCartActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.GPSUtils;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.view.SettingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShopFragment extends AutoLazyFragment {


    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ShopListAdapter shopListAdapter;
    private ShopTypeAdapter shopTypeAdapter;
    /**
     * Categories shown in the side list. The list is handed to the category adapter when that
     * adapter is first built; later refreshes clear and refill it and pass it again through
     * setNewData.
     */
    private List<ShopTypeModel> shopTypeDatas = new ArrayList<>();
    /**
     * Index into shopTypeDatas of the selected category. It is kept across refreshes and reset to
     * 0 only when the new list is too short for it.
     */
    private int chooseTypePos = 0;
    private String goodsType;
    /**
     * One-based page number. Page p asks for offset (p - 1) * 20, so page 3 starts at item 40.
     */
    private int requestPageNo = 1;
    /**
     * Category the goods requests are for. It is set in refershListData and read by getPageData
     * and handleShopData.
     */
    private ShopTypeModel shopTypeModel;
    private LocationManager locationManager;
    /**
     * Last fix written by the GPSUtils callbacks. Both coordinates stay 0.0 until a callback
     * arrives.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        // On Lollipop and later the layout draws under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.fragment_shop_new);
        // The refresh listener and the first refershData call both use views bound by
        // setContentView, so they must come after it.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refershData();
        });
        initView();
        refershData();
    }

    @OnClick({R.id.iv_search_btn, R.id.iv_scan_btn, R.id.iv_shop_car_btn})
    public void onViewClicked(View view) {
        // CustomClick.onClick gates repeated taps; when it returns false the tap is dropped.
        if (!CustomClick.onClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search_btn:
                goActivity(GoodsSearchActivity.class,"");
                break;
            case R.id.iv_scan_btn:
                showToast("敬请期待");
                break;
            case R.id.iv_shop_car_btn:
                // The cart needs a login, so a logged-out user is sent to the login screen
                // instead.
                if (!AppLoginControl.isLogin()) {
                    this.startActivity(new Intent(mContext, NewLoginActivity.class));
                    return;
                }
                goActivity(ShoppingCartActivity.class,"");
                break;
        }
    }

    private void initView() {
        shopListAdapter = new ShopListAdapter();
        mRvList.setAdapter(shopListAdapter);
        // The goods grid has two columns.
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        shopListAdapter.setOnItemClickListener(model -> {
            if (!CustomClick.onClick()){
                return;
            }
            // Opening an item needs a login, as with the cart button.
            if (!AppLoginControl.isLogin()) {
                this.startActivity(new Intent(mContext, NewLoginActivity.class));
                return;
            }
            // An item whose isReal is "3" opens the detail screen with type "1"; every other item
            // opens it with type "0".
            String type = "0";
            if ("3".equals( model.getIsReal())){
                type = "1";
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",model);
            bundle.putString("type",type);
            // The detail screen also gets the category currently highlighted in the side list.
            bundle.putString("goods_type",shopTypeDatas.get(shopTypeAdapter.getChoosePos()).getCateNum());
            goActivity(NewGoodsDetailActivity.class,bundle);
        });
        shopListAdapter.setOnLoadMoreListener(() -> {
            // Load-more advances the page before the request. The failure paths in getPageData
            // step it back.
            requestPageNo++;
            getPageData();
        }, mRvList);
    }

    private void refershData(){
        // The request asks for the categories listed in resNum.
        Map<String, Object> request =new HashMap<>();
        request.put("appNum","YOUR_APP_NUM");
        request.put("resNum","B001,B002,B003");
        if (NetworkUtils.isNetworkConnected(mContext)) {
            // Online, the categories always come from the network. A failure only clears the
            // loading indicators and leaves the current lists as they are.
            RxVolley.jsonPost("https://shop.example/369GPM/query/cate", new HttpParam(request).getHttpParams(), new HttpCallbackUtil<ShopTypeModel>(mContext, ShopTypeModel.class) {
                @Override
                public void onDataSuccess(ShopTypeModel shopTypeModel) {
                    handleShopTypeData(shopTypeModel);
                }

                @Override
                public void onFailure(String code, String content) {
                    super.onFailure(code, content);
                    hideRefreshing();
                }
            });
        } else {
            // Offline, the cached category JSON is used. Only an empty cache falls back to the
            // same network request.
            String shopTypeData = ACache.get(getActivity()).getAsString("new_shop_banner_data");
            if (TextUtils.isEmpty(shopTypeData)) {
                RxVolley.jsonPost("https://shop.example/369GPM/query/cate", new HttpParam(request).getHttpParams(), new HttpCallbackUtil<ShopTypeModel>(mContext, ShopTypeModel.class) {
                    @Override
                    public void onDataSuccess(ShopTypeModel shopTypeModel) {
                        handleShopTypeData(shopTypeModel);
                    }
                });
            } else {
                handleShopTypeData(new Gson().fromJson(shopTypeData,ShopTypeModel.class));
            }
            // Only the offline branch clears the spinner here. Online, it is cleared when the
            // goods request finishes, or when the category request fails or brings none.
            hideRefreshing();
        }
    }

    private void handleShopTypeData(ShopTypeModel shopTypeModel) {
        Log.e("test商城类型",new Gson().toJson(shopTypeModel));
        // A null or empty category response changes nothing but the spinner, so the previous
        // categories and cache stay in place.
        if (shopTypeModel != null && shopTypeModel.getData() != null && shopTypeModel.getData().size() > 0) {
            // A usable response is cached first, so a later offline refresh can replay it.
            ACache.get(mContext).put("new_shop_banner_data", new Gson().toJson(shopTypeModel));
            shopTypeDatas.clear();
            shopTypeDatas.addAll(shopTypeModel.getData());
            // A shorter list starts again at its first category.
            if (chooseTypePos >= shopTypeDatas.size()) chooseTypePos = 0;
            goodsType = shopTypeDatas.get(0).getCateNum();
            // Paging restarts before the reload, so handleShopData replaces the grid instead of
            // appending to it.
            requestPageNo = 1;
            refershListData();
            // The category adapter and its click handler are made once, on the first usable
            // response.
            if (shopTypeAdapter == null) {
                shopTypeAdapter = new ShopTypeAdapter(shopTypeDatas, chooseTypePos);
                mRvType.setAdapter(shopTypeAdapter);
                mRvType.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A tap switches category. It records and highlights the position, then reloads
                // page 1 of that category's goods.
                shopTypeAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    if (!CustomClick.onClick()){
                        return;
                    }
                    goodsType = shopTypeDatas.get(position).getCateNum();
                    chooseTypePos = position;
                    shopTypeAdapter.setChooseType(chooseTypePos);
                    requestPageNo = 1;
                    refershListData();
                });
            } else {
                // Later refreshes only push the kept selection and the refilled list into the
                // existing adapter.
                shopTypeAdapter.setChooseType(chooseTypePos);
                shopTypeAdapter.setNewData(shopTypeDatas);
            }
        } else {
            hideRefreshing();
        }
    }

    private void refershListData(){
        shopTypeModel = shopTypeDatas.get(chooseTypePos);
        // The location is asked for first, so the page request sends the last known fix. The
        // coordinates start as 0.0.
        getLocationInfo(shopTypeDatas.get(chooseTypePos).getCateStatus());
        getPageData();
    }

    /**
     * Requests twenty goods from offset n for the selected category, together with the member id.
     * For example, page 2 sends n = 20 and c = 20. Categories whose cateStatus is "1" also send
     * location as "longitude,latitude".
     */
    public void getPageData() {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            Map<String, Object> model = new HashMap<>();
            model.put("cateNum", shopTypeModel.getCateNum());
            model.put("n", String.valueOf((requestPageNo - 1) * 20));
            model.put("c", "20");
            model.put("memId", AppLoginControl.getMemId());
            model.put("cateStatus",shopTypeModel.getCateStatus());
            if ("1".equals(shopTypeModel.getCateStatus())){
                model.put("location",longitude +","+ latitude);
            }
            RxVolley.jsonPost("https://shop.example/369GPM/query/goods", new HttpParam(model).getHttpParams(), new HttpCallbackUtil<ScoreShopModel>(mContext, ScoreShopModel.class) {

                @Override
                public void onDataSuccess(ScoreShopModel scoreShopModel) {
                    handleShopData(scoreShopModel);
                }

                @Override
                public void onFailure(String code, String content) {
                    super.onFailure(code, content);
                    // The next load-more asks for the failed page again.
                    if (requestPageNo > 1) requestPageNo--;
                    hideRefreshing();
                }
            });
        } else {
            // Offline, the single cached goods response is shown as the first page, whatever
            // category is selected.
            String shopTypeData = ACache.get(getActivity()).getAsString("new_shop_category_data");
            // With nothing cached, the same request is sent as in the online branch.
            if (TextUtils.isEmpty(shopTypeData)) {
                Map<String, Object> model = new HashMap<>();
                model.put("cateNum", shopTypeModel.getCateNum());
                model.put("n", String.valueOf((requestPageNo - 1) * 20));
                model.put("c", "20");
                model.put("memId", AppLoginControl.getMemId());
                model.put("cateStatus",shopTypeModel.getCateStatus());
                if ("1".equals(shopTypeModel.getCateStatus())){
                    model.put("location",longitude +","+ latitude);
                }
                RxVolley.jsonPost("https://shop.example/369GPM/query/goods", new HttpParam(model).getHttpParams(), new HttpCallbackUtil<ScoreShopModel>(mContext, ScoreShopModel.class) {

                    @Override
                    public void onDataSuccess(ScoreShopModel scoreShopModel) {
                        handleShopData(scoreShopModel);
                    }

                    @Override
                    public void onFailure(String code, String content) {
                        super.onFailure(code, content);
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
                handleShopData(new Gson().fromJson(shopTypeData,ScoreShopModel.class));
            }
        }
    }

    private void handleShopData(ScoreShopModel scoreShopModel) {
        Log.e("test有礼商城",new Gson().toJson(scoreShopModel));
        // The latest response is cached whatever its page or category. The offline path replays
        // this one entry.
        ACache.get(mContext).put("new_shop_category_data",GsonUtil.GsonString(scoreShopModel));
        // Each item is tagged with the category it was loaded under. The detail screen can use
        // this after the selection changes. The adapter reads one favourite flag per row.
        if (requestPageNo == 1) shopListAdapter.getCheck().clear();
        for (ScoreShopModel model : scoreShopModel.getData()){
            model.setCateNum(shopTypeModel.getCateNum());
            shopListAdapter.getCheck().add(model.getWhetherCollect().contains("1"));
        }
        // Page 1 replaces the grid; any later page is appended to it.
        if (requestPageNo == 1){
            shopListAdapter.setNewData(scoreShopModel.getData());
        }else {
            shopListAdapter.addData(scoreShopModel.getData());
        }
        // A page under 20 items passes true to loadMoreEnd and a full page passes false. For
        // example, 7 items pass true and 20 pass false.
        if (scoreShopModel.getData().size() < 20) {
            shopListAdapter.loadMoreEnd(true);
        } else {
            shopListAdapter.loadMoreEnd(false);
        }
        shopListAdapter.notifyDataSetChanged();
        hideRefreshing();
    }
    /**
     * Clears every loading indicator that may be running: the pull spinner if it shows, and the
     * load-more state of each adapter that exists. The null checks let it run before the views or
     * adapters are set up.
     */
    private void hideRefreshing() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (shopListAdapter != null) {
            shopListAdapter.loadMoreComplete();
        }
        if (shopTypeAdapter !=null){
            shopTypeAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Page start and end are reported to the analytics SDK on lazy resume and pause, with the
        // class name as the page name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 为了获取经纬度信息
     */
    private void getLocationInfo(String cataStatus){

        // Only categories with status "1" need a location. With both permissions granted and a
        // provider enabled, GPSUtils updates latitude and longitude from its callbacks. With no
        // provider enabled, a dialog offers the location settings. Without the permissions, both
        // are requested with request code 1. In each case this call returns with the coordinates
        // unchanged.
        if (cataStatus.equals("1")) {
            //检查GPS权限
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // getGPS returns an empty string when neither the GPS nor the network provider is
                // enabled.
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


                    final SettingDialog dialog = new SettingDialog(mContext);
                    // The dialog is shown only while the activity is alive. Its listener is set
                    // either way.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.show();
                    }
                    dialog.setClickListener(new SettingDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            dialog.dismiss();
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            mContext.startActivity(i);
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });

                }
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                }, 1);
            }
        }

    }

    /**
     * 获取可用的定位方式，没有时返回空字符串
     */
    private String getGPS() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are checked, and GPS is preferred over network: with both enabled
        // this returns GPS_PROVIDER. The manager is also kept in locationManager.
        List<String> types = locationManager.getProviders(true);
        String locationProvider = "";
        if (types.contains(LocationManager.GPS_PROVIDER)) {
            //是否为GPS位置信息
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (types.contains(LocationManager.NETWORK_PROVIDER)) {

            locationProvider = LocationManager.NETWORK_PROVIDER;
        }
        return locationProvider;
    }
}
