/*
 * Shows one mall item passed in through the launching intent and handles buying it, either by
 * adding it to a cart or by exchanging it against the user's game-reward balance. An exchange runs
 * as a chain of server calls: a VIP check, then a pre-exchange query, then a balance query. The
 * chain ends in NewExchangeDialog, whose callbacks either submit the order at once or first
 * collect postage through Alipay or WeChat. Choices travel through shared fields (isVip, myScore,
 * addr, num, postAge, txt, order) that submitOrder reads later, so they must be filled before it
 * runs. Alipay results come back through a main-thread Handler and WeChat results through an
 * EventBus event, which is why the activity registers with the bus in onCreate and unregisters in
 * onDestroy.
 */
package com.brasaren.gameapp.ui.shop;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.log.T;
import com.google.gson.Gson;
import com.hjhrq1991.library.tbs.TbsBridgeWebView;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebSettings;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.GoodIsModel;
import com.brasaren.gameapp.model.PayAlipayModel;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.model.WxOrderInfoBean;
import com.brasaren.gameapp.model.Wxback;
import com.brasaren.gameapp.model.zigeModel;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.GoodsCompareDialogFragment;
import com.brasaren.gameapp.ui.dialog.GoodsExchangeDialogFragment;
import com.brasaren.gameapp.ui.dialog.NewExchangeDialog;
import com.brasaren.gameapp.ui.popup.BindAlipayPopup;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.MyStatusBas;
import com.brasaren.gameapp.util.PayResult;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情的界面
 */
public class NewGoodsDetailActivity extends ImmerseActivity {

    @BindView(R.id.tv_titleName)
    TextView mTvTitleName;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_vip_price)
    TextView mTvVipPrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.wv_content)
    TbsBridgeWebView mWvContent; //html

    /**
     * Item taken from the intent extra "data"; every request that needs the goods id or price
     * reads it, and it stays null when the extra is absent.
     */
    private ScoreShopModel bean; //商品详情数据

    /**
     * Recorded from the VIP query before exchangeGoods runs and passed on to NewExchangeDialog; a
     * failed query counts as non-VIP.
     */
    private boolean isVip;
    /**
     * Reward balance text stored by updateData and parsed as a double by showExchangeState; set to
     * "0" when the balance can't be parsed.
     */
    private String myScore;

    /**
     * Views are bound before setData fills them, and the EventBus registration lets onMainEvent
     * receive WeChat payment results for as long as the screen exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_goods_new);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        mTvTitleName.setText("商品详情");

        //设置状态栏的高度
        setStatusBar();

        //设置页面数据
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate so the bus stops sending Wxback events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置状态栏
     */
    @Override
    protected void setStatusBar() {
        MyStatusBas.setTranslucentForImageViewInFragment(this, 0,  null);
    }

    /**
     * 设置页面数据
     */
    private void setData() {

        if (getIntent() != null) {

            bean = (ScoreShopModel) getIntent().getSerializableExtra("data");
            // With no model in the intent, the method returns here: the views keep their layout
            // defaults and bean stays null.
            if (bean == null) {
                return;
            }

            // The model holds a relative image path, which is joined onto a fixed host.
            GlideDisplay.display(mIvIcon, "http://static.mall.example/" + bean.getOriginalImg(), R.drawable.game_logo_default_icon);

            mTvName.setText(bean.getGoodsName());
            mTvVipPrice.setText(bean.getGoodsSource() + "原价:￥" + bean.getMarketPrice());
            mTvPrice.setText(bean.getPtbPrice());

            // A goods_type of "G099" shows the price in blue, and any other value or a missing
            // extra shows it in red; the click handler also sends G099 items down the VIP-only
            // exchange path.
            String goodsType = getIntent().getStringExtra("goods_type");
            if (!"G099".equals(goodsType)) {
                mTvPrice.setTextColor(Color.parseColor("#FF0202"));
            } else {
                mTvPrice.setTextColor(Color.parseColor("#42B5FF"));
            }

            mTvCount.setText("剩余：" + bean.getRemainCount() + "件");

            //商品详情
            //正文+让图片适应宽度的脚本
            String html = bean.getGoodsContent() + "<script type=\"text/javascript\">var tables = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<tables.length; i++){tables[i].style.width = '100%';tables[i].style.height = 'auto';}</script>";

            // The script appended above runs only because JavaScript is enabled below; it gives
            // every img full width and proportional height so content images fit the single-column
            // layout.
            WebSettings webSettings = mWvContent.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // 开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);

            mWvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null); //这种写法可以正确解码
        }
    }

    /**
     * 返回、加入购物车或者是立即兑换
     *
     * @param view
     */
    @OnClick({R.id.iv_titleLeft, R.id.tv_add_shop_cart_btn, R.id.tv_exchange_btn})
    public void onViewClicked(View view) {

        // When CustomClick.onClick() returns false the tap is ignored before any request starts.
        if(!CustomClick.onClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_titleLeft) {

            finish();

        } else if (id == R.id.tv_add_shop_cart_btn) {

            // The loading shown here is hidden by addShopCart's callback, on success or on
            // failure.
            showLoading("");
            addShopCart();

        } else if (id == R.id.tv_exchange_btn) {

            String goodType = getIntent().getStringExtra("goods_type");

            // G099 items can be exchanged only by VIP members. Other items go on to the exchange
            // whatever the VIP answer is, and isVip is only recorded for the dialog.
            if ("G099".equals(goodType)) {

                //立即兑换
                checkIsVipExchange();

            } else {

                showLoading("");
                Map<String, Object> params = new HashMap<>();
                params.put("memId", AppLoginControl.getMemId());
                // Success and failure both continue to exchangeGoods, and a null body or null data
                // counts as non-VIP; the loading shown above stays up until the pre-exchange chain
                // hides it.
                RxVolley.jsonPost("https://game.mall.example/369GPM/vip/isVip", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class){

                    @Override
                    public void onDataSuccess(RenzhengModel renzhengModel) {
                        if (renzhengModel != null && renzhengModel.getData() != null) {
                            if (renzhengModel.getData().isMsg()) {
                                isVip = true;
                            } else {
                                isVip = false;
                            }
                        } else {
                            isVip = false;
                        }

                        exchangeGoods();
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        isVip = false;
                        exchangeGoods();
                    }
                });
            }
        }
    }

    /**
     * 检查是否有VIP
     */
    private void checkIsVipExchange() {
        // VIP gate for G099 items: only a positive answer reaches exchangeGoods. A non-VIP answer,
        // missing data or a failed request opens the membership popup, which also hides the
        // loading.
        showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.mall.example/369GPM/vip/isVip", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel renzhengModel) {
                if (renzhengModel != null && renzhengModel.getData() != null) {
                    if (renzhengModel.getData().isMsg()) {
                        isVip = true;
                        exchangeGoods();
                    } else {
                        isVip = false;
                        showOpenVipPop();
                    }
                } else {
                    isVip = false;
                    showOpenVipPop();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showOpenVipPop();
                isVip = false;
            }
        });
    }

    /**
     * Asks the server to pre-check an exchange of bean for the current member, so bean must be
     * non-null. Result "01" passes the returned exchange info to updateData, which fetches the
     * balance; any other result, or a failure, only hides the loading the caller left up.
     */
    private void exchangeGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("goodsId", bean.getGoodsId());

        HttpParam httpParam = new HttpParam(params);

        HttpCallbackUtil<ExchangeInfo> httpCallbackUtil = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
            @Override
            public void onDataSuccess(ExchangeInfo info) {
                Log.e("test兑换前信息", "onSuccess: "+ new Gson().toJson(info));
                if(info.getResult().equals("01")){
                    updateData(info,bean);
                }else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        };

        RxVolley.jsonPost("https://game.mall.example/369GPM/query/preExchange", httpParam.getHttpParams(),  httpCallbackUtil);
    }

    /**
     * Exchange dialog from the latest showDialog2 call; submitOrder dismisses it, so an order can
     * only be submitted after this dialog has been created.
     */
    private NewExchangeDialog dialog2;
    /**
     * This field and the next three hold choices copied from the dialog callbacks (address,
     * postage option, quantity and account note); submitOrder reads them once payment or
     * confirmation completes.
     */
    private ExchangeInfo.DataBean.AddressInfoBean addr;
    private ExchangeInfo.DataBean.PostageBean postAge;
    private int num;
    private String txt;
    /**
     * Payment reference: set from the Alipay order string or the WeChat order number, and cleared
     * by doConfirm. When it is non-empty, submitOrder sends it as postage type "2" in place of the
     * chosen postage option.
     */
    private String order;

    /**
     * Opens the exchange dialog and routes its buttons: payPostage pays postage before submitting,
     * doConfirm submits at once, and doCancel only closes the dialog.
     */
    private void showDialog2(ExchangeInfo exchangeInfo, ScoreShopModel scoreShopModel, zigeModel zige) {
        dialog2 = new NewExchangeDialog(this, exchangeInfo, scoreShopModel, isVip, zige);
        dialog2.setClickListener(new NewExchangeDialog.ClickListenerInterface() {
            @Override
            public void payPostage(ExchangeInfo.DataBean.AddressInfoBean addressInfoBean, int num, ExchangeInfo.DataBean.PostageBean postageBean, ScoreShopModel scoreShopModel, int isAlipayPay) {

                // The choices are stored now because submitOrder runs later from the payment
                // result and reads them from these fields; txt is cleared because the postage path
                // sends no account note.
                NewGoodsDetailActivity.this.addr = addressInfoBean;
                NewGoodsDetailActivity.this.num = num;
                NewGoodsDetailActivity.this.postAge = postageBean;
                txt = "";

                /**
                 * isAlipayPay = 0 支付宝支付
                 * 其他 微信支付
                 */
                if (isAlipayPay == 0) {
                    //支付宝支付
                    newAlipayGetOrderId(addressInfoBean, scoreShopModel);
                } else {

                    // Any non-zero isAlipayPay takes the WeChat path, which needs the WeChat
                    // client installed; without it only a toast appears and nothing is submitted.
                    if (isWeixinAvilible(NewGoodsDetailActivity.this)) {
                        Wx_pay();
                    } else {
                        ToastUtils.showLong("请先安装微信客户端");
                    }
                }
            }

            @Override
            public void doConfirm(ExchangeInfo.DataBean.AddressInfoBean addressInfoBean, int num, ExchangeInfo.DataBean.PostageBean postageBean, ScoreShopModel scoreShopModel, String txt) {
                order = ""; //充值含运费,就把此值恢复默认
                // An empty note stops here with a hint and leaves the dialog open. A non-empty
                // note is stored with the other choices, and the order goes out with no payment
                // step.
                if (txt.equals("")) {
                    T.s(NewGoodsDetailActivity.this, "请添加相关账号信息");
                    return;
                }

                NewGoodsDetailActivity.this.addr = addressInfoBean;
                NewGoodsDetailActivity.this.num = num;
                NewGoodsDetailActivity.this.postAge = postageBean;
                NewGoodsDetailActivity.this.txt = txt;
                submitOrder();
            }

            @Override
            public void doCancel() {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    /**
     * 获取支付宝 订单ID
     */
    private void newAlipayGetOrderId(ExchangeInfo.DataBean.AddressInfoBean addressInfoBeanMain, ScoreShopModel scoreShopModelMain) {

        // Requests a signed Alipay order string for this item and address. The response field
        // becomes order, so the submitOrder that follows reports it as paid postage.
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("payType", "ailpay");
        params.put("address", addressInfoBeanMain.getAddress());
        params.put("mobile", addressInfoBeanMain.getMobile());
        params.put("name", addressInfoBeanMain.getName());
        params.put("goodsId", scoreShopModelMain.getGoodsId());
        params.put("goodsName", scoreShopModelMain.getGoodsName());
        params.put("ptb", scoreShopModelMain.getPtbPrice());
        params.put("goodsSource", scoreShopModelMain.getGoodsSource());
        params.put("emilPrice", 5);

        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<PayAlipayModel> httpCallbackUtil = new HttpCallbackUtil<PayAlipayModel>(this, PayAlipayModel.class) {
            @Override
            public void onDataSuccess(PayAlipayModel payAlipayModelMain) {

                order = payAlipayModelMain.getData().getResponse();

                // payV2 blocks until the user finishes in the Alipay client, so it runs on a
                // worker thread. The true argument asks the SDK to show its own loading UI, and
                // the result map goes back to the main thread through handler.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(NewGoodsDetailActivity.this);
                    Map<String, String> result = alipay.payV2(order, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed order request is only logged: no payment starts and the dialog stays
                // open.
                Log.e("TAG", strMsg);
            }
        };

        RxVolleyCache.jsonPostNoCacheRetry("https://game.mall.example/369GPM/mall/alipay", httpParam.getHttpParams(), httpCallbackUtil);
    }

    /**
     * Message code that marks Alipay results when they reach handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built during activity construction on the main thread with the default looper, so
     * handleMessage runs on that thread and can touch the dialog and views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // Only status "9000" goes on to submitOrder, with order still holding the Alipay
                // string. Any other status, including a cancel, only shows the failure toast and
                // keeps the dialog open.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    submitOrder();

                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };

    /**
     * 提交订单</br>
     */
    private void submitOrder() {
        // Requires dialog2 to exist. Every caller runs from the dialog's callbacks or from a
        // payment that the dialog started, so this holds.
        dialog2.dismiss(); //关闭窗口
        showLoading("");

        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("goodsId", bean.getGoodsId());
        params.put("mode", 0);
        // isReal chooses the payload. "2" sends quantity, address and postage; "1" sends one unit
        // with the account note; any other value sends one unit alone. Example: isReal "2", num 3,
        // paid by WeChat with order "W1" gives n=3 and postage {type "2", detail "W1"}.
        if (bean.getIsReal().equals("2")) {
            //一般商品
            params.put("n", num);

            Map<String, Object> map2 = new HashMap<>();
            map2.put("address", addr.getAddress());
            map2.put("mobile", addr.getMobile());
            map2.put("name", addr.getName());
            map2.put("id", addr.getId());
            params.put("addressInfo", map2);

            Map<String, Object> map3 = new HashMap<>();
            // An empty order means doConfirm cleared it, so the postage option picked in the
            // dialog is sent instead.
            if (TextUtils.isEmpty(order)) {
                map3.put("type", postAge.getType());
                map3.put("detail", postAge.getDetail());
            } else {
                map3.put("type", "2");
                map3.put("detail", order);
            }
            params.put("postage", map3);

        } else if (bean.getIsReal().equals("1")) {
            //一般商品
            params.put("n", 1);
            params.put("userNote", txt);
        } else {
            //静态商品处理
            params.put("n", 1);
        }

        submitData(params);
    }

    /**
     * 兑换商品
     */
    private void submitData(Map<String, Object> params) {
        // Posts the assembled order and turns the reply into the result dialog. Result "01" counts
        // as success; anything else, or a network failure, counts as failure and shows the server
        // or error message. A reply that isn't JSON is only printed, and no dialog appears.
        Log.w(TAG, "submitData: " + params);
        HttpParam httpParam = new HttpParam(params);
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                Log.w(TAG, "submitData: " + json);
                try {
                    JSONObject object = new JSONObject(json);
                    String result = object.optString("result");
                    String message = object.optString("message");

                    if (result.equals("01")) {
                        showExchangeState(true, message);
                    } else {
                        showExchangeState(false, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String t) {
                hideLoading();
                Log.w(TAG, "submitData: " + errorNo + ", msg:" + strMsg + ", completionInfo:" + t);
                showExchangeState(false, strMsg);
            }
        };

        RxVolley.jsonPost("https://game.mall.example/369GPM/submit/order", httpParam.getHttpParams(), httpCallback);
    }

    /**
     * 微信支付
      */
    private void getWxpay()  {

        // Calls Wx_pay only when the user-auth query returns data with isRet true; a negative
        // answer or a failure ends without any message.
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.mall.example/369GPM/query/userAuth", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {

                    @Override
            public void onDataSuccess(RenzhengModel renzhengModel) {
                        if (renzhengModel != null && renzhengModel.getData() != null && renzhengModel.getData().isRet()) {

                            Wx_pay();
                        }
                    }
            @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                    }
                });
    }

    /**
     * Null until Wx_pay succeeds, so no callback can match before a WeChat payment has started.
     */
    private String Wx_order;
    //微信支付回调：订单号与本次预支付单一致时提交订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Wxback event) {

        String msg = event.getMsg();
        // Any message other than the payment-callback text falls through the switch and is
        // ignored.
        switch (msg) {
            case "微信支付回调":
                if (event.getPayid().equals(Wx_order)) {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * Fetches a prepaid WeChat order from pay/wx_init and hands it to the WeChat client. The
     * payment outcome doesn't come back here; it arrives later as a Wxback event handled by
     * onMainEvent.
     */
    private void Wx_pay() {
        showLoading("");
        HttpParams httpParams = AppApi.getCommonHttpParams("pay/wx_init");
        httpParams.put("type", "1");
        // Current time in milliseconds, so each request carries a distinct value.
        httpParams.put("_", new Date().getTime() + "");
        httpParams.put("paytype", "wxpay");
        httpParams.put("mem_id", AppLoginControl.getMemId());

        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.getUrl("pay/wx_init"), new HttpJsonCallBackDialog<WxOrderInfoBean>() {
                    @Override
                    public void onDataSuccess(WxOrderInfoBean wxOrderInfoBean) {
                        Log.e("test_预账单信息", "onDataSuccess: " + new Gson().toJson(wxOrderInfoBean));

                        // order takes the server's order number so submitOrder reports postage as
                        // paid; Wx_order takes the prepay id that the later callback has to carry.
                        order = wxOrderInfoBean.getOrder();
                        Wx_order = wxOrderInfoBean.getPrepayId();

                        IWXAPI api = WXAPIFactory.createWXAPI(NewGoodsDetailActivity.this, "WX_APP_ID");
                        api.registerApp("WX_APP_ID");
                        PayReq request = new PayReq();

                        request.appId = wxOrderInfoBean.getAppId();
                        request.partnerId = wxOrderInfoBean.getPartnerId();
                        request.prepayId = wxOrderInfoBean.getPrepayId();
                        // "Sign=WXPay" is the fixed package value of a WeChat app-payment request;
                        // the other fields come from the server together with its sign and are
                        // passed on unchanged.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxOrderInfoBean.getNonceStr();
                        request.timeStamp = wxOrderInfoBean.getTimeStamp() + "";
                        request.sign = wxOrderInfoBean.getSign();

                        api.sendReq(request);
                        // Loading is hidden as soon as the request reaches the client; submitOrder
                        // shows it again when the callback arrives.
                        hideLoading();

                    }
                });
    }


    //检测手机是否安装了微信客户端
    public static boolean isWeixinAvilible(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Scans the installed packages for the WeChat client's package name; a null list or no
        // match returns false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     *
     * 获取兑换的信息
     */
    public void updateData(ExchangeInfo exchangeInfo,ScoreShopModel scoreShopModel) {

        // Fetches the member's game-reward balance and chooses between the exchange dialog and the
        // shortfall dialog, comparing balance and price as doubles. Example: balance "120.5"
        // against price "100" opens NewExchangeDialog, while "80" against "100", or an empty
        // price, opens the compare dialog with the shortfall message.
        Map<String,Object> params = new HashMap<>();
        params.put("memId",AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.mall.example/369GPM/query/SDKGameAward", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<zigeModel>(mContext, zigeModel.class){

            @Override
            public void onDataSuccess(zigeModel zigeModel) {
                Log.i("当前游戏收益-->", "https://game.mall.example/369GPM/query/SDKGameAward");
                Log.i("当前游戏收益-->", zigeModel.getData().getShopSDK());
                if(zigeModel!=null&&zigeModel.getData()!=null){
                    String ptb = zigeModel.getData().getShopSDK();
                    try {

                        // Stored before parsing so that showExchangeState can show the balance
                        // later.
                        myScore = String.valueOf(ptb);

                        if (isVip) {
                            Log.e("1222222",""+ptb);
                            if (!TextUtils.isEmpty(scoreShopModel.getPtbPrice()) && Double.parseDouble(ptb) >= Double.parseDouble(scoreShopModel.getPtbPrice())) {
                                showDialog2(exchangeInfo, scoreShopModel, zigeModel);
                            } else {
                                showCompareState(false, "您的游戏奖励余额不足", exchangeInfo, zigeModel);
                            }
                        } else {
                            if (!TextUtils.isEmpty(scoreShopModel.getPtbPrice()) && Double.parseDouble(ptb) >= Double.parseDouble(scoreShopModel.getPtbPrice())) {
                                showDialog2(exchangeInfo, scoreShopModel, zigeModel);
                            } else {
                                showCompareState(false, "您的游戏奖励余额不足", exchangeInfo, zigeModel);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // An unparsable balance or price ends up here: myScore becomes "0" and no
                        // dialog opens.
                        e.printStackTrace();
                        myScore = "0";
                        hideLoading();
                    }

                    // Closes the loading that was started before exchangeGoods.
                    hideLoading();
                }
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * These two fields keep the latest dialog instances so their listeners and dismiss calls reach
     * the dialog currently on screen.
     */
    private GoodsExchangeDialogFragment dialogFragment;
    private GoodsCompareDialogFragment dialogCompare;
    /**
     * 兑换结果
     */
    private void showExchangeState(boolean isSuccess, String message) {

        // Shows the balance from updateData and the item price, with an empty price shown as 0;
        // updateData has already set myScore before any exchange dialog can open.
        dialogFragment = GoodsExchangeDialogFragment.newInstance(isSuccess, Double.parseDouble(myScore), Double.parseDouble(TextUtils.isEmpty(bean.getPtbPrice()) ? "0": bean.getPtbPrice()), message);
        // The reply may come once the screen has stopped: the dialog then shows when it returns.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "exchange").commitAllowingStateLoss();
    }
    /**
     * 游戏收益对比
     */
    private void showCompareState(boolean isSuccess, String message, ExchangeInfo exchangeInfo,  zigeModel zigeData) {
        dialogCompare = GoodsCompareDialogFragment.newInstance(isSuccess, message);
        // The reply may come once the screen has stopped: the dialog then shows when it returns.
        getSupportFragmentManager().beginTransaction().add(dialogCompare, "compare").commitAllowingStateLoss();

        // Listeners are attached after the commit, which runs asynchronously, so they are in place
        // before the user can tap. This button reopens the exchange dialog despite the shortfall.
        dialogCompare.setClickListener(()-> {
            showDialog2(exchangeInfo, bean, zigeData);
            dialogCompare.dismiss();
        });

        // The second button records navigation targets in Config and then closes this screen.
        dialogCompare.setClickListener2(()-> {
            dialogCompare.dismiss();
            Config.jumpActivity="MainTaskFragment";
            Config.path = "0";
            finish();
        });
    }

    /**
     * 检查是否VIP，是则加入购物车
     */
    private void checkIsVip() {
        // Adds the item to the cart for VIP members only; any other answer, or a failure, shows
        // the membership popup.
        showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.mall.example/369GPM/vip/isVip", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel renzhengModel) {
                if (renzhengModel != null && renzhengModel.getData() != null) {
                    if (renzhengModel.getData().isMsg()) {
                        addShopCart();
                    } else {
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

    private void showOpenVipPop() {
        // Hides the loading that the calling VIP check left up.
        hideLoading();
        // setShadowBgColor is a static setter, so this backdrop colour stays set for XPopup popups
        // opened later as well.
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new BindAlipayPopup(this,2))
                .show();
    }

    /**
     * 加入购物车
     */
    private void addShopCart() {

        // Adds one unit of bean to the member's cart. On success it posts a GoodIsModel event with
        // the goods id so other EventBus subscribers can react, then hides the loading; on failure
        // it shows the server message.
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("goodId", bean.getGoodsId());
        params.put("num", "1");
        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<ExchangeInfo> httpCallbackUtil = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
            @Override
            public void onDataSuccess(ExchangeInfo info) {
                Log.e("test添加购物车","" + new Gson().toJson(info));
                showToast("添加成功");

                GoodIsModel goodIsModel = new GoodIsModel();
                goodIsModel.setMessage("添加成功");
                goodIsModel.setGoodId(bean.getGoodsId());
                EventBus.getDefault().post(goodIsModel);

                hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showToast(strMsg);
                hideLoading();
            }
        };

        RxVolley.jsonPost("https://game.mall.example/369GPM/car/addGoodsCar", httpParam.getHttpParams(),  httpCallbackUtil);
    }
}
