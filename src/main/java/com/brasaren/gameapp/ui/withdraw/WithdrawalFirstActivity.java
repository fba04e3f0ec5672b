/*
 * Runs a withdrawal screen where the user exchanges a coin balance for a cash payout to one of two
 * payout accounts. Each onResume starts independent requests for withdrawal state, VIP and
 * qualification counts, enabled payout methods, and the balance with bound accounts. It also
 * starts a chain, isbecomevip then request_momey then request_new, that builds the grid of amount
 * tiers and preselects the newcomer packet. Tier and sub-type clicks fill shared fields
 * (newTixianId, amount, titanBean, choose_type, isTixian) that the withdraw button reads later.
 * That button runs a phone-binding check, an optional number verification, then account and
 * balance checks before commitConAmount, whose success refreshes everything again.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.event.BindEvent;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.AdOpenBean;
import com.brasaren.gameapp.model.FreeVipMsg;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.model.MemcardModel;
import com.brasaren.gameapp.model.QuotasModel;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.ShanYanBean;
import com.brasaren.gameapp.model.TiXianChoose;
import com.brasaren.gameapp.model.Tixian1Model;
import com.brasaren.gameapp.model.TixianStatusBean;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.model.VipMsg;
import com.brasaren.gameapp.model.WithdrawType;
import com.brasaren.gameapp.model.WithdrawalBean;
import com.brasaren.gameapp.model.WithdrawalIntId;
import com.brasaren.gameapp.model.WithdrawalLimitModel;
import com.brasaren.gameapp.model.WithdrawalList;
import com.brasaren.gameapp.model.zigeModel2;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.PrivacyTxDialog;
import com.brasaren.gameapp.ui.dialog.UnBindDialog;
import com.brasaren.gameapp.ui.mine.VipIntroduceActivity;
import com.brasaren.gameapp.ui.mine.login.BindPhoneActivity;
import com.brasaren.gameapp.ui.mine.login.utils.CheckPhoneUtils;
import com.brasaren.gameapp.ui.popup.BindAlipayPopup;
import com.brasaren.gameapp.ui.popup.WithSuccessPop;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.IpGetUtil;
import com.brasaren.gameapp.view.dialog.CommDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CheckPhoneUtils.CheckPhoneListener so the phone check started from the withdraw
 * button reports back through exist() or noExist().
 */
public class WithdrawalFirstActivity extends ImmerseActivity implements CheckPhoneUtils.CheckPhoneListener {

    private boolean isRecycler = true;
    int error = 0;

    private List<QuotasModel.DataBean.ButtonsBean> conDatas = new ArrayList<>();
    private ConventionalTixianAdapter conventionalAdapter;
    /**
     * Binding flags for the Alipay and WeChat accounts, filled from the memcard response and later
     * updated by onMainEvent; tiXianOnclick opens the bind popup when the flag for the chosen
     * method is false.
     */
    private boolean isBind = false;
    private boolean isBindWX = false;
    /**
     * Payout method code sent as "code" by commitConAmount: 1 for the Alipay button, 2 for the
     * WeChat button, and 0 when setType finds no method enabled, which tiXianOnclick refuses. It
     * starts at 2, so the WeChat button counts as chosen until setType or a tap changes it.
     */
    private int payType = 2;

    @BindView(R.id.choose_text)
    TextView Choose_text;
    @BindView(R.id.need_dou)
    TextView Need_taidou;
    @BindView(R.id.choose)
    ConstraintLayout mRvChoose;
    @BindView(R.id.scrollView)
    ScrollView scrollTo;
    @BindView(R.id.cl_top_bar)
    ConstraintLayout top_bar;
    @BindView(R.id.tv_tixian_btn)
    TextView tv_tixian_btn;
    private String amount;
    /**
     * VIP flag from qualifications; false after a missing body or a failed request, which sends
     * VIP-only picks to the upgrade popup.
     */
    private boolean is_vip;
    /**
     * Id of the current pick, sent as "id". Empty means nothing is picked and blocks
     * tiXianOnclick; "-6" marks a type 6 pick; "-999" makes commitConAmount call becomevip instead
     * of the payout request.
     */
    private String newTixianId;
    /**
     * Raw method value from the paytype endpoint. Its codes differ from payType: 1 shows only the
     * WeChat button, 2 only the Alipay button, and 3 shows both.
     */
    private int pay_type;
    /**
     * Coin cost of the current pick as a decimal string, compared with the balance text in can_pay
     * and again in tiXianOnclick.
     */
    private String titanBean;
    private int position = 0;
    String type_title = "";
    @BindView(R.id.cl_three_bar)
    ConstraintLayout cl_three;
    /**
     * Rebuilt each time a tier group is opened; backs the sub-type panel adapter.
     */
    private List<TiXianChoose> tiXianChooses = new ArrayList<>();
    /**
     * Grouped tiers, one entry per distinct money string, handed to WithdrawalTypeAdapter;
     * selection flags set on these entries are followed by notifyDataSetChanged so the cells
     * redraw.
     */
    private List<WithdrawalList.DataBean> dataBeanList = new ArrayList<>();
    private WithdrawalTypeAdapter withdrawalTypeAdapter;
    private WithdrawalChooseAdapter withdrawalChooseAdapter;
    private int first = 0;

    /**
     * Y offset of cl_three, measured once after the first layout in onCreate and used as the
     * smooth-scroll target when the sub-type panel opens.
     */
    private int choose_top = 0;
    /**
     * Type of the current pick, -2 until one is made. Value 6 enables the amount-editor callback
     * and adds "type" to the payout request.
     */
    private int choose_type = -2;
    /**
     * Qualification counts kept as strings, reset to "0" when a response is missing or fails; a
     * sub-type pick parses them and compares them with its condition.
     */
    private String shop_tai = "0";
    private String invite_friends = "0";
    /**
     * Coins charged per unit of amount on the type 6 path: entering 2 costs 2 * 30000 = 60000
     * coins. The value is also passed to the tier adapter.
     */
    int titanRatio = 30000;
    private String gameT = "";
    //中间广告位
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    private int mExpressContainer_width = 0;

    @BindView(R.id.container)
    ViewGroup container;

    /**
     * Newcomer packet values cached by request_new (coin text cut at the dot, type, raw coin
     * string) so a tap on text_view can restore that pick after another tier was chosen.
     */
    private String temp = "";
    private int tempType = -2;
    private String tempTitanBean = "";
    @Override
    protected void setStatusBar() {
        //状态栏在onCreate中处理
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明，布局延伸至状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Layout flags let content draw under the status bar and the transparent color exposes
            // it; both need API 21, which is why they sit behind the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_withdrawal_first);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onMainEvent receives BindEvent posts on
        // the main thread.
        EventBus.getDefault().register(this);

        // The overlay stays until hideLoad has counted three completed requests from the initData
        // round.
        showLoading("");
        // Posted so it runs after the first layout pass, when getTop and getWidth return measured
        // values rather than 0. cl_three's top is captured before the choice panel is hidden, and
        // ad setup runs only once the container has its size.
        mRvChoose.post(() -> {
            choose_top = cl_three.getTop();
            mRvChoose.setVisibility(View.GONE);
            mExpressContainer_width = mExpressContainer.getWidth();
            initAd();
        });

        // Memory and disk caches are both skipped, so the banner is fetched again every time the
        // screen is created.
        Glide.with(mContext)
                .load("http://img.example/upload/20210630/60dc03743502c.png")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.icon_default_per)
                .into(iv_banner);

        iv_banner.setOnClickListener(view->{
            if (!CustomClick.onClick()) {
                return;
            }
            go2Act(WithdrawalFirstActivity.this, VipIntroduceActivity.class);
            MobclickAgent.onEvent(this,"banner_Vip_jb");
        });
        // This instance is reused by every withdraw tap, and its results come back to exist() or
        // noExist() on this activity.
        checkPhoneUtils = new CheckPhoneUtils(this, this);
        preferences = mContext.getSharedPreferences("life36999", MODE_PRIVATE);
    }


    @Override
    protected void onResume() {
        // Runs every time the screen returns to the foreground, for example after binding a phone
        // or account elsewhere, so balance, tiers, qualifications and payout methods are reloaded.
        // The four calls start requests that do not wait for each other.
        super.onResume();
        getState();
        initData();
        qualifications();
        setType();
    }

    /**
     * Fetches the enabled payout methods through a plain OkHttp GET, unlike the RxVolleyCache
     * requests used elsewhere. The callback runs on an OkHttp worker thread, so all view work is
     * moved into runOnUiThread.
     */
    private void setType() {
        OkHttpClient Okclient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(AppApi.getUrl("paytype/getpaytype"))
                .get()
                .build();
        Call call = Okclient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is stored before the success check; failed
                // HTTP responses and network errors are only logged.
                String responseStr = response.body().string();
                Log.e("提现显示", "response::" + responseStr);
                if (response.isSuccessful()) {
                    WithdrawType bean = GsonUtil.getBean(responseStr, WithdrawType.class);
                    final  WithdrawType.DataBean data = bean.getData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data!=null){
                                if (!StringUtils.isTrimEmpty(data.getMsg())){

                                    DisplayMetrics dm = getResources().getDisplayMetrics();
                                    // The dialog takes 80% of the screen width and 30% of its
                                    // height; on a 1080 x 2340 screen that is 864 x 702 pixels.
                                    int dialogHeight = (int) (dm.heightPixels * 0.3);
                                    int dialogWidth = (int) (dm.widthPixels * 0.8);
                                    // Once created, the dialog field stays set, so the
                                    // announcement shows at most once per activity instance even
                                    // though onResume calls setType each time; the isFinishing
                                    // check keeps a dialog from attaching to a closing window.
                                    if (dialog == null && !isFinishing()) {
                                        dialog = new CommDialog.Builder(mContext)
                                                .setContentView(R.layout.dailog_announcement)
                                                .setText(R.id.tv_msg, data.getMsg())
                                                .fullWidth()
                                                .setWidthAndHeight(dialogWidth, dialogHeight)
                                                .addDefaultAnimation()
                                                .setOnClickListener(R.id.tv_cancle, v -> dialog.dismiss())
                                                .show();
                                        if (dialog != null) {
                                            dialog.setCanceledOnTouchOutside(false);
                                        }
                                    }

                                }

                                // Maps the server value to button visibility and to the local
                                // code. Server 1 shows only the WeChat button and selects payType
                                // 2. Server 2 shows only the Alipay button and selects payType 1.
                                // Any value other than 1, 2 or 3 hides both buttons and sets
                                // payType 0.
                                pay_type = data.getPay_type();
                                if (pay_type == 1) {
                                    mTvWeixinpayBtn.setVisibility(View.VISIBLE);
                                    mTvAlipayBtn.setVisibility(View.GONE);
                                    payType = 2;
                                    mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.choose_alipay_icon_new));
                                    mTvAlipayBtn.setBackground(null);
                                } else  if (pay_type == 2) {
                                    mTvAlipayBtn.setVisibility(View.VISIBLE);
                                    mTvWeixinpayBtn.setVisibility(View.GONE);
                                    payType = 1;
                                    mTvAlipayBtn.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.choose_alipay_icon_new));
                                    mTvWeixinpayBtn.setBackground(null);
                                } else if(pay_type == 3){
                                    // Both buttons stay visible and payType is left as it was, so
                                    // the default 2 or the user's last tap stays selected; the
                                    // highlight backgrounds aren't touched in this branch.
                                    mTvWeixinpayBtn.setVisibility(View.VISIBLE);
                                    mTvAlipayBtn.setVisibility(View.VISIBLE);
                                } else{
                                    mTvWeixinpayBtn.setVisibility(View.GONE);
                                    mTvAlipayBtn.setVisibility(View.GONE);
                                    payType = 0;
                                }
                                Log.e("提现方式", "onResponse: "+payType );
                            }

                        }
                    });

                }
            }
        });
    }

    @BindView(R.id.tv_taidou_count)
    TextView mTvTaidouCount;
    /*
    初始化广告
     */
    public void initAd() {
        // Reads the int stored in MMKV under key "2", defaulting to -1, and passes it plus one to
        // AdConfigUtils for slot 2; with nothing stored, the value passed is 0. This method
        // doesn't write the key back.
        int dou3Dialog = MMKV.defaultMMKV().decodeInt(String.valueOf(2), -1);
        dou3Dialog += 1;
        AdConfigUtils.getInstance().init(this, 2, dou3Dialog, container, null, 0, new SimpleAdListener() {
        });
    }

    SharedPreferences preferences;

    /**
     * Fires four independent requests keyed by memId whose results only land in fields read later.
     * is_vip and the two counts gate sub-type picks, and the VIP min and max go into
     * WithdrawalTypeAdapter when request_momey builds it. Nothing orders these requests against
     * request_momey, so the adapter receives whatever min and max are held at that moment (0
     * before the first response).
     */
    private void qualifications() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        //是否有vip资格
        RxVolleyCache.jsonPost("https://api.example/369GPM/vip/isVip", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
                    @Override
                    public void onDataSuccess(RenzhengModel data) {
                        if (data != null && data.getData() != null) {
                            is_vip = data.getData().isMsg();

                        } else {
                            // A response without data counts as not VIP, the same as a failed
                            // request below.
                            is_vip = false;
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        is_vip = false;
                    }
                });
        //邀请好友数
        RxVolleyCache.jsonPost("https://api.example/369GPM/query/parentFriends", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<zigeModel2>(mContext, zigeModel2.class) {
                    @Override
                    public void onDataSuccess(zigeModel2 data) {
                        if (data != null && data.getData() != null) {
                            invite_friends = data.getData().getMsg();
                        } else {
                            invite_friends = "0";
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        invite_friends = "0";
                    }
                });
        //商品兑换次数
        RxVolleyCache.jsonPost("https://api.example/369GPM/query/sumCountForFifteenDay", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<zigeModel2>(mContext, zigeModel2.class) {
                    @Override
                    public void onDataSuccess(zigeModel2 data) {
                        if (data != null && data.getData() != null) {
                            shop_tai = data.getData().getMsg();
                        } else {
                            shop_tai = "0";
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        shop_tai = "0";
                    }
                });

        // Unlike the other three requests, problems here are shown in a short toast, and the
        // previous min and max values are kept.
        RxVolleyCache.jsonPost("https://api.example/369GPM/vip/getWithdrawalLimit", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<WithdrawalLimitModel>(mContext, WithdrawalLimitModel.class) {
                    @Override
                    public void onDataSuccess(WithdrawalLimitModel data) {
                        if (data != null && data.getData() != null) {
                            vipwithdrawMin = data.getData().getVipwithdrawMin();
                            vipwithdrawMax = data.getData().getVipwithdrawMax();

                        } else {
                            com.game.sdk.log.T.s(WithdrawalFirstActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        com.game.sdk.log.T.s(WithdrawalFirstActivity.this, errorMsg);
                    }
                });
    }

    /**
     * VIP withdrawal bounds from getWithdrawalLimit, used only as constructor arguments to
     * WithdrawalTypeAdapter.
     */
    private int vipwithdrawMin;
    private int vipwithdrawMax;

    /**
     * Restarts the loading counter and the requests that repopulate the balance, cash total and
     * binding flags, and, through isbecomevip, the tier grid. It is also called after becomevip
     * succeeds and after a successful payout.
     */
    private void initData() {
        getAll();
        // Reset before the requests go out, so hideLoad counts only this round's completions.
        requestCount = 0;
        final BaseRequestBean b = new BaseRequestBean();
        // The encoded request also yields the auth key the decoding callback needs, so both come
        // from the same HttpParamsBuild.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(b));
        HttpNoLoginCallbackDecode<UserInfoResultBean> callback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                if (data != null) {
                    // Going through BigDecimal prints the balance without exponent notation: a
                    // value whose string form is 1.0E7 is shown as 10000000. can_pay and
                    // tiXianOnclick later parse this text back with Double.parseDouble.
                    mTvTaidouCount.setText(new BigDecimal(String.valueOf(data.getNew_myintegral())).toPlainString());
                }
                hideLoad();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                hideLoad();
                showToast(errorMsg);
            }

        };
        RxVolleyCache.post(AppApi.getUrl("user/detail"), build.getHttpParams(), callback);
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://api.example/369GPM/query/memcard", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<MemcardModel>(this, MemcardModel.class) {
                    @Override
                    public void onDataSuccess(MemcardModel data) {
                        Log.e("QUERY_MEMCARD", new Gson().toJson(data));
                        if (data != null) {
                            if (data.data != null) {
                                if (data.data.tatalAmount != null) {
                                    // The total is shown with a yuan suffix; when it is absent,
                                    // the previous text stays.
                                    mTvCash.setText(data.data.tatalAmount + "元");
                                }
                                // These flags decide whether tiXianOnclick submits or opens the
                                // bind popup: alipay matches payType 1 and wxpay matches payType
                                // 2.
                                isBind = data.data.alipay;
                                isBindWX = data.data.wxpay;
                            }

                        }
                        // Success and failure both count toward hideLoad, so a failed call doesn't
                        // leave the overlay up.
                        hideLoad();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        hideLoad();

                    }
                });
        // Starts the chain isbecomevip, then request_momey in its onFinish, then request_new once
        // the tiers are built.
        isbecomevip();
    }

    @BindView(R.id.cl_new_tixian_bar)
    ConstraintLayout mClNewTixianBar;

    //新人红包
    public void request_new() {
        // Fetches the newcomer red packet entries and preselects the first one as the current
        // pick. It runs only after request_momey's loop, which is what sets msgBean; without a
        // type 4 tier, the guard below skips all selection.
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://api.example/369GPM/redPacket/selectGetRedPacket", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<WithdrawalBean>(this, WithdrawalBean.class) {
                    @Override
                    public void onDataSuccess(WithdrawalBean data) {
                        if (msgBean != null && data != null && data.getData() != null && data.getData().getMsg() != null) {
                            // msgBean is appended at the end, so element 0 is the server's first
                            // entry when the list has one, and msgBean itself when the list is
                            // empty.
                            data.getData().getMsg().add(msgBean);
                            amount = data.getData().getMsg().get(0).getMoney();
                            newTixianId = data.getData().getMsg().get(0).getId();
                            titanBean = data.getData().getMsg().get(0).getTai();
                            tempType = data.getData().getMsg().get(0).getType();
                            choose_type = tempType;
                            mTextView.setText(data.getData().getMsg().get(0).getMoney() + "元");
                            // These cached copies let a tap on text_view restore this pick after
                            // another tier was chosen.
                            temp = remove_else(data.getData().getMsg().get(0).getTai());
                            Need_taidou.setText(temp);
                            tempTitanBean = titanBean;
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        // On failure the newcomer bar is hidden entirely.
                        mClNewTixianBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs on success and failure alike, so it always counts toward
                        // hideLoad.
                        hideLoad();
                    }
                });
    }

    //查询新人红包是否可提
    private void getState() {
        // Reads whether a withdrawal was already made. isWithdraw true switches the newcomer
        // button to its alternate drawable and clears isTixian; false sets isTixian. A failure
        // leaves both flags unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://api.example/369GPM/withdraw/isWithdraw", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<TixianStatusBean>(mContext, TixianStatusBean.class) {
                    @Override
                    public void onDataSuccess(TixianStatusBean data) {
                        Log.e("IS_WITHDRAW", data.getData().isIsWithdraw() + "");
                        isWithdraw = data.getData().isIsWithdraw();
                        if (isWithdraw) {
                            mTextView.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.mingtian_icon));
                            isTixian = false;
                        } else {
                            isTixian = true;
                            mTextView.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.tixian_choose_icon_jb));
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    /**
     * isWithdraw comes from getState. isTixian is the balance gate tiXianOnclick checks first;
     * getState sets it, and can_pay recomputes it on every pick.
     */
    private boolean isWithdraw, isTixian;

    //提现档位列表
    public void request_momey() {
        // Loads the withdrawal tiers, groups them by amount, and builds the tier grid with its two
        // click paths: type 6 cells are picked directly, and all other cells open a sub-type
        // panel.
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://api.example/369GPM/withdraw/listCWithdrawConfig", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<WithdrawalList>(this, WithdrawalList.class) {
                    @Override
                    public void onDataSuccess(WithdrawalList data) {
                        // The list is rebuilt from scratch each round, and the adapter is
                        // recreated below around it.
                        dataBeanList.clear();
                        // The free-VIP entry built by isbecomevip, if any, is appended so it goes
                        // through the same grouping as server tiers.
                        if (custom != null) {
                            data.getData().getMsg().add(custom);
                        }
                        for (WithdrawalList.DataBean bw : data.getData().getMsg()) {
                            // Type 4 entries aren't shown as tiers. The entry becomes msgBean, the
                            // newcomer packet that request_new appends and text_view selects; if
                            // several are present, the last one wins.
                            if (bw.getType() == 4) {
                                msgBean = new WithdrawalBean.DataBean.MsgBean(bw.getId() + "", bw.getMoney(), "0", bw.getTitanBean() + "", bw.getType());
                            } else {
                                // Entries are grouped by money string. The first entry with a
                                // given amount becomes the group, and every entry with that
                                // amount, itself included, adds a WithdrawalIntId to its types.
                                // Example: (money 1, type 1, id 10), (money 1, type 2, id 11),
                                // (money 5, type 3, id 12) give two cells, 1 with types [1/10,
                                // 2/11] and 5 with [3/12].
                                if (dataBeanList.size() == 0) {
                                    dataBeanList.add(bw);
                                    //放差异类型
                                    dataBeanList.get(0).getTypes().add(new WithdrawalIntId(bw.getType(), bw.getId(), bw.getRemark(), bw.getCondition()));
                                } else {
                                    boolean isCreate = false;
                                    for (WithdrawalList.DataBean b : dataBeanList) {
                                        // The comparison is an exact string match, so "1" and
                                        // "1.0" form separate groups.
                                        if (b.getMoney().equals(bw.getMoney())) {
                                            isCreate = true;
                                            b.getTypes().add(new WithdrawalIntId(bw.getType(), bw.getId(), bw.getRemark(), bw.getCondition()));
                                        }
                                    }
                                    if (!isCreate) {
                                        bw.getTypes().add(new WithdrawalIntId(bw.getType(), bw.getId(), bw.getRemark(), bw.getCondition()));
                                        dataBeanList.add(bw);
                                    }
                                }

                            }

                        }

                        // Called only after the loop above has had its chance to set msgBean,
                        // which request_new needs.
                        request_new();
                        //展示所有可提数据
                        withdrawalTypeAdapter = new WithdrawalTypeAdapter(dataBeanList, vipwithdrawMin, vipwithdrawMax);
                        // Four tier cells per row.
                        mRvConventional.setLayoutManager(new GridLayoutManager(WithdrawalFirstActivity.this, 4));
                        mRvConventional.setAdapter(withdrawalTypeAdapter);
                        withdrawalTypeAdapter.setOnItemClickListener(withdrawalList -> {
                            if (!CustomClick.onClick()) {
                                return;
                            }
                            // choose_type is set only when the pick is allowed, so a pick cancelled
                            // by the VIP popup keeps the previous value.
                            if (withdrawalList.getType() != 6 || is_vip) {
                                choose_type = withdrawalList.getType();
                            }
                            //判断vip专属
                            if(withdrawalList.getType()==6){
                                if (!is_vip) {
                                    //弹开通窗口
                                    showOpenVipPop();
                                    return;
                                }else {
                                    for (WithdrawalList.DataBean b : dataBeanList) {
                                        b.setChoosed(false);
                                    }
                                    newTixianId = "-6";
                                    amount = withdrawalList.getMoney();
                                    Need_taidou.setText(remove_else(withdrawalList.getTitanBean()));

                                    titanBean = withdrawalList.getTitanBean() + "";
                                    withdrawalList.setChoosed(true);
                                    mRvChoose.setVisibility(View.GONE);
                                    withdrawalTypeAdapter.notifyDataSetChanged();
                                    if (isWithdraw) {
                                        mTextView.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.mingtian_icon));
                                    } else {
                                        mTextView.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.icon_default_withdraw));
                                    }
                                    can_pay();
                                }
                            }else {
                                for (WithdrawalIntId id : withdrawalList.getTypes()) {
                                    for (WithdrawalList.DataBean b : dataBeanList) {
                                        b.setChoosed(false);
                                    }
                                    // Every group with the tapped amount is highlighted and given
                                    // type 10 while its panel is open; picking a sub-type below
                                    // replaces that type with the sub-type's own.
                                    for(WithdrawalList.DataBean b:dataBeanList){
                                        if(b.getMoney().equals(withdrawalList.getMoney())){
                                            b.setChoosed(true);
                                            b.setType(10);
                                        }

                                    }
                                    withdrawalTypeAdapter.notifyDataSetChanged();
                                    // Cleared so the withdraw button refuses until a sub-type is
                                    // picked from the panel.
                                    newTixianId = "";
                                    Log.i("@@@", "类型:" + id);

                                    // Opens the sub-type panel and scrolls to the cl_three
                                    // position measured in onCreate.
                                    mRvChoose.setVisibility(View.VISIBLE);
                                    if (first == 0) {
                                        scrollTo.smoothScrollTo(0, choose_top);
                                        first = 0;
                                    }

                                    // One TiXianChoose per type in the group. Non-empty remarks
                                    // are joined into the panel heading with a newline after each,
                                    // so remarks A and B give "A\nB\n".
                                    tiXianChooses.clear();
                                    type_title = "";

                                    for (WithdrawalIntId tid : withdrawalList.getTypes()) {
                                        tiXianChooses.add(new TiXianChoose(withdrawalList.getMoney(), tid, tid.getCondition()));
                                        if (tid.getRemark() != null && !tid.getRemark().equals("")) {
                                            type_title += tid.getRemark();
                                            type_title += "\n";
                                        }
                                    }
                                    Choose_text.setText(type_title);
                                    withdrawalChooseAdapter = new WithdrawalChooseAdapter(tiXianChooses);
                                    recy_choose.setLayoutManager(new GridLayoutManager(WithdrawalFirstActivity.this, 4));
                                    recy_choose.setAdapter(withdrawalChooseAdapter);
                                    // Each sub-type carries its own gate. Type 1 needs VIP. Type 2
                                    // needs invite_friends to be at least the condition, so
                                    // condition "5" with invite_friends "3" shows a toast. Type 3
                                    // needs shop_tai to be at least the condition. A failed gate
                                    // returns before the pick changes.
                                    withdrawalChooseAdapter.setOnItemClickListener(choose -> {

                                        if (!CustomClick.onClick()) {
                                            return;
                                        }
                                        choose_type = choose.getType();
                                        if (choose.getType() == 1) {
                                            //判断vip专属
                                            if (!is_vip) {
                                                //弹开通窗口
                                                showOpenVipPop();
                                                return;
                                            }
                                        }
                                        if (choose.getType() == 2) {
                                            Log.i("@@@", "Integer.parseInt(invite_friends)" + Integer.parseInt(invite_friends));
                                            //判断邀请专属
                                            if (Integer.parseInt(invite_friends) < Integer.parseInt(choose.getCondition())) {
                                                //不足邀请好友数
                                                ToastUtils.showLong("您的邀请好友数量不足");
                                                return;
                                            }
                                        }
                                        if (choose.getType() == 3) {
                                            //判断商品兑换次数
                                            if (Integer.parseInt(shop_tai) < Integer.parseInt(choose.getCondition())) {
                                                //商品兑换次数不足
                                                ToastUtils.showLong("商品兑换次数尚未满足该提现金额最低要求");
                                                return;
                                            }
                                        }
                                        if (isWithdraw) {
                                            mTextView.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.mingtian_icon));
                                        } else {
                                            mTextView.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.icon_default_withdraw));
                                        }
                                        // Only after every gate passes does this sub-type become
                                        // the current pick, with its id and amount.
                                        newTixianId = choose.getId() + "";
                                        amount = choose.getMomey();
                                        for (WithdrawalList.DataBean b : dataBeanList) {
                                            b.setChoosed(false);
                                        }
                                        // The group with this amount takes the sub-type's type in
                                        // place of the temporary 10, and its coin cost becomes
                                        // titanBean for can_pay.
                                        for(WithdrawalList.DataBean b:dataBeanList){
                                            if(b.getMoney().equals(choose.getMomey())){
                                                b.setChoosed(true);
                                                b.setType(choose.getType());

                                                //存储当前选中提现的type
                                                choose_type = b.getType();
                                                //显示所需金币数
                                                Need_taidou.setText(remove_else(b.getTitanBean()));

                                                titanBean = b.getTitanBean() + "";
                                                can_pay();
                                            }
                                        }

                                        // Closes the panel and redraws the grid with the new
                                        // highlight.
                                        mRvChoose.setVisibility(View.GONE);
                                        withdrawalTypeAdapter.notifyDataSetChanged();
                                    });

                                }
                            }
                        });
                        // Called by the adapter with the entered integer amount, and acts only
                        // while a type 6 pick is current. Entering 3 sets amount "3" and titanBean
                        // 3 * 30000 = 90000, then rechecks the balance.
                        withdrawalTypeAdapter.setEditText_change(new WithdrawalTypeAdapter.EditText_Change() {
                            @Override
                            public void change(int i) {
                                //判断类型
                                if(choose_type==6){
                                    Need_taidou.setText(remove_else(titanRatio * i + ""));
                                    titanBean = titanRatio * i + "";
                                    amount = i + "";
                                    can_pay();
                                }
                            }
                        }, titanRatio);

                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoad();
                    }
                });


    }

    /**
     * Sets isTixian by comparing the pick's cost with the balance text: a cost of 60000 with a
     * balance of 45000 gives false, and a cost of 30000 gives true. If either string is empty, the
     * pick is treated as affordable.
     */
    private void can_pay() {
        if (!TextUtils.isEmpty(titanBean) && !TextUtils.isEmpty(mTvTaidouCount.getText().toString().trim())&&Double.parseDouble(titanBean) > Double.parseDouble(mTvTaidouCount.getText().toString().trim())) {
            //太豆数量不足,不可提现
            isTixian = false;
        }else {
            isTixian = true;
        }
    }

    /**
     * Counts completed loading requests and hides the overlay exactly on the third; later calls
     * push the count past 3 and do nothing until initData resets it. Calls come from user detail,
     * memcard, the onFinish of request_momey and request_new, and onMainEvent, so whichever three
     * arrive first close the overlay.
     */
    private void hideLoad() {
        requestCount++;

        if (requestCount == 3) {
            hideLoading();
        }

    }

    /**
     * Reset to 0 by initData and incremented only by hideLoad.
     */
    private int requestCount;

    @BindView(R.id.rv_conventional)
    RecyclerView mRvConventional;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.text_view)
    TextView mTextView;
    @BindView(R.id.tv_weixinpay_btn)
    TextView mTvWeixinpayBtn;
    @BindView(R.id.tv_alipay_btn)
    TextView mTvAlipayBtn;

    @BindView(R.id.rv_choose)
    RecyclerView recy_choose;
    //中下广告位
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @OnClick({R.id.text_view, R.id.tv_back_btn, R.id.tv_record, R.id.tv_back_gz,
            R.id.tv_weixinpay_btn, R.id.tv_alipay_btn, R.id.tv_tixian_btn,R.id.choose,R.id.tv_recycler_btn,R.id.tv_sign_btn,R.id.tv_task_zuan_taidou_btn})
    public void onViewClicked(View view) {
        // Every handled view passes through this guard first; when CustomClick.onClick() returns
        // false, the tap is dropped.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            //签到
            case R.id.tv_sign_btn:
                // These three buttons open MainActivity on tabs 1, 0 and 2 and close this screen.
                MainActivity.start(this,1);
                finish();break;
            //回收
            case R.id.tv_recycler_btn:
                MainActivity.start(this,0);
                finish();break;
            //赚太豆
            case R.id.tv_task_zuan_taidou_btn:
                MobclickAgent.onEvent(this,"JB_Earn_gold");
                MainActivity.start(mActivity,2);
                finish();break;
            //返回
            case R.id.tv_back_btn:
                onBackPressed();
                break;
            case R.id.text_view:
                //新人提现
                if (msgBean == null || withdrawalTypeAdapter == null) {
                    break;
                }
                // The newcomer id becomes current even when isWithdraw is set; amount, coin cost
                // and type are restored from the cached values only when it isn't.
                newTixianId=msgBean.getId();
                //清空选择
                mRvChoose.setVisibility(View.GONE);
                withdrawalTypeAdapter.notifyDataSetChanged();
                if (!isWithdraw) {
                    amount = msgBean.getMoney();
                    titanBean = tempTitanBean;
                    choose_type = tempType;
                    Need_taidou.setText(temp);
                    mTextView.setBackground(ContextCompat.getDrawable(WithdrawalFirstActivity.this, R.drawable.tixian_choose_icon_jb));
                    can_pay();
                    if (dataBeanList != null) {
                        for (WithdrawalList.DataBean b : dataBeanList) {
                            b.setChoosed(false);
                        }
                        if (withdrawalTypeAdapter != null) {
                            withdrawalTypeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            //提现记录
            case R.id.tv_record:
                MobclickAgent.onEvent(this,"JB_Withdrawal_record");
                WithdrawalRecoveryActivity.start(this);
                break;
            //规则
            case R.id.tv_back_gz:
                MobclickAgent.onEvent(this,"TD_Withdrawal_rules");
                showDialog();
                break;
            //微信
            case R.id.tv_weixinpay_btn:
                MobclickAgent.onEvent(this,"JB_WeChat");
                // Manual choice between the visible methods; the highlight moves to the tapped
                // button.
                payType = 2;
                mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_alipay_icon_new));
                mTvAlipayBtn.setBackground(null);
                break;
            //支付宝
            case R.id.tv_alipay_btn:
                MobclickAgent.onEvent(this,"JB_Alipay");
                payType = 1;
                mTvAlipayBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_alipay_icon_new));
                mTvWeixinpayBtn.setBackground(null);
                break;
            case R.id.tv_tixian_btn:
                //提现按钮
                checkPhoneUtils.checkPhone();
                checkPhoneUtils.setCheckPhoneListener(this);
                break;
            case R.id.choose:
                // Tapping the panel's own area closes it without changing the current pick.
                mRvChoose.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //提现按钮
    private void isCheck() {
        // Asks whether number verification is required. A data value of 0 opens UnBindDialog,
        // whose confirm runs number authentication and hands the result to shanYanPhone; any other
        // value goes straight to tiXianOnclick.
        MobclickAgent.onEvent(this, "JB_Immediate_sy");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://api.example/369GPM/query/isShanYan", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<AdOpenBean>(this, AdOpenBean.class) {
                    @Override
                    public void onDataSuccess(AdOpenBean data) {
                        if (data.data == 0) {
                            hideLoading();
                            UnBindDialog unBindDialog = new UnBindDialog(WithdrawalFirstActivity.this.mActivity);
                            unBindDialog.setOnClickListener2(() -> {
                                unBindDialog.dismiss();
                            });
                            unBindDialog.setOnClickListener(new UnBindDialog.OnViewItemClick() {
                                @Override
                                public void click() {
                                    hideLoading();
                                    // 5000 is the timeout argument passed to mobileAuth; the
                                    // result arrives later through the listener.
                                    UniAccountHelper.getInstance().mobileAuth(5000, new ResultListener() {
                                        @Override
                                        public void onResult(String result) {
                                            try {
                                                // The result is JSON whose resultData field holds
                                                // another JSON string, so it is parsed a second time
                                                // for accessCode, while operatorType comes from the
                                                // outer object. Any parse error ends in a failure
                                                // toast, and no withdrawal follows.
                                                JSONObject json = new JSONObject(result);
                                                json.optString("resultCode");
                                                String resultData = json.optString("resultData");
                                                JSONObject json2 = new JSONObject(resultData);
                                                String accessCode = json2.optString("accessCode");
                                                String operatorType = json.optString("operatorType");

                                                shanYanPhone(accessCode, operatorType, 0);
                                            } catch (Exception e) {
                                                showToast("号码认证失败");
                                            }
                                        }
                                    });
                                    // The dialog is dismissed as soon as the asynchronous call
                                    // starts.
                                    unBindDialog.dismiss();

                                }
                            });
                            unBindDialog.show();
                        } else {

                            MobclickAgent.onEvent(WithdrawalFirstActivity.this,"JB_Immediate_withdrawal");

                            tiXianOnclick();
                        }


                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        com.game.sdk.log.T.s(WithdrawalFirstActivity.this, errorMsg);
                    }
                });


    }

    /**
     * Sends the access code and operator to the server for comparison with the account's phone.
     * isVerify 0 continues to tiXianOnclick, 1 reports a mismatched number, and any other value a
     * verification error.
     */
    private void shanYanPhone(String accessCode, String operatorType, int flag) {

        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("accessCode", accessCode);
        map.put("operatorType", operatorType);
        map.put("type", "C_ANDROID");
        RxVolleyCache.jsonPost("https://api.example/369GPM/query/verifyMobile", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<ShanYanBean>(mActivity, ShanYanBean.class) {
                    @Override
                    public void onDataSuccess(ShanYanBean data) {
                        String body = data.data.getData();
                        int isVerify = 0;
                        try {
                            isVerify = new JSONObject(body).getInt("isVerify");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (isVerify == 0)

                        {

                            hideLoading();
                            tiXianOnclick();

                        } else if (isVerify == 1) {

                            com.liang530.log.T.s(WithdrawalFirstActivity.this.mActivity, "电话号码不一致");
                        } else {

                            com.liang530.log.T.s(WithdrawalFirstActivity.this.mActivity, "手机号码验证错误");
                        }

                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                    }
                });

    }

    /**
     * Checks run in order: a pick must exist, isTixian must be true, the method must be known and
     * bound, and the balance is compared once more just before submitting. An unbound method opens
     * BindAlipayPopup with 3 for Alipay or 4 for WeChat, and binding results come back through
     * onMainEvent.
     */
    private void tiXianOnclick() {
        if (TextUtils.isEmpty(newTixianId)) {
            ToastUtils.showLong("请先选择提现类型");
            return;
        }
        if (isTixian) {
            if (payType == 1) {
                if (!isBind) {
                    showBindAlipayPop(3);
                } else {
                    // Compared again with the current balance text, which may have changed since
                    // can_pay last ran.
                    if (Double.parseDouble(titanBean) > Double.parseDouble(mTvTaidouCount.getText().toString().trim())) {
                        ToastUtils.showShort("金币数量不足");
                        return;
                    }
                    commitConAmount(true);

                }
            } else if(payType == 2){
                if (!isBindWX) {
                    showBindAlipayPop(4);
                } else {
                    if (Double.parseDouble(titanBean) > Double.parseDouble(mTvTaidouCount.getText().toString().trim())) {
                        ToastUtils.showShort("金币数量不足");
                        return;
                    }
                    commitConAmount(true);
                }
            } else{
                ToastUtils.showShort("暂无可提现方式");
            }

        }else{
            ToastUtils.showShort("金币数量不足");
        }

    }

    /**
     * Hides any loading overlay first so it doesn't sit above the popup; type is passed through to
     * BindAlipayPopup, and this class uses 3 and 4 for the two payout methods.
     */
    private void showBindAlipayPop(int type) {
        hideLoading();
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new BindAlipayPopup(this, type))
                .show();
    }

    /**
     * Same popup class and settings, created with type 1 for the VIP-only gates.
     */
    private void showOpenVipPop() {
        hideLoading();
        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new BindAlipayPopup(this, 1))
                .show();
    }

    /**
     * 兑换新人红包
     */
    private void commitNewTixian() {
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("deviceToken", SPUtils.get("Device_token", ""));
        Log.e("SecurityDevice", SPUtils.get("Device_token", "") + "");
        map.put("id", newTixianId);
        map.put("ip", IpGetUtil.getIPAddress(this));
        RxVolleyCache.jsonPost("https://api.example/369GPM/alipay/firstPay", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<Tixian1Model>(this, Tixian1Model.class) {
                    @Override
                    public void onDataSuccess(Tixian1Model data) {
                        Log.e("test_新人红包=", new Gson().toJson(data));
                        if (data != null && data.getData() != null)
                            ToastUtils.showShort(data.getData().getMsg());
                        initData();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        hideLoading();
                    }
                });
    }


    /**
     * Submits the current pick; isCon controls only whether the loading overlay is shown, and the
     * caller here passes true.
     */
    private void commitConAmount(boolean isCon) {
        if (isCon) {
            showLoading("");
        }
        // Posts a String event on EventBus before the request; this class itself subscribes only
        // to BindEvent.
        EventBus.getDefault().post("更新本地应用列表");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("cashAmount", amount);
        map.put("id", newTixianId);
        // payType is sent as the method code: 1 for Alipay, 2 for WeChat.
        map.put("code", payType);
        map.put("deviceToken", SPUtils.get("Device_token", ""));
        map.put("ip", IpGetUtil.getIPAddress(this));
        map.put("gameType", "0");
        Log.e("SecurityDevice", AppLoginControl.getMemId() + "" + "+" + amount + "+" + newTixianId + "+" + IpGetUtil.getIPAddress(this));
        // Type 6 picks also send their type, and are refused when the cost is 0, meaning the
        // amount entered was 0 (0 * 30000).
        if (choose_type == 6){
            map.put("type",choose_type);
            if(Double.parseDouble(titanBean)==0){
                ToastUtils.showShort("请填写金额");
                hideLoading();
                return;
            }
        }
        // The free-VIP entry uses id -999 and is redeemed through becomevip instead of a payout;
        // becomevip's onFinish hides the overlay shown above.
        if (newTixianId.equals("-999")) {
            becomevip();
        } else {
            RxVolleyCache.jsonPost("https://api.example/369GPM/alipay/fund", new HttpParam(map).getHttpParams(),
                    new HttpCallbackUtil<Tixian1Model>(mContext, Tixian1Model.class) {
                        @Override
                        public void onDataSuccess(Tixian1Model data) {
                            //隐藏 loading 框
                            hideLoading();
                            XPopup.setShadowBgColor(Color.parseColor("#80000000"));
                            // The success popup can't be closed by an outside tap; it receives the
                            // server message (null when absent) and the amount.
                            new XPopup.Builder(WithdrawalFirstActivity.this)
                                    .autoOpenSoftInput(true)
                                    .dismissOnBackPressed(true)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new WithSuccessPop(WithdrawalFirstActivity.this, data == null || data.getData() == null ? null : data.getData().getMsg(), "2", amount))
                                    .show();
                            //重新查询信息
                            initData();
                            // Together with the initData call before it, reloads everything the
                            // payout changed: balance, tiers, withdrawal state and qualifications.
                            getState();
                            qualifications();
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            hideLoading();

                        }
                    });
        }
    }

    /**
     * Phone is bound, so the flow continues to the verification check.
     */
    @Override
    public void exist() {
        isCheck();
    }

    /**
     * No phone is bound, so the user is sent to bind one; onResume reloads state on return.
     */
    @Override
    public void noExist() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    /**
     * Receives binding results on the main thread. payType 1 updates the Alipay flag and any other
     * value the WeChat flag, so the next withdraw tap can proceed without another memcard query.
     * It also counts toward hideLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BindEvent bindEvent) {
        hideLoad();
        hideLoading();
        if (bindEvent.payType==1){

            isBind=bindEvent.isBind;
        }else {
            isBindWX = bindEvent.isBind;
        }
        LogUtils.e(isBind);
        LogUtils.e(isBindWX);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }


    private WithdrawalBean.DataBean.MsgBean msgBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawalFirstActivity.class);
        context.startActivity(intent);
    }

    VideoConfig videoConfig;
    CommDialog dialog;
    CheckPhoneUtils checkPhoneUtils;

    /**
     * Cuts the string at its first dot: "30000.00" gives "30000". A string with no dot, or whose
     * dot is at index 0 such as ".5", comes back unchanged, since only a positive index cuts.
     */
    public String remove_else(String t) {
        int i = t.indexOf(".");
        if (i > 0) {
            return t.substring(0, i);
        }
        return t;
    }

    private void showDialog() {
        // Created once on the first rules tap and reused on later taps.
        if (mDialog == null) {
            mDialog = new PrivacyTxDialog(this, 2);
        }
        mDialog.show();
    }

    private PrivacyTxDialog mDialog;

    //兑换会员
    public void becomevip() {
        // Redeems the free VIP entry. Success shows the server message and reloads through
        // initData, and onFinish hides the overlay whether or not the request succeeded.
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://api.example/369GPM/vip/freeVip", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<VipMsg>(this, VipMsg.class) {
                    @Override
                    public void onDataSuccess(VipMsg data) {
                        ToastUtils.showShort(data.getData().getMsg());
                        initData();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
    }

    WithdrawalList.DataBean custom;

    //是否满足条件显示
    public void isbecomevip() {
        // Builds the free-VIP entry unless the server answers "-1", inserting the answer into the
        // entry's description text. onFinish runs request_momey on success and failure alike, so
        // the tiers always load, and the entry, when set, joins the list there.
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://api.example/369GPM/vip/isfreeVip", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<FreeVipMsg>(this, FreeVipMsg.class) {
                    @Override
                    public void onDataSuccess(FreeVipMsg data) {
                        if (!data.getData().getMsg().equals("-1")) {
                            custom = new WithdrawalList.DataBean(-999, 2, data.getData().getMsg(), "3699会员", "邀请" + data.getData().getMsg() + "位好友兑换一年\u949b\u94bd会员", "0");

                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        request_momey();
                    }
                });
    }

    /**
     * Requests red packet info with the callback's toasts switched off; the shown handler only
     * logs the titanBean value.
     */
    private void getAll() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<HongBaoBean> httpCallbackUtil = new HttpCallbackUtil<HongBaoBean>(this, HongBaoBean.class) {
            @Override
            public void onDataSuccess(HongBaoBean data) {
                Log.i("@@@", data.getData().getTitanBean());

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);

            }

        };
        httpCallbackUtil.setShowTs(false);
        RxVolleyCache.jsonPost("https://api.example/369GPM/new/showRedPacket", new HttpParam(map).getHttpParams(), httpCallbackUtil);
    }

}
