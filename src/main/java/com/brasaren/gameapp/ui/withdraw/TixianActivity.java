/*
 * Withdrawal screen: it shows the user's bean balance and the account amount, offers withdrawal
 * amounts as a three-column grid of buttons, and sends the chosen amount for payout. Loading runs
 * as a chain: user/detail gives the balance, then the memcard query gives the amount and the
 * Alipay binding state, then, only if a card rule exists, the quotas query fills the grid. The
 * binding button's clickable flag is the shared "not yet bound" state. The bind flow and the
 * withdraw branch read it, and both the memcard reply and a successful authorization clear it.
 * Binding gets a sign string, runs the Alipay AuthTask on a worker thread, and hands the result to
 * mHandler on the main thread.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brioal.adtextviewlib.util.SizeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.utils.BaseAppUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.TixianAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.MemcardModel;
import com.brasaren.gameapp.model.QuotasModel;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.Tixian1Model;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TixianActivity extends ImmerseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tixian_shuoming)
    TextView tixianShuoming;
    @BindView(R.id.tixian_jine)
    TextView tixianJine;
    @BindView(R.id.tixian_qubangding)
    TextView tixianQubangding;
    @BindView(R.id.tixian_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tixian_tixian)
    TextView tixianTixian;
    @BindView(R.id.iv_titleLeft)
    TextView ivTitleLeft;

    /**
     * The same list instance is given to the adapter, so selection flags set in the item click
     * listener are what both the grid and the withdraw branch read.
     */
    private List<QuotasModel.DataBean.ButtonsBean> models = new ArrayList<>();
    TixianAdapter adapter;
    //支付宝认证相关
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.tixian_taidou)
    TextView tixianTaidou;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Stays 0 below KitKat, where the status bar is not made translucent, so the header is just
     * 50dp tall.
     */
    private int statusBarHeight;
    /**
     * The balance as plain decimal text, also written into tixianTaidou.
     */
    private String taidou;

    public static void start(Context context) {
        Intent intent = new Intent(context, TixianActivity.class);
        context.startActivity(intent);
    }

    /**
     * Left empty so the base class's status-bar setup does not apply; onCreate makes the status
     * bar translucent and pads the header itself.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上版本,沉侵式代码
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarHeight = getStatusBarHeight();
            BaseAppUtil.setMeiZuStatusBarDarkIcon(this.getWindow(), true);
        }
        // The header grows by the status-bar height and is padded by the same amount, so its
        // content sits below the translucent bar; for example, 150px for 50dp plus a 72px bar
        // gives 222px.
        ViewGroup.LayoutParams layoutParams = rl_top.getLayoutParams();
        layoutParams.height = SizeUtil.Dp2Px(this, 50) + statusBarHeight;
        rl_top.setPadding(0, statusBarHeight, 0, 0);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Also called after a successful withdrawal, so the balance, amount, binding state and grid
     * are all reloaded.
     */
    private void initData() {
        BaseRequestBean requestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        final HttpNoLoginCallbackDecode<UserInfoResultBean> listener = new HttpNoLoginCallbackDecode<UserInfoResultBean>(
                TixianActivity.this, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(final UserInfoResultBean data) {
                if (null == data) return;
                // Going through BigDecimal writes the value without exponent notation; text such
                // as 1.0E7 becomes 10000000.
                taidou = new BigDecimal(String.valueOf(data.getMyintegral())).toPlainString();
                tixianTaidou.setText(taidou);
                Map<String, Object> payMap = new HashMap<String, Object>();
                payMap.put("memId", AppLoginControl.getMemId());
                RxVolley.jsonPost("https://api.example/369GPM/query/memcard", new HttpParam(payMap).getHttpParams(), new HttpCallbackUtil<MemcardModel>(TixianActivity.this, MemcardModel.class) {

                    @Override
                    public void onDataSuccess(MemcardModel data) {
                        if (data != null && data.data != null) {
                            if (null != data.data.tatalAmount)
                                tixianJine.setText(data.data.tatalAmount);
                            // The quota grid is requested only when the memcard reply carries a
                            // card rule; otherwise the grid keeps its previous buttons.
                            if (null != data.data.cardRule)
                                getTiXianInfo();
                            // Making the button unclickable marks the account as bound; both the
                            // bind branch and the withdraw branch test this flag.
                            if (data.data.alipay) {
                                tixianQubangding.setBackgroundResource(R.mipmap.has_binding);
                                tixianQubangding.setClickable(false);
                            } else {
                                tixianQubangding.setBackgroundResource(R.mipmap.go_binding);
                            }
                        } else {
                            tixianQubangding.setBackgroundResource(R.mipmap.go_binding);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        tixianQubangding.setBackgroundResource(R.mipmap.go_binding);
                    }
                });
            }
        };
        listener.setShowTs(false);
        listener.setLoadingCancel(false);
        listener.setShowLoading(false);
        // First request of the chain; the memcard and quota requests are started only from its
        // success callback.
        RxVolley.post(AppApi.getUrl("user/detail"), httpParamsBuild.getHttpParams(), listener);
    }

    /**
     * 获取限额数据
     */
    private void getTiXianInfo() {
        Map<String, Object> payMap = new HashMap<String, Object>();
        payMap.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/query/quotas", new HttpParam(payMap).getHttpParams(), new HttpCallbackUtil<QuotasModel>(TixianActivity.this, QuotasModel.class) {

            @Override
            public void onDataSuccess(QuotasModel data) {
                if (data != null) {
                    // Replaces the contents of the shared list and hands the same list back to the
                    // adapter, which clears any earlier selection.
                    List<QuotasModel.DataBean.ButtonsBean> buttons = data.getData().getButtons();
                    if (buttons != null) {
                        models.clear();
                        models.addAll(buttons);
                        adapter.setNewData(models);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }
        });
    }


    private void initView() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new TixianAdapter();
        recyclerview.setAdapter(adapter);

        // Single choice: every flag is cleared and then only the tapped item is marked, so the
        // withdraw loop finds at most one chosen button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps for which CustomClick.onClick() returns false are ignored.
                if (!CustomClick.onClick())  return;
                for (int i = 0; i < models.size(); i++) {
                    models.get(i).setChoosed(false);
                }
                models.get(position).setChoosed(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Static nested popup that shows the withdrawal notes from popup_tixian; its close view
     * dismisses it.
     */
    public static class TixianPopup extends CenterPopupView {

        public TixianPopup(@NonNull Context context) {
            super(context);
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.tixian_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_tixian;
        }
    }


    /**
     * Dispatches the back, bind, withdraw and notes taps; all of them pass through the same
     * CustomClick gate first.
     */
    @OnClick({R.id.tixian_qubangding, R.id.tixian_tixian, R.id.iv_titleLeft, R.id.tixian_shuoming})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick())  return;
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tixian_qubangding:
                // An unclickable button means the account is already bound, so no new
                // authorization starts.
                if (!tixianQubangding.isClickable())
                    return;
                Map<String, Object> payMap = new HashMap<String, Object>();
                // The sign request carries an empty parameter map; its reply message is used as
                // the authorization string.
                RxVolley.jsonPost("https://api.example/369GPM/alipay/sign", new HttpParam(payMap).getHttpParams(), new HttpCallbackUtil<Tixian1Model>(this.mContext, Tixian1Model.class) {

                    @Override
                    public void onDataSuccess(Tixian1Model model) {
                        if (model == null || model.getData() == null) return;
                        String msg = model.getData().getMsg();
                        if (StringUtils.isEmpty(msg)) return;
                        // Stored in a field because the worker thread's runnable reads it from
                        // there.
                        authInfo = msg;
                        // authV2 blocks until the Alipay flow returns, so it runs on a new thread;
                        // its result map is posted to mHandler to be handled on the main thread.
                        Runnable authRunnable = new Runnable() {
                            @Override
                            public void run() {
                                AuthTask authTask = new AuthTask(TixianActivity.this);
                                Map<String, String> result = authTask.authV2(authInfo, true);
                                LogUtils.e("获取到的授权信息：" + result.get("resultStatus"));
                                Message msg = new Message();
                                msg.what = SDK_AUTH_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();
                    }
                });
                break;
            case R.id.tixian_shuoming:
                TixianPopup tixianPopup = new TixianPopup(TixianActivity.this);
                new XPopup.Builder(TixianActivity.this).asCustom(tixianPopup).show();
                break;
            case R.id.tixian_tixian:
                // A still-clickable bind button means no account is bound, so the withdrawal is
                // refused.
                if (tixianQubangding.isClickable()) {
                    ToastUtils.showShort("请先绑定支付宝");
                    return;
                }
                int canWithdraw = 0;
                String choseMoney = "";
                // Takes the first chosen button's money amount and its required bean count; with
                // nothing chosen, choseMoney stays empty and the next check stops.
                if (models != null && models.size() > 0) {
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i).isChoosed()) {
                            choseMoney = "" + models.get(i).getMoney();
                            canWithdraw = models.get(i).getTitanBean();
                            break;
                        }
                    }
                }
                if (StringUtils.isEmpty(choseMoney)) {
                    ToastUtils.showShort("请选择提现金额");
                    return;
                }
                // Compares the required beans with the balance shown on screen; for example, a
                // button needing 5000 against a displayed 3200 is refused with a toast.
                if (canWithdraw > Double.parseDouble(tixianTaidou.getText().toString().trim())) {
                    ToastUtils.showShort("可提现金额不足，来玩游戏赚钱吧！");
                    return;
                }
                // Sends at most one withdrawal per second. lastClickTime starts at 0, so the first
                // tap always passes, and it is updated only when a request is actually sent.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= 1000) {
                    // Posts a string event on the default EventBus before the withdrawal request
                    // goes out.
                    EventBus.getDefault().post("更新本地应用列表");
                    Map<String, Object> payMap1 = new HashMap<>();
                    payMap1.put("memId", AppLoginControl.getMemId());
                    payMap1.put("cashAmount", choseMoney);
                    RxVolley.jsonPost("https://api.example/369GPM/alipay/fund", new HttpParam(payMap1).getHttpParams(), new HttpCallbackUtil<Tixian1Model>(mContext, Tixian1Model.class) {

                        @Override
                        public void onDataSuccess(Tixian1Model model) {
                            if (model != null && model.getData() != null)
                                ToastUtils.showShort(model.getData().getMsg());
                            // Reloads the screen on any successful reply, even when the reply has
                            // no data.
                            initData();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            super.onFailure(errorCode, errorMsg);
                        }
                    });
                    lastClickTime = currentTime;
                }
                break;
        }
    }

    String authInfo = "";
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        LogUtils.e("获取到的支付宝信息成功为：" + authResult);
                        Map<String, Object> payMap = new HashMap<String, Object>();
                        // Sends the authorization code with the member id; a result of "01" marks
                        // the account as bound and disables the bind button.
                        payMap.put("auth_code", authResult.getAuthCode());
                        payMap.put("memId", AppLoginControl.getMemId());
                        RxVolley.jsonPost("https://api.example/369GPM/alipay/init", new HttpParam(payMap).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(TixianActivity.this.mContext, RenzhengModel.class) {

                            @Override
                            public void onDataSuccess(RenzhengModel model) {
                                LogUtils.e("服务器请求成功");
                                if (model != null && model.getResult().equals("01")) {
                                    tixianQubangding.setBackgroundResource(R.mipmap.has_binding);
                                    tixianQubangding.setClickable(false);
                                } else {
                                    // Any other result leaves the button showing go_binding and
                                    // still clickable, so binding can be tried again.
                                    tixianQubangding.setBackgroundResource(R.mipmap.go_binding);
                                }
                            }
                        });
                    } else {
                        // 其他状态值则为授权失败
                        LogUtils.e("获取到的支付宝信息失败为：" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Time of the last withdrawal request actually sent, used by the one-second gate in the
     * withdraw branch.
     */
    private long lastClickTime;

}
