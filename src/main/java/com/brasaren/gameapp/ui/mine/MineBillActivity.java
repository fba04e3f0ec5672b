/*
 * Shows the user's account page: two balances and a four-column grid of menu actions, each
 * dispatched by its label. onCreate asks "user/an" which optional exchange entries are enabled,
 * starts fetching the matching exchange rates, builds the menu, and then loads a banner ad.
 * onResume refreshes the voucher quota and the balances from "user/detail" on every return to the
 * foreground; the recharge dialog also triggers this refresh when it reports completion. Several
 * fields are filled asynchronously by these callbacks and read later when menu items are tapped.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ScoreAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.AppAdModel;
import com.brasaren.gameapp.model.CommMenu;
import com.brasaren.gameapp.model.CurrencyModel;
import com.brasaren.gameapp.model.RechargeBean;
import com.brasaren.gameapp.model.ShowTaidouBtnBean;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.FakeCurrencyDialog;
import com.brasaren.gameapp.ui.dialog.RechargeDialog;
import com.brasaren.gameapp.ui.task.CouponListActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineBillActivity extends ImmerseActivity {
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_youtai)
    TextView tvYoutai;
    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private Unbinder unbinder;
    private UserInfoResultBean usrInfo;
    /**
     * Copied from the user-detail response by setUserInfo; this field and gold_convert_rate are
     * refreshed on every onResume.
     */
    private double myintegral;
    private RechargeDialog rechargeDialog;
    private FakeCurrencyDialog fakeCurrencyDialog;
    private int gold_convert_rate;
    private ScoreAdapter scoreAdapter;
    private CurrencyModel currencyModel;
    private String taibi;
    private String account;
    /**
     * Exchange-rate data for code E01, used by the "兑换钛币" dialog. It stays null until its request
     * returns, and is requested only when the server enables that entry.
     */
    private RechargeBean beanE01;
    /**
     * Exchange-rate data for code E02, used by the "兑换钛豆" dialog, with the same lifecycle as
     * beanE01.
     */
    private RechargeBean beanE02;

    /**
     * Extra key carrying the balance string that the recharge page receives; the key's text is
     * "taibi", not the constant's name.
     */
    public static final String USR_BAIBI = "taibi";
    public static final String USR_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        unbinder = ButterKnife.bind(this);

        tvTitleName.setText("我的账户");

        // Both extras are forwarded unchanged to ChargeActivityForWap; they are null if the
        // activity was not opened through start().
        taibi = getIntent().getStringExtra(USR_BAIBI);
        account = getIntent().getStringExtra(USR_ACCOUNT);

        ivLeft.setOnClickListener(view -> {
            onClick(view);
        });
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycleView.setAdapter(scoreAdapter = new ScoreAdapter());
        // This loading indicator is hidden in both the success and the failure callback below, so
        // the screen does not stay blocked when the request fails.
        showLoading("");//加载动画

        //是否显示钛豆兑换按钮接口
        BaseRequestBean bean = new BaseRequestBean();
        bean.setMemId(AppLoginControl.getMemId());
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpNoLoginCallbackDecode<ShowTaidouBtnBean> showTaidouCallback = new HttpNoLoginCallbackDecode<ShowTaidouBtnBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ShowTaidouBtnBean data) {
                Log.e("test账户", new Gson().toJson(data));
                // On a null or empty key list, only the fixed menu items are shown.
                if (data != null && !data.getKey().isEmpty() && data.getKey().size()>0) {
                    boolean isShowTaidou = false;
                    boolean isShowTaibi = false;
                    // Scans every entry. A matching name with status 1 both starts the rate fetch
                    // and sets the flag, so a duplicated entry fetches again and overwrites the
                    // stored bean.
                    for (int i = 0; i < data.getKey().size(); i++) {
                        //钛豆兑换
                        if ("钛豆兑换".equals(data.getKey().get(i).getName()) && data.getKey().get(i).getStatus() == 1) {
                            initDataE02();
                            isShowTaidou = true;
                        }
                        //兑换钛币
                        if ("兑换钛币".equals(data.getKey().get(i).getName()) && data.getKey().get(i).getStatus() == 1) {
                            initDataE01();
                            isShowTaibi = true;
                        }
                    }
                    // The menu is built immediately, before either rate request has answered.
                    showScoreMenu(isShowTaidou, isShowTaibi);
                } else {
                    showScoreMenu(false, false);
                }
                MineBillActivity.this.hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showScoreMenu(false, false);
                MineBillActivity.this.hideLoading();
            }
        };
        RxVolley.post(AppApi.getUrl("user/an"), httpParamsBuild.getHttpParams(), showTaidouCallback);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Runs both refreshes on every resume, and also when showRechargeDialog calls it directly
     * after a completed exchange.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCurrencyMoney();//抵用券
        updateUserInfo();
    }

    /**
     * Only the title-bar back arrow is routed here.
     */
    private void onClick(View view) {
        if (!CustomClick.onClick()) return;

        switch (view.getId()) {
            case R.id.iv_titleLeft:
                onBackPressed();
                break;
        }
    }

    public static void start(Context context, String account, String taibi) {
        Intent intent = new Intent(context, MineBillActivity.class);
        intent.putExtra(USR_ACCOUNT, account);
        intent.putExtra(USR_BAIBI, taibi);
        context.startActivity(intent);
    }

    /**
     * Sends the request with no loading spinner, no cancel option and no toast, so this refresh
     * runs silently in the background.
     */
    private void updateUserInfo() {
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpNoLoginCallbackDecode<UserInfoResultBean> httpCallback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                if (data != null) {
                    setUserInfo(data);
                    // The fields are cleared by unbind in onDestroy, so a response that arrives
                    // after destruction stops here. setUserInfo has already stored the data at
                    // this point.
                    if (tvScore == null) return;
                    String diamondCount = String.valueOf(data.getMyintegral());
                    // Going through BigDecimal keeps the score out of scientific notation. For
                    // example, 12345678.0 turns into "1.2345678E7" through String.valueOf, and
                    // toPlainString turns that into "12345678".
                    BigDecimal decimal = new BigDecimal(diamondCount);
                    String diamondlifeCount = String.valueOf(data.getPtbcnt());
                    tvScore.setText(decimal.toPlainString());
                    tvYoutai.setText(diamondlifeCount);

                }
            }
        };
        httpCallback.setShowTs(false);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpParamsBuild.getHttpParams(), httpCallback);
    }

    private void setUserInfo(UserInfoResultBean usrInfo) {
        this.usrInfo = usrInfo;
        myintegral = usrInfo.getMyintegral();
        gold_convert_rate = usrInfo.getGold_convert_rate();
    }

    /**
     * Builds the grid labels in a fixed order. With both flags true there are seven items, so the
     * four-column grid shows four items, then three. Clicks are matched by label in doAction, so
     * reordering items here does not break the actions.
     */
    public void showScoreMenu(boolean isShowTaidou, boolean isShowTaibi) {
        List<CommMenu> menus = new ArrayList<>();
        if (TextUtils.isEmpty("")) {
            menus.add(new CommMenu(R.mipmap.ic_fake_money, "抵用金"));
            menus.add(new CommMenu(R.mipmap.ic_taibi_recharge, "钛币充值"));
        }
        menus.add(new CommMenu(R.mipmap.ic_wallet_bill, "我的账单"));
        menus.add(new CommMenu(R.mipmap.ic_wallet_shopping, "有礼商城"));
        menus.add(new CommMenu(R.mipmap.ic_mine_record, "兑换记录"));
        if (isShowTaibi) {
            menus.add(new CommMenu(R.mipmap.ic_taibi_change, "兑换钛币"));
        }
        if (isShowTaidou) {
            menus.add(new CommMenu(R.mipmap.ic_taidou_change, "兑换钛豆"));
        }

        scoreAdapter.setNewData(menus);

        // The listener is set again each time the menu is rebuilt; the click gate is checked
        // before the item's action runs.
        scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CustomClick.onClick()) return;
            doAction(position);
        });

        Map<String, Object> params3 = new HashMap<>();
        params3.put("appNum", "youTai");
        // Banner request. Only a non-empty data list reaches showWalletAdver.
        params3.put("resNum", SdkConstant.PARAM03);

        RxVolley.jsonPost("https://game.studio.example/369GPM/adver/query", new HttpParam(params3).getHttpParams(), new HttpCallbackUtil<AppAdModel>(MineBillActivity.this, AppAdModel.class) {
            @Override
            public void onDataSuccess(AppAdModel data) {
                if (data != null) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        showWalletAdver(data.getData());
                    }
                }
            }
        });
    }

    /**
     * The result lands in currencyModel, which showCouponDialog reads. A tap before this response
     * arrives passes the previous value, or null on the first visit.
     */
    private void getCurrencyMoney() {
        Map<String, Object> params = new HashMap<>();
        RxVolleyCache.jsonGetNoCache("https://game.studio.example/369GPM/voucher/query/memQuota?memId=" + AppLoginControl.getMemId(), new HttpParam(params).getHttpParams(), new HttpCallbackUtil<CurrencyModel>(mContext, CurrencyModel.class) {
            @Override
            public void onDataSuccess(CurrencyModel data) {
                // data.getData() is called without a null check on data.
                currencyModel = data.getData();
            }
        });
    }

    /**
     * Takes the first ad whose resNum is "S003". If there is no match, bannerUrl stays null when
     * it is handed to Glide. skipMemoryCache makes each load bypass Glide's memory cache.
     */
    private void showWalletAdver(List<AppAdModel> ads) {
        String bannerUrl = null;
        for (AppAdModel ad : ads) {
            if ("S003".equals(ad.getResNum())) {
                bannerUrl = ad.getResUrl();
                break;
            }
        }
        Glide.with(this).load(bannerUrl).skipMemoryCache(true).into(ivAvatar);
    }

    private void doAction(int pos) {
        // Matches on the label of the tapped item, so any label changed in showScoreMenu must be
        // changed here too. Labels with no case do nothing.
        switch (scoreAdapter.getItem(pos).getName()) {
            case "钛币充值":
                ChargeActivityForWap.start(mContext, AppApi.getUrl("user/ptb/add"), "钛币充值", account, taibi);
                break;
            case "我的账单":
                MobclickAgent.onEvent(mActivity, "My_bill");
                RecordDetailActivity.start(mContext);
                break;
            case "有礼商城":
                // Closes this screen and then broadcasts the string "商城" on the default EventBus
                // for whichever subscriber handles it.
                finish();
                EventBus.getDefault().post("商城");
                break;
            case "兑换记录":
                MobclickAgent.onEvent(mActivity, "Exchange_records");
                MineExchangeRecordActivity.start(mActivity);
                break;
            case "抵用金":
                MobclickAgent.onEvent(mActivity, "Allowance_2");
                showCouponDialog();
                break;
            case "兑换钛币":
                MobclickAgent.onEvent(mActivity, "Exchange");
                // Passes the score currently shown in tvScore as the amount, so it reflects the
                // last user-detail response. beanE01 may still be null if its rate request has not
                // answered.
                showRechargeDialog(5, beanE01, tvScore.getText().toString());
                break;
            case "兑换钛豆":
                MobclickAgent.onEvent(mActivity, "Titanium_beans_my");
                // This mode receives no amount, only the E02 rate bean.
                showRechargeDialog(6, beanE02, "");
                break;
        }
    }

    /**
     * Both rate loaders hit the same endpoint and differ only in the "num" code and in the field
     * they fill.
     */
    private void initDataE01() {
        Map<String, Object> param = new HashMap<>();
        param.put("num", "E01");
        RxVolley.jsonPost("https://game.studio.example/369GPM/mem/exchange/rate", new HttpParam(param).getHttpParams(), new HttpCallbackUtil<RechargeBean>(mContext, RechargeBean.class) {
            @Override
            public void onDataSuccess(RechargeBean data) {
                beanE01 = data;
            }
        });
    }

    private void initDataE02() {
        Map<String, Object> param = new HashMap<>();
        param.put("num", "E02");
        RxVolley.jsonPost("https://game.studio.example/369GPM/mem/exchange/rate", new HttpParam(param).getHttpParams(), new HttpCallbackUtil<RechargeBean>(mContext, RechargeBean.class) {
            @Override
            public void onDataSuccess(RechargeBean data) {
                beanE02 = data;
            }
        });
    }

    /**
     * One dialog instance is created lazily and reused. Its data is replaced with the latest
     * currencyModel on every tap.
     */
    private void showCouponDialog() {
        if (fakeCurrencyDialog == null) {
            fakeCurrencyDialog = new FakeCurrencyDialog(MineBillActivity.this);
        }
        fakeCurrencyDialog.setData(currencyModel);
        // Skips show() while the activity is finishing, so the dialog is never attached to a
        // closing window.
        if (!MineBillActivity.this.isFinishing()) {
            fakeCurrencyDialog.show();
        }
        // The listener is set again on every call. Choosing the coupon option dismisses the dialog
        // and opens CouponListActivity.
        fakeCurrencyDialog.setCouponCurrencyListener(type -> {
            MobclickAgent.onEvent(mActivity, "Offset");
            fakeCurrencyDialog.dismiss();
            go2Act(MineBillActivity.this, CouponListActivity.class);
        });
    }

    /**
     * A new dialog is created on each call, and the field holds only the latest one. couponControl
     * selects the mode: 5 from the "兑换钛币" item, 6 from the "兑换钛豆" item.
     */
    private void showRechargeDialog(int couponControl, RechargeBean bean, String totalAmount) {
        rechargeDialog = new RechargeDialog(MineBillActivity.this, couponControl, bean, totalAmount);
        rechargeDialog.show();
        rechargeDialog.setCurrencyListener(() -> {
            rechargeDialog.dismiss();
            // Calls onResume directly so that the balances and the voucher quota are fetched again
            // after the dialog reports completion.
            onResume();
        });
    }

}
