/*
 * Runs a points shop screen with a banner image, a feed of recent purchases, a category strip with
 * two shortcut tiles, the user's balance and a paged two-column goods grid whose items have cart
 * toggles. Categories load first, from the network or from the ACache copy. handleShopTypeData
 * then selects a category, and refershListData fetches its goods and, for status "1", the device
 * location. Goods pages fill datas and the adapter's check flags in matching order. Each page then
 * re-reads a logged-in user's cart to copy row ids onto goods, and EventBus events flip single
 * flags.
 */
package com.brasaren.gameapp.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BannerModel;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.FlipperBean;
import com.brasaren.gameapp.model.GoodIsModel;
import com.brasaren.gameapp.model.GoodsCarListResBean;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.model.ShopTypeModel;
import com.brasaren.gameapp.model.zigeModel;
import com.brasaren.gameapp.ui.adapter.ShopListAdapter;
import com.brasaren.gameapp.ui.adapter.ShopTypeAdapter;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.BindAlipayPopup;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.GPSUtils;
import com.brasaren.gameapp.util.MyStatusBas;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.view.SettingDialog;
import com.brasaren.gameapp.view.TimerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewShopActivity extends ImmerseActivity {

    @BindView(R.id.my_banner)
    Banner my_banner;
    @BindView(R.id.layout)
    CoordinatorLayout layout;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.banner_icon)
    ImageView banner_icon;
    @BindView(R.id.banner_icon2)
    ImageView banner_icon2;
    @BindView(R.id.banner_name)
    TextView banner_name;
    @BindView(R.id.banner_name2)
    TextView banner_name2;
    @BindView(R.id.banner_tv1)
    TextView banner_tv1;
    @BindView(R.id.banner_tv2)
    TextView banner_tv2;

    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Filled with one inflated notice_item2 row per purchase string from setFlipper;
     * lin_view_flipper is its container and is hidden when the feed fails or returns no data.
     */
    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;
    @BindView(R.id.lin_view_flipper)
    LinearLayout lin_view_flipper;


    private ShopTypeAdapter shopTypeAdapter;
    private ShopListAdapter shopListAdapter;
    /**
     * Shown and started only when Config.TaskId is 71, but onDestroy stops it in every case.
     */
    @BindView(R.id.time_view)
    TimerView timeView;
    /**
     * Currently selected category, set by refershListData; getPageData and handleShopData read its
     * number and status, so it must be set before any goods request.
     */
    private ShopTypeModel shopTypeModel;
    /**
     * Cleared and refilled in place rather than reassigned, so the ShopTypeAdapter built on this
     * same list keeps pointing at current data.
     */
    private List<ShopTypeModel> shopTypeDatas = new ArrayList<>();
    /**
     * Also set to 0 or 2 by the two banner tiles in onViewClicked.
     */
    private int chooseTypePos = 0; //记录选中的商品类型索引
    /**
     * One-based page number; getPageData turns it into the offset (page - 1) * 20, so page 3 sends
     * n = 40. Load-more raises it before requesting, and failure paths lower it again.
     */
    private int requestPageNo = 1; //列表商品类型请求页数
    /**
     * Filled by initBanner before bannerMenu builds the single banner image address from it.
     */
    private String slide_url = "";  //banner图片路径

    /**
     * Last formatted balance shown in tv_price, reassigned on each successful getKtx that carries
     * an amount.
     */
    private BigDecimal decimal;
    private List<String> FlipperData;

    /**
     * Cart rows from the last requestData call; cleared at the start of each call, so it is empty
     * while a request is in flight.
     */
    private List<GoodsCarListResBean.DataBean.MsgBean> shopCar = new ArrayList<>();    //购物车列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_new);
        // Pairs with the unregister in onDestroy; while registered, onMainEvent receives cart
        // change events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setStatusBar();
        // initView must run before refershData, because the offline cached path can reach
        // handleShopData synchronously and that uses shopListAdapter, which initView creates.
        initView();
        refershData();
        // The countdown length comes from Config.TASK_TIME, which parseInt needs as an integer
        // string. When it ends, a string event is posted on EventBus and both task fields are
        // reset, so the next onCreate no longer arms the timer.
        if (Config.TaskId == 71) {    //计时器开启
            timeView.setVisibility(View.VISIBLE);
            timeView.setTime(Integer.parseInt(Config.TASK_TIME));
            timeView.setOnTimeListener(new TimerView.onTimerListener() {
                @Override
                public void onTimerEndListener() {
                    EventBus.getDefault().post("完成任务");
                    Config.TaskId = 0;
                    Config.TASK_TIME = "0";

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the balance on every resume, in addition to the request made from initView, so
        // creating the screen sends it twice.
        getKtx();
        // When another screen has set Config.jumpActivity to "MainTaskFragment", the flag and
        // Config.path are reset before finishing, so the redirect happens once.
        if (Config.jumpActivity.equals("MainTaskFragment")) {
            Config.jumpActivity = "";
            Config.path = "0";
            finish();
        }
    }

    /**
     * Record the target and a pending flag when smoothMoveToPosition must scroll past the visible
     * items.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * Visible bounds come from the first and last attached children. A target before them uses
     * smoothScrollToPosition. One inside them scrolls by its child's top offset; with items 4 to 9
     * visible, position 6 is child 2. One after them uses smoothScrollToPosition and records the
     * target.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Keeps the getChildAt index within the attached children, so a stale layout position
            // cannot index past them.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void setStatusBar() {
        MyStatusBas.setTransparentForWindow(this);
    }

    /**
     * Everything shown in the grid, in display order; index i matches index i of the adapter's
     * check list, which setUI(GoodIsModel, boolean) relies on.
     */
    List<ScoreShopModel> datas = new ArrayList<>();    //储存Adapter中的数据

    /**
     * Wires the goods grid and its click, cart and load-more listeners, then starts the purchase
     * feed, banner and balance requests, which run independently of the category and goods loading
     * that refershData starts.
     */
    private void initView() {
        shopListAdapter = new ShopListAdapter();
        mRvList.setAdapter(shopListAdapter);
        mRvList.setLayoutManager(new GridLayoutManager(this, 2));
        shopListAdapter.setOnItemClickListener(model -> {
            // Returns early when CustomClick.onClick() is false; the same guard fronts every click
            // handler in this class.
            if (!CustomClick.onClick()) {
                return;
            }
            //是否登录
            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
                return;
            }
            // Goods whose isReal is "3" open the detail screen with type "1", all others with "0";
            // goods_type is read from shopTypeAdapter's chosen position rather than from
            // chooseTypePos.
            String type = "3".equals(model.getIsReal()) ? "1" : "0";
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            bundle.putString("type", type);
            bundle.putString("goods_type", shopTypeDatas.get(shopTypeAdapter.getChoosePos()).getCateNum());
            goActivity(NewGoodsDetailActivity.class, bundle);
        });

        shopListAdapter.setOnItemClickListener2(new ShopListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(boolean isChecked, ScoreShopModel model) {
                // A checked toggle adds one unit under a loading indicator that addShopCart hides;
                // an unchecked toggle removes the cart row whose id is on the model.
                if (isChecked) {//加入购物车
                    showLoading("");
                    addShopCart(model);
                } else {//删除购物车
                    deleteShopCar(model);

                }
            }
        });

        // 滚动购买信息
        setFlipper();
        //设置banner
        initBanner();
        //刷新用户拥有的通用金额
        getKtx();
        // Load-more advances the page first; getPageData and its failure callbacks undo the step
        // when no page arrives.
        shopListAdapter.setOnLoadMoreListener(() -> {
            requestPageNo = requestPageNo + 1;
            getPageData();
        }, mRvList);
    }


    //查询购物车列表
    private void requestData(boolean type) {
        // Clearing happens before the request, not in the callback, so shopCar is empty until the
        // response lands; both callers pass true, so each successful response is matched against
        // the shown goods by setUI().
        shopCar.clear();
        Map<String, Object> map = new HashMap();
        map.put("memId", AppLoginControl.getMemId());
        HttpParam hp = new HttpParam(map);
        HttpCallbackUtil<GoodsCarListResBean> httpCallbackUtil = new HttpCallbackUtil<GoodsCarListResBean>(mContext, GoodsCarListResBean.class) {
            @Override
            public void onDataSuccess(GoodsCarListResBean data) {
                Log.e("test购物车列表", new Gson().toJson(data));
                List<GoodsCarListResBean.DataBean.MsgBean> msg = data.getData().getMsg();
                shopCar.addAll(msg);
                if (type)
                    setUI();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Only hides the loading indicator; shopCar stays empty after a failed read.
                NewShopActivity.this.hideLoading();
            }
        };
//获取购物车
        RxVolley.jsonPost("https://game.shop.example/369GPM/car/goodsCarList", hp.getHttpParams(), httpCallbackUtil);
    }

    //删除购物车商品
    private void deleteShopCar(ScoreShopModel model) {
        // Sends only the row id, no member id; success shows a toast and leaves datas and the
        // check flags as the toggle left them.
        Log.e(TAG, "deleteShopCar: " + model.getId());
        Map<String, Object> map = new HashMap();
        map.put("id", model.getId());
        HttpParam hp = new HttpParam(map);
        HttpCallbackUtil<ExchangeInfo> httpCallbackUtil = new HttpCallbackUtil<ExchangeInfo>(NewShopActivity.this, ExchangeInfo.class) {
            @Override
            public void onDataSuccess(ExchangeInfo data) {
                NewShopActivity.this.showToast("删除成功");
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                NewShopActivity.this.hideLoading();
            }
        };
//删除购物车商品
        RxVolley.jsonPost("https://game.shop.example/369GPM/car/moveGoodForCar", hp.getHttpParams(), httpCallbackUtil);
    }


    /**
     * 判断用户是否是VIP
     */
    private void checkIsVip(ScoreShopModel model) {
        // Membership query behind a loading indicator. A true answer turns the toggle on and adds
        // one unit to the cart. A false answer, a missing body or a failed request turns it off
        // and opens the membership popup, which hides the indicator.
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        HttpParam hp = new HttpParam(map);
        HttpCallbackUtil<RenzhengModel> util = new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel data) {
                if (data != null && data.getData() != null) {
                    if (data.getData().isMsg()) {
                        shopListAdapter.setCheck(true);
                        addShopCart(model);
                    } else {
                        shopListAdapter.setCheck(false);
                        showOpenVipPop();
                    }
                } else {
                    shopListAdapter.setCheck(false);
                    showOpenVipPop();
                }

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                shopListAdapter.setCheck(false);
                showOpenVipPop();
            }
        };
        RxVolley.jsonPost("https://game.shop.example/369GPM/vip/isVip", hp.getHttpParams(), util);

    }


    private void addShopCart(ScoreShopModel model) {
        // Adds one unit by goods id. On success the cart is re-read with requestData(true), so the
        // new row's id reaches the model; on failure the server message is toasted. Every caller
        // shows loading first, and both outcomes hide it.
        Map<String, Object> map = new HashMap();
        map.put("memId", AppLoginControl.getMemId());   //用戶ID
        map.put("goodId", model.getGoodsId());  //商品的ID
        map.put("num", "1");
        HttpParam hp = new HttpParam(map);
        HttpCallbackUtil<ExchangeInfo> httpCallbackUtil = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
            @Override
            public void onDataSuccess(ExchangeInfo data) {
                Log.e("test添加购物车", "" + new Gson().toJson(data));
                NewShopActivity.this.showToast("添加成功");
                requestData(true);
                NewShopActivity.this.hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                NewShopActivity.this.showToast(strMsg);
                NewShopActivity.this.hideLoading();
            }
        };
        RxVolley.jsonPost("https://game.shop.example/369GPM/car/addGoodsCar", hp.getHttpParams(), httpCallbackUtil);

    }

    private void showOpenVipPop() {
        // Hides the loading left by checkIsVip, then opens BindAlipayPopup with argument 2 as a
        // popup closed by back or an outside touch.
        hideLoading();
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new BindAlipayPopup(this, 2))
                .show();

    }

    //获取珂兑金
    public void getKtx() {
        // Fetches the member's shop balance as a string. An empty value shows "0". Otherwise the
        // value is parsed as a double and formatted with two decimals under Locale.US, so the
        // decimal separator is always a dot when BigDecimal parses it.
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        HttpParam hp = new HttpParam(map);
        HttpCallbackUtil<zigeModel> httpCallbackUtil = new HttpCallbackUtil<zigeModel>(mContext, zigeModel.class) {
            @Override
            public void onDataSuccess(zigeModel data) {
                Log.i("可提现钛豆-->", "https://game.shop.example/369GPM/query/SDKGameAward");
                if (data != null && data.getData() != null) {
                    Log.i("可提现钛豆-->", "" + data.getData().getShopSDK());
                    String shopSDK = data.getData().getShopSDK();
                    data.getData().getWithdrawalSdk();
                    if (TextUtils.isEmpty(shopSDK) && tv_price != null) {
                        tv_price.setText("0");
                    } else {
                        DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                        //保留两位小数
                        if (Double.parseDouble(shopSDK) >= 10000) {
                            // For 25000 this gives 2.50; the branch below overwrites it for
                            // 100000000 and more, so this result stands only from 10000 up to just
                            // under 100000000.
                            decimal = new BigDecimal(df.format((Double.parseDouble(shopSDK) / 10000)));
                        }
                        // Amounts of at least 100000000 are shown in units of 100000000 with two
                        // decimals, for example 250000000 becomes "2.50". Amounts of at least 10000
                        // are shown in units of 10000, and smaller raw amounts are formatted, for
                        // example 12.5 becomes "12.50".
                        if (Double.parseDouble(shopSDK) >= 100000000) {
                            decimal = new BigDecimal(df.format((Double.parseDouble(shopSDK) / 100000000)));
                        } else if (Double.parseDouble(shopSDK) < 10000) {
                            decimal = new BigDecimal(df.format(Double.parseDouble(shopSDK)));
                        }
                        // One of the branches above always assigns decimal, since every amount is
                        // either below 10000 or at least 10000.
                        tv_price.setText(decimal.toString());
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request shows "0" rather than keeping an older balance.
                tv_price.setText("0");

            }
        };
        RxVolley.jsonPost("https://game.shop.example/369GPM/query/SDKGameAward", hp.getHttpParams(), httpCallbackUtil);
    }

    /**
     * 获取轮询滚动数据
     */
    private void setFlipper() {
        // Requests the recent-purchase strings with no parameters; a body with data shows the
        // strip and starts flipping, otherwise the strip is hidden.
        Map<String, Object> map = new HashMap<>();
        HttpParam hp = new HttpParam(map);
        HttpCallbackUtil<FlipperBean> httpCallbackUtil = new HttpCallbackUtil<FlipperBean>(NewShopActivity.this, FlipperBean.class) {
            @Override
            public void onDataSuccess(FlipperBean data) {
                Log.e("商城轮询购买信息", new Gson().toJson(data));
                if (data != null && data.getData() != null) {
                    lin_view_flipper.setVisibility(View.VISIBLE);
                    FlipperData = data.getData();
                    startFlipping(NewShopActivity.this, view_flipper, FlipperData);
                } else {
                    lin_view_flipper.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lin_view_flipper.setVisibility(View.GONE);
                    }
                });
            }
        };
        RxVolley.jsonPost("https://game.shop.example/369GPM/get/placeOrderCarousel", hp.getHttpParams(), httpCallbackUtil);
    }

    /**
     * Sets the in and out animations, inflates one notice_item2 row per string and starts
     * automatic flipping. context must be an Activity, because its inflater is used. Existing
     * children stay, so each call appends another set of rows.
     */
    public void startFlipping(Context context, ViewFlipper viewFlipper, List<String> stringList) {
        viewFlipper.setInAnimation(context, R.anim.notice_in);
        viewFlipper.setOutAnimation(context, R.anim.notice_out);
        int size = stringList.size();
        for (int index = 0; index < size; ++index) {
            View noticeItemView = ((Activity) context).getLayoutInflater().inflate(R.layout.notice_item2, null);
            TextView title = noticeItemView.findViewById(R.id.title);
            title.setText(stringList.get(index));
            viewFlipper.addView(noticeItemView);
        }
        viewFlipper.startFlipping();
    }


    /**
     * Horizontal layout for the category strip, created together with its adapter on the first
     * non-empty category response.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * 商城轮播图
     */
    private void initBanner() {
        // Fetches the shop background with a GET; on success slide_url is taken when data is
        // present and bannerMenu builds the banner, while a failure only logs and the banner never
        // starts.
        Map<String, Object> map = new HashMap<>();
        HttpParam hp = new HttpParam(map);
        HttpCallbackUtil<BannerModel> httpCallbackUtil = new HttpCallbackUtil<BannerModel>(NewShopActivity.this, BannerModel.class) {
            @Override
            public void onDataSuccess(BannerModel data) {
                Log.e("商城banner", new Gson().toJson(data));
                if (data.getData() != null) {
                    BannerModel.DataBean dataBean = data.getData();
                    slide_url = dataBean.getSlide_url();
                }
                bannerMenu();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                Log.e("商城banner", "onFailure: " + strMsg);

            }
        };
        RxVolley.jsonGet("https://game.shop.example/369GPM/shop/homeBackground", hp.getHttpParams(), httpCallbackUtil);
    }

    private void bannerMenu() {
        // Builds a one-image list from the static host plus slide_url and starts the banner.
        List<String> list = new ArrayList<>();
        list.add("http://static.shop.example/" + slide_url);
        my_banner.setBannerStyle(1);
        my_banner.setImages(list);
        my_banner.setIndicatorGravity(6);
        my_banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide loads with full disk caching and shows the shop_banner drawable while
                // loading and on error.
                if (imageView != null && path != null) {
                    Glide.with(imageView.getContext()).load(path).placeholder(R.drawable.shop_banner).error(R.drawable.shop_banner).diskCacheStrategy(
                            DiskCacheStrategy.ALL).into(imageView);
                }
            }
        });
//轮播图添加点击事件
        my_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        my_banner.start();
        Log.e("test_barner", "" + list.size());
    }

    /**
     * 刷新数据
     */
    private void refershData() {
        // Online, categories for three resource codes are requested. Offline, the cached category
        // JSON is used, and with no cache the same request is still sent. handleShopTypeData
        // receives the result either way and writes the cache.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            //在网络已连接的情况下，请求数据
            Map<String, Object> map = new HashMap<>();
            map.put("appNum", "youTai");
            map.put("resNum", "B001,B002,B003");
            HttpParam hp = new HttpParam(map);
            HttpCallbackUtil<ShopTypeModel> httpCallbackUtil = new HttpCallbackUtil<ShopTypeModel>(mContext, ShopTypeModel.class) {
                @Override
                public void onDataSuccess(ShopTypeModel data) {
                    handleShopTypeData(data);
                }
            };
            RxVolley.jsonPost("https://game.shop.example/369GPM/query/cate", hp.getHttpParams(), httpCallbackUtil);
        } else {//没网络的情况下，从本地缓存读取数据
            String data = ACache.get(this).getAsString("new_shop_banner_data");
            if (TextUtils.isEmpty(data)) {
                //缓存为空时，请求数据
                Map<String, Object> map = new HashMap<>();
                map.put("appNum", "youTai");
                map.put("resNum", "B001,B002,B003");
                HttpParam hp = new HttpParam(map);
                HttpCallbackUtil<ShopTypeModel> httpCallbackUtil = new HttpCallbackUtil<ShopTypeModel>(mContext, ShopTypeModel.class) {
                    @Override
                    public void onDataSuccess(ShopTypeModel data) {
                        handleShopTypeData(data);
                    }
                };
                RxVolley.jsonPost("https://game.shop.example/369GPM/query/cate", hp.getHttpParams(), httpCallbackUtil);
            } else {
                handleShopTypeData(new Gson().fromJson(data, ShopTypeModel.class));
            }
            // Ends load-more states on the offline path only; on the online path the goods
            // callbacks end them.
            hideRefreshing();
        }
    }

    /**
     * 处理商城分类数据
     */
    private void handleShopTypeData(ShopTypeModel data) {
        Log.e("test商城类型", new Gson().toJson(data));
        // An empty or missing list changes nothing, not even the cache, so an empty response never
        // replaces the cached copy.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            ACache.get(mContext).put("new_shop_banner_data", new Gson().toJson(data));
            shopTypeDatas.clear();
            shopTypeDatas.addAll(data.getData());
            // Goods are requested before the strip adapter exists on the first call.
            refershListData();
            ShopTypeModel shopTypeModel1 = shopTypeDatas.get(0);
            banner_name.setText(shopTypeModel1.getCateName());
            banner_tv1.setText(shopTypeModel1.getCateName());
            Glide.with(this).load(shopTypeModel1.getCateIcon()).into(banner_icon);

            // Index 2 feeds the second shortcut tile, the same index banner_lin2 selects in
            // onViewClicked.
            shopTypeModel1 = shopTypeDatas.get(2);
            banner_name2.setText(shopTypeModel1.getCateName());
            banner_tv2.setText(shopTypeModel1.getCateName());
            Glide.with(this).load(shopTypeModel1.getCateIcon()).into(banner_icon2);

            // The strip adapter and its tap listener are created once; later responses only pass
            // it the refreshed list and keep chooseTypePos.
            if (shopTypeAdapter == null) {
                shopTypeAdapter = new ShopTypeAdapter(shopTypeDatas, chooseTypePos);
                mRvType.setAdapter(shopTypeAdapter);
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                mRvType.setLayoutManager(linearLayoutManager);
                shopTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (!CustomClick.onClick()) {
                        return;
                    }
                    // Choosing a category resets to page 1 and reloads its goods and, for status
                    // "1", the location.
                    chooseTypePos = position;
                    shopTypeAdapter.setChooseType(chooseTypePos);
                    requestPageNo = 1;
                    refershListData();
                });

            } else {
                shopTypeAdapter.setNewData(shopTypeDatas);
            }
        }
    }

    private void refershListData() {
        // Points shopTypeModel at the selected category before getPageData reads it, then asks for
        // location when its status is "1".
        shopTypeModel = shopTypeDatas.get(chooseTypePos);
        getPageData();
        getLocationInfo(shopTypeDatas.get(chooseTypePos).getCateStatus());

    }

    public void getPageData() {
        // Requests 20 goods at page requestPageNo for shopTypeModel; status "1" also sends
        // "longitude,latitude", which is "0.0,0.0" before the first fix. Offline, the cached
        // response serves page 1, later pages end load-more and undo the step, and with no cache
        // the request is still sent.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("cateNum", shopTypeModel.getCateNum()); //商品类型编号
            map.put("n", (requestPageNo - 1) * 20 + "");  //每页起始位置
            map.put("c", "20"); //每页数量
            map.put("memId", AppLoginControl.getMemId());
            map.put("cateStatus", shopTypeModel.getCateStatus()); //商品类型状态
            if ("1".equals(shopTypeModel.getCateStatus())) {
                map.put("location", longitude + "," + latitude); //经纬度
            }
            HttpParam hp = new HttpParam(map);
            HttpCallbackUtil<ScoreShopModel> httpCallbackUtil = new HttpCallbackUtil<ScoreShopModel>(mContext, ScoreShopModel.class) {
                @Override
                public void onDataSuccess(ScoreShopModel data) {
                    handleShopData(data);
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // Undoes the load-more step so the next attempt asks for the same page; page 1
                    // is never lowered to 0.
                    if (requestPageNo > 1) requestPageNo--;
                    hideRefreshing();
                }
            };
            RxVolley.jsonPost("https://game.shop.example/369GPM/query/goods", hp.getHttpParams(), httpCallbackUtil);
        } else {
            String data = ACache.get(this).getAsString("new_shop_category_data");
            if (TextUtils.isEmpty(data)) {
                Map<String, Object> map = new HashMap<>();
                map.put("cateNum", shopTypeModel.getCateNum()); //商品类型编号
                map.put("n", (requestPageNo - 1) * 20 + "");  //每页起始位置
                map.put("c", "20"); //每页数量
                map.put("memId", AppLoginControl.getMemId());
                map.put("cateStatus", shopTypeModel.getCateStatus()); //商品类型状态
                if ("1".equals(shopTypeModel.getCateStatus())) {
                    map.put("location", longitude + "," + latitude); //经纬度
                }
                HttpParam hp = new HttpParam(map);
                HttpCallbackUtil<ScoreShopModel> httpCallbackUtil = new HttpCallbackUtil<ScoreShopModel>(mContext, ScoreShopModel.class) {
                    @Override
                    public void onDataSuccess(ScoreShopModel data) {
                        handleShopData(data);
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        if (requestPageNo > 1) requestPageNo--;
                        hideRefreshing();
                    }
                };
                RxVolley.jsonPost("https://game.shop.example/369GPM/query/goods", hp.getHttpParams(), httpCallbackUtil);
            } else if (requestPageNo == 1) {
                handleShopData(new Gson().fromJson(data, ScoreShopModel.class));
            } else {
                requestPageNo--;
                shopListAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Stamps each good with the current category number. Page 1 replaces datas and the adapter
     * contents, and later pages append to both. The check flags are then rebuilt to keep the same
     * order. data.getData() must be non-null, since every step reads it.
     */
    private void handleShopData(ScoreShopModel data) {
        Log.e("test有礼商城", new Gson().toJson(data));
        // Only the latest response is cached, whatever its page or category. The offline path in
        // getPageData replays it as the first page only.
        ACache.get(mContext).put("new_shop_category_data", GsonUtil.GsonString(data));
        for (ScoreShopModel shopModel : data.getData()) {
            shopModel.setCateNum(shopTypeModel.getCateNum());
        }
        if (requestPageNo == 1) {
            datas.clear();
            datas.addAll(data.getData());
            shopListAdapter.setNewData(data.getData());


            shopListAdapter.setCheck(setCheck(data.getData()));
        } else {
            datas.addAll(data.getData());
            shopListAdapter.addData(data.getData());
            shopListAdapter.setCheck(setCheck(data.getData()));
        }

        // A page of 12 goods marks the list complete; a full page of 20 keeps load-more on, and
        // completion then waits for a later short or empty page.
        if (data.getData().size() < 20) {
            shopListAdapter.loadMoreEnd(true);
        } else {
            shopListAdapter.loadMoreEnd(false);
        }
        shopListAdapter.notifyDataSetChanged();
        // For logged-in users the cart is re-read after every page, so row ids reach newly loaded
        // goods as well.
        if (AppLoginControl.isLogin()) requestData(true);
        hideRefreshing();
    }

    /**
     * Runs on the main thread. Messages equal to the toast texts of deleteShopCar and addShopCart
     * set the matching good's flag off or on, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(GoodIsModel result) {//购物车添加或删除的通知
        Log.e("商城列表", "onMainEvent: 删除成功");
        //根据GoodIsModel判断添加的哪一个商品
        switch (result.getMessage()) {
            case "删除成功":
                setUI(result, false);
                break;
            case "添加成功":
                setUI(result, true);
                break;
        }
    }

    /**
     * Sets the flag at every index whose good matches the id, relying on datas and the adapter's
     * check list sharing indices; goods not loaded here stay untouched.
     */
    private void setUI(GoodIsModel result, boolean inCart) {
        List<Boolean> list = shopListAdapter.getCheck();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getGoodsId() == result.getGoodId()) {
                list.set(i, inCart);
            }
        }
        shopListAdapter.setCheck(list);
    }

    /**
     * Compares every shown good with every cart row by goods id; goods absent from the cart keep
     * whatever id they already had.
     */
    private void setUI() {
        Log.e("test购物车列表", new Gson().toJson(shopCar));

        for (int i = 0; i < datas.size(); i++) {
            ScoreShopModel scoreShopModel = datas.get(i);
            for (int j = 0; j < shopCar.size(); j++) {
                GoodsCarListResBean.DataBean.MsgBean msgBean = shopCar.get(j);
                if (scoreShopModel.getGoodsId() == msgBean.getGoodId()) {
                    // Copies the cart row id onto the list item with the same goods id.
                    // deleteShopCar sends model.getId(), so an item can only be removed from the
                    // cart once this has run.
                    scoreShopModel.setId(msgBean.getId() + "");
                    datas.set(i, scoreShopModel);
                }
            }
        }
        Log.e("test商城列表", new Gson().toJson(datas));
    }


    /**
     * Works on the adapter's own flag list: page 1 clears it, later pages append, so its length
     * tracks datas. A good counts as checked when whetherCollect contains "1", as with "1" or
     * "10".
     */
    public List<Boolean> setCheck(List<ScoreShopModel> list) {
        List<Boolean> check = shopListAdapter.getCheck();
        if (requestPageNo == 1) {
            check.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            ScoreShopModel scoreShopModel = list.get(i);
            if (scoreShopModel.getWhetherCollect().contains("1")) {
                check.add(true);
            } else {
                check.add(false);
            }
        }
        return check;
    }

    /**
     * 结束加载状态
     */
    private void hideRefreshing() {
        // Either adapter may still be null; for example, cached goods are handled synchronously
        // during the first category load, before shopTypeAdapter is created.
        if (shopListAdapter != null) {
            shopListAdapter.loadMoreComplete();
        }

        if (shopTypeAdapter != null) {
            shopTypeAdapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.banner_lin, R.id.banner_lin2, R.id.iv_scan_btn, R.id.iv_search_btn, R.id.iv_titleLeft, R.id.iv_shop_car_btn})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        // Both banner tiles need the strip adapter, so taps before categories load do nothing;
        // they select index 0 or 2, matching the tiles filled in handleShopTypeData.
        switch (view.getId()) {
            case R.id.banner_lin:
                if (shopTypeAdapter == null) break;
                chooseTypePos = 0;
                shopTypeAdapter.setChooseType(chooseTypePos);
                requestPageNo = 1;
                refershListData();
                break;
            case R.id.banner_lin2:
                if (shopTypeAdapter == null) break;
                chooseTypePos = 2;
                shopTypeAdapter.setChooseType(chooseTypePos);
                requestPageNo = 1;
                refershListData();
                break;
            case R.id.iv_scan_btn:
                showToast("敬请期待");
                break;
            case R.id.iv_search_btn:
                goActivity(GoodsSearchActivity.class, "");
                break;
            case R.id.iv_shop_car_btn:
                // The cart screen needs a logged-in member; otherwise the login screen opens
                // instead.
                if (!AppLoginControl.isLogin()) {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                    return;
                }
                goActivity(ShoppingCartActivity.class, "");
                break;
            case R.id.iv_titleLeft:
                finish();
                break;
        }
    }


    //跳转到指定的位置
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        // Jumps without animation so item n sits at the top edge, then sets stackFromEnd on the
        // manager, where it stays for later layouts.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }


    //跳转到指定的位置
    public static void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int position) {
        // Same three cases as smoothMoveToPosition without animation, with visible bounds from the
        // layout manager; a target at or before the first visible item, or after the last, uses
        // scrollToPosition.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项在当前显示的ItemView可见的第一个之后
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            // Scrolling by the child's top offset brings that child to the top edge.
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private LocationManager locationManager;
    /**
     * Both start at 0; the location callback treats 0 and 0 as no fix yet.
     */
    private double latitude, longitude;

    private void getLocationInfo(String cateStatus) {
        // Acts only for status "1". Fine and coarse permission must both be granted; otherwise a
        // request with code 1 is made and nothing is read. With permission but no enabled GPS or
        // network provider, a dialog offers the system location settings.
        if (cateStatus.equals("1")) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // 创建位置监听器
                if (!getGPS().equals("")) {
                    GPSUtils.getInstance(mContext).getLngAndLat(new GPSUtils.OnLocationResultListener() {
                        @Override
                        public void onLocationResult(Location location) {
                            // Computed before the fields change. The first fix reloads page 1 when
                            // the current category still has status "1", so goods are requested
                            // again with real coordinates; later updates only refresh the fields
                            // for the next request.
                            boolean reload = latitude == 0 && longitude == 0;
                            latitude = location.getLatitude();   // 纬度
                            longitude = location.getLongitude();   // 经度
                            if (reload && "1".equals(shopTypeModel.getCateStatus())) {
                                requestPageNo = 1;
                                getPageData();
                            }
                        }

                        @Override
                        public void OnLocationChange(Location location) {
                            // Location changes go through the same handler as the first result.
                            onLocationResult(location);
                        }
                    });
                } else {
                    final SettingDialog dialog = new SettingDialog(mContext);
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
                    dialog.show();
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,//位置权限
                        Manifest.permission.ACCESS_COARSE_LOCATION//位置权限
                }, 1);
            }
        }
    }

    private String getGPS() {
        // Returns the GPS provider name when enabled, else the network provider, else an empty
        // string; getLocationInfo only checks for the empty case.
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> accessibleProviders = locationManager.getProviders(true);
        if (accessibleProviders.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else if (accessibleProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer even when it was never shown, then unregisters from EventBus to match
        // onCreate.
        timeView.setStopTimer();
        EventBus.getDefault().unregister(this);
    }
}
