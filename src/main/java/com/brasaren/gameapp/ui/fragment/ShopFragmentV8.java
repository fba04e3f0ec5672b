/*
 * Builds the shop page: a banner of ad images above a tab strip and a paging view with one page
 * per goods category. Lazy view creation pads the app bar, registers with EventBus and starts two
 * fetches. getBanner reuses cached ad JSON under shop_banner_data when present, while
 * getGoodsCategory always asks the server. A banner tap reads a towardsUrl from the ad's extra
 * JSON, looks up that goods id and opens its detail screen. Banner turning follows visibility and
 * the lazy resume and pause callbacks, and the EventBus subscription is dropped when the lazy view
 * is destroyed.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.views.convenientbanner.ConvenientBanner;
import com.liang530.views.convenientbanner.holder.Holder;
import com.liang530.views.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.AppAdModel;
import com.brasaren.gameapp.model.GoodsBean;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.model.ShopTypeModel;
import com.brasaren.gameapp.model.WantBuyModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.ShopFeedBackDialog;
import com.brasaren.gameapp.ui.shop.GoodsDetailActivity;
import com.brasaren.gameapp.ui.shop.SearchGoodActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragmentV8 extends AutoLazyFragment {

    @BindView(R.id.banner)
    ConvenientBanner banner;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.viewpager)
    SViewPager mViewPager;


    @BindView(R.id.tv_good_search)
    TextView tvGoodSearch;

    private MainActivity mActivity;
    private ShopFeedBackDialog feedBackDialog;

    /**
     * These start at length ten and are replaced in showShopData by arrays sized to the category
     * count; tab views and pager titles index them by tab position.
     */
    private String[] titleList = new String[10];
    private String[] drawables = new String[10];
    /**
     * Pages for the pager, refilled on each showShopData call; the adapter reads this list at call
     * time.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Ads of the last shown banner; the item click handler indexes this list by banner position.
     */
    private List<AppAdModel> adModels;
    /**
     * The last goods id read from a tapped banner's extra JSON.
     */
    private String towardsUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast means this fragment can only attach to a MainActivity; any other host throws
        // ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // banner is null until the lazy view is bound, so visibility changes before that only
        // reach the superclass.
        if (banner != null) {
            if (!isVisibleToUser) {//不可见的时候停止
                banner.stopTurning();
            } else {
                // The banner turns pages every 5000 ms while visible.
                banner.startTurning(5000);
            }

        }
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (banner != null) {
            banner.startTurning(5000);
        }
         MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if (banner != null) {
            banner.stopTurning();
        }
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unregistering only when registered pairs this with the register call in
        // onCreateViewLazy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyViewLazy();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_shop_v8);
        // Top padding equal to the status bar height keeps the app bar content below the status
        // bar.
        appBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Registration lets onGiftVisibility receive String events on the main thread.
        EventBus.getDefault().register(this);
        initViewEvents();
        Log.e("test时间_fragment", "ShopFragmentV8");
    }

    private void initViewEvents() {


        tvGoodSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchGoodActivity.start(mContext, "goods");
            }
        });

        //获取banner数据
        getBanner();
        //商品分类
        getGoodsCategory();
    }

    /**
     * 获取banner
     */
    private void getBanner() {
        // A cached ad JSON skips the network request entirely. showBannerData writes this cache
        // only for a non-empty list, so once it is written, later calls reuse it without fetching.
        String strData = ACache.get(mActivity).getAsString("shop_banner_data");
        if (TextUtils.isEmpty(strData)) {
            Map<String, Object> params = new HashMap<>();
            params.put("appNum", "youTai");
            params.put("resNum", "B001,B002,B003");

            String url = "https://shop.example/369GPM/adver/query";
            // The params are posted as JSON through RxVolleyCache, and the reply is decoded into
            // AppAdModel and passed to showBannerData.
            RxVolleyCache.jsonPostRetry(url, new HttpParam(params).getHttpParams(), new HttpCallbackUtil<AppAdModel>(mActivity, AppAdModel.class) {
                @Override
                public void onDataSuccess(final AppAdModel data) {

                    showBannerData(data);

                }

            });
        } else {
            // Cached text is parsed back into the model shape it was saved from, then shown the
            // same way as a fresh reply.
            AppAdModel appAdModel = new Gson().fromJson(strData, AppAdModel.class);

            showBannerData(appAdModel);
        }

    }

    /**
     * 展示banner图片数据
     *
     * @param data
     */
    private void showBannerData(AppAdModel data) {
        if (data == null) {
            return;
        }
        // A reply can arrive when no banner is bound, and then nothing is shown or cached.
        if (banner == null)
            return;

        adModels = data.getData();
        // The model is cached only after the empty check, so an empty or null ad list is not
        // stored and later calls to getBanner fetch again.
        if (adModels == null || adModels.isEmpty()) {
            return;
        }
        String json = new Gson().toJson(data);
        ACache.get(mContext).put("shop_banner_data", json);

        // Each ad adds its resource url in order, so banner position i matches adModels.get(i) in
        // the click handler.
        List<String> stringList = new ArrayList<>();
        for (AppAdModel appAdModel : adModels) {
            stringList.add(appAdModel.getResUrl());
        }

        // The holder factory makes one NetworkImageHolderView per page, and the two indicator
        // drawables mark normal and focused dots.
        banner.setPages(() -> new NetworkImageHolderView(), stringList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {

                    if (!CustomClick.onClick()) {
                        return;
                    }
                    // resExtra must be JSON object text, or JSONException is printed and the tap
                    // does nothing. Example: extra {"towardsUrl":"42"} yields towardsUrl "42",
                    // while a missing key gives optString's empty string, and getBannerDetail then
                    // returns at once.
                    try {
                        String extra = adModels.get(position).getResExtra();
                        JSONObject jsonObject = new JSONObject(extra);
                        towardsUrl = jsonObject.optString("towardsUrl");
                        Log.w(TAG, "towardsUrl: " + towardsUrl);
                        getBannerDetail(towardsUrl);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
    }



    /**
     * 获取banner对应的商品具体数据
     *
     * @param goodsId
     */
    private void getBannerDetail(String goodsId) {
        // An empty goods id ends here without a request.
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("appNum", "0");
        String url = "https://shop.example/369GPM/query/goodsId";
        RxVolley.jsonPost(url, new HttpParam(params).getHttpParams(), new HttpCallbackUtil<GoodsBean>(mContext, GoodsBean.class) {
            @Override
            public void onDataSuccess(final GoodsBean data) {
                if (data == null) {
                    return;
                }
                // The detail screen receives the inner ScoreShopModel of the decoded reply.
                ScoreShopModel model = data.getData();
                GoodsDetailActivity.start(mActivity, model, "0");

            }
        });
    }

    /**
     * 提交预购信息
     *
     * @param strInfo
     */
    private void submitFeedBack(String strInfo) {
        // Empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(strInfo)) {
            T.s(mContext, "预购信息不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The member id from AppLoginControl is sent along with the content.
        params.put("memId", AppLoginControl.getMemId());
        params.put("content", strInfo);
        String url = "https://shop.example/369GPM/submit/want";
        RxVolley.jsonPost(url, new HttpParam(params).getHttpParams(), new HttpCallbackUtil<WantBuyModel>(mContext, WantBuyModel.class) {
            @Override
            public void onDataSuccess(final WantBuyModel data) {
                T.s(mContext, "提交成功");
                feedBackDialog.dismiss();
            }
        });
    }

    private void getGoodsCategory() {
        String strData = ACache.get(mContext).getAsString("shop_category_data");
        Map<String, Object> params = new HashMap<>();
        params.put("appNum", "youTai");
        params.put("resNum", "B001,B002,B003");
        String url="https://shop.example/369GPM/query/cate";
        // Unlike the banner, categories are requested on every lazy view creation, and the reply
        // goes straight to showShopData.
        RxVolley.jsonPost(url, new HttpParam(params).getHttpParams(), new HttpCallbackUtil<ShopTypeModel>(mContext, ShopTypeModel.class) {
            @Override
            public void onDataSuccess(final ShopTypeModel data) {

                showShopData(data);
            }
        });
    }

    private void showShopData(ShopTypeModel data) {
        // Returns before anything is cleared or cached when the tab layout or pager is not bound.
        if (mTabLayout == null || mViewPager == null)
            return;
        // Clearing first keeps a later reply from appending pages to the old ones.
        fragmentList.clear();
        List<ShopTypeModel> list = data.getData();
        // The reply is cached under shop_category_data whether or not it holds categories.
        ACache.get(mContext).put("shop_category_data", GsonUtil.GsonString(data));
        if (list != null && !list.isEmpty()) {
            // Resizing keeps index i of titleList, drawables and fragmentList on category i.
            // Example: three categories give three titles, three icon urls and three
            // ScoreShopFragmentYY pages.
            titleList = new String[list.size()];
            drawables = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(list.get(i).getCateName()).setIcon(R.mipmap.all));
                titleList[i] = list.get(i).getCateName();
                drawables[i] = list.get(i).getCateIcon();
                fragmentList.add(ScoreShopFragmentYY.newInstance(list.get(i)));
            }
        }

        // With no categories there is no tab 0, so nothing is selected.
        TabLayout.Tab firstTab = mTabLayout.getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
        }
        // An offscreen limit equal to the page count keeps every category page alive instead of
        // recreating pages on swipe.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setCanScroll(true);
        // The adapter reads fragmentList and titleList when called, so it reflects their contents
        // at that moment.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList[position];
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // Custom views are set after the rebuild, so each final tab gets the icon and text layout
        // from getTabView.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);//获得每一个tab
            tab.setCustomView(getTabView(i)); // 给每一个tab设置view
        }
    }

    /**
     * Inflates item_tab for tab i with titleList[i] as text. Glide loads drawables[i] as the icon,
     * keeps the transformed result in its disk cache and shows icon_load on error. i must be below
     * both array lengths.
     */
    public View getTabView(int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab, null);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        txt.setText(titleList[i]);
        Glide.with(mActivity)
                .load(drawables[i]).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.icon_load)
                .into(icon);
        return view;
    }

    /**
     * 收到"跳转指定标签页"时切换到"影音娱乐"标签页。
     *
     * @param evnentMsg 事件字符串
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftVisibility(final String evnentMsg) {
        // Only this exact string switches tabs, and other String events are ignored.
        if (evnentMsg.equals("跳转指定标签页")) {
            // The first tab whose title equals "影音娱乐" is chosen, and nothing happens when no title
            // matches. The pager switches to it 200 ms later through a runnable posted on the tab
            // layout.
            for (int i = 0; i < titleList.length; i++) {
                if ("影音娱乐".equals(titleList[i])) {
                    final int position = i;
                    mTabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(position);
                        }
                    }, 200);
                    return;
                }
            }

        }
    }

    /**
     * Banner page holder: createView makes a center-cropped ImageView, and UpdateUI loads the
     * page's url into that same view.
     */
    private class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide gets the application context, so the load follows the application's lifecycle;
            // the image is requested at 729 by 400 pixels.
            Glide.with(context.getApplicationContext()).load(data).override(729, 400).into(imageView);
        }
    }
}
