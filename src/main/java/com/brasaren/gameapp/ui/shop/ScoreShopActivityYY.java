/*
 * Shows a points shop in which each product category from the server becomes one tab, paired with
 * one ScoreShopFragmentYY page in a view pager. On creation it binds views, registers for
 * EventBus, requests the category list and requests the user's details. Details are requested
 * again whenever a UserEvent arrives. A category response, whether from queryShopType or from the
 * presenter's obtainData callback, fills the title, icon and fragment lists at matching indexes
 * and then calls setTopUi to attach the pager and build the custom tab views.
 */
package com.brasaren.gameapp.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.http.pad.CommonPresenter;
import com.game.sdk.http.pad.ICommonAction;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.VpAdapter;
import com.brasaren.gameapp.adapter.YoutayShopTypeAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.event.UserEvent;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ShopTypeModel;
import com.brasaren.gameapp.model.ShopTypeResModel;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.fragment.ScoreShopFragmentYY;
import com.brasaren.gameapp.util.CustomClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScoreShopActivityYY extends ImmerseActivity implements ICommonAction, TabLayout.OnTabSelectedListener {
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    SViewPager vp;

    private YoutayShopTypeAdapter adapter;
    /**
     * Gets this activity as its ICommonAction, so its results come back through obtainData.
     */
    private CommonPresenter presenter = new CommonPresenter(this);
    private List<Fragment> fragments = new ArrayList<>();
    private VpAdapter vpAdapter;
    /**
     * Placeholder arrays of length 10. Every category response replaces them with arrays sized to
     * the actual number of categories.
     */
    private String[] titleList = new String[10];
    private String[] drawables = new String[10];
    private int drawable;
    /**
     * Both values are refreshed by setUserInfo on each successful user-detail response.
     */
    private int gold_convert_rate;
    private double myintegral;
    private List<ShopTypeModel> shopTypeModels;

    @Subscribe
    public void userEvent(UserEvent userEvent) {
        updateUserInfo();
    }

    @OnClick({R.id.iv_titleLeft,R.id.tv_titleRight})
    public void actionClick(View view) {
        // Taps are ignored whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) {
            return;
        }
        int id = view.getId();
        // Only the back icon has an action; a tap on tv_titleRight passes the guard and does
        // nothing.
        if (id == R.id.iv_titleLeft) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_shop_yy);
        // Binding must come first because initView writes to tvTitleName and the callbacks use
        // tvTitleRight and tabLayout.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        updateUserInfo();
    }

    private void updateUserInfo() {
        BaseRequestBean bean = new BaseRequestBean();
        // The request body is the JSON of an empty BaseRequestBean, and its authkey is passed on
        // so the callback can decode the reply.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpNoLoginCallbackDecode<UserInfoResultBean> callbackDecode = new HttpNoLoginCallbackDecode<UserInfoResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                if (data != null){
                    setUserInfo(data);
                    // Going through a String keeps the plain decimal form. For example, 1.0E7
                    // becomes "1.0E7", and toPlainString then shows "10000000" rather than
                    // scientific notation.
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(data.getMyintegral()));
                    tvTitleRight.setText(bigDecimal.toPlainString());
                }
            }
        };
        // No toast and no loading dialog, so the refresh happens silently in the background.
        callbackDecode.setShowTs(false);
        callbackDecode.setLoadingCancel(false);
        callbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), build.getHttpParams(), callbackDecode);
    }

    private void setUserInfo(UserInfoResultBean model){
        myintegral = model.getMyintegral();
        gold_convert_rate = model.getGold_convert_rate();
    }

    private void initView() {
        tvTitleName.setText("钛币商城");
        // Hidden at start; updateUserInfo later sets its text.
        tvTitleRight.setVisibility(View.GONE);
        queryShopType();
    }

    private void queryShopType() {
        Map<String, Object> map = new HashMap<>();
        HttpParam httpParam = new HttpParam(map);
        // Sends an empty JSON object to a fixed absolute URL rather than one built by
        // AppApi.getUrl.
        RxVolley.jsonPost("https://game.example/369GPM/query/cate", httpParam.getHttpParams(), new HttpCallbackUtil<ShopTypeResModel>(this, ShopTypeResModel.class) {

            @Override
            public void onDataSuccess(ShopTypeResModel data) {
                Log.e("test接口", new Gson().toJson(data));
                // Nothing changes unless the response has at least one category, which is why
                // setTopUi can safely read tab 0.
                if (data != null && data.getData().size() > 0) {
                    fragments.clear();
                    shopTypeModels = data.getData();
                    // Arrays are sized exactly to the category count, so index i in titleList,
                    // drawables and fragments always refers to the same category.
                    titleList = new String[shopTypeModels.size()];
                    drawables = new String[shopTypeModels.size()];
                    for (int i = 0; i < shopTypeModels.size(); i++) {
                        // These tabs are temporary: setupWithViewPager later rebuilds the tab list
                        // from the adapter.
                        tabLayout.addTab(tabLayout.newTab().setText(shopTypeModels.get(i).getCateName()).setIcon(R.mipmap.all));
                        titleList[i] = shopTypeModels.get(i).getCateName();
                        drawables[i] = shopTypeModels.get(i).getCateIcon();
                        fragments.add(ScoreShopFragmentYY.newInstance(shopTypeModels.get(i)));
                    }
                    setTopUi();
                }

            }


        });
    }

    private void setTopUi() {
        // Selects the first of the tabs added above before the pager is attached.
        tabLayout.getTabAt(0).select();
        vpAdapter = new VpAdapter(this, getSupportFragmentManager(), fragments, titleList, drawables);
        // Keeps up to three pages on each side of the current one alive, so nearby category
        // fragments are not recreated while swiping.
        vp.setOffscreenPageLimit(3);
        vp.setCanScroll(true);
        vp.setAdapter(vpAdapter);
        // setupWithViewPager removes the existing tabs and recreates one per adapter page, so the
        // loop below styles the final tabs.
        tabLayout.setupWithViewPager(vp);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Replaces each tab's default look with the adapter's view for that index, built from
            // titleList and drawables.
            tabLayout.getTabAt(i).setCustomView(vpAdapter.getTabView(i));
        }
    }


    private void setCurrentItem(int curBar) {
        vp.setCurrentItem(curBar);
    }


    /**
     * Needs no extras; the category list and user details are loaded from the network on creation.
     */
    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, ScoreShopActivityYY.class);
        mContext.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the application context, so the pause applies to Glide requests made from that
        // context, not only this screen's.
        Glide.with(getApplicationContext()).pauseRequests();
        // Matches the register call in onCreate, so userEvent stops firing once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void obtainData(Object Data, String Url, String extra) {
        switch (Url) {
            case "query/cate":
                // Checks only for null, then casts Data to a list of categories without checking
                // its type, and rebuilds the same arrays and fragments as queryShopType.
                if (Data != null) {
                    fragments.clear();
                    shopTypeModels = (List<ShopTypeModel>) Data;
                    titleList = new String[shopTypeModels.size()];
                    drawables = new String[shopTypeModels.size()];
                    for (int i = 0; i < shopTypeModels.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(shopTypeModels.get(i).getCateName()).setIcon(R.mipmap.all));
                        titleList[i] = shopTypeModels.get(i).getCateName();
                        drawables[i] = shopTypeModels.get(i).getCateIcon();
                        fragments.add(ScoreShopFragmentYY.newInstance(shopTypeModels.get(i)));
                    }

                    setTopUi();
                }
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
