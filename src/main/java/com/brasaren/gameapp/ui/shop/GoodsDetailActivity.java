/*
 * Shows one points-shop item passed in through the launching Intent and runs its exchange flow.
 * onCreate binds views, reads the item, then fills the header and the HTML description. Tapping
 * exchange runs an auth check, then a pre-exchange query, then a member-balance fetch, and only
 * then opens NewExchangeDialog. The dialog either confirms directly or first pays postage through
 * Alipay on a worker thread, whose result comes back through handler. Both paths end in
 * submitOrder, which reads the fields the dialog callbacks stored (addr, num, postAge, txt,
 * order), posts the order, and shows a result dialog fragment for the reply.
 */
package com.brasaren.gameapp.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.hjhrq1991.library.tbs.TbsBridgeWebView;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebSettings;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.AlipayOrderInfoBean;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.dialog.CreditDialog;
import com.brasaren.gameapp.ui.dialog.GoodsCompareDialogFragment;
import com.brasaren.gameapp.ui.dialog.GoodsExchangeDialogFragment;
import com.brasaren.gameapp.ui.dialog.NewExchangeDialog;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.PayResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GoodsDetailActivity extends ImmerseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy after super, which clears
     * every bound view field.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_ptb)
    TextView tvPtb;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.wv_content)
    TbsBridgeWebView wvContent;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.ll_root_entity)
    LinearLayout llRootEntity;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.iv_title_down)
    ImageView ivTitleDown;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_address)
    EditText etAddress;
    private CreditDialog creditDialog;
    private GoodsExchangeDialogFragment dialogFragment;
    private GoodsCompareDialogFragment dialogCompare;
    private ScoreShopModel bean;
    /**
     * Member balance as text, set in updateData and parsed by showExchangeState; it becomes "0"
     * when the price check hits a NumberFormatException.
     */
    private String myScore;
    private NewExchangeDialog dialog2;
    /**
     * Payment order from pay/init after a postage payment; doConfirm clears it, and submitOrder
     * picks its postage block by whether it is empty.
     */
    private String order;
    /**
     * addr, num, postAge and txt are copied in by the dialog callbacks so that submitOrder, which
     * may run later from handler, can read them.
     */
    private ExchangeInfo.DataBean.AddressInfoBean addr;
    private int num;
    private ExchangeInfo.DataBean.PostageBean postAge;
    private String txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_goods_detail);
        unbinder = ButterKnife.bind(this);
        // initData must run before setData so bean is loaded; initView runs after initData, so its
        // fixed title replaces the goods name that setTopShopInfo wrote into the title view.
        initData();
        initView();
        setData(bean);
    }

    private void initView() {
        tvTitleName.setText("商品详情");
        tvTitleRight.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        if (getIntent() != null) {
            // Reads the item that start put under "data"; the next lines dereference it, so the
            // activity must be launched with that extra.
            bean = (ScoreShopModel) getIntent().getSerializableExtra("data");
            GlideDisplay.display(ivIcon, "http://static.shop.example" + bean.getOriginalImg());
            setTopShopInfo(bean, tvTitleName);
        }
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight, R.id.tv_exchange})
    public void actionClick(View v) {
        // When CustomClick.onClick returns false the tap is ignored; tv_titleRight is hidden in
        // initView and its case does nothing.
        if (!CustomClick.onClick()) return;
        switch (v.getId()) {
            case R.id.iv_titleLeft:
                this.finish();
                break;
            case R.id.tv_titleRight:
                break;
            case R.id.tv_exchange:
                exchangeGoods();
        }
    }

    /**
     * Logged-out members go to the login screen. Logged-in ones get a spinner that every exit of
     * the chain below hides: a null or failed auth reply, a negative auth result, a pre-exchange
     * result other than "01", or a request failure each call hideLoading, while "01" hands the
     * spinner over to updateData.
     */
    private void exchangeGoods() {
        boolean login = AppLoginControl.isLogin();
        if (login) {
            showLoading("");
            Map<String, Object> map = new HashMap<>();
            map.put("memId", AppLoginControl.getMemId());
            HttpParam param = new HttpParam(map);
            RxVolley.jsonPost("https://game.shop.example/369GPM/query/userAuth", param.getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
                @Override
                public void onDataSuccess(RenzhengModel model) {
                    if (model == null || model.getData() == null) {
                        GoodsDetailActivity.this.hideLoading();
                        return;
                    }
                    // isRet true means the member passed the auth check; only then is the item's
                    // goodsId sent to fetch the pre-exchange data that the dialog later shows.
                    if (model.getData().isRet()) {
                        //验证通过预兑换
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("memId", AppLoginControl.getMemId());
                        map1.put("goodsId", bean.getGoodsId());
                        HttpParam param1 = new HttpParam(map1);
                        HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<ExchangeInfo>(GoodsDetailActivity.this.mContext, ExchangeInfo.class) {
                            @Override
                            public void onDataSuccess(ExchangeInfo data) {
                                Log.e("test兑换前信息", "onSuccess: " + new Gson().toJson(data));
                                if (data.getResult().equals("01")) {
                                    updateData(data, bean);
                                } else {
                                    GoodsDetailActivity.this.hideLoading();
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                super.onFailure(errorCode, errorMessage);
                                GoodsDetailActivity.this.hideLoading();
                            }
                        };
                        RxVolley.jsonPost("https://game.shop.example/369GPM/query/preExchange", param1.getHttpParams(), httpCallbackUtil);
                    } else {
                        GoodsDetailActivity.this.hideLoading();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    super.onFailure(errorCode, errorMessage);
                    GoodsDetailActivity.this.hideLoading();
                }
            });
        } else {
            loginDialog();
        }
    }

    private void loginDialog() {
        Intent intent = new Intent(mContext, NewLoginActivity.class);
        startActivity(intent);
    }

    //显示选择弹框
    private void showDialog2(ExchangeInfo data, ScoreShopModel bean) {
        // The dialog gets the pre-exchange data and the item; its callbacks store the choices in
        // fields instead of passing them on, because submitOrder may run later from handler after
        // payment.
        dialog2 = new NewExchangeDialog(this, data, bean, false, null);
        dialog2.setClickListener(new NewExchangeDialog.ClickListenerInterface() {
            @Override
            public void payPostage(ExchangeInfo.DataBean.AddressInfoBean addr, int num, ExchangeInfo.DataBean.PostageBean postAge, ScoreShopModel bean, int type) {
                GoodsDetailActivity.this.addr = addr;
                GoodsDetailActivity.this.num = num;
                GoodsDetailActivity.this.postAge = postAge;
                txt = "";
                HttpCallbackUtil callbackUtil = new HttpCallbackUtil<AlipayOrderInfoBean>(GoodsDetailActivity.this, AlipayOrderInfoBean.class) {
                    @Override
                    public void onDataSuccess(AlipayOrderInfoBean data) {
                        Log.e("test_预账单信息", "onDataSuccess: " + new Gson().toJson(data));
                        // Saved so that submitOrder sends it as the postage detail with type "2"
                        // instead of the dialog's postage choice.
                        order = data.getData().getOrder();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the payment screen finishes, so it runs on a
                                // new thread and the result map is handed to handler for the main
                                // thread.
                                PayTask alipay = new PayTask(GoodsDetailActivity.this);
                                Map<String, String> result = alipay.payV2(data.getData().getKey(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                    }
                };
                // rund is a random six-digit number: (Math.random()*9+1)*100000 spans 100000 up to
                // just under 1000000; for example, 0.5 gives 550000.
                RxVolley.get(AppApi.getUrl("pay/init") + "?type=1&paytype=alipay&mem_id=" + AppLoginControl.getMemId() + "&rund=" + (int) ((Math.random() * 9 + 1) * 100000), callbackUtil);
            }

            @Override
            public void doConfirm(ExchangeInfo.DataBean.AddressInfoBean addr, int num, ExchangeInfo.DataBean.PostageBean postAge, ScoreShopModel bean, String txt) {
                order = "";
                GoodsDetailActivity.this.addr = addr;
                GoodsDetailActivity.this.num = num;
                GoodsDetailActivity.this.postAge = postAge;
                GoodsDetailActivity.this.txt = txt;
                submitOrder();
            }

            @Override
            public void doCancel() {
                dialog2.dismiss();
            }
        });
        dialog2.show();

    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch views and dialog2; only SDK_PAY_FLAG messages are acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the map returned by payV2; only its resultStatus decides the
                    // outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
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
     * Requires dialog2 to exist and, for isReal "2", addr and postAge to have been set by a dialog
     * callback. Sends memId, goodsId, mode 0 and a count n: the chosen num for "2" and 1
     * otherwise, with the note text added for "1".
     */
    private void submitOrder() {
        dialog2.dismiss();
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("goodsId", bean.getGoodsId());
        map.put("mode", 0);
        if (bean.getIsReal().equals("2")) {//实体物
            map.put("n", num);
            Map<String, Object> map3 = new HashMap<>();
            map3.put("address", addr.getAddress());
            map3.put("mobile", addr.getMobile());
            map3.put("name", addr.getName());
            map3.put("id", addr.getId());
            map.put("addressInfo", map3);
            Map<String, Object> map2 = new HashMap<>();
            // An empty order means doConfirm ran, so postage uses the dialog's type and detail;
            // otherwise it carries the paid order under type "2".
            if (TextUtils.isEmpty(order)) {
                map2.put("type", postAge.getType());
                map2.put("detail", postAge.getDetail());
            } else {
                map2.put("type", "2");
                map2.put("detail", order);
            }
            map.put("postage", map2);
        } else if (bean.getIsReal().equals("1")) {//虚拟物
            map.put("n", 1);
            map.put("userNote", txt);
        } else {
            map.put("n", 1);
        }
        submitData(map);
    }


    /**
     * Posts the order map and hides the spinner on either outcome. A "result" of "01" opens the
     * success dialog with the server message, and any other value or a network failure opens the
     * failure dialog. A reply that is not JSON only prints the stack trace, so no dialog appears.
     */
    private void submitData(Map<String, Object> map) {
        Log.w(TAG, "submitData: " + map);
        HttpParam param = new HttpParam(map);
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                GoodsDetailActivity.this.hideLoading();
                Log.w(GoodsDetailActivity.this.TAG, "submitData: " + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("message");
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
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                GoodsDetailActivity.this.hideLoading();
                Log.w(GoodsDetailActivity.this.TAG, "submitData: " + errorNo + ", msg:" + strMsg + ", completionInfo:" + completionInfo);
                showExchangeState(false, strMsg);
            }
        };
        RxVolley.jsonPost("https://game.shop.example/369GPM/submit/order", param.getHttpParams(), httpCallback);
    }

    /**
     * Fetches member details with an empty request body and its own auth key, with the helper's
     * toast and loading UI turned off; the spinner shown by exchangeGoods is hidden here when the
     * reply arrives. The balance must be at least ptbPrice: a balance of 300 against "250.00"
     * opens the exchange dialog, while 200, or an empty price, opens the shortage dialog.
     */
    public void updateData(ExchangeInfo data, ScoreShopModel bean) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String json = GsonUtil.getGson().toJson(baseRequestBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        HttpNoLoginCallbackDecode<UserInfoResultBean> userInfoCallbackUtil = new HttpNoLoginCallbackDecode<UserInfoResultBean>(GoodsDetailActivity.this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data1) {
                Log.w(GoodsDetailActivity.this.TAG, "onDataSuccess: " + new Gson().toJson(data1));
                if (data1 != null) {
                    try {
                        myScore = String.valueOf(data1.getMyintegral());
                        if (!TextUtils.isEmpty(bean.getPtbPrice()) && data1.getMyintegral() >= Double.parseDouble(bean.getPtbPrice())) {
                            showDialog2(data, bean);
                        } else {
                            showCompareState(false, "您的钛豆数量不足", data);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // A price that cannot be parsed stores "0" as the balance text, so a later
                        // showExchangeState can still parse myScore.
                        myScore = "0";
                        GoodsDetailActivity.this.hideLoading();
                    }
                }
                // Runs on every successful reply, null or not, so the spinner from exchangeGoods
                // closes.
                GoodsDetailActivity.this.hideLoading();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                GoodsDetailActivity.this.hideLoading();
            }
        };
        userInfoCallbackUtil.setShowTs(false);
        userInfoCallbackUtil.setLoadingCancel(false);
        userInfoCallbackUtil.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpParamsBuild.getHttpParams(), userInfoCallbackUtil);
    }

    private void showExchangeState(boolean isSuccess, String txt) {
        Log.w(TAG, "showExchangeState: " + myScore);
        // Both numbers reach the dialog as doubles, and an empty ptbPrice counts as 0. myScore
        // already holds a number here, because updateData sets it before showDialog2 can open.
        dialogFragment = GoodsExchangeDialogFragment.newInstance(isSuccess, Double.parseDouble(myScore), Double.parseDouble(TextUtils.isEmpty(bean.getPtbPrice()) ? "0" : bean.getPtbPrice()), txt);
        // The reply may come once the screen has stopped: the dialog then shows when it returns.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "exchange").commitAllowingStateLoss();
    }

    /**
     * The listeners are set right after the commit is queued. The first listener reopens the
     * exchange dialog. The second stores "MainTaskFragment" and path "0" in Config and then
     * finishes this screen.
     */
    private void showCompareState(boolean isSuccess, String txt, ExchangeInfo data) {
        dialogCompare = GoodsCompareDialogFragment.newInstance(isSuccess, txt);
        // The reply may come once the screen has stopped: the dialog then shows when it returns.
        getSupportFragmentManager().beginTransaction().add(dialogCompare, "compare").commitAllowingStateLoss();
        dialogCompare.setClickListener(() -> {
            showDialog2(data, bean);
            dialogCompare.dismiss();
        });
        dialogCompare.setClickListener2(() -> {
            dialogCompare.dismiss();
            Config.jumpActivity = "MainTaskFragment";
            Config.path = "0";
            finish();
        });
    }

    /**
     * Writes name, prices and count into the body views, then renders goodsContent in the web view
     * with a script appended that sets every img to full width and automatic height; JavaScript
     * must be enabled for that script to run.
     */
    private void setData(ScoreShopModel bean) {
        if (bean == null) return;
        setTopShopInfo(bean, tvName);
        if (bean.getIsReal().equals("1")) {
            llRootEntity.setVisibility(View.GONE);
        } else if (bean.getIsReal().equals("2")) {
            llRootEntity.setVisibility(View.GONE);
        }
        String content = bean.getGoodsContent() + "<script type=\"text/javascript\">" +
                "var tables = document.getElementsByTagName('img');" +
                "for(var i = 0; i<tables.length; i++){" +
                "tables[i].style.width = '100%';" +
                "tables[i].style.height = 'auto';" +
                "}" + "</script>";
        WebSettings settings = wvContent.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a null base URL the description is rendered straight from the string, and
        // LOAD_NO_CACHE keeps its resources from being served from cache.
        wvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }


    /**
     * The integral text is cut at its first dot, so "120.0" shows "120"; this relies on the text
     * containing a dot. ptbPrice loses its trailing zeros, so "15.50" shows "15.5", "100" stays
     * "100" through toPlainString, and an empty price shows "0".
     */
    private void setTopShopInfo(ScoreShopModel bean, TextView tvName) {
        tvName.setText(bean.getGoodsName());
        String score = String.valueOf(bean.getIntegral());
        String substring = score.substring(0, score.indexOf("."));
        tvScore.setText("所需钛豆：" + substring);
        tvPtb.setText("所需钛豆：" + (TextUtils.isEmpty(bean.getPtbPrice()) ? "0" : new BigDecimal(bean.getPtbPrice()).stripTrailingZeros().toPlainString()));
        tvCount.setText("剩余个数：" + bean.getRemainCount());
    }

    /**
     * Entry point for callers: the item travels as a Serializable extra under "data", which
     * initData reads back; this class only logs the type extra and never reads it back.
     */
    public static void start(Context context, ScoreShopModel bean, String type) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("type", type);
        Log.w("start", "start: type>>>" + type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog first keeps its window from outliving this activity.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        // The web view is emptied and destroyed before super.onDestroy, while wvContent is still
        // bound; unbind afterwards sets it to null.
        wvContent.removeAllViews();
        wvContent.destroy();
        super.onDestroy();
        unbinder.unbind();
    }

}
