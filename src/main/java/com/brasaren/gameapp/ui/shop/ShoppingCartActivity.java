/*
 * Lists the member's saved goods and lets one row be picked with a quantity and a postage option.
 * That row is exchanged for game earnings, with postage paid through Alipay or WeChat where
 * required. Loading is a chain: requestData fetches the list, then the membership flag, then the
 * free postage tickets, and handleData finally builds or refreshes the adapter. Checkout runs from
 * the pay button through an optional membership check (checkIsVip), the pre-exchange query
 * (exchangeGoods), a balance check (updateData) and the confirmation dialog (showDialog). It then
 * reaches submitOrder directly, through the Alipay result handler, or through the WeChat EventBus
 * callback. Per-row state lives in map and freeTicketMap, keyed by list position, while
 * chooseItemPos, chooseShopCount, order, addr and txt carry the current checkout between these
 * asynchronous steps.
 */
package com.brasaren.gameapp.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.log.T;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.FreeTicketResBean;
import com.brasaren.gameapp.model.GoodIsModel;
import com.brasaren.gameapp.model.GoodsCarListResBean;
import com.brasaren.gameapp.model.PayAlipayModel;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.WxOrderInfoBean;
import com.brasaren.gameapp.model.Wxback;
import com.brasaren.gameapp.model.zigeModel;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.adapter.CommonTextAdapter;
import com.brasaren.gameapp.ui.adapter.ShopingCardAdapter;
import com.brasaren.gameapp.ui.cusview.RecyclerViewSpacesItemDecoration;
import com.brasaren.gameapp.ui.dialog.GoodsCompareDialogFragment;
import com.brasaren.gameapp.ui.dialog.GoodsExchangeDialogFragment;
import com.brasaren.gameapp.ui.dialog.ShopingCartPayDialog;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.BindAlipayPopup;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.PayResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, TAG, showLoading, hideLoading and showToast are not declared in this class and come
 * from the ImmerseActivity hierarchy.
 */
public class ShoppingCartActivity extends ImmerseActivity {

    /**
     * Message code the Alipay worker thread uses when posting its result; handler acts only on
     * messages carrying this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.iv_default_page)
    ImageView mIvDefaultPage;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_titleName)
    TextView mTvTitleName;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_all_choose_btn)
    ImageView mIvAllChooseBtn;
    @BindView(R.id.cl_bottom_bar)
    ConstraintLayout mClBottomBar;
    /**
     * Built once by the first handleData call; later reloads reuse it through setNewData, so the
     * listeners set there are attached only once.
     */
    private ShopingCardAdapter adapter;
    /**
     * Toggled by the select-all button; tapping an already selected row sets it back to false.
     */
    private boolean isAllChoose;
    /**
     * Selection flag per list position (keys 0 to size-1), handed to the adapter through its
     * constructor and setMap so the row icons follow it. Row taps keep at most one true entry, but
     * select-all can set every entry true.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Per list position, an index into postageTypeList, or -1 for rows with isReal 1, which show
     * no postage text. For example, value 2 makes the price line end with the third label, which
     * is the second ticket entry.
     */
    private Map<Integer, Integer> freeTicketMap = new HashMap<>();
    /**
     * Rows currently shown; the adapter is given this same list, and submitData reads its size
     * after adapter.remove.
     */
    private List<GoodsCarListResBean.DataBean.MsgBean> mDatas = new ArrayList<>();
    /**
     * Entry 0 is the fee label or the ticket label depending on whether any row has isReal 2; each
     * entry after it stands for one free ticket, so entry k matches freeTicketResBean.get(k - 1).
     */
    private List<String> postageTypeList = new ArrayList<>();
    /**
     * Position of the selected row, or -1 when nothing is selected; the pay button refuses to
     * continue on -1.
     */
    private int chooseItemPos;
    private GoodsCompareDialogFragment dialogCompare;
    private ExchangeInfo exchangeInfo;
    private String myScore;
    /**
     * Passed to ShopingCartPayDialog to say whether postage must be paid; set from the row's
     * isReal on selection and from the chosen label in the postage popup.
     */
    private boolean isNeedPay = true;
    private ShopingCartPayDialog dialog;
    /**
     * Quantity of the selected row; it multiplies the unit price in setRealAmount, and in the
     * balance check of updateData for rows with isReal 2.
     */
    private int chooseShopCount = 1;
    /**
     * Index into freeTicketResBean of the ticket picked in the postage popup; stays -1 until a
     * popup entry other than 0 is chosen. It is a single value for the whole screen, not per row.
     */
    private int postageTypePos = -1;
    private boolean isVip;
    /**
     * Tickets from listMemFreeTicket; stays null when that request fails or returns no entries.
     */
    private List<FreeTicketResBean.DataBean.MsgBean> freeTicketResBean;
    private ExchangeInfo.DataBean.AddressInfoBean addr;
    private GoodsExchangeDialogFragment dialogFragment;


    /**
     * Payment order reference from Alipay or WeChat. submitOrder sends the ticket form of postage
     * when this is empty and the paid form with this value otherwise, so doConfirm clears it
     * first.
     */
    private String order;

    /**
     * Note text sent as userNote for rows with isReal 1; payPostage clears it.
     */
    private String txt;
    /**
     * Prepay id of the last WeChat request, compared in onMainEvent so that only the payment
     * started here triggers submitOrder.
     */
    private String Wx_order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_shoping);
        ButterKnife.bind(this);
        // Registration lets onMainEvent receive the WeChat payment event; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        mTvTitleName.setText("收藏");
        SpannableString spannableString = new SpannableString("收藏夹空空如也，快去兑换吧!");
        // The first eight characters, up to and including the full-width comma, get c_80, and the
        // rest of the text gets c5.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_80)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c5)), 8, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip.setText(spannableString);
        // The loading view stays up until handleData, the empty-list branch or a list request
        // failure hides it.
        showLoading("");
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.c5), 0);
    }

    /**
     * Fetches the list, then the membership flag, then the free tickets, each from the previous
     * reply's callback, so handleData runs only after all three have answered or failed.
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        // Kept final because requestFreeTicket below reuses the same memId body for the ticket
        // request.
        final HttpParam requestData = new HttpParam(map);
        HttpCallbackUtil callbackUtil = new HttpCallbackUtil<GoodsCarListResBean>(mContext, GoodsCarListResBean.class) {
            @Override
            public void onDataSuccess(GoodsCarListResBean data) {

                Log.e("test购物车列表", new Gson().toJson(data));
                // A null reply or an empty list falls to the else branch, which shows the empty
                // page instead of the list.
                if (data != null && data.getData() != null && data.getData().getMsg() != null && data.getData().getMsg().size() > 0) {
                    // Both lists are cleared because this method also runs again after a delete;
                    // the labels are rebuilt from the new data.
                    postageTypeList.clear();
                    mDatas.clear();
                    mDatas.addAll(data.getData().getMsg());
                    // If any row has isReal 2, the first postage option becomes the fee label;
                    // otherwise it is the ticket label.
                    boolean isReal = false;
                    for (GoodsCarListResBean.DataBean.MsgBean bean : mDatas) {
                        if (bean.getIsReal() == 2) {
                            isReal = true;
                        }
                    }
                    if (isReal) {
                        postageTypeList.add("运费:5元");
                    } else {
                        postageTypeList.add("包邮券");
                    }

                    // Preselects row 0 and takes its quantity. For example, with three rows the
                    // selection becomes {0=true, 1=false, 2=false} and chooseShopCount is row 0's
                    // num.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (i == 0) {
                            ShoppingCartActivity.this.map.put(i, true);
                            chooseShopCount = mDatas.get(i).getNum();
                            chooseItemPos = 0;
                        } else {
                            ShoppingCartActivity.this.map.put(i, false);
                        }
                        // Rows with isReal 1 get -1 so setRealAmount adds no postage text; all
                        // others start on option 0.
                        if (mDatas.get(i).getIsReal() == 1) {
                            freeTicketMap.put(i, -1);
                        } else {
                            freeTicketMap.put(i, 0);
                        }
                    }
                    Map<String, Object> vipMap = new HashMap<>();
                    vipMap.put("memId", AppLoginControl.getMemId());
                    // The flag read here is passed to the adapter when it is first built in
                    // handleData.
                    RxVolley.jsonPost("https://api.gameshop.example/369GPM/vip/isVip", new HttpParam(vipMap).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
                        @Override
                        public void onDataSuccess(RenzhengModel data) {
                            if (data != null && data.getData() != null) {
                                isVip = data.getData().isMsg();
                                // Shows the price of the preselected first row; setRealAmount is
                                // called only in this branch, and it expects freeTicketMap to be
                                // filled, which the loop above does.
                                setRealAmount(0);
                                requestFreeTicket();
                            } else {
                                isVip = false;
                                requestFreeTicket();
                            }
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            isVip = false;
                            requestFreeTicket();
                        }

                        // Every outcome of the membership request calls this, and every outcome of
                        // this request calls handleData, so the list is shown even if one of them
                        // fails.
                        private void requestFreeTicket() {
                            HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<FreeTicketResBean>(mContext, FreeTicketResBean.class) {
                                @Override
                                public void onDataSuccess(FreeTicketResBean data) {
                                    if (data != null && data.getData() != null && data.getData().getMsg() != null && data.getData().getMsg().size() > 0) {
                                        freeTicketResBean = data.getData().getMsg();
                                        for (int i = 0; i < data.getData().getMsg().size(); i++) {
                                            // One label per ticket, in the reply's order, which
                                            // keeps popup position k in step with
                                            // freeTicketResBean.get(k - 1).
                                            postageTypeList.add("包邮券*1");
                                        }
                                    }
                                    handleData();
                                }

                                @Override
                                public void onFailure(String errorNo, String strMsg) {
                                    super.onFailure(errorNo, strMsg);
                                    handleData();
                                }
                            };
                            RxVolley.jsonPost("https://api.gameshop.example/369GPM/vip/listMemFreeTicket", requestData.getHttpParams(), httpCallbackUtil);
                        }
                    });

                } else {
                    // Empty state: the list and bottom bar are hidden and the placeholder image
                    // and tip are shown.
                    mRecyclerView.setVisibility(View.GONE);
                    mClBottomBar.setVisibility(View.GONE);
                    mIvDefaultPage.setVisibility(View.VISIBLE);
                    mTvTip.setVisibility(View.VISIBLE);
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On failure only the loading view is hidden; the views stay as they were.
                hideLoading();
            }
        };

        RxVolley.jsonPost("https://api.gameshop.example/369GPM/car/goodsCarList", requestData.getHttpParams(), callbackUtil);

    }

    /**
     * Computes unit price times chooseShopCount, with an empty price counted as 0. Above 10000 the
     * total is divided by 10000 and suffixed; e.g. "6000" times 2 gives 12000, formatted "1.20",
     * stripped to "1.2". If freeTicketMap holds an index, the matching postage label is appended
     * after a comma.
     */
    private void setRealAmount(int position) {
        // Locale.US keeps the decimal point a dot, so the formatted text can be parsed by
        // BigDecimal below.
        DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
        double price = Double.parseDouble(TextUtils.isEmpty(mDatas.get(position).getPtbPrice()) ? "0" : mDatas.get(position).getPtbPrice()) * chooseShopCount;
        BigDecimal bd1;
        if (price > 10000) {
            if (freeTicketMap.get(position) == -1) {
                bd1 = new BigDecimal(df.format(price / 10000));
                mTvPrice.setText(bd1.stripTrailingZeros().toPlainString() + "万金币");
            } else {
                bd1 = new BigDecimal(df.format(price / 10000));
                mTvPrice.setText(bd1.stripTrailingZeros().toPlainString() + "万金币," + postageTypeList.get(freeTicketMap.get(position)));
            }
        } else {
            if (freeTicketMap.get(position) == -1) {
                bd1 = new BigDecimal(df.format(price));
                // stripTrailingZeros with toPlainString turns "100.00" into "100" and "3.50" into
                // "3.5".
                mTvPrice.setText(bd1.stripTrailingZeros().toPlainString());
            } else {
                bd1 = new BigDecimal(df.format(price));
                mTvPrice.setText(bd1.stripTrailingZeros().toPlainString() + "," + postageTypeList.get(freeTicketMap.get(position)));
            }
        }
    }


    /**
     * Shows the list views, then either builds the adapter and its listeners on the first call or
     * hands it the refreshed list on later calls.
     */
    private void handleData() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mClBottomBar.setVisibility(View.VISIBLE);
        mIvDefaultPage.setVisibility(View.GONE);
        mTvTip.setVisibility(View.GONE);
        if (adapter == null) {
            //创建适配器
            adapter = new ShopingCardAdapter(mDatas, map, isVip);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            // ItemTouchHelper with the adapter library's drag-and-swipe callback gives the rows
            // touch drag and swipe handling.
            ItemDragAndSwipeCallback dragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
            ItemTouchHelper ith = new ItemTouchHelper(dragAndSwipeCallback);
            ith.attachToRecyclerView(mRecyclerView);
            // Each row gets the delete swipe menu built by mSwipeMenuCreator, handled by
            // mItemMenuClickListener.
            mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
            mRecyclerView.setAdapter(adapter);
            HashMap<String, Integer> extraTypeMap = new HashMap<>();
            // Adds a bottom spacing of dimension y35 through the custom item decoration.
            extraTypeMap.put("bottom_decoration", (int) getResources().getDimension(R.dimen.y35));
            mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(extraTypeMap));
            adapter.setOnBtnClickListener(new ShopingCardAdapter.OnBtnClickListener() {
                @Override
                public void onBtnClick(final int position, ImageView iv) {
                    // Tapping the selected row deselects every row, clears select-all, sets
                    // chooseItemPos to -1 and shows "0元".
                    if (ShoppingCartActivity.this.map.get(position)) {
                        iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shop_cart_unchoose_icon));
                        for (int i = 0; i < ShoppingCartActivity.this.map.size(); i++) {
                            ShoppingCartActivity.this.map.put(i, false);
                        }
                        mIvAllChooseBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shop_cart_unchoose_icon));
                        isAllChoose = false;
                        chooseItemPos = -1;
                        mTvPrice.setText("0元");
                    } else {
                        // Selecting a row makes it the only true entry and derives isNeedPay from
                        // it: true for isReal 2, false otherwise.
                        chooseItemPos = position;
                        iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shop_cart_choose_icon));
                        for (int i = 0; i < ShoppingCartActivity.this.map.size(); i++) {
                            if (position == i) {
                                ShoppingCartActivity.this.map.put(i, true);
                                if (mDatas.get(position).getIsReal() == 2) {
                                    isNeedPay = true;
                                } else {
                                    isNeedPay = false;
                                }
                            } else {
                                ShoppingCartActivity.this.map.put(i, false);
                            }
                        }
                        // The row's stored quantity becomes the current count before the price
                        // line is recomputed.
                        chooseShopCount = mDatas.get(position).getNum();
                        setRealAmount(position);
                    }
                    // The updated map is pushed to the adapter so the row icons redraw.
                    adapter.setMap(ShoppingCartActivity.this.map);
                }


                @Override
                public void onBtnClick(int position, final TextView tv) {
                    // Opens the postage option list under the tapped text for this row.
                    showPopupWindow(postageTypeList, tv, position);
                }

                @Override
                public void onBtnClick(final int position, int count) {
                    if (ShoppingCartActivity.this.map.get(position)) {
                        chooseShopCount = count;
                        setRealAmount(position);
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", mDatas.get(position).getId());
                    map.put("num", count);
                    HttpParam requestData = new HttpParam(map);
                    HttpCallbackUtil callbackUtil = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
                        @Override
                        public void onDataSuccess(ExchangeInfo data) {
                            Log.e("test增减数量", new Gson().toJson(data));
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                        }
                    };
                    RxVolley.jsonPost("https://api.gameshop.example/369GPM/car/updateGood", requestData.getHttpParams(), callbackUtil);
                }
            });
        } else {
            // Later loads only replace the adapter's data; the listeners from the first build stay
            // in place.
            adapter.setNewData(mDatas);
        }

        // Ends the loading shown in onCreate or by the swipe delete.
        hideLoading();

    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_tip, R.id.tv_pay_btn, R.id.iv_all_choose_btn})
    public void onViewClicked(View view) {
        // When CustomClick.onClick() returns false, the click is ignored.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tv_tip:
                finish();
                break;
            case R.id.iv_all_choose_btn:
                // Select-all flips every row flag and the icon, but leaves chooseItemPos, the
                // count and the price line unchanged.
                isAllChoose = !isAllChoose;
                if (isAllChoose) {
                    mIvAllChooseBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shop_cart_choose_icon));
                } else {
                    mIvAllChooseBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shop_cart_unchoose_icon));
                }

                for (int i = 0; i < mDatas.size(); i++) {
                    map.put(i, isAllChoose);
                }
                adapter.setMap(map);
                break;
            case R.id.tv_pay_btn:
                // chooseItemPos is -1 after the selected row is tapped off or after a successful
                // order.
                if (chooseItemPos == -1) {
                    showToast("请先选择你要下单的商品");
                    return;
                }
                if (mDatas.get(chooseItemPos).getCateNum().equals("G099")) {//需先检查会员身份
                    checkIsVip();
                } else {
                    exchangeGoods();
                }

                break;
        }
    }

    /**
     * Only a positive membership reply leads to exchangeGoods; not a member, a missing body or a
     * failure all open the membership popup.
     */
    private void checkIsVip() {
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.gameshop.example/369GPM/vip/isVip", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel data) {
                if (data != null && data.getData() != null) {
                    if (data.getData().isMsg()) {//是会员直接兑换
                        exchangeGoods();
                    } else {//不是会员则弹出开通会员弹框
                        showOpenVipPop();
                    }
                } else {
                    showOpenVipPop();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showOpenVipPop();
            }
        });

    }


    /**
     * Hides the loading from checkIsVip, then shows BindAlipayPopup in mode 2, which back press or
     * an outside touch can dismiss.
     */
    private void showOpenVipPop() {
        hideLoading();
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true) //按返回键关闭弹窗
                .dismissOnTouchOutside(true)
                .asCustom(new BindAlipayPopup(this, 2))
                .show();
    }

    /**
     * 兑换商品
     */
    private void exchangeGoods() {
        // Without a login the login screen opens and no request is made.
        if (AppLoginControl.isLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("memId", AppLoginControl.getMemId());
            // Sends the goods id, not the cart row id that updateGood and the delete use.
            map.put("goodsId", mDatas.get(chooseItemPos).getGoodId());
            HttpParam requestData = new HttpParam(map);
            HttpCallbackUtil callbackUtil = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
                @Override
                public void onDataSuccess(ExchangeInfo data) {
                    exchangeInfo = data;
                    Log.e("test兑换前信息", "onSuccess: " + new Gson().toJson(data));
                    // Only result "01" moves on to the balance check; any other result just hides
                    // the loading, with no message.
                    if (data.getResult().equals("01")) {
                        //检查我的游戏收益是否足够支付该商品
                        updateData();
                    } else {
                        hideLoading();
                    }

                }


                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    hideLoading();
                }
            };

            // The reply's data is kept in exchangeInfo and later handed to ShopingCartPayDialog.
            RxVolley.jsonPost("https://api.gameshop.example/369GPM/query/preExchange", requestData.getHttpParams(), callbackUtil);
            showLoading("");
        } else {
            startActivity(new Intent(mContext, NewLoginActivity.class));
        }
    }

    /**
     * Reads the member's game earnings (shopSDK) and compares them with the price. The price is
     * multiplied by chooseShopCount only for isReal 2 rows; e.g. price "200", count 3 needs 600,
     * so a balance of "550" opens the insufficient dialog instead of the pay dialog.
     */
    public void updateData() {
        BaseRequestBean requestBean = new BaseRequestBean();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("memId", AppLoginControl.getMemId());
        HttpParam requestData = new HttpParam(map1);
        RxVolley.jsonPost("https://api.gameshop.example/369GPM/query/SDKGameAward", requestData.getHttpParams(), new HttpCallbackUtil<zigeModel>(mContext, zigeModel.class) {

            @Override
            public void onDataSuccess(zigeModel info) {
                Log.i("当前游戏收益-->", "https://api.gameshop.example/369GPM/query/SDKGameAward");
                Log.i("当前游戏收益-->", info != null && info.getData() != null ? String.valueOf(info.getData().getShopSDK()) : "null");
                if (info != null && info.getData() != null) {
                    String shopSDK = info.getData().getShopSDK();
                    try {
                        // Kept for showExchangeState, which parses it as the balance shown in the
                        // result dialog.
                        myScore = String.valueOf(shopSDK);
                        if (!TextUtils.isEmpty(mDatas.get(chooseItemPos).getPtbPrice()) && Double.parseDouble(shopSDK) >= Double.parseDouble(mDatas.get(chooseItemPos).getPtbPrice()) * (mDatas.get(chooseItemPos).getIsReal() == 2 ? chooseShopCount : 1)) {
                            showDialog();
                        } else {
                            showCompareState(false, "您的游戏收益不足");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        myScore = "0";
                        hideLoading();
                    }
                    hideLoading();
                }

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On failure the compare dialog shows the server message.
                showCompareState(false, strMsg);
            }
        });
    }


    /**
     * 兑换状态提示对话框
     */
    private void showExchangeState(boolean isSuccess, String msg) {
        // myScore must already hold a number, which updateData guarantees on its path; an empty
        // price is passed as 0.
        dialogFragment = GoodsExchangeDialogFragment
                .newInstance(isSuccess, Double.parseDouble(myScore),
                        Double.parseDouble(TextUtils.isEmpty(mDatas.get(chooseItemPos).getPtbPrice()) ? "0" : mDatas.get(chooseItemPos).getPtbPrice()), msg);
        // The reply may come once the screen has stopped: the dialog then shows when it returns.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "exchange").commitAllowingStateLoss();

    }

    private void showCompareState(boolean isSuccess, String msg) {
        dialogCompare = GoodsCompareDialogFragment
                .newInstance(isSuccess, msg);
        // The reply may come once the screen has stopped: the dialog then shows when it returns.
        getSupportFragmentManager().beginTransaction().add(dialogCompare, "compare").commitAllowingStateLoss();
        // Continue sets the static Config.jumpActivity and Config.path fields, then closes this
        // screen.
        dialogCompare.setClickListener2(new GoodsCompareDialogFragment.ClickListener2() {
            @Override
            public void doContinue() {
                dialogCompare.dismiss();
                Config.jumpActivity = "MainTaskFragment";
                Config.path = "0";
                finish();
            }
        });

    }

    /**
     * Builds the unit price label, abbreviating with "万" above 10000 (e.g. "25000" becomes
     * "2.5万"), and passes "label*count" with the current price line and isNeedPay to the pay
     * dialog. The 10000 test here uses the unit price, while setRealAmount tests the total.
     */
    private void showDialog() {
        String price;
        if (!TextUtils.isEmpty(mDatas.get(chooseItemPos).getPtbPrice())) {
            double showMoney = new Double(mDatas.get(chooseItemPos).getPtbPrice());

            if (showMoney > 10000) {
                DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                BigDecimal bd4 = new BigDecimal(df.format(showMoney / 10000));
                price = bd4.stripTrailingZeros().toPlainString() + "万";
            } else {
                // The raw price string goes straight into BigDecimal, so "80.00" shows as "80".
                price = "" + new BigDecimal(mDatas.get(chooseItemPos).getPtbPrice()).stripTrailingZeros().toPlainString();
            }
        } else {
            price = "0";
        }
        dialog = new ShopingCartPayDialog(this, exchangeInfo, mDatas.get(chooseItemPos).getIsReal(), price + "*" + chooseShopCount, mTvPrice.getText().toString(), isNeedPay);
        dialog.setClickListener(new ShopingCartPayDialog.ClickListenerInterface() {
            @Override
            public void payPostage(ExchangeInfo.DataBean.AddressInfoBean bean, int payPostageType, int payMethod) {
                Log.e(TAG, "payPostage: " + payMethod);
                addr = bean;
                txt = "";
                if (payMethod == 0) {
                    newAlipayGetOrderId(bean, mDatas.get(chooseItemPos));

                } else {
                    if (isWeixinAvilible(ShoppingCartActivity.this)) {
                        Wx_pay();
                    } else {
                        ToastUtils.showLong("请先安装微信客户端");
                    }
                }

            }


            @Override
            public void doConfirm(ExchangeInfo.DataBean.AddressInfoBean bean, int payPostageType, String text) {
                order = "";
                if (text == null) {
                    T.s(ShoppingCartActivity.this, "请添加相关账号信息");
                    return;
                }

                addr = bean;
                txt = text;
                submitOrder();
            }

            @Override
            public void doCancel() {
                // Cancel only closes the dialog; the selection and the price line stay.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 支付宝支付
     */
    private void newAlipayGetOrderId(ExchangeInfo.DataBean.AddressInfoBean bean, GoodsCarListResBean.DataBean.MsgBean msgBean) {
        // Posts the delivery address and the goods fields to get an Alipay order string; emilPrice
        // is sent as a fixed 5.
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("payType", "ailpay");

        map.put("address", bean.getAddress());
        map.put("mobile", bean.getMobile());
        map.put("name", bean.getName());
        map.put("goodsId", msgBean.getGoodId());
        map.put("goodsName", msgBean.getGoodsName());
        map.put("ptb", msgBean.getPtbPrice());
        map.put("goodsSource", msgBean.getGoodsSource());
        map.put("emilPrice", 5);
        final HttpParam requestData = new HttpParam(map);
        HttpCallbackUtil callbackUtil = new HttpCallbackUtil<PayAlipayModel>(this, PayAlipayModel.class) {
            @Override
            public void onDataSuccess(PayAlipayModel data) {
                // Storing the order string makes submitOrder, after a successful payment, send the
                // paid postage form with it as detail.
                order = data.getData().getResponse();


                // payV2 blocks until the payment UI returns, so it runs on a new thread and hands
                // its result map back through handler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(ShoppingCartActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(order, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // handler is bound to the main looper, so the result is handled on the UI
                        // thread.
                        handler.sendMessage(msg);
                    }
                };
                // 在子线程中调用支付接口
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Log.e("TAG", strMsg);
            }
        };

        // Sent through RxVolleyCache's no-cache retry variant rather than plain RxVolley.
        RxVolleyCache.jsonPostNoCacheRetry("https://api.gameshop.example/369GPM/mall/alipay", requestData.getHttpParams(), callbackUtil);

    }
    /**
     * Checks userAuth for the member and starts Wx_pay only when isRet is true; a failure or a
     * negative reply does nothing.
     */
    private void getWxpay() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.gameshop.example/369GPM/query/userAuth", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel data) {
                if(data!=null&&data.getData()!=null){
                    if(data.getData().isRet()){
                        Wx_pay();
                    }
                }
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });
    }

    /**
     * Runs on the main thread; only the WeChat payment message whose payid matches Wx_order leads
     * to submitOrder, and other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Wxback wxback) {
        switch (wxback.getMsg()) {
            case "微信支付回调":
                if (wxback.getPayid().equals(Wx_order)) {//判断是否为当前订单
                    submitOrder();
                }
                break;
        }
    }

    /**
     * Requests prepay data for WeChat by GET, with a current-time "_" parameter, then opens WeChat
     * with the signed PayReq built from the reply.
     */
    private void Wx_pay() {
        showLoading("");
        HttpParams params = AppApi.getCommonHttpParams("pay/wx_init");
        params.put("type", "1");
        params.put("_", new Date().getTime() + "");
        params.put("paytype", "wxpay");
        params.put("mem_id", AppLoginControl.getMemId());
        NetRequest.request(this).setParams(params)
                .get(AppApi.getUrl("pay/wx_init"), new HttpJsonCallBackDialog<WxOrderInfoBean>() {
                    @Override
                    public void onDataSuccess(WxOrderInfoBean data) {
                        Log.e("test_预账单信息", "onDataSuccess: " + new Gson().toJson(data));
                        // order is set so submitOrder sends the paid postage form, and Wx_order is
                        // set so the callback can be matched.
                        order = data.getOrder();
                        Wx_order = data.getPrepayId();
                        IWXAPI api = WXAPIFactory.createWXAPI(ShoppingCartActivity.this, "YOUR_WX_APP_ID");
                        api.registerApp("YOUR_WX_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = data.getAppId();
                        req.partnerId = data.getPartnerId();
                        req.prepayId = data.getPrepayId();
                        // "Sign=WXPay" is the fixed package value that the WeChat SDK's PayReq
                        // expects.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = data.getNonceStr();
                        req.timeStamp = "" + data.getTimeStamp();
                        req.sign = data.getSign();
                        // The payment result comes back later as the Wxback event handled in
                        // onMainEvent.
                        api.sendReq(req);
                        hideLoading();
                    }
                });

    }

    /**
     * Drop-down as wide as the tapped text, listing every postage label; picking one updates that
     * row's option and, if it is the selected row, the payment flag and the price line.
     */
    private void showPopupWindow(List<String> list, final TextView tv, final int listPos) {
        View pupView = LayoutInflater.from(this).inflate(R.layout.popup_type_postage, null);
        PopupWindow popupWindow = new PopupWindow(pupView);
        popupWindow.setWidth(tv.getMeasuredWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = pupView.findViewById(R.id.recycler_view);
        final CommonTextAdapter adapter1 = new CommonTextAdapter(list, 0);
        recyclerView.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // When CustomClick.onClick() returns false, the click is ignored.
                if (!CustomClick.onClick()) {
                    return;
                }

                adapter1.setChoosePos(position);
                // The row's entry now points at the chosen label, which setRealAmount appends.
                freeTicketMap.put(listPos, position);
                // Entry 0 is the base option; entry k maps to ticket k - 1, e.g. picking entry 2
                // sets postageTypePos to 1 and submitOrder sends freeTicketResBean.get(1).
                if (position != 0) {
                    postageTypePos = position - 1;
                }
                tv.setText(list.get(position));
                // isNeedPay changes only for the selected row: true when the chosen label contains
                // "5", false otherwise.
                if (chooseItemPos == listPos) {
                    if (list.get(position).contains("5")) {
                        isNeedPay = true;
                    } else {
                        isNeedPay = false;
                    }
                }
                // The price line is recomputed only when this row is selected.
                if (map.get(listPos))
                    setRealAmount(listPos);


                popupWindow.dismiss();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        popupWindow.showAsDropDown(tv);
    }


    /**
     * Closes the pay dialog, which must already exist from showDialog, and builds the order body
     * from the selected row. Rows with isReal 2 send the quantity, address and postage; rows with
     * isReal 1 send one unit and the note; other rows send one unit.
     */
    private void submitOrder() {
        dialog.dismiss();
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("goodsId", mDatas.get(chooseItemPos).getGoodId());
        // mode is sent as a fixed 0 for every order.
        map.put("mode", 0);
        if (mDatas.get(chooseItemPos).getIsReal() == 2) {
            map.put("n", chooseShopCount);

            Map<String, Object> addrMap = new HashMap<>();
            addrMap.put("address", addr.getAddress());
            addrMap.put("mobile", addr.getMobile());
            addrMap.put("name", addr.getName());
            addrMap.put("id", addr.getId());
            map.put("addressInfo", addrMap);
            Map<String, Object> postageMap = new HashMap<>();
            // An empty order means no payment happened, so the ticket at postageTypePos is sent;
            // this needs a ticket chosen in the popup and freeTicketResBean loaded.
            if (TextUtils.isEmpty(order)) {//包邮券
                postageMap.put("type", "0");
                postageMap.put("detail", freeTicketResBean.get(postageTypePos).getId());
            } else {//邮费，detail 为订单号
                postageMap.put("type", "2");
                postageMap.put("detail", order);
            }
            map.put("postage", postageMap);

        } else if (mDatas.get(chooseItemPos).getIsReal() == 1) {

            // Rows with isReal 1 send one unit and the note text from doConfirm.
            map.put("n", 1);
            map.put("userNote", txt);

        } else {
            map.put("n", 1);
        }


        submitData(map);

    }

    /**
     * Posts the order body and parses the raw JSON reply; on result "01" the row is removed from
     * the cart on the server, then locally.
     */
    private void submitData(Map<String, Object> map) {
        Log.w(TAG, "submitData: " + map);
        HttpParam requestData = new HttpParam(map);
        HttpCallback httpCallback = new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                Log.w(TAG, "submitData: " + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String result = jsonObject.optString("result");
                    final String message = jsonObject.optString("message");

                    // Only "01" continues; any other result shows the failed dialog with the
                    // server message.
                    if (result.equals("01")) {//下单成功
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mDatas.get(chooseItemPos).getId());
                        HttpParam requestData = new HttpParam(map);
                        HttpCallbackUtil callbackUtil = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
                            @Override
                            public void onDataSuccess(ExchangeInfo data) {
                                hideLoading();
                                showExchangeState(true, message);
                                // The keys after the removed row move down one so map and
                                // freeTicketMap stay aligned with positions. For example, with
                                // keys 0 to 2, removing row 1 and mDatas now holding two rows, key
                                // 1 takes key 2's values and key 2 is removed.
                                adapter.remove(chooseItemPos);
                                for (int i = chooseItemPos; i < mDatas.size(); i++) {
                                    ShoppingCartActivity.this.map.put(i, ShoppingCartActivity.this.map.get(i + 1));
                                    freeTicketMap.put(i, freeTicketMap.get(i + 1));
                                }
                                ShoppingCartActivity.this.map.remove(mDatas.size());
                                freeTicketMap.remove(mDatas.size());
                                // Nothing is selected after an order, so the pay button asks for a
                                // new choice.
                                chooseItemPos = -1;
                                mTvPrice.setText("0元");
                                adapter.setMap(ShoppingCartActivity.this.map);
                                // Removing the last row switches to the empty state.
                                if (mDatas.size() == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mClBottomBar.setVisibility(View.GONE);
                                    mIvDefaultPage.setVisibility(View.VISIBLE);
                                    mTvTip.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(String errorNo, String strMsg) {
                                super.onFailure(errorNo, strMsg);
                                hideLoading();
                            }
                        };
                        RxVolley.jsonPost("https://api.gameshop.example/369GPM/car/byGoodForCar", requestData.getHttpParams(), callbackUtil);

                    } else {
                        hideLoading();
                        showExchangeState(false, message);

                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON only hides the loading.
                    e.printStackTrace();
                    hideLoading();
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                hideLoading();
                Log.w(TAG, "submitData: " + errorNo + ", msg:" + strMsg + ", completionInfo:" + completionInfo);
                showExchangeState(false, strMsg);
            }
        };

        RxVolley.jsonPost("https://api.gameshop.example/369GPM/submit/order", requestData.getHttpParams(), httpCallback);
    }


    /**
     * 检查是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Main-thread receiver for the Alipay result posted by the payment thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the order is submitted with the Alipay order string still in
                        // order; on any other status a short toast is shown and nothing is
                        // submitted.
                        submitOrder();

                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Gives every row one right-side delete item, sized from the h_80 and x390 dimensions.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.h_80);
        int height = (int) getResources().getDimension(R.dimen.x390);

//        右侧删除按钮
        SwipeMenuItem deleteItem = new SwipeMenuItem(ShoppingCartActivity.this)
                .setBackground(R.drawable.delete_game_bg_icon)
                .setImage(R.drawable.delete_game_icon)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(11)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem); //     添加右侧菜单。
    };
    /**
     * Deletes the row's cart id on the server; on success the whole list is reloaded and a
     * GoodIsModel event with the goods id is posted, and on failure the row stays and only the
     * loading is hidden.
     */
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        // 先关闭菜单
        menuBridge.closeMenu();
        // -1 为右侧菜单
        if (menuBridge.getDirection() == -1) {
            //显示加载
            showLoading("");
            // 菜单点击：
            Log.e(TAG, ": " + mDatas.get(position).getId());
//            删除商品
            Map<String, Object> map = new HashMap<>();
            map.put("id", mDatas.get(position).getId());
            HttpParam requestData = new HttpParam(map);
            HttpCallbackUtil callbackUtil = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
                @Override
                public void onDataSuccess(ExchangeInfo data) {
                    // The reload rebuilds selection and postage state and preselects the first row
                    // again.
                    requestData();
                    showToast("删除成功");
                    GoodIsModel isModel = new GoodIsModel();
                    isModel.setMessage("删除成功");
                    isModel.setGoodId(mDatas.get(position).getGoodId());
                    EventBus.getDefault().post(isModel);
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // On failure the row stays in the list and only the loading is hidden.
                    hideLoading();
                }
            };
            RxVolley.jsonPost("https://api.gameshop.example/369GPM/car/moveGoodForCar", requestData.getHttpParams(), callbackUtil);
        }
    };
}
