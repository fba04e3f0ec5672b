/*
 * Shows the member's VIP tiers and lets them buy one through Alipay or WeChat Pay. onCreate loads
 * a promo text and the tier list. When the list arrives, setVipData picks the highest owned tier,
 * draws the header badge, the time and the selected card, then updateData fetches the user's name
 * and avatar and closes the loading dialog. Tapping a card changes mType and mBalance, which the
 * buy button hands to VipPayPopup; a PayEvent then starts a WeChat or Alipay order, and a
 * successful payment reloads the page.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xianwan.sdklibrary.utils.LogUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.event.PayEvent;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.AlipayOrderInfoBean;
import com.brasaren.gameapp.model.NewVipInfoBean;
import com.brasaren.gameapp.model.PayAlipayModel;
import com.brasaren.gameapp.model.RuleBean;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.model.VipEquityBean;
import com.brasaren.gameapp.model.WxOrderInfoBean;
import com.brasaren.gameapp.model.Wxback;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.adapter.MainListVipAdapter;
import com.brasaren.gameapp.ui.adapter.SecondaryListAdapter;
import com.brasaren.gameapp.ui.adapter.VipEquityAdapter;
import com.brasaren.gameapp.ui.adapter.VipIntroduceAdapter;
import com.brasaren.gameapp.ui.popup.VipPayPopup;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.PayResult;
import com.brasaren.gameapp.util.StatusUtils;
import com.brasaren.gameapp.view.RoundBackGroundView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//会员说明
public class VipIntroduceActivity extends ImmerseActivity {
    @BindView(R.id.vip_root)
    RelativeLayout R_vip_root;
    @BindView(R.id.iv_left_badge)
    ImageView iv_left_badge;
    @BindView(R.id.iv_right_tag)
    ImageView iv_right_tag;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_two)
    RecyclerView recycler_two;
    @BindView(R.id.recycler_three)
    RecyclerView recycler_three;
    @BindView(R.id.recycler_four)
    RecyclerView recycler_four;
    @BindView(R.id.li_vip_one)
    LinearLayout li_vip_one;
    @BindView(R.id.tv_content)
    TextView tv_content;//优惠文案
    @BindView(R.id.tv_userName)
    TextView tvUserName;//用户名称
    @BindView(R.id.tv_time)
    TextView tvTime;//到期时间
    @BindView(R.id.iv_vip_avatar)
    RoundedImageView ivVipAvatar;//用户头像
    @BindView(R.id.tv_vip_name)
    TextView tv_vip_name;//会员名称
    @BindView(R.id.tv_vip_title)
    TextView tv_vip_title;//会员标题
    @BindView(R.id.round_line)
    RoundBackGroundView round_line; //圆点背景色
    @BindView(R.id.round_config)
    RoundBackGroundView round_config;
    @BindView(R.id.tv_config)
    ImageView tv_config;  //购买
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Owned tier types collected by showTop; initData clears it so each reload starts from an
     * empty list.
     */
    List<Integer> mList = new ArrayList<>();
    private Unbinder unbinder;
    private String mBalance;
    VipIntroduceAdapter adapter;
    /**
     * Type code of the currently selected card (3, 4 or 5 in the branches below); it drives the
     * analytics event, the popup and every payment request.
     */
    private int mType;
    /**
     * Start and end dates of the owned tier shown in tvTime; an empty start date means nothing is
     * owned.
     */
    private String Date_start, Date_end;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_introduce);
        unbinder = ButterKnife.bind(this);
        // Registered before any request is sent and unregistered in onDestroy, so the Wxback and
        // PayEvent handlers only run while the page exists.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());

        mList.clear();
        // This dialog is closed by updateData's callbacks, or by initData's failure path, so it
        // stays up across both chained requests.
        showLoading("");
        getRule();//获取提现文案
        initData();

    }
    /**
     *    下拉刷新
     */
    private void refreshData() {
        initData();
    }

    /**
     * Sends memId to the tier-list endpoint; on success the tiers are drawn first and the
     * user-info request is started only afterwards, which keeps the loading dialog open until both
     * have returned.
     */
    private void initData() {
        // showTop appends to mList, so it must be emptied before each reload or old tiers would
        // still count.
        mList.clear();
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("memId", AppLoginControl.getMemId());
        Log.e(TAG, "initData: "+AppLoginControl.getMemId( ) );
        HttpParam httpParam = new HttpParam(requestParam);
        HttpCallbackUtil<NewVipInfoBean> vipCallBack = new HttpCallbackUtil<NewVipInfoBean>(this, NewVipInfoBean.class) {
            @Override
            public void onDataSuccess(NewVipInfoBean newVipInfoBean) {
                hideRefreshing();
                setVipData(newVipInfoBean);
                //获取用户信息
                updateData();
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Log.e("TAG", strMsg);
                hideRefreshing();
                hideLoading();
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry("https://api.example/369GPM/vip/getMemVipInfoList", httpParam.getHttpParams(), vipCallBack);
    }
    /**
     * Index of the selected card in the tier list; setVipData overwrites it before any use, and
     * card clicks update it.
     */
    private int temPosition = -1;
    /**
     * Scans the tiers in the order 4, then 3, then 5, treating a non-empty createTime as owned,
     * and returns the index of the first owned entry of the highest tier. Example: types [5,3,4]
     * with createTime set only on 5 and 3 gives pass 0 no match and pass 1 a match at j=1, so 1. A
     * null bean, null data, an empty list or no owned tier all yield 0.
     */
    private int getVIPPosition(NewVipInfoBean vipInfoBean){
        if (vipInfoBean==null||vipInfoBean.getData()==null){
            return 0;
        }
        // The outer loop is a priority level, not an index: each pass scans the whole list for one
        // tier type.
        for (int i=0;i< 3;i++){
            for (int j=0;j<vipInfoBean.getData().size();j++){
                //判断高级
                if (i==0&& vipInfoBean.getData().get(j).getType()==4&&!TextUtils.isEmpty(vipInfoBean.getData().get(j).getCreateTime())){
                    return j;
                }
                //判断中级
                if (i==1&& vipInfoBean.getData().get(j).getType()==3&&!TextUtils.isEmpty(vipInfoBean.getData().get(j).getCreateTime())){
                    return j;
                }
                 //判断初级
                if (i==2&& vipInfoBean.getData().get(j).getType()==5&&!TextUtils.isEmpty(vipInfoBean.getData().get(j).getCreateTime())){
                    return j;
                }
            }
        }
       return 0;
    }


    /**
     * Fetches the equity icons and lays them out as a two-column grid in recycler_four; the list
     * is parsed from the raw JSON in onJsonSuccess, so onDataSuccess is left empty, and a failure
     * leaves recycler_four as it was.
     */
    private void getVipEquity() {
        HttpParams params = AppApi.getCommonHttpParams("/icon/vipIcon");
        NetRequest.request(this).setParams(params).get(AppApi.getUrl("/icon/vipIcon"), new HttpJsonCallBackDialog<VipEquityBean>() {
            @Override
            public void onDataSuccess(VipEquityBean vipEquityBean) {
            }

            @Override
            public void onJsonSuccess(int code, String strMsg, String json) {
                VipEquityBean vipEquityBean = GsonUtil.getBean(json, VipEquityBean.class);
                VipEquityAdapter equityAdapter = new VipEquityAdapter(vipEquityBean.getData(),0);
                recycler_four.setLayoutManager(new GridLayoutManager(VipIntroduceActivity.this,2));
                recycler_four.setAdapter(equityAdapter);

            }

            @Override
            public void onFailure(int errorNo, String errMsg, String json) {
            }
        });
    }

    /**
     * Picks the header badge from the entry at position: an empty createTime gives the normal
     * badge, and an owned type 3, 4 or 5 gives its own drawable; an owned type 2 leaves the badge
     * unchanged.
     */
    private void setVipTop(List<NewVipInfoBean.DataBean> data,int position){
        if (data.get(position).getCreateTime().isEmpty()){
            round_line.setTextView(ContextCompat.getDrawable(mContext, R.drawable.icon_round_normal), null);
        }else {
            switch (data.get(position).getType()){
                case 3:
                    round_line.setTextView(ContextCompat.getDrawable(mContext, R.drawable.icon_shape_round), null);
                    break;
                case 4:
                    round_line.setTextView(ContextCompat.getDrawable(mContext, R.drawable.icon_round_diamond), null);
                    break;
                case 5:
                    round_line.setTextView(ContextCompat.getDrawable(mContext, R.drawable.icon_yellow), null);
                    break;
            }
        }

        // The dates are read through temPosition rather than position; setVipData sets both to the
        // same index before calling this.
        Date_start = data.get(temPosition).getCreateTime();
        Date_end = data.get(temPosition).getEndTime();
        // An empty start date shows the join prompt instead of a date range.
        if (Date_start.isEmpty()){
            tvTime.setText("加入会员尊享惊喜权益");
        }else {
            tvTime.setText(  Date_start + " - " + Date_end);
        }

    }
    private void setVipData(NewVipInfoBean vipInfoBean) {
        // The top card, badge and time are drawn from the full server list, before type 2
        // entries are removed below.
        temPosition =getVIPPosition(vipInfoBean);
        // The card and the header are drawn with the same index so they describe the same tier.
        setVipOne(vipInfoBean.getData(),temPosition);
        setVipTop(vipInfoBean.getData(),temPosition);
        // Drops every type 2 entry in place; the i-- repeats the same index because the next
        // element slides into the removed slot. Example: types [2,2,5] removes index 0 twice and
        // keeps [5].
        for (int i =0;i<vipInfoBean.getData().size();i++){
            if (vipInfoBean.getData().get(i).getType()==2){
                vipInfoBean.getData().remove(i);
                i--;
            }
        }
        // Removal shifts indices, so the selected position is computed again on the filtered list
        // before it is used to mark a card.
        temPosition =getVIPPosition(vipInfoBean);

        if (temPosition==-1){
            showTop(vipInfoBean.getData());
            for (int i =0;i<vipInfoBean.getData().size();i++){
                if (vipInfoBean.getData().get(i).getType()==3){
                    vipInfoBean.getData().get(i).setCheck(1);
                    mType=vipInfoBean.getData().get(i).getType();
                    mBalance=vipInfoBean.getData().get(i).getPresentPrice();
                }
            }
        }else {
            // Marks the chosen card and stores its type and price, so the buy button works even if
            // the user never taps a card.
            vipInfoBean.getData().get(temPosition).setCheck(1);
            mType=vipInfoBean.getData().get(temPosition).getType();
            mBalance=vipInfoBean.getData().get(temPosition).getPresentPrice();
        }

        // The adapter shares the same list objects, so the setCheck calls in the click listener
        // change what it draws after notifyDataSetChanged.
        adapter = new VipIntroduceAdapter(vipInfoBean.getData(),0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // A tap clears every check flag, marks the tapped card and redraws the detail card;
        // setVipTop is not called, so the header badge and dates stay tied to the owned tier.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            temPosition=position;
            for (int i =0;i<vipInfoBean.getData().size();i++){
                vipInfoBean.getData().get(i).setCheck(0);
            }

            vipInfoBean.getData().get(position).setCheck(1);
            mType = vipInfoBean.getData().get(position).getType();
            mBalance=vipInfoBean.getData().get(position).getPresentPrice();
            adapter1.notifyDataSetChanged();
             setVipOne(vipInfoBean.getData(),position);
        });
    }

    /**
     * Fills the detail card for one tier: the promo tag, the images built from
     * SdkConstant.BASE_URL plus relative paths, the main-benefit grid, the name, the copywriting
     * and the secondary-benefit grid.
     */
    private void setVipOne(List<NewVipInfoBean.DataBean> data,int position) {
        //优惠强推
        if (3 == data.get(position).getType()) {
            round_config.setVisibility(View.VISIBLE);
            round_config.setTextView(ContextCompat.getDrawable(mContext, R.drawable.shape_round_red), "优惠强推");
            round_config.setTextSize(12);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so the layout does not move when
            // switching tiers.
            round_config.setVisibility(View.INVISIBLE);
        }
        // 设置左侧的东东
        String myurl = SdkConstant.BASE_URL + data.get(position).getImage3();
        GlideDisplay.display(iv_left_badge,  SdkConstant.BASE_URL + data.get(position).getImage3(), R.drawable.default_head_icon);
        // The background image is loaded as a 180 by 180 bitmap and wrapped in a drawable, because
        // a layout background needs a Drawable rather than an ImageView target.
        Glide.with(this).load(SdkConstant.BASE_URL + data.get(position).getImage1())
                .asBitmap().into(new SimpleTarget<Bitmap>(180,180) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable=new BitmapDrawable(resource);
                // View.setBackground exists only from API 16, so on older devices the card keeps
                // its previous background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    li_vip_one.setBackground(drawable);
                }
            }}    );
        List<NewVipInfoBean.DataBean.MainListBean> MainList = data.get(position).getMainList();
        // The main-benefit adapter also gets the tier type; the grid has two columns.
        MainListVipAdapter mainListVipAdapter = new MainListVipAdapter(MainList,data.get(position).getType());
        recycler_two.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_two.setAdapter(mainListVipAdapter);

        tv_vip_name.setText(data.get(position).getVipName());
        tv_vip_title.setText(data.get(position).getCopywriting());
        GlideDisplay.displayDefaul(tv_config, SdkConstant.BASE_URL + data.get(position).getImage2());
        GlideDisplay.displayDefaul(iv_right_tag, SdkConstant.BASE_URL + data.get(position).getImage4());
       //小卡片信息
        List<NewVipInfoBean.DataBean.SecondaryListBean> SecondaryList = data.get(position).getSecondaryList();
        SecondaryListAdapter arrivalRankAdapter = new SecondaryListAdapter(SecondaryList);
        // The secondary cards get the VIP name as well and are laid out three per row.
        arrivalRankAdapter.setVIPName(data.get(position).getVipName());
        recycler_three.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_three.setAdapter(arrivalRankAdapter);
    }


    /**
     * 获取用户信息数据
     */
    public void updateData() {
        // An empty request bean is serialized as the JSON body; its authkey is handed to the
        // decoding callback so the response can be read.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParams = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpNoLoginCallbackDecode<UserInfoResultBean> userInfoCallBack = new HttpNoLoginCallbackDecode<UserInfoResultBean>(mActivity, httpParams.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean userInfoResultBean) {
                LogUtil.i("TAG", GsonUtils.toJson(userInfoResultBean));
                updateUserInfoData(userInfoResultBean);
                // The loading dialog opened in onCreate is closed here on success, once both the
                // tier list and the user info are shown.
                hideLoading();

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                hideLoading();
                T.s(VipIntroduceActivity.this, strMsg);
            }
        };
        RxVolley.post(AppApi.getUrl("user/detail"), httpParams.getHttpParams(), userInfoCallBack);
    }
    //刷新用户个人信息数据
    private void updateUserInfoData(UserInfoResultBean bean) {
//        vip 信息
        tvUserName.setText(bean.getNickname());
        GlideDisplay.display(ivVipAvatar,bean.getPortrait(), R.drawable.default_head_icon);
    }
    //显示最高级会员的时间
    private void showTop(List<NewVipInfoBean.DataBean> data) {
               Log.e("当前temPosition", "showTop: "+temPosition );
        for (int i=data.size()-1;i>=0;i--){
            if (!data.get(i).getCreateTime().isEmpty()){
                if (data.get(i).getType()==4){
                    mList.add(4);
                }else if(data.get(i).getType()==3){
                    mList.add(3);
                }
                else if(data.get(i).getType()==5){
                    mList.add(5);
                }
                else if(data.get(i).getType()==2){
                    mList.add(2);
                }
            }

            // While nothing owned has been met, each step resets the header to the default badge
            // and prompt; if the loop ends that way, the reset stays.
            if (mList.isEmpty()) {

                round_line.setTextView(ContextCompat.getDrawable(mContext, R.drawable.icon_round_normal), null);
                tvTime.setText("加入会员尊享惊喜权益");
            } else{
              // Checks run in the order 4, 3, 5, 2; type 2 sets only the dates and keeps the
              // current badge.
              if (mList.contains(4)){
                  round_line.setTextView(ContextCompat.getDrawable(mContext, R.drawable.icon_round_diamond), null);
                  tvTime.setText( data.get(i).getCreateTime() + " - " + data.get(i).getEndTime());
                  return;
              }else if (mList.contains(3)){
                  tvTime.setText( data.get(i).getCreateTime() + " - " + data.get(i).getEndTime());

                  round_line.setTextView(ContextCompat.getDrawable(mContext, R.drawable.icon_shape_round), null );
                  return;
              }else if (mList.contains(5)){
                  tvTime.setText( data.get(i).getCreateTime() + " - " + data.get(i).getEndTime());
                  round_line.setTextView(ContextCompat.getDrawable(mContext, R.drawable.icon_yellow), null);
                  return;
              }else if (mList.contains(2)){
                  tvTime.setText( data.get(i).getCreateTime() + " - " + data.get(i).getEndTime());
                  return;
              }

            }

        }



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the ButterKnife binding and the EventBus registration made in onCreate.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStatusBar() {
        // White status bar with dark icons and text.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        //状态栏字体颜色
        StatusUtils.setStatusBarMode(this, true, R.color.black1);

    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_config})
    public void onClick(View view) {
        // When CustomClick.onClick returns false, the click is dropped without any action.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            //返回按钮
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tv_config://购买会员
                // Records one analytics event for types 5, 3 and 4; any other type logs nothing
                // but still opens the popup.
                switch (mType) {
                    case 5:
                        MobclickAgent.onEvent(this, "Vip_buy_month");
                        break;
                    case 3:
                        MobclickAgent.onEvent(this, "Vip_buy_quart");
                        break;
                    case 4:
                        MobclickAgent.onEvent(this, "Vip_buy_year");
                        break;
                }
                // Sets a translucent black shadow behind the popup, then opens the pay popup with
                // the selected price and type; the popup is kept in xPopup so the PayEvent handler
                // can close it.
                XPopup.setShadowBgColor(Color.parseColor("#80000000"));
                //1. 支付方式
                xPopup = new XPopup.Builder(this)
                        .autoOpenSoftInput(true)//是否自动开启输入法
                        .dismissOnBackPressed(true)//是否按返回键关闭弹窗
                        .dismissOnTouchOutside(true)//是否点击边外关闭弹窗
                        .asCustom(
                                new VipPayPopup(VipIntroduceActivity.this, ""+mBalance,mType))
                        .show();
                break;
        }
    }
    /**
     * Set when the buy button opens the pay popup, and dismissed by the PayEvent handler.
     */
    BasePopupView xPopup;

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    //微信支付完成回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Wxback wxback) {
        // Only the WeChat-payment message string reloads the page; any other text is ignored.
        switch (wxback.getMsg()) {
            case "微信支付回调":
                initData();
                // Posts a plain string event so other subscribers can refresh too.
                EventBus.getDefault().post("刷新页面");
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
     public void onMainEvent(PayEvent payEvent) {
        // Pay type 1 is WeChat and pay type 2 is Alipay; any other value falls through with no
        // action.
        switch (payEvent.getPayType()){
            case 1:
                if (isWeixinAvilible(VipIntroduceActivity.this)){
                    Wx_pay();
                }else {
                    ToastUtils.showLong("请先安装微信客户端");
                }
                // The popup is closed whether WeChat was found or not.
                xPopup.dismiss();
                break;
            case 2:
                // An Alipay event whose tier differs from the selected one is ignored and the
                // popup stays open.
                if (payEvent.getType()==mType){
                    newAlipayGetOrderId(payEvent.getType(),payEvent.getAmount());
                    xPopup.dismiss();
                }


                break;
        }



    }

    /**
     * 判断是否安装了微信
     *
     * @param context
     * @return true 安装了
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }



    /**
     * Message code that marks an Alipay result for handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Requests an order for the selected tier by GET and runs the Alipay SDK with the returned key
     * on a new thread; the result travels to handler.
     */
    private void pay() {
        HttpCallbackUtil<AlipayOrderInfoBean> payCallBack = new HttpCallbackUtil<AlipayOrderInfoBean>(VipIntroduceActivity.this, AlipayOrderInfoBean.class) {

            @Override
            public void onDataSuccess(AlipayOrderInfoBean alipayOrderInfoBean) {
                Log.e("test_预账单信息", "onDataSuccess: " + new Gson().toJson(alipayOrderInfoBean));
                order = alipayOrderInfoBean.getData().getOrder();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, so this runs off the main
                        // thread and only hands the result map to handler.
                        Map<String, String> result = new PayTask(VipIntroduceActivity.this).payV2(alipayOrderInfoBean.getData().getKey(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        };
        // Yields a six-digit number: Math.random() lies in [0,1), so the value lies in [100000,
        // 1000000) before the cast. Example: 0.5 gives (4.5 + 1) * 100000 = 550000. It makes each
        // request URL different.
        int i = (int) ((Math.random() * 9 + 1) * 100000);
        Log.e("22222mon", AppApi.getUrl("pay/vipchargepay") + "?type=" + mType + "&paytype=alipay&mem_id=" + AppLoginControl.getMemId() + "&rund=" + i);
        RxVolley.get(AppApi.getUrl("pay/vipchargepay") + "?type=" + mType + "&paytype=alipay&mem_id=" + AppLoginControl.getMemId() + "&rund=" + i, payCallBack);

    }
    /**
     * Posts the member, pay type, tier and amount to the recharge endpoint; the returned response
     * string is the order passed straight to payV2.
     */
    private void newAlipayGetOrderId(int type, String amont) {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("memId", AppLoginControl.getMemId());
        requestParam.put("payType", "ailpay");
        requestParam.put("type",type);
        requestParam.put("amount",amont);
        HttpParam httpParam = new HttpParam(requestParam);
        HttpCallbackUtil<PayAlipayModel> payCallBack = new HttpCallbackUtil<PayAlipayModel>(this, PayAlipayModel.class) {

            @Override
            public void onDataSuccess(PayAlipayModel payAlipayModel) {
                // The order string is kept in the shared field and read by the payment thread.
                order = payAlipayModel.getData().getResponse();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(VipIntroduceActivity.this).payV2(order, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Log.e("TAG", strMsg);
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry("https://api.example/369GPM/alipay/memberRecharge", httpParam.getHttpParams(), payCallBack);
    }
    /**
     * Last order string received from the Alipay or WeChat flows.
     */
    private String order;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * views and toasts.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Messages with any other code are ignored.
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // Status "9000" is the only value treated as success below; any other status shows
                // the failure toast.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    EventBus.getDefault().post(new PayEvent(0,mType,""));
                    ToastUtils.showShort("支付成功");
                    initData();
                    EventBus.getDefault().post("刷新页面");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };
    /**
     * Requests a WeChat prepay order for the selected tier, then builds a PayReq from the returned
     * fields and sends it to the WeChat app.
     */
    private void Wx_pay() {
        Log.e("22222",mType + "");
        //微信请求下单
        HttpParams params2 = AppApi.getCommonHttpParams("pay/vipwxcharge");
        params2.put("type", mType);
        // The current time in milliseconds makes each request URL different.
        params2.put("_", "" + (new Date().getTime()));
        params2.put("paytype", "wxpay");
        params2.put("mem_id", AppLoginControl.getMemId());
        NetRequest.request(this).setParams(params2).get(AppApi.getUrl("pay/vipwxcharge"), new HttpJsonCallBackDialog<WxOrderInfoBean>() {
            @Override
            public void onDataSuccess(WxOrderInfoBean wxOrderInfoBean) {
                WxOrderInfoBean wxOderInfo = wxOrderInfoBean;
                Log.e("test_预账单信息", "onDataSuccess: " + new Gson().toJson(wxOrderInfoBean));
                order = wxOrderInfoBean.getOrder();
                Wx_order = wxOrderInfoBean.getPrepayId();
                // The app is registered with WeChat before sendReq; the request's own appId comes
                // from the server response.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(VipIntroduceActivity.this, "YOUR_WECHAT_APP_ID");
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = wxOderInfo.getAppId();
                request.partnerId = wxOderInfo.getPartnerId();
                request.prepayId = wxOderInfo.getPrepayId();
                // A fixed package value is sent, and the server timestamp is turned into a string
                // because PayReq holds its fields as strings.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wxOderInfo.getNonceStr();
                request.timeStamp = wxOderInfo.getTimeStamp() + "";
                request.sign = wxOderInfo.getSign();
                // sendReq only hands the request to WeChat; this method gets no payment result
                // back.
                wxapi.sendReq(request);
            }
        });

    }
    /**
     * Prepay id of the last WeChat order.
     */
    private String Wx_order;

    /**
     * Loads rule text of type 8 and shows it in tv_content; on failure the text stays as it was.
     */
    private void getRule() {
        HttpCallbackUtil<RuleBean> wtihdrawalCallBack = new HttpCallbackUtil<RuleBean>(this, RuleBean.class) {

            @Override
            public void onDataSuccess(RuleBean ruleBean) {
                Log.e("提现规则", new Gson().toJson(ruleBean));
                tv_content.setText(ruleBean.getData().getValue());
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        };
        String url = AppApi.getUrl("/rul/getrul") + "?type=8";
        RxVolley.get(url, wtihdrawalCallBack);
    }

    /**
     * Called from network callbacks; the null check and the isRefreshing check make it a no-op
     * when no pull-to-refresh is running.
     */
    private void hideRefreshing() {
        if (
                swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
