/*
 * Runs a withdrawal screen for game earnings or rewards: on creation it starts asynchronous
 * requests for the point balance, the withdrawable cash, the bound payout accounts, the
 * withdrawable game amount, the tier list and the allowed payout methods, and fills the views as
 * each one answers. A tap on the withdraw button checks the balance against the chosen tier, then
 * asks CheckPhoneUtils whether a phone is bound. Its exist callback may first send the user to
 * identity verification; tiXianOnclick then checks that the chosen payout account is bound before
 * commitConAmount submits. Fields carry the selection between these steps: newTixianId, amount and
 * titanBean hold the chosen tier, payType holds the payout method, and isBind and isBindWX hold
 * the binding flags that BindEvent updates. A successful submit calls initData again to reload the
 * screen.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.event.BindEvent;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.model.MemcardModel;
import com.brasaren.gameapp.model.QuotasModel;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.Tixian1Model;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.model.VipMsg;
import com.brasaren.gameapp.model.WithdrawType;
import com.brasaren.gameapp.model.WithdrawalBean;
import com.brasaren.gameapp.model.WithdrawalList;
import com.brasaren.gameapp.model.zigeModel;
import com.brasaren.gameapp.ui.AutnNameActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.PrivacyTxDialog;
import com.brasaren.gameapp.ui.mine.login.BindPhoneActivity;
import com.brasaren.gameapp.ui.mine.login.utils.CheckPhoneUtils;
import com.brasaren.gameapp.ui.popup.BindAlipayPopup;
import com.brasaren.gameapp.ui.popup.WithSuccessPop;
import com.brasaren.gameapp.ui.shop.NewShopActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.IpGetUtil;
import com.brasaren.gameapp.view.dialog.CommDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CheckPhoneListener so that checkPhone answers through exist or noExist. It registers
 * on EventBus in onCreate and unregisters in onDestroy, so BindEvent reaches it only while it is
 * alive.
 */
public class WithdrawalActivity extends ImmerseActivity implements CheckPhoneUtils.CheckPhoneListener {
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.tv_taidou_count)
    TextView mTvTaidouCount;
    @BindView(R.id.tv_tx_sq)
    TextView tv_tx_sq;
    @BindView(R.id.recycler_game_view)
    RecyclerView recycler_game_view;
    @BindView(R.id.tv_weixinpay_btn)
    TextView mTvWeixinpayBtn;
    @BindView(R.id.tv_alipay_btn)
    TextView mTvAlipayBtn;
    @BindView(R.id.tv_tixian_btn)
    TextView tv_tixian_btn;
    @BindView(R.id.cl_top_bar)
    ConstraintLayout top_bar;
    @BindView(R.id.cl_three_bar)
    ConstraintLayout cl_three;
    @BindView(R.id.choose)
    ConstraintLayout mRvChoose;
    @BindView(R.id.choose_text)
    TextView Choose_text;
    @BindView(R.id.need_dou)
    TextView Need_taidou;
    @BindView(R.id.tyoeo_game)
    TextView tyoeo_game;
    @BindView(R.id.tv_game_count)
    TextView T_game_count;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    SharedPreferences preferences;
    Random random;
    VideoConfig videoConfig;
    @BindView(R.id.dialog_money)
    FrameLayout dialog_money;
    @BindView(R.id.moneyLayout)
    LinearLayout moneyLayout;
    @BindView(R.id.auth_layout)
    LinearLayout auth_layout;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.scrollView)
    ScrollView scrollTo;
    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.monetEdit)
    TextView monetEdit;
    @BindView(R.id.textEdit1)
    TextView textEdit1;
    @BindView(R.id.textEdit2)
    TextView textEdit2;
    @BindView(R.id.gotoAuthBtn)
    TextView gotoAuthBtn;
    @BindView(R.id.dimssAuthBtn)
    TextView dimssAuthBtn;
    CheckPhoneUtils checkPhoneUtils;
    private WithdrawalAdapter adapter;
    /**
     * The withdrawal tier list the grid adapter shows. request_game replaces this reference with
     * the server's list, so the adapter and the click handler always share one list.
     */
    private List<WithdrawalBean.DataBean.MsgBean> datas = new ArrayList<>();
    private Map<Integer, Boolean> mapStatus = new HashMap<>();
    private List<QuotasModel.DataBean.ButtonsBean> conDatas = new ArrayList<>();
    private String newTixianId;
    private String amount;
    private boolean isBind = false, isBindWX = false;
    /**
     * The payout method sent as "code": 1 for Alipay and 2 for WeChat, matching the isBind and
     * isBindWX checks in tiXianOnclick. 0 means no method is offered.
     */
    private int payType = 2;
    /**
     * Points needed for the selected tier, kept as a decimal string. It is parsed with
     * Double.parseDouble, so it must stay numeric.
     */
    private String titanBean = "0";
    String type_title = "";
    private WithdrawalGameAdapter withdrawalGameAdapter;
    private List<WithdrawalList.DataBean> dataBeanGame = new ArrayList<>();
    private int first = 0;
    private int choose_top = 0; // 第一个model的 top
    /**
     * Set to 7 whenever a tier is chosen from the game list. commitConAmount adds an extra "type"
     * field only when this is 6.
     */
    private int choose_type = -2; // 记录选择的值
    private CommDialog dialog;
    int BL = 30000;
    private String canT = "";
    private String gameT = "";
    private boolean is_vip;
    int error = 0;
    private String tvString;
    private WithdrawalBean.DataBean.MsgBean msgBean;
    private int position = 0;
    private ConventionalTixianAdapter conventionalAdapter;
    private PrivacyTxDialog mDialog;
    private int pay_type;
    /**
     * Also picks the text of the insufficient-balance dialog and which field getKtx reads.
     */
    private String revenueType; //S : 收益   J : 奖励
    /**
     * Sent as "gameType" with the withdrawal. It stays "1" unless revenueType is "J".
     */
    private String gameType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 5.0以上修改状态栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // An Intent with no extras, as start() builds, falls back to "S", so revenueType is never
        // null in the equals calls later on.
        revenueType = getIntent().getExtras() == null ? "S" : getIntent().getExtras().getString("revenueType", "S");
        if (revenueType.equals("S")){
            tyoeo_game.setText("（游戏收益提现无门槛秒到账！）");
            // Any revenueType other than "S" or "J" keeps the default "1" and gets the combined
            // text.
            gameType = "1";
        }else if (revenueType.equals("J")){
            tyoeo_game.setText("（游戏奖励提现无门槛秒到账！）");
            gameType = "2";
        }else{
            tyoeo_game.setText("（游戏收益、奖励提现无门槛秒到账！）");
        }
        // The loading indicator closes only after hideLoad has been called three times by the
        // requests that initData starts.
        showLoading("");
        initData();
        setType();
        preferences = mContext.getSharedPreferences("life36999", Context.MODE_PRIVATE);
        // A posted Runnable runs after the first layout pass, so getTop returns cl_three's real
        // position instead of 0. The choice panel is hidden only after that measurement, and the
        // ad starts loading then.
        mRvChoose.post(new Runnable() {
            @Override
            public void run() {
                choose_top = cl_three.getTop();
                mRvChoose.setVisibility(View.GONE);
                initAd();
            }
        });

        Glide.with(mContext)
                .load("http://static.example/upload/20210630/60dc03743502c.png")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.icon_default_per)
                .into(iv_banner);
        // CustomClick.onClick acts as a gate against rapid repeated taps, and the same gate is
        // used in onViewClicked.
        iv_banner.setOnClickListener(v -> {
            if (!CustomClick.onClick())
                return;
            go2Act(WithdrawalActivity.this, NewShopActivity.class);
            MobclickAgent.onEvent(WithdrawalActivity.this, "banner_vip_game");
        });

        // Passes this activity both as the context and as the listener that receives exist and
        // noExist.
        checkPhoneUtils=new CheckPhoneUtils(this,this);
        dialog_money.setVisibility(View.GONE);
    }

    //请求是否显示提现的方式
    private void setType() {
        // OkHttp calls enqueue callbacks on a background thread, so every view change below is
        // moved onto the UI thread with runOnUiThread.
        OkHttpClient okHttpClient = new OkHttpClient();
        //新建一个Request对象
        Request request = new Request.Builder()
                .url(AppApi.getUrl("paytype/getpaytype"))
                .get()
                .build();
//构造Call对象
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before isSuccessful is checked, and can only be consumed
                // once. A missing body or malformed JSON here throws inside the callback.
                String result = response.body().string();
                Log.e("提现显示", "response::" + result);
                if (response.isSuccessful()) {
                    WithdrawType withdrawType = GsonUtil.getBean(result, WithdrawType.class);
                    WithdrawType.DataBean data = withdrawType.getData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data != null) {
                                if (!StringUtils.isTrimEmpty(data.getMsg())) {
                                    DisplayMetrics dm = getResources().getDisplayMetrics();
                                    // The announcement dialog is sized from the screen, for
                                    // example 1080x1920 pixels gives 864 wide and 576 high.
                                    int height = (int) (dm.heightPixels * 0.3);
                                    int width = (int) (dm.widthPixels * 0.8);
                                    // The dialog is built at most once per activity, and it is not
                                    // built after the activity has started finishing, because
                                    // showing a dialog on a finishing window can fail.
                                    if (null == dialog && !(isFinishing())) {
                                        dialog =  new CommDialog.Builder(mContext)
                                                .setContentView(R.layout.dailog_announcement)
                                                .setText(R.id.tv_msg, data.getMsg())
                                                .fullWidth()
                                                .setWidthAndHeight(width, height).addDefaultAnimation()
                                                .setOnClickListener(R.id.tv_cancle, v -> dialog.dismiss()).show();
                                        if (null != dialog)
                                            dialog.setCanceledOnTouchOutside(false);
                                    }
                                }
                                // Maps the server's pay_type to visible buttons and a preselected
                                // payType: 1 shows only WeChat and selects 2, 2 shows only Alipay
                                // and selects 1, 3 shows both and keeps the current payType (2 by
                                // default), and any other value hides both and sets payType to 0.
                                pay_type = data.getPay_type();
                                if (pay_type == 1) {
                                    mTvWeixinpayBtn.setVisibility(View.VISIBLE);
                                    mTvAlipayBtn.setVisibility(View.GONE);
                                    payType = 2;
                                    mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(WithdrawalActivity.this, R.drawable.choose_alipay_icon_new));
                                    mTvAlipayBtn.setBackground(null);
                                } else if (pay_type == 2) {
                                    mTvAlipayBtn.setVisibility(View.VISIBLE);
                                    mTvWeixinpayBtn.setVisibility(View.GONE);
                                    payType = 1;
                                    mTvAlipayBtn.setBackground(ContextCompat.getDrawable(WithdrawalActivity.this, R.drawable.choose_alipay_icon_new));
                                    mTvWeixinpayBtn.setBackground(null);
                                } else if (pay_type == 3) {
                                    mTvWeixinpayBtn.setVisibility(View.VISIBLE);
                                    mTvAlipayBtn.setVisibility(View.VISIBLE);
                                } else {
                                    mTvWeixinpayBtn.setVisibility(View.GONE);
                                    mTvAlipayBtn.setVisibility(View.GONE);
                                    payType = 0;
                                }
                                Log.e("提现方式", "onResponse: " + payType);
                            }
                        }
                    });

                }
            }
        });
    }

    public void initAd(){
        // Reads a counter stored under the key "3" and passes the next value, so with nothing
        // stored the index starts at 0. This method does not write the counter back.
        int index = MMKV.defaultMMKV().decodeInt(String.valueOf(3), -1);
        ++index;
        AdConfigUtils.getInstance().init(this, 3, index, container, null, 0, new SimpleAdListener() { });
    }

    private void qualifications() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/vip/isVip", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel data) {
                // Treats a missing body the same as a failure: is_vip becomes false.
                if (null != data && null != data.getData()){
                    is_vip =data.getData().isMsg();
                }else{
                    is_vip = false;
                }
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                is_vip = false;
            }
        });
    }

    /**
     * Also called again after a successful submit to refresh every figure on the screen.
     * requestCount is reset here so that the next three hideLoad calls close the loading indicator
     * again.
     */
    private void initData() {
        getKtx();
        // getKtx, getAll and qualifications never call hideLoad, so they do not count toward the
        // three that close the loading indicator.
        getAll();
        qualifications();
        requestCount = 0;
        BaseRequestBean requestBean = new BaseRequestBean();
        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpNoLoginCallbackDecode callback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(this, paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                if (data != null) {
                    // toPlainString keeps large counts out of exponent notation; for example a
                    // value whose string form is 1.0E7 is shown as 10000000.
                    mTvTaidouCount.setText(new BigDecimal(String.valueOf(data.getMyintegral())).toPlainString());
                }
                // Both the success and the failure path call hideLoad, so this request always
                // counts once toward the three.
                hideLoad();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoad();
                showToast(strMsg);
            }
        };
        RxVolley.post(AppApi.getUrl("user/detail"), paramsBuild.getHttpParams(), callback);
        //获取提现金额
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/query/memcard", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<MemcardModel>(WithdrawalActivity.this, MemcardModel.class) {
            @Override
            public void onDataSuccess(MemcardModel data) {
                Log.e("会员信息",AppApi.getUrl("user/detail"));
                Log.e("会员信息",new Gson().toJson(data));
                if (null != data && null != data.data ){
                    if (null != data.data.tatalAmount){
                        mTvCash.setText(data.data.tatalAmount + "元");
                        // Kept as the raw amount string for exist, which parses it to decide
                        // whether identity verification is required first.
                        tvString = data.data.tatalAmount;
                    }
                    // Starting values for the binding checks in tiXianOnclick; onMainEvent
                    // overwrites them when a bind popup reports back.
                    isBind = data.data.alipay;
                    isBindWX = data.data.wxpay;
                }
                hideLoad();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoad();
            }
        });
        // The third request counted by hideLoad; its callback counts in onFinish.
        request_game();
    }
    public void request_game(){
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/withdraw/listSDKCWithdrawConfig", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WithdrawalList>(this, WithdrawalList.class) {
            @Override
            public void onDataSuccess(WithdrawalList data) {
                // The list is cleared first. An empty or missing response clears the selected id and
                // returns early, so amount and titanBean keep their earlier values.
                dataBeanGame.clear();
                if (withdrawalGameAdapter != null)
                    withdrawalGameAdapter.notifyDataSetChanged();
                if (data == null || data.getData() == null
                        || data.getData().getMsg() == null || data.getData().getMsg().size() == 0) {
                    newTixianId = null;
                    return;
                }
                dataBeanGame = data.getData().getMsg();
                // The first tier is preselected, so a withdrawal can be submitted without tapping
                // the grid.
                dataBeanGame.get(0).setChoosed(true);
                newTixianId = dataBeanGame.get(0).getId()+"";
                amount = dataBeanGame.get(0).getMoney();
                titanBean = dataBeanGame.get(0).getTitanBean() + "";
                choose_type = 7;
                withdrawalGameAdapter = new WithdrawalGameAdapter(dataBeanGame);
                recycler_game_view.setLayoutManager(new GridLayoutManager(WithdrawalActivity.this, 4));
                recycler_game_view.setAdapter(withdrawalGameAdapter);
                // A tap clears every flag, then flags each entry whose money equals the tapped
                // one. Two tiers with the same money string are therefore highlighted together,
                // while newTixianId takes only the tapped entry's id.
                withdrawalGameAdapter.setOnItemClickListener(dataBean -> {
                    mRvChoose.setVisibility(View.GONE);//点击某一项时，关闭
                    for (WithdrawalList.DataBean bean : dataBeanGame){
                        bean.setChoosed(false);
                    }
                    for (WithdrawalList.DataBean bean : dataBeanGame){
                        String money = bean.getMoney();
                        String tappedMoney = dataBean.getMoney();
                        // getMoney is called on each entry, so a tier with a null money string
                        // throws here.
                        if (money.equals(tappedMoney)){
                            bean.setChoosed(true);
                        }
                    }
                    withdrawalGameAdapter.notifyDataSetChanged();

                    newTixianId = dataBean.getId()+"";
                    amount = dataBean.getMoney();
                    // The label shows only the integer part of the points, for example "1200.00"
                    // becomes "1200", while titanBean keeps the full value.
                    Need_taidou.setText("所需钛豆：" + remove_else(dataBean.getTitanBean()));
                    titanBean = dataBean.getTitanBean()+"";
                    choose_type = 7;
                });
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoad();
            }
        });
    }
    // 提现费用与现有钛豆进行比较，是否可以提现
    private void can_pay(){
        // Returns early while the balance view is still empty, before user/detail has answered.
        // Otherwise it disables the button when the tier needs more points than the balance; for
        // example 500 needed against 300 held disables it.
        if (mTvTaidouCount.getText().toString().trim().equals(""))
            return;
        double need_amount = Double.parseDouble(titanBean);
        double amount = Double.parseDouble(mTvTaidouCount.getText().toString().trim());
        if (need_amount > amount){
            tv_tixian_btn.setBackground(getResources().getDrawable(R.drawable.shape_btn_tixian_n));
            tv_tixian_btn.setEnabled(false);
        }else{
            tv_tixian_btn.setBackground(getResources().getDrawable(R.drawable.shape_btn_tixian_y));
            tv_tixian_btn.setEnabled(true);
        }
    }

    /**
     * Counts finished loading requests from initData; see hideLoad.
     */
    private int requestCount; // 只有当三个接口请求完毕后，才能加载界面

    private void hideLoad(){
        requestCount++;
        // Uses an exact match, so calls after the third, for example from late callbacks, do not
        // close the loading indicator again.
        if (requestCount == 3){
            hideLoading();
        }
    }

    @OnClick({R.id.tv_back_btn, R.id.tv_record, R.id.tv_sy_re, R.id.tv_tixian_btn,
            R.id.tv_weixinpay_btn, R.id.tv_alipay_btn, R.id.tv_back_gz, R.id.tv_tx_sq, R.id.choose})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick())
            return;
        switch (view.getId()) {
            case R.id.tv_back_btn:
                finish();
                break;
            case R.id.choose:
                mRvChoose.setVisibility(View.GONE);
                break;
            case R.id.tv_record:
                MobclickAgent.onEvent(this, "TD_Withdrawal_record");
                WithdrawalRecoveryActivity.start(this);
                break;
            case R.id.tv_sy_re:
                MobclickAgent.onEvent(this, "TD_Revenue_records");
                goActivity(GameGetTaidouRecordActivity.class, "");
                break;
            case R.id.tv_tixian_btn:
                // The withdrawable game amount must be at least 0.3, and at least the chosen
                // tier's amount. For example a balance of 0.5 with a tier of 1 opens the
                // insufficient dialog. The text is parsed as a double, and getKtx sets "0.00" when
                // the server sends an empty value.
                if (Double.parseDouble(T_game_count.getText().toString().trim()) < 0.3) {
                    showCompareState(1);
                    return;
                }
                if (amount != null && Double.parseDouble(T_game_count.getText().toString().trim()) < Double.parseDouble(amount)) {
                    showCompareState(1);
                    return;
                }
                // The result comes back through exist or noExist. The listener set again on the
                // next line is the same object the constructor received.
                checkPhoneUtils.checkPhone();
                checkPhoneUtils.setCheckPhoneListener(this);
                break;
            case R.id.tv_weixinpay_btn:
                MobclickAgent.onEvent(this, "TD_WeChat");
                // A tap only switches the selection and the highlight; whether the account is
                // bound is checked later in tiXianOnclick.
                payType = 2;
                mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(WithdrawalActivity.this, R.drawable.choose_alipay_icon_new));
                mTvAlipayBtn.setBackground(null);
                break;
            case R.id.tv_alipay_btn:
                MobclickAgent.onEvent(this, "TD_Alipay");
                payType = 1;
                mTvAlipayBtn.setBackground(ContextCompat.getDrawable(WithdrawalActivity.this, R.drawable.choose_alipay_icon_new));
                mTvWeixinpayBtn.setBackground(null);
                break;
            case R.id.tv_back_gz:
                MobclickAgent.onEvent(this, "TD_Withdrawal_rules");
                showDialog();
                break;
            case R.id.tv_tx_sq:
                // Opens the other withdrawal screen and closes this one, so it is not left on the
                // back stack.
                WithdrawalFirstActivity.start(this);
                WithdrawalActivity.this.finish();
                break;

        }
    }
    /**
     * Reuses one overlay for two states: type 1 shows the insufficient-balance panel and type 2
     * shows the identity prompt. The click listeners are set again on each call, so only the
     * latest ones stay active.
     */
    private void showCompareState(int type) {
        dialog_money.setVisibility(View.VISIBLE);
        if (type == 1){
            // For a revenueType other than "S" or "J" the text is not set here, so the dialog
            // keeps whatever text it already shows.
            if (revenueType.equals("S")){
                monetEdit.setText("您的游戏收益余额不足");
            }else if (revenueType.equals("J")){
                monetEdit.setText("您的游戏奖励余额不足");
            }
            moneyLayout.setVisibility(View.VISIBLE);
            auth_layout.setVisibility(View.GONE);
            btn_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_money.setVisibility(View.GONE);
                    // Clears a shared Config flag before leaving the screen.
                    Config.path = "0";
                    finish();
                }
            });
            ib_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_money.setVisibility(View.GONE);
                }
            });
        }else if (type == 2){
            moneyLayout.setVisibility(View.GONE);
            auth_layout.setVisibility(View.VISIBLE);
            gotoAuthBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_money.setVisibility(View.GONE);
                    // This flag lets onResume go on with the withdrawal once the user comes back
                    // from AutnNameActivity with a verified identity.
                    Config.jumpActivity = "tiXianOnclick";
                    Intent intent = new Intent(mActivity, AutnNameActivity.class);
                    intent.putExtra("Idauth", 0);
                    startActivity(intent);
                }
            });
            dimssAuthBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_money.setVisibility(View.GONE);
                }
            });
        }
    }

    private void tiXianOnclick(){
        // Needs a selected tier; request_game clears newTixianId when the server returns no tiers.
        if (TextUtils.isEmpty(newTixianId)) {
            ToastUtils.showLong("请先选择提现类型");
            return;
        }
        if (payType == 1) {
            if (!isBind) {
                // Popup types 3 and 4 tell BindAlipayPopup which account to bind. Its outcome
                // comes back as a BindEvent to onMainEvent, and the user then has to tap withdraw
                // again.
                showBindAlipayPop(3);
            }else{
                commitConAmount(true);
            }
        } else if (payType == 2) {
            if (!isBindWX) {
                showBindAlipayPop(4);
            }else{
                commitConAmount(true);
            }
        } else {
            ToastUtils.showShort("暂无可提现方式");
        }
    }

    private void showBindAlipayPop(int type) {
        hideLoading();
        // Sets the shadow colour through a static XPopup setter, so it applies to popups shown
        // after this call.
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this).popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new BindAlipayPopup(this, type))
                .show();
    }


    private void showOpenVipPop() {
        hideLoading();
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this).popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new BindAlipayPopup(this, 1))
                .show();
    }

    /**
     * Submits the selected tier id with the device token and the local IP, then reloads the screen
     * data after success.
     */
    private void commitNewTixian() {
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("deviceToken", SPUtils.get("Device_token", ""));
        Log.e("SecurityDevice", (String) SPUtils.get("Device_token", ""));
        map.put("id", newTixianId);
        map.put("ip", IpGetUtil.getIPAddress(this));
        RxVolleyCache.jsonPost("https://api.example/369GPM/alipay/firstPay", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<Tixian1Model>(this, Tixian1Model.class) {
            @Override
            public void onDataSuccess(Tixian1Model data) {
                hideLoading();
                Log.e("test_新人红包=", new Gson().toJson(data));
                if (data != null && data.getData() != null)
                    ToastUtils.showShort(data.getData().getMsg());
                initData();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        });
    }

    private void commitConAmount(boolean isShow) {
        if (isShow)
            showLoading("");
        // Posts a plain String event before the request is sent, so any subscriber for String gets
        // it even if the submission later fails.
        EventBus.getDefault().post("更新本地应用列表");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        // amount and newTixianId come from the tier last chosen in request_game or in its click
        // handler.
        map.put("cashAmount", amount);
        map.put("id", newTixianId);
        map.put("code", payType);
        map.put("deviceToken", SPUtils.get("Device_token", ""));
        Log.e("SecurityDevice", (String) SPUtils.get("Device_token", ""));
        map.put("ip", IpGetUtil.getIPAddress(this));
        map.put("gameType", gameType);

        // Only for choose_type 6: the request also carries "type" and is refused when titanBean
        // parses to 0.
        if (choose_type == 6){
            map.put("type", choose_type);
            if (Double.parseDouble(titanBean) == 0) {
                ToastUtils.showShort("请填写金额");
                return;
            }
        }

        // A tier id of "-999" is sent to becomevip instead of the fund request. tiXianOnclick has
        // already made sure newTixianId is not empty.
        if (newTixianId.equals("-999")){
            becomevip();
        }else{
            RxVolleyCache.jsonPost("https://api.example/369GPM/alipay/fund", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<Tixian1Model>(mContext, Tixian1Model.class) {
                @Override
                public void onDataSuccess(Tixian1Model data) {
                    hideLoading();
                    XPopup.setShadowBgColor(Color.parseColor("#80000000"));
                    // Touching outside does not close the success popup, so the user has to
                    // dismiss it explicitly. The message is null when the response has no data.
                    new XPopup.Builder(WithdrawalActivity.this)
                            .autoOpenSoftInput(true)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(false)
                            .asCustom(new WithSuccessPop(WithdrawalActivity.this, data == null || data.getData() == null ? null : data.getData().getMsg(), "1", amount))
                            .show();
                    initData();
                }
                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    hideLoading();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BindEvent bindEvent) {
        hideLoading();
        if (bindEvent.payType == 1) {
            isBind = bindEvent.isBind;
        } else {
            isBindWX = bindEvent.isBind;
        }
        LogUtils.e(isBind);
        LogUtils.e(isBindWX);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still stops BindEvent delivery before the activity
        // is gone.
        EventBus.getDefault().unregister(this);

    }

    public void becomevip(){

        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());

        // Both onDataSuccess and onFinish call hideLoading, so the indicator closes on success and
        // on failure.
        RxVolley.jsonPost("https://api.example/369GPM/vip/freeVip", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<VipMsg>(this, VipMsg.class) {
            @Override
            public void onDataSuccess(VipMsg data) {
                hideLoading();
                ToastUtils.showShort(data.getData().getMsg());
                initData();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }



    // 查询可提现的游戏收益或奖励
    public void getKtx(){
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/query/SDKGameAward", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<zigeModel>(mContext, zigeModel.class) {
            @Override
            public void onDataSuccess(zigeModel data) {
                // Logs the shop field before the branches, so a response without data fails here
                // whatever the revenueType.
                Log.i("@@@",data.getData().getShopSDK());
                // canT changes only for "S" or "J"; for any other revenueType it keeps its last
                // value, which starts as "" and is then shown as "0.00".
                if(revenueType.equals("S")){
                    canT = data.getData().getShopSDK();
                }
                else if (revenueType.equals("J")){
                    canT = data.getData().getWithdrawalSdk();
                }
                if (canT.isEmpty()){
                    T_game_count.setText("0.00");
                }else{
                    T_game_count.setText(canT);
                }
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    private void getAll(){
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<HongBaoBean> bean_callback = new HttpCallbackUtil<HongBaoBean>(this, HongBaoBean.class) {

            @Override
            public void onDataSuccess(HongBaoBean data) {
                Log.i("@@@",data.getData().getTitanBean());
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        };
        // The callback is configured with setShowTs(false) before the request is posted.
        bean_callback.setShowTs(false);
        RxVolley.jsonPost("https://api.example/369GPM/new/showRedPacket", new HttpParam(map).getHttpParams(), bean_callback);
    }

    private void showDialog() {
        // The rules dialog is built on first use and reused after that.
        if (mDialog == null) {
            mDialog = new PrivacyTxDialog(this, 1);
        }
        mDialog.show();
    }
    public static void start(Context context) {
        // No extras are added, so the screen opens in the "S" mode.
        Intent starter = new Intent(context, WithdrawalActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void setStatusBar() {
    }

    /**
     * 截取第一个小数点之前的部分
     * @param str 要切断的字符串
     * @return 小数点之前的部分，小数点不在首位之后时返回原字符串
     */
    public String remove_else(String str){
        // For example "120.50" gives "120", "120" has no point and comes back unchanged, and ".5"
        // has the point at index 0 and also comes back unchanged.
        int end_point = str.indexOf(".");
        if (end_point<=0)
            return str;
        String str_price = str.substring(0,end_point);
        return str_price;
    }


    @Override
    public void exist() {
        // When the withdrawable cash is 10 or more and the identity flag is 0, the verification
        // prompt is shown instead of submitting. For example "12.5" with no verified identity
        // opens the prompt, and "9.99" goes straight to tiXianOnclick.
        if (tvString != null && Double.parseDouble(tvString) >= 10 && AppLoginControl.getIsIdentity() == 0){
            showCompareState(2);
        }else{
            tiXianOnclick();
        }
        MobclickAgent.onEvent(this, "TD_Immediate_withdrawal");
    }

    @Override
    public void noExist() {
        // No phone is bound, so the user is sent to bind one; the withdrawal is not resumed when
        // they come back.
        startActivity(new Intent(this, BindPhoneActivity.class));
    }


    private void isShiMingRenZheng() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<String> bean_callback = new HttpCallbackUtil<String>(this, String.class) {

            @Override
            public void onDataSuccess(String data) {
                // Goes on with the withdrawal only when the response body is not exactly "1".
                if (!data.equals("1")){
                    tiXianOnclick();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        };
        bean_callback.setShowTs(false);
        RxVolley.jsonPost("https://api.example/369GPM/new/showRedPacket", new HttpParam(map).getHttpParams(), bean_callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up the flag set by the verification prompt in showCompareState. The flag is
        // cleared only when the identity check now passes, so a user who is still unverified does
        // not resume the withdrawal.
        if (Config.jumpActivity.equals("tiXianOnclick")){
            if (AppLoginControl.getIsIdentity() == 1){
                Config.jumpActivity = "";
                tiXianOnclick();
            }
        }

    }
}
