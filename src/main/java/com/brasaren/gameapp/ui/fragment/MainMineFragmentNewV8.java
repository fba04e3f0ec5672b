/*
 * Runs the "mine" tab inside MainActivity: it builds the page lazily, wires its clicks, and
 * refreshes the profile, VIP state, coin and red-packet amounts, the withdraw button and the
 * option menu from several server calls. Each request's callback writes straight into the bound
 * views or into fields such as isVip, isCredit, jump_qq, beanE01 and menuList, and the click
 * handlers later read those fields to pick a screen or popup. initConfig in the lazy-create hook
 * builds the adapter that the menu loaders notify, so those loaders rely on it having run.
 * EventBus registration in the lazy-create hook is paired with unregistering in onDestroyViewLazy.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.control.LoginControl;
import com.liang530.log.L;
import com.liang530.log.T;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.MineOptionAdapter;
import com.brasaren.gameapp.adapter.ServiceQqAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BeanGetInfoModel;
import com.brasaren.gameapp.model.CommMenu;
import com.brasaren.gameapp.model.EveryHongbao;
import com.brasaren.gameapp.model.HelpInfoBean;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.model.LoginRequestBean;
import com.brasaren.gameapp.model.LoginResultBean;
import com.brasaren.gameapp.model.MessageCntModel;
import com.brasaren.gameapp.model.MineEvent;
import com.brasaren.gameapp.model.RechargeBean;
import com.brasaren.gameapp.model.TailGuangGaoBean;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.model.isVipModel;
import com.brasaren.gameapp.model.zigeModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.CouponDetailDialog;
import com.brasaren.gameapp.ui.dialog.RechargeDialog;
import com.brasaren.gameapp.ui.listener.CustomClickListener;
import com.brasaren.gameapp.ui.message.NewMessageActivity;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.brasaren.gameapp.ui.mine.FeedBackActivity;
import com.brasaren.gameapp.ui.mine.MineCouponActivity;
import com.brasaren.gameapp.ui.mine.MineGameListActivity;
import com.brasaren.gameapp.ui.mine.MineGiftCouponListActivity;
import com.brasaren.gameapp.ui.mine.RecordDetailActivity;
import com.brasaren.gameapp.ui.mine.ServiceActivity;
import com.brasaren.gameapp.ui.mine.SettingActivity;
import com.brasaren.gameapp.ui.mine.VipIntroduceActivity;
import com.brasaren.gameapp.ui.mine.YoutayApplyActivity;
import com.brasaren.gameapp.ui.mine.YoutayIntroduceActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.popup.EveryHongBaoPopup;
import com.brasaren.gameapp.ui.popup.VipDetailaPopup;
import com.brasaren.gameapp.ui.task.BindWeChatOrAlipayActivity;
import com.brasaren.gameapp.ui.task.NewFriendsListActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;
import com.brasaren.gameapp.ui.withdraw.TaidouBillActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.view.GradientsImageView;
import com.brasaren.gameapp.view.weight.badge.BadgeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses the lazy hooks of AutoLazyFragment (onCreateViewLazy, onFragmentStartLazy, onResumeLazy,
 * onPauseLazy, onDestroyViewLazy) rather than the plain fragment callbacks, so view setup and
 * refreshes happen when the base class fires them.
 */
public class MainMineFragmentNewV8 extends AutoLazyFragment {
    @BindView(R.id.ivAvatar)
    GradientsImageView gradientsImageView;
    @BindView(R.id.ivAvatars)
    ImageView imageView;
    /**
     * Not bound by ButterKnife; onFragmentStartLazy looks it up with the same id as Ivtaitan_vip,
     * so the click listener set on it belongs to the icon whose image showVipState swaps.
     */
    ImageView Image_Vip;
    @BindView(R.id.taitan_vip)
    ImageView Ivtaitan_vip;
    @BindView(R.id.view)
    NestedScrollView view;
    @BindView(R.id.tv_taibi1)
    TextView tvTaibi1;
    @BindView(R.id.tv_voucher1)
    TextView tvVoucher1;
    @BindView(R.id.GameAndInteraction)
    LinearLayout GameAndInteraction;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.iv_code)
    ImageView ivImg;
    @BindView(R.id.linear_1)
    LinearLayout linear_1;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    @BindView(R.id.linear_3)
    LinearLayout linear_3;
    @BindView(R.id.linear_4)
    LinearLayout linear_4;
    @BindView(R.id.vip_old)
    ImageView oldVip;
    @BindView(R.id.Income_transfer)
    LinearLayout Income_transfer;
    @BindView(R.id.My_bill)
    LinearLayout My_bill;
    @BindView(R.id.txt_tx_amount)
    TextView txtTxAmount;
    @BindView(R.id.img_task)
    ImageView img_task;


    /**
     * Holds the last VIP popup built in onClick for a logged-in non-VIP user; it stays null until
     * that popup has been shown once.
     */
    public BasePopupView VipBaoPop;

    @BindView(R.id.tv_name)
    TextView tvName;
    private MainActivity mActivity;
    private Toast mToast;
    @BindView(R.id.iv_bind_mobile)
    ImageView ivBindMobile;
    @BindView(R.id.tv_bind_mobile)
    TextView tvBindMobile;
    @BindView(R.id.ll_login)
    RelativeLayout llLogin;
    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_taidou)
    TextView tvTaidou;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_taibi)
    TextView tvTaibi;
    @BindView(R.id.main_tj_callus)
    ImageView callUs;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.riv_message)
    RoundedImageView rivMessage;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    /**
     * Hidden when user/detail fails with code "1002"; otherwise its state comes from
     * showMessageCount.
     */
    @BindView(R.id.badge)
    BadgeView badge;
    /**
     * Written only by refershUser: false when logged out, otherwise the server's value once
     * user/vip answers. showVipState and the tv_get_coupon branch in onClick both read it.
     */
    private boolean isVip=false;
    /**
     * Starts true and turns false only when updateUserInfoData sees idauth == 1; while true,
     * tapping ll_credit opens the binding screen instead of showing a toast.
     */
    private boolean isCredit = true;
    private boolean isFirstRun = true;
    private MineOptionAdapter optionAdapter;
    /**
     * The same list object is handed to the adapter in initConfig, so the loaders clear and refill
     * it in place and then notify; replacing the reference would leave the adapter drawing the old
     * list.
     */
    private List<CommMenu> menuList = new ArrayList<>();
    /**
     * Stays empty until getAboutUsInfo answers; while empty, tapping main_tj_callus does nothing.
     */
    private String jump_qq = "";
    private RechargeDialog rechargeDialog;
    /**
     * Filled only by the nested exchange-rate request in initDataE01, which runs only when the
     * server reports status "1"; until then it is null when passed to RechargeDialog.
     */
    private RechargeBean beanE01;
     /**
      * Its text is the amount written by getevery, and the red-packet popup reads it back as a
      * string.
      */
     @BindView(R.id.hongbaoje)TextView hongbaoje;
    private HongBaoBean.DataBean dataBean;
    @BindView(R.id.ll_mine)LinearLayout llMine;
    /**
     * Shown or hidden only by setTixianShow; a tap opens WithdrawalFirstActivity.
     */
    @BindView(R.id.tv_tixian)TextView tv_tixian;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException; mActivity is
        // later used for getCurrentFragment, switchFragment and as the context for dialogs and
        // toasts.
        mActivity = (MainActivity) context;

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The lookup and listener are repeated on every start, which replaces the listener rather
        // than adding a second one. A logged-in tap opens VipIntroduceActivity and a logged-out
        // tap opens the login screen.
        Image_Vip=(ImageView) findViewById(R.id.taitan_vip);
        Image_Vip.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                MobclickAgent.onEvent(getContext(),"TTmember");
                if (AppLoginControl.isLogin()){
                    mActivity.startActivity(new Intent(mActivity, VipIntroduceActivity.class));
                }else {
                    Intent intent=new Intent(mContext, NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Runs the refreshers on every lazy start: refershUser updates the VIP icon, and getKtx
        // also triggers getevery for the red-packet amount.
        refershHongBaoData();
        refershUser();
        getKtx();
    }

    private void refershUser() {
        // When logged in, showVipState at the end of the method first draws the VIP state already
        // held in isVip, and the callback draws it again once user/vip answers. When logged out,
        // isVip is reset so the non-VIP icon and the "领取" label appear at once.
        if ( AppLoginControl.isLogin()){
            Map<String, Object> params = new HashMap<>();
            params.put("mem_id", AppLoginControl.getMemId());
            HttpParam httpParam = new HttpParam(params);
            HttpCallbackUtil<isVipModel> callbackUtil = new HttpCallbackUtil<isVipModel>(getActivity(),isVipModel.class) {
                @Override
                public void onDataSuccess(isVipModel data) {
                    // Reads data.getData() without a null check, so it depends on the response
                    // always carrying a data object.
                    isVip=data.getData().isVip();
                    Log.i("@@@", "onDataSuccess");
                    showVipState();
                }
                @Override
                public void onFailure(String errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // A failed request leaves isVip unchanged, so the icon keeps whatever the
                    // earlier showVipState drew.
                    Log.i("@@@", "onFailure");

                }
            };
            RxVolleyCache.jsonPostNoCacheRetry( AppApi.getUrl("user/vip"), httpParam.getHttpParams(), callbackUtil);
        }else {
            isVip=false;
        }
        showVipState();
    }

    /** Shows the VIP icon and the coupon button's label for isVip as it stands. */
    private void showVipState() {
        if (isVip){
            Ivtaitan_vip.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.vip_icon));
            tvGetCoupon.setText("使用");
        }else {
            Ivtaitan_vip.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.iv_no_vip));
            tvGetCoupon.setText("领取");
        }
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_main_mine_new_v8);
        // This must be paired with the unregister in onDestroyViewLazy; EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this);
        // Loads the option menu, the service QQ number and the click wiring once per created view;
        // onResumeLazy reloads the menu again later.
        initDataE01();
        getAboutUsInfo();
        initConfig();
        // Decodes mine_back_up into the alternative header image, the one that change_view swaps
        // with gradientsImageView.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.mine_back_up);
        Log.i("!!!","bitmap"+TAG);
        imageView.setImageBitmap(bitmap);

        Log.e("test时间_fragment","MainMineTaskFragmentNewV8");
    }

    private void initConfig() {
        // A single Toast is created once and reused by showMessage, so repeated messages replace
        // the text of one toast rather than queueing new ones.
        mToast = Toast.makeText(mActivity, "", Toast.LENGTH_SHORT);
        if (AppLoginControl.isFirstRun() && isFirstRun) {
            isFirstRun = false;
        }
        // Every view routed to usrClick first passes the click gate and then the login check
        // inside it, so logged-out taps on any of them open the login screen.
        llLogin.setOnClickListener(this::usrClick);
        rivHead.setOnClickListener(this::usrClick);
        llCredit.setOnClickListener(this::usrClick);
        rivMessage.setOnClickListener(this::usrClick);
        tvVoucher.setOnClickListener(this::usrClick);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Wraps the shared menuList, so later clear-and-add passes only need notifyDataSetChanged
        // to appear.
        mRecycleView.setAdapter(optionAdapter = new MineOptionAdapter(menuList));
        optionAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MobclickAgent.onPageStart(getClass().getName()); // 手动统计页面
        // Refreshes only while MainActivity reports this fragment as the current one, so resuming
        // the activity on another tab makes none of these requests.
        if (mActivity.getCurrentFragment() instanceof MainMineFragmentNewV8) {
            // Refreshes the profile, withdraw button, menu, balances, VIP state and red-packet
            // amount; each request answers on its own, so the views may update in any order.
            updateData();
            setTixianShow();

            initDataE01();

            getKtx();
            refershUser();
            refershHongBaoData();

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refreshes only the profile and the withdraw button; the other data is
        // refreshed by onResumeLazy and onFragmentStartLazy.
        if (isVisibleToUser) {
            updateData();
            setTixianShow();
        }

    }

    private void setTixianShow() {
        // Posts memId to a fixed absolute endpoint rather than an AppApi path. tv_tixian is shown
        // only when activityStatus is exactly the string "true"; an empty or other value, or a
        // logged-out user, hides it.
        if (AppLoginControl.isLogin()){
            Map<String, Object> params = new HashMap<>();
            params.put("memId", AppLoginControl.getMemId());
            HttpParam httpParam = new HttpParam(params);
            RxVolley.jsonPost("https://game.example/369GPM/speed/beans",  httpParam.getHttpParams(), new HttpCallbackUtil<BeanGetInfoModel>(getActivity(),BeanGetInfoModel.class) {
                @Override
                public void onDataSuccess(BeanGetInfoModel data) {
                    // A response without a data object returns early and leaves the button as it
                    // was, just as the empty onFailure does.
                    if (data.getData()==null){
                        return;
                    }
                    String activityStatus = data.getData().getActivityStatus();
                    if (!TextUtils.isEmpty(activityStatus)&& activityStatus.equals("true")){
                        // The null checks cover a callback or call that arrives when the
                        // ButterKnife field is not bound.
                        if (tv_tixian!=null){
                            tv_tixian.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (tv_tixian!=null){
                            tv_tixian.setVisibility(View.GONE);
                        }
                    }
                }
                @Override
                public void onFailure(String errorCode, String msg) {

                }
            }) ;

        }else {
            if (tv_tixian!=null){
                tv_tixian.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Closes the analytics page span opened in onResumeLazy, so the two calls stay paired per
        // visit.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mineEventBus(MineEvent bean) {
        // Only an event whose final count is 0 triggers a silent re-login, and only when both a
        // stored user name and a stored password exist; otherwise it just logs.
        if (bean.getFinalCount() == 0) {
            if (!TextUtils.isEmpty(AppLoginControl.getUserName()) && !TextUtils.isEmpty(AppLoginControl.getPassword())) {
                submitLogin();
            } else {
                Log.e(TAG, "未找到账号信息，无法自动登录!");
            }
        }

    }

    private void getAboutUsInfo() {
        // Sends an empty BaseRequestBean serialized to JSON; the callback takes the authkey from
        // the same HttpParamsBuild instance that built the request.
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));

        HttpCallbackDecode<HelpInfoBean> httpCallback = new HttpCallbackDecode<HelpInfoBean>(mContext, build.getAuthkey()) {
            @Override
            public void onDataSuccess(HelpInfoBean data) {
                if (data != null && data.getQq() != null) {
                    String[] qq_str = data.getQq();
                    if (qq_str != null && qq_str.length > 0) {
                        // Only the first QQ entry is kept; a null or empty array leaves jump_qq at
                        // its previous value.
                        jump_qq = data.getQq()[0];
                    }
                }
            }
            @Override
            public void onFailure(String errorCode, String msg) {
                L.e(TAG, errorCode + " " + msg);
                // On failure a fixed fallback number is stored, so the contact action still has a
                // target.
                jump_qq = "123456789";
            }
        };
        // Toast, cancel and loading display are all turned off, so this lookup runs without
        // visible feedback.
        httpCallback.setShowTs(false);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("system/get_help_info"), build.getHttpParams(), httpCallback);
    }


    public void usrClick(View v){

        // When CustomClick.onClick() returns false the tap is dropped before any login check or
        // analytics call.
        if (!CustomClick.onClick()) {
            return;
        }
        if (AppLoginControl.isLogin()) {
            switch (v.getId()) {
                case R.id.ll_login:
                    AccountManageActivity.start(mActivity);
                    break;
                case R.id.riv_head:
                    MobclickAgent.onEvent(mActivity, "Head_portrait");
                    AccountManageActivity.start(mActivity);
                    break;
                case R.id.ll_credit:
                    MobclickAgent.onEvent(mActivity, "Real_name_");
                    // isCredit is false only after the profile reported idauth == 1, in which case
                    // a toast replaces the binding screen.
                    if (isCredit) {
                        mContext.startActivity(new Intent(mContext, BindWeChatOrAlipayActivity.class));
                    } else {
                        showMessage("已经认证");
                    }
                    break;
                case R.id.riv_message:
                    MobclickAgent.onEvent(mActivity, "Message_center_2");
                    goActivity(NewMessageActivity.class,"");
                    break;
                case R.id.tv_voucher:
                    WithdrawalActivity.start(getActivity());
                    break;
            }
        } else {
            startActivity(new Intent(mContext, NewLoginActivity.class));
        }
    }
    @OnClick({R.id.iv_explain1, R.id.iv_explain2, R.id.iv_explain0, R.id.tv_get_coupon, R.id.tv_explain0,
            R.id.tv_explain1, R.id.main_tj_callus, R.id.tv_explain, R.id.tv_taidou, R.id.tv_taidou_hongbao, R.id.tv_tixian,
            2131296754, 2131296755})
    public void onClick(View v) {
        // Uses the same CustomClick gate as usrClick. Only the tv_get_coupon and tv_taidou
        // branches check login; the explain, contact, red-packet and withdraw branches run for any
        // user.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_tixian:
                MobclickAgent.onEvent(mActivity, "TD_Withdrawal");
                startActivity(new Intent( getActivity(), WithdrawalFirstActivity.class));
                break;
            case R.id.tv_taidou_hongbao:
                MobclickAgent.onEvent(getActivity(),"Wode_red_envelopes");
                // The shadow color is set on XPopup itself rather than on this builder, so it is
                // set again before each popup here.
                XPopup.setShadowBgColor(Color.parseColor("#80000000"));
                new XPopup.Builder(getActivity())
                        .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                        .autoOpenSoftInput(true)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new EveryHongBaoPopup(getActivity(), dataBean,hongbaoje.getText().toString()))
                        .show();
                break;
            case R.id.iv_explain0:
            case R.id.tv_explain0:
                MobclickAgent.onEvent(mActivity, "titanium_coins");
                YoutayIntroduceActivity.start(mActivity, 1);
                break;
            case R.id.iv_explain1:
            case R.id.tv_explain1:
                MobclickAgent.onEvent(mActivity, "Introduction");
                YoutayIntroduceActivity.start(mActivity, 2);
                break;
            case R.id.iv_explain2:
            case R.id.tv_explain:
                MobclickAgent.onEvent(mActivity, "Free_ticket_details");
                showDialog();
                break;
            case R.id.main_tj_callus:
                // Skipped until getAboutUsInfo has stored a number, since jump_qq starts empty.
                if (!TextUtils.isEmpty(jump_qq)) {
                    ServiceQqAdapter.openQq(mContext, jump_qq);
                }
                break;
            case R.id.tv_get_coupon:
                MobclickAgent.onEvent(mActivity, "Wode_Voucher_collection");
                if (AppLoginControl.isLogin()){
                    // A VIP user is sent to the "商城" tab first, and then a plain String event is
                    // posted, so String subscribers on that tab receive it after the switch.
                    if (isVip){
                        MobclickAgent.onEvent(mActivity, "Free_shipping");

                        mActivity.switchFragment("商城");
                        EventBus.getDefault().post("跳转指定标签页");
                    }else {
                        XPopup.setShadowBgColor(Color.parseColor("#80000000"));
                        // A non-VIP user gets a popup that ignores back and outside taps, so it
                        // closes only through its own controls; the instance is kept in VipBaoPop.
                        VipBaoPop = new XPopup.Builder(getActivity())
                                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                                .autoOpenSoftInput(true)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new VipDetailaPopup(getActivity()));
                        VipBaoPop.show();
                    }
                }else {
                     startActivity(new Intent(mContext, NewLoginActivity.class));
                }

                break;
            case R.id.tv_taidou:
                if (AppLoginControl.isLogin()) {
                    goActivity(TaidouBillActivity.class,"");
                } else {
                    goActivity(NewLoginActivity.class,"");
                }
                break;
        }
    }
    public void change_view(){
        // Shows exactly one of the two header images after each call: a GONE gradient view becomes
        // visible and hides imageView, and any other state does the reverse.
        if (gradientsImageView.getVisibility()==View.GONE){
            gradientsImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }else {
            gradientsImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!CustomClick.onClick()) {
            return;
        }
        // Dispatch goes by the item's name text, not its position, so these strings must match the
        // names added in initDataE01 exactly; a name with no case here does nothing.
        String menu = ((CommMenu) adapter.getItem(position)).getName();
        // "联系客服", "意见反馈" and "设置" open without login; every other entry needs a logged-in user and
        // otherwise opens the login screen.
        if (menu.equals("联系客服")) {
            MobclickAgent.onEvent(mActivity, "I_service");
            ServiceActivity.start(mActivity);
        } else if (menu.equals("意见反馈")) {
            MobclickAgent.onEvent(mActivity, "Feedback");
            FeedBackActivity.start(mActivity);
        } else if (menu.equals("设置")) {
            MobclickAgent.onEvent(mActivity, "Set_up");
            SettingActivity.start(mActivity);
        } else {
            if (AppLoginControl.isLogin()) {
                switch (menu) {
                    case "兑换钛币":

                        MobclickAgent.onEvent(mActivity, "Exchange");
                        // Passes the rate object last stored in beanE01 and the text shown in
                        // tvTaidou; the position argument is not used by showRechargeDialog.
                        showRechargeDialog(position, beanE01, tvTaidou.getText().toString());
                        break;
                    case "我的钛币":
                        MobclickAgent.onEvent(mActivity, "Recharge");
                        // The recharge page gets the displayed nickname and the tvTaibi text as
                        // its balance, so it shows what this page last rendered, including the "0"
                        // fallback or the value cut by remove_else.
                        String userName = tvName.getText().toString();
                        String balance = tvTaibi.getText().toString();
                        ChargeActivityForWap.start(mActivity, AppApi.getUrl("user/ptb/add"), "钛币充值", userName, balance);
                        break;
                    case "我的卡包":

                        MobclickAgent.onEvent(mActivity, "My_card_ticket");
                        mActivity.startActivity(new Intent(mActivity, MineCouponActivity.class));
                        break;
                    case "我的礼包":
                        MobclickAgent.onEvent(mActivity, "My_gift_package");
                        MineGiftCouponListActivity.start(mActivity, 0);
                        break;
                    case "3699会员":
                        MobclickAgent.onEvent(mActivity, "TTmember_LB");
                        mActivity.startActivity(new Intent(mActivity, VipIntroduceActivity.class));
                        break;
                    case "游戏返利":
                        MobclickAgent.onEvent(mActivity, "Game_rebate");
                        YoutayApplyActivity.start(mActivity);
                        break;
                    case "游戏管理":

                        MobclickAgent.onEvent(mActivity, "management_2");
                        mActivity.startActivity(new Intent(mActivity, DownloadManagerActivity.class));
                        break;
                    case "我的游戏":
                        MobclickAgent.onEvent(mActivity, "My_game");
                        MineGameListActivity.start(mActivity);
                        break;
                    case "我的好友":
                        MobclickAgent.onEvent(getActivity(), "Invite_friends_friends_list");
                        NewFriendsListActivity.start(getActivity(), "");
                        break;
                    case "我的账单":
                        MobclickAgent.onEvent(mActivity, "My_bill");
                        RecordDetailActivity.start(mContext);
                        break;
                }
            } else {
                startActivity(new Intent(mContext, NewLoginActivity.class));
            }
        }

    }
    private void showRechargeDialog(int position, RechargeBean beanE01, String englishTaidou) {
        // Each call builds a new dialog and stores it in the field, so the listener lambda
        // dismisses the instance that was just shown.
        rechargeDialog = new RechargeDialog(mActivity, 5, beanE01, englishTaidou);
        rechargeDialog.show();
        // When the dialog reports a currency change it closes and updateData reloads the profile,
        // which rewrites tvTaidou with the new balance.
        rechargeDialog.setCurrencyListener(() -> {
            rechargeDialog.dismiss();
            // 刷新数据
            updateData();
        });
    }
    private void initDataE01() {


        Log.e("test_兑换钛币", System.currentTimeMillis() + "-");

        // Posts empty parameters to index/ptb_change; the answer only decides which entries the
        // option menu gets.
        Map<String, Object> params = new HashMap<>();
        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<TailGuangGaoBean> callbackUtil = new HttpCallbackUtil<TailGuangGaoBean>(getActivity(),TailGuangGaoBean.class) {
            @Override
            public void onDataSuccess(TailGuangGaoBean data) {
                Log.e("test_兑换钛币", System.currentTimeMillis() + "--");
                // The list is cleared and rebuilt on every answer, so repeated refreshes never
                // duplicate entries. When data or its data object is null, only these first three
                // entries remain.
                menuList.clear();
                menuList.add(new CommMenu(R.mipmap.icon_mine_account_new, "我的账单"));
                menuList.add(new CommMenu(R.mipmap.firends, "我的好友"));
                menuList.add(new CommMenu(R.mipmap.taibi, "我的钛币"));
                Log.e("test_兑换钛币", new Gson().toJson(data));
                if (data!=null){

                    if (data.getData()!=null){
                        // Only a status of exactly "1" adds the exchange entry and starts the rate
                        // request for "E01"; any other status leaves both out.
                        if ("1".equals(data.getData().getStatus())){
                            menuList.add(new CommMenu(R.mipmap.taibi, "兑换钛币"));
                            Map<String, Object> params = new HashMap<>();
                            params.put("num", "E01");
                            HttpParam httpParam = new HttpParam(params);
                            // The nested request only stores beanE01. The menu is redrawn before
                            // it answers, so the exchange entry can appear while beanE01 is still
                            // null.
                            RxVolley.jsonPost("https://game.example/369GPM/mem/exchange/rate", httpParam.getHttpParams(), new HttpCallbackUtil<RechargeBean>(mContext,RechargeBean.class) {
                                @Override
                                public void onDataSuccess(RechargeBean bean) {
                                    beanE01=bean;
                                }
                            });
                        }

                        if (TextUtils.isEmpty("")) {
                            menuList.add(new CommMenu(R.mipmap.icon_game_new, "我的游戏"));
                            menuList.add(new CommMenu(R.mipmap.tab_mine_card_new, "我的卡包"));
                            menuList.add(new CommMenu(R.mipmap.mine_icon_wodelibao_new, "我的礼包"));
                            menuList.add(new CommMenu(R.mipmap.icon_mine_beans_new, "游戏返利"));
                        }
                        menuList.add(new CommMenu(R.mipmap.visa, "3699会员"));
                        menuList.add(new CommMenu(R.mipmap.icon_kefu_new, "联系客服"));
                        menuList.add(new CommMenu(R.mipmap.icon_feedback_new, "意见反馈"));
                        menuList.add(new CommMenu(R.mipmap.icon_setting_new, "设置"));
                    }


                }
                // The adapter is notified in every case, so the cleared-and-added items are
                // always redrawn.
                optionAdapter.notifyDataSetChanged();
                Log.e("test_兑换钛币", System.currentTimeMillis() + "---");
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e("test_兑换钛币",errorCode+"///"+msg);
                // On failure a fixed list is rebuilt with the older icons and without the "兑换钛币"
                // and "3699会员" entries, so a failed request never offers exchange.
                menuList.clear();
                menuList.add(new CommMenu(R.mipmap.icon_mine_account, "我的账单"));
                menuList.add(new CommMenu(R.mipmap.icon_mine_account, "我的好友"));
                menuList.add(new CommMenu(R.mipmap.taibi, "我的钛币"));
                if (TextUtils.isEmpty("")) {
                    menuList.add(new CommMenu(R.mipmap.icon_mine_beans, "游戏返利"));
                    menuList.add(new CommMenu(R.mipmap.icon_game, "我的游戏"));
                    menuList.add(new CommMenu(R.mipmap.mine_icon_wodelibao, "我的礼包"));
                }
                menuList.add(new CommMenu(R.mipmap.tab_mine_card, "我的卡包"));
                menuList.add(new CommMenu(R.mipmap.icon_kefu, "联系客服"));
                menuList.add(new CommMenu(R.mipmap.icon_feedback, "意见反馈"));
                menuList.add(new CommMenu(R.mipmap.icon_setting, "设置"));


                optionAdapter.notifyDataSetChanged();
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("index/ptb_change"), httpParam.getHttpParams(), callbackUtil);
        Log.e("testmian",AppApi.getUrl("index/ptb_change"));
    }

    public void updateData() {
        BaseRequestBean base = new BaseRequestBean();
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(base));
        // With a network connection the profile comes from user/detail; without one it is rebuilt
        // from the ACache copy.
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            HttpNoLoginCallbackDecode<UserInfoResultBean> httpCallback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(mActivity, build.getAuthkey()) {
                @Override
                public void onDataSuccess(UserInfoResultBean data) {
                    Log.e("test_我的", new Gson().toJson(data));
                    // On success the coin count is stored, the views are filled, and the response
                    // JSON is cached under "user_info_data" for the offline branch.
                    AppLoginControl.savePtb(data.getPtbcnt());
                    updateUserInfoData(data);
                    ACache.get(mActivity).put("user_info_data", new Gson().toJson(data));
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    // Only error "1002" resets the page to the logged-out state, and
                    // updateUserInfoData(null) also clears the stored login; any other error
                    // leaves the views unchanged.
                    if ("1002".equals(errorCode)) {
                        badge.setVisibility(View.GONE);
                        updateUserInfoData(null);
                    }
                }
            };
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            RxVolley.post(AppApi.getUrl("user/detail"), build.getHttpParams(), httpCallback);
        } else {
            // Each cached entry is used only if present; a JSON parse error is caught and logged,
            // so the page keeps its current state.
            try {
                String asString = ACache.get(mActivity).getAsString("user_info_data");
                if (asString != null) {
                    updateUserInfoData(new Gson().fromJson(asString, UserInfoResultBean.class));
                }
                String msgVo = ACache.get(mActivity).getAsString("user_msg_data");
                if (msgVo != null) {
                    showMessageCount(new Gson().fromJson(msgVo, MessageCntModel.class));
                }
            } catch (Exception e) {
                Log.e("test_我的", e.toString());
            }

        }
    }

    private void submitLogin() {
        // Reuses the user name and password already stored by AppLoginControl; mineEventBus calls
        // this only when both are non-empty.
        LoginRequestBean loginBean = new LoginRequestBean();
        loginBean.setUsername(AppLoginControl.getUserName());
        loginBean.setPassword(AppLoginControl.getPassword());

        final HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(loginBean));

        HttpCallbackDecode<LoginResultBean> httpCallback = new HttpCallbackDecode<LoginResultBean>(mActivity, build.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                if (data != null) {
                    // A response listing more than one account stores nothing. With a null, empty
                    // or single-entry list, the token goes to both LoginControl and
                    // AppLoginControl along with memId, and first-run is cleared. For example, a
                    // list of two accounts leaves the old login data untouched.
                    if (data.getUserlist() != null && data.getUserlist().size() > 1) {
                    } else {
                        LoginControl.saveToken(data.getUser_token());
                        AppLoginControl.saveLoginToken(data.getUser_token());
                        AppLoginControl.saveMemId(data.getMem_id());
                        AppLoginControl.setFirstRun(false);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Only error "1002" shows the server's message directly; other failures rely on
                // the callback's own toast, which setShowTs(true) enables.
                if ("1002".equals(errorCode)) {
                    T.s(mContext, msg);
                }
            }
        };
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        httpCallback.setLoadMsg("正在登录...");
        RxVolley.post(AppApi.getUrl("user/login"), build.getHttpParams(), httpCallback);
    }

    private void showMessageCount(MessageCntModel data) {
        // A count of 5 shows "5", 120 shows "99+", and 0 or a negative count hides the badge and
        // empties its text.
        if (data.getCnt() > 0 && data.getCnt() <= 99) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(data.getCnt() + "");
        } else if (data.getCnt() > 99) {
            badge.setVisibility(View.VISIBLE);
            badge.setText("99+");
        } else {
            badge.setVisibility(View.GONE);
            badge.setText("");
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfoData(UserInfoResultBean data) {
        // Fills the views only when data is present and the user is logged in; otherwise it shows
        // the logged-out defaults and clears the stored login, even when data was non-null.
        if (data != null && AppLoginControl.isLogin()) {
            // Redraws the VIP icon from the current isVip, so it shows whatever refershUser last
            // stored.
            showVipState();


            tvName.setText(data.getNickname());
            if (data.getIdauth() == 1) {
                ivBindMobile.setVisibility(View.VISIBLE);
                tvBindMobile.setText("已实名认证");
                isCredit = false;
            } else {
                isCredit = true;
                ivBindMobile.setVisibility(View.GONE);
                tvBindMobile.setText("未认证");
            }
            GlideDisplay.display(rivHead, data.getPortrait(), R.drawable.default_head_icon);
            LoginControl.saveKey(GsonUtil.getGson().toJson(data));
            // Going through BigDecimal avoids exponent notation: a value that prints as "1.0E7" is
            // shown as "10000000".
            tvTaidou.setText(new BigDecimal(String.valueOf(data.getNew_myintegral())).toPlainString());
            // An empty ticket count shows plain "0" without the "张" suffix that the other branch
            // and the logged-out reset use.
            tvCoupon.setText(TextUtils.isEmpty(data.getTicket()) ? "0" : (data.getTicket() + "张"));
        } else {
            tvName.setText("未登录");
            ivBindMobile.setVisibility(View.GONE);
            tvBindMobile.setText("未绑定手机");

            GlideDisplay.display(rivHead, "", R.drawable.default_head_icon);
            tvTaidou.setText("0");
            tvCoupon.setText("0张");
            AppLoginControl.clearLogin();
        }
    }

    /**
     * 抵用券详情
     */
    private void showDialog() {
        CouponDetailDialog mRemindDialog = new CouponDetailDialog(mActivity);
        // The dialog's only listener dismisses it, so it has no other action.
        mRemindDialog.setOnClickListener(() -> mRemindDialog.dismiss());
        mRemindDialog.show();
    }

    private void showMessage(String str) {
        // Setting the text on the shared toast before show() means a second message replaces the
        // first instead of queueing behind it.
        mToast.setText(str);
        mToast.show();
    }
    /**
     * 获取我的钛币
     */
    public  void getKtx() {
        // 获取每日红包
        getevery();
        // getevery runs before this login check but makes its own, so for a logged-out user
        // neither request is sent and tvTaibi keeps its current text.
        if (!AppLoginControl.isLogin()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        HttpParam httpParam = new HttpParam(params);

        RxVolley.jsonPost("https://game.example/369GPM/query/SDKGameAward", httpParam.getHttpParams(), new HttpCallbackUtil<zigeModel>(mContext, zigeModel.class) {
            @Override
            public void onDataSuccess(zigeModel data) {
                // A missing data object, a null msg, an empty msg or a failed request all show
                // "0"; otherwise the msg is cut at its first dot by remove_else, so "12.50"
                // becomes "12".
                if (data.getData() == null || data.getData().getMsg() == null) {
                    tvTaibi.setText("0");
                    return;
                }
                Log.i("@@@", data.getData().getMsg());
                String msg = data.getData().getMsg();
                if (msg.isEmpty()) {
                    tvTaibi.setText("0");
                } else {
                    tvTaibi.setText((remove_else(msg)));
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                tvTaibi.setText("0");
            }
        });
    }

    /**
     * 获取红包数据
     */
    public void getevery() {
        // Posts memId and shows the returned money string in hongbaoje; a null data object, a null
        // msg, an empty money string or a failure all show "0.3".
        if (  !AppLoginControl.isLogin()){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        HttpParam httpParam = new HttpParam(params);
        RxVolley.jsonPost("https://game.example/369GPM/recycle/SDKForToDay", httpParam.getHttpParams(), new HttpCallbackUtil<EveryHongbao>(mContext, EveryHongbao.class) {
            @Override
            public void onDataSuccess(EveryHongbao data) {

                if (data.getData() != null && data.getData().getMsg() != null && !data.getData().getMsg().getMoney().isEmpty()) {
                    hongbaoje.setText(data.getData().getMsg().getMoney());

                } else {
                    hongbaoje.setText("0.3");
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                hongbaoje.setText("0.3");
            }
        });
    }
    public String remove_else(String msg) {
        // Only a dot after the first character cuts the string: "12.5" gives "12", ".5" stays ".5"
        // because its index is 0, and "12" has no dot and is returned unchanged.
        int index = msg.indexOf(".");
        if (index > 0) {
            msg = msg.substring(0, index);
        }
        return msg;
    }
    private void refershHongBaoData() {

    }

}
