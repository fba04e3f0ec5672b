/*
 * Shows the per-game recycle list and lets the user claim "Taidou" beans, either for one game or
 * for all games at once. onCreate rebuilds the list from a JSON string stored in SPUtils, merges
 * rows by game id, fills the adapter and sets the remaining-quota label. Each claim first fetches
 * a one-time code into random_num, then builds a request map that goes to the Handler, which posts
 * it and updates rows and label from the response. The success popup chains into a reward-code
 * fetch, a rewarded ad, and on a RESULT_OK return with request code 3000, the reward claim.
 * is_vip, refreshed on each resume, decides whether counts are doubled and whether one-key recycle
 * is allowed.
 */
package com.brasaren.gameapp.ui.recycler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.DeviceUtil;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.MD5;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.application.BaseApplication;
import com.liang530.log.SP;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.impl.IBtn;
import com.brasaren.gameapp.model.AddRecyclerReqListBean;
import com.brasaren.gameapp.model.AddRecyclerResBean;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.RandomBean;
import com.brasaren.gameapp.model.RecyclerParmBean;
import com.brasaren.gameapp.model.RecyclingStatisticalListResBean;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.mine.VipIntroduceActivity;
import com.brasaren.gameapp.ui.popup.RecyclingSuccessPop;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CodeUtil;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DateUtil;
import com.brasaren.gameapp.util.HighToLowComparator;
import com.brasaren.gameapp.view.dialog.CommDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IBtn so the adapter can call click(position) when a row's recycle button is pressed.
 */
public class RecyclingStatisticalActivity extends ImmerseActivity implements IBtn {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Built once in onCreate over mRecyclerListData; its row views are later read back by the
     * Handler to get the displayed counts.
     */
    private RecyclingStatisticalAdapter mAdapter;
    /**
     * Shows the remaining claimable quota; its text is also read as input, since the one-key claim
     * sends it as the requested amount and "0" blocks that claim.
     */
    @BindView(R.id.tv_can_get_taidou_count)
    TextView mTvCanGetTaidouCount;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    private int tempNum;

    /**
     * Backing list of the adapter; it is changed in place and then announced with
     * notifyDataSetChanged, so it must stay the same instance the adapter was built with.
     */
    private List<RecyclingStatisticalListResBean.DataBean.ListBean> mRecyclerListData = new ArrayList<>();

    /**
     * Index of the row last passed to click(); getNum, the 1000 activity result and the single-row
     * Handler branch all read this field rather than a parameter.
     */
    private int mPosition = 0;
    /**
     * False until the isVip response arrives, so a click before that is treated as non-VIP: no
     * doubling, and one-key recycle opens the VIP page instead.
     */
    private boolean is_vip = false;
    /**
     * Code from the server's number-code call, passed through MD5.createCode; it is sent as "code"
     * with a recycle request and cleared after a successful one.
     */
    String random_num = "";
    /**
     * Code for the video reward; set by getVideoNum and sent by getVideoMoney.
     */
    String video_num = "";
    CommDialog dialog;
    /**
     * Kept in a field so the popup's own click listener can dismiss it.
     */
    BasePopupView newHongBaoPop = null;
    /**
     * Ad index for the one-key path, read from MMKV in loadingAD.
     */
    private int tempIndex = 0;
    /**
     * Ad index for the single-row path, read from MMKV in loadingAD.
     */
    private int itemPosition = 0;
    private int watchNum = 1;
    ImageView iv_top_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the content is drawn under a transparent status bar; setStatusBar is left
        // empty because the work is done here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flag);//内容延伸至状态栏

            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色

        }
        setContentView(R.layout.activity_statistical_recycling);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; both are needed for taskEventBus to
        // receive events only while the activity exists.
        EventBus.getDefault().register(this);
        iv_top_bg = findViewById(R.id.iv_top_bg);
        // Shows the bundled placeholder until the remote header image has loaded.
        Glide.with(this)
                .load("http://game.example/3699GamePic/opt/shouyeICON/vipHS.png")
                .placeholder(R.mipmap.bg_re_top_bg)
                .into(iv_top_bg);
        // Sends the encoded member id when the screen opens; the response is not used.
        setTime();
        if (getIntent() != null) {
            String mData = "";
            List<RecyclingStatisticalListResBean.DataBean.ListBean> beans = new ArrayList<>();
            // An empty string means nothing is stored, in which case beans stays an empty list and
            // the screen shows no rows.
            mData = (String) SPUtils.get("回收数据", "");
            Log.e("回收界面回收数据", mData);
            if (!TextUtils.isEmpty(mData)) {
                Gson gson = new Gson();
                beans = gson.fromJson(mData, RecyclerParmBean.class).getListBeans();
                Log.e("回收界面设备回收列表", beans.size() + "");
            }
            List<RecyclingStatisticalListResBean.DataBean.ListBean> list = new ArrayList<>();
            // Keeps a row if at least one of its four counts is non-empty and not "0"; a row with
            // all four empty or "0" is dropped.
            for (int i = 0; i < beans.size(); i++) {
                if (!(TextUtils.isEmpty(beans.get(i).getBaseBeans()) || "0".equals(beans.get(i).getBaseBeans()))
                        || !(TextUtils.isEmpty(beans.get(i).getPlatformBeans()) || "0".equals(beans.get(i).getPlatformBeans()))
                        || !(TextUtils.isEmpty(beans.get(i).getCanGetCount()) || "0".equals(beans.get(i).getCanGetCount()))
                        || !(TextUtils.isEmpty(beans.get(i).getTitaniumBeans()) || "0".equals(beans.get(i).getTitaniumBeans()))) {
                    list.add(beans.get(i));
                }
            }
            Log.e("回收界面设备回收列表1===", beans.size() + "------" + list.size());
            // The extra defaults to false, so the event request is only sent when the caller sets
            // it.
            boolean isLowIntent = getIntent().getBooleanExtra("must_call_method", false);
            if (isLowIntent) {
                HashMap<String, Object> param = new HashMap();
                param.put("memId", AppLoginControl.getMemId());
                RxVolley.jsonPost("https://game.example/3699Retrieve/add/retrieveEvent", new HttpParam(param).getHttpParams(), new HttpCallbackUtil<BaseModel>((Activity) mContext, BaseModel.class) {
                    @Override
                    public void onDataSuccess(BaseModel bean) {

                    }
                });
            }

            // The quota cap; a missing or empty extra gives 0, which also caps each merged
            // baseBeans at 0.
            String max = getIntent().getStringExtra("max");
            int maxInt = !TextUtils.isEmpty(max) ? Integer.parseInt(max) : 0;
            // Merges rows that share a game id; a first sighting is stored as is, and each later
            // one replaces the entry with a new combined bean.
            Map<Integer, RecyclingStatisticalListResBean.DataBean.ListBean> map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                // Counts are summed, but baseBeans is capped at maxInt: with 30 stored, 50
                // incoming and a max of 60, 80 >= 60 gives "60".
                if (map.containsKey(list.get(i).getGameId())) {
                    RecyclingStatisticalListResBean.DataBean.ListBean bean = map.get(list.get(i).getGameId());
                    RecyclingStatisticalListResBean.DataBean.ListBean other = new RecyclingStatisticalListResBean.DataBean.ListBean();
                    int a = Integer.parseInt(TextUtils.isEmpty(list.get(i).getBaseBeans()) ? "0" : list.get(i).getBaseBeans());
                    int b = Integer.parseInt(TextUtils.isEmpty(bean.getBaseBeans()) ? "0" : bean.getBaseBeans());
                    if (a + b >= maxInt) {
                        other.setBaseBeans(String.valueOf(maxInt));
                    } else {
                        other.setBaseBeans(String.valueOf(a + b));
                    }
                    other.setGameId(list.get(i).getGameId());
                    a = Integer.parseInt(TextUtils.isEmpty(list.get(i).getCanGetCount()) ? "0" : list.get(i).getCanGetCount());
                    b = Integer.parseInt(TextUtils.isEmpty(bean.getCanGetCount()) ? "0" : bean.getCanGetCount());
                    other.setCanGetCount(String.valueOf(a + b));
                    other.setAppIcon(list.get(i).getAppIcon());
                    other.setGameIcon("");
                    // The current-device counts are not summed: the incoming row's value wins when
                    // present, otherwise the stored one, otherwise 0.
                    a = !TextUtils.isEmpty(list.get(i).getCurDeviceCanGetBeans()) ? Integer.parseInt(list.get(i).getCurDeviceCanGetBeans()) : (!TextUtils.isEmpty(bean.getCurDeviceCanGetBeans()) ? Integer.parseInt(bean.getCurDeviceCanGetBeans()) : 0);
                    other.setCurDeviceCanGetBeans(String.valueOf(a));
                    a = !TextUtils.isEmpty(list.get(i).getCurDevicePlatformBeans()) ? Integer.parseInt(list.get(i).getCurDevicePlatformBeans()) : (!TextUtils.isEmpty(bean.getCurDevicePlatformBeans()) ? Integer.parseInt(bean.getCurDevicePlatformBeans()) : 0);
                    other.setCurDevicePlatformBeans(String.valueOf(a));
                    a = !TextUtils.isEmpty(list.get(i).getCurDeviceBaseBeans()) ? Integer.parseInt(list.get(i).getCurDeviceBaseBeans()) : (!TextUtils.isEmpty(bean.getCurDeviceBaseBeans()) ? Integer.parseInt(bean.getCurDeviceBaseBeans()) : 0);
                    other.setCurDeviceBaseBeans(String.valueOf(a));
                    other.setIsPlatform(list.get(i).getIsPlatform());
                    String itemPlatformBeans = TextUtils.isEmpty(list.get(i).getPlatformBeans()) ? "0" : list.get(i).getPlatformBeans();
                    String mappedPlatformBeans = TextUtils.isEmpty(bean.getPlatformBeans()) ? "0" : bean.getPlatformBeans();
                    // Parsed as doubles and printed with no decimals, so "2.5" and "3" give "6"
                    // after rounding.
                    String sumPlatformBeans = String.format("%.0f", Double.parseDouble(itemPlatformBeans) + Double.parseDouble(mappedPlatformBeans));
                    Log.e("回收的返回值", "onCreate: " + itemPlatformBeans + "----" + mappedPlatformBeans + "----" + sumPlatformBeans);
                    other.setPlatformBeans(sumPlatformBeans);
                    a = Integer.parseInt(TextUtils.isEmpty(list.get(i).getTitaniumBeans()) ? "0" : list.get(i).getTitaniumBeans());
                    b = Integer.parseInt(TextUtils.isEmpty(bean.getTitaniumBeans()) ? "0" : bean.getTitaniumBeans());
                    other.setTitaniumBeans(String.valueOf(a + b));
                    other.setPackageName(list.get(i).getPackageName());
                    other.setEid(list.get(i).getEid());
                    other.setMemId(list.get(i).getMemId());
                    other.setId(list.get(i).getId());
                    map.put(list.get(i).getGameId(), other);
                } else {
                    // The first row for a game goes in as the original object, so a game seen only
                    // once keeps all its fields, including gameIcon.
                    map.put(list.get(i).getGameId(), list.get(i));
                }

            }
            LogUtils.e("map---", map);
            // Puts an entry at the front when its canGetCount is above that of the current first
            // row, and otherwise at the end; the full order is then set by the sort below.
            for (Map.Entry<Integer, RecyclingStatisticalListResBean.DataBean.ListBean> entry : map.entrySet()) {
                if (mRecyclerListData.size() > 0) {
                    String countStr = mRecyclerListData.get(0).getCanGetCount();
                    countStr = TextUtils.isEmpty(countStr) ? "0" : countStr;
                    if (Integer.parseInt(countStr) < Integer.parseInt(TextUtils.isEmpty(entry.getValue().getCanGetCount()) ? "0" : entry.getValue().getCanGetCount())) {
                        mRecyclerListData.add(0, entry.getValue());
                    } else {
                        mRecyclerListData.add(entry.getValue());
                    }
                } else {
                    mRecyclerListData.add(entry.getValue());
                }
            }
            Log.e("设备回收列表11", mRecyclerListData.size() + "");
            // Sums titaniumBeans over all rows; the label shows maxInt minus that sum, so a max of
            // 200 with rows of 50 and 30 shows 120.
            int allCount = 0;
            for (int i = 0; i < mRecyclerListData.size(); i++) {
                String beansStr = mRecyclerListData.get(i).getTitaniumBeans();
                beansStr = TextUtils.isEmpty(beansStr) ? "0" : beansStr;
                int bean = Integer.parseInt(beansStr);
                allCount += bean;
            }
            mTvCanGetTaidouCount.setText(maxInt - allCount + "");
        } else {
            Log.e(TAG, "onCreate: getIntent()为空");
        }
        if (mRecyclerListData != null) {

            HighToLowComparator hc = new HighToLowComparator();
            // Sorted before the adapter is built, so row indices passed to click() refer to this
            // sorted order.
            Collections.sort(mRecyclerListData, hc);
            mAdapter = new RecyclingStatisticalAdapter(mRecyclerListData, this);
            // Binds the adapter to the view, which lets the Handler later read row views through
            // getViewByPosition.
            mAdapter.bindToRecyclerView(mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume, so a VIP status gained on the VIP page is picked up when the user
        // returns.
        isVip();
    }

    /**
     * The member id is parsed as a long here but as an int in the recycle requests, so it must fit
     * both.
     */
    private void setTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", MD5.createCode(Long.parseLong(AppLoginControl.getMemId())));
        Log.e("21111111", MD5.createCode(Long.parseLong(AppLoginControl.getMemId())));
        RxVolley.jsonPost("https://game.example/3699Retrieve/set/retrieveTime",
                new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RandomBean>(this, RandomBean.class) {
                    @Override
                    public void onDataSuccess(RandomBean data) {
                    }
                });
    }


    @OnClick({R.id.tv_back_btn, R.id.tv_one_key_re})
    public void onViewClicked(View view) {
        // When CustomClick.onClick() returns false the click is ignored.
        if (!CustomClick.onClick())
            return;
        switch (view.getId()) {
            case R.id.tv_back_btn:
                finish();
                break;
            case R.id.tv_one_key_re:
                MobclickAgent.onEvent(this, "Get_JB");
                oneKeyRe();
                break;
        }
    }

    /**
     * 一键回收
     */
    private void oneKeyRe() {
        // Non-VIP users are sent to the VIP page; only VIP users reach the all-rows claim.
        if (!is_vip) {
            goActivity(VipIntroduceActivity.class, "");
            return;
        }
        getAllNum();
    }

    /**
     * Finishes the screen when a String event equal to this tag is posted; the strings this
     * activity posts itself differ, so its own posts do not close it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskEventBus(String tag) {
        if ("添加了游戏".equals(tag)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty body: the status bar is already set up in onCreate.
     */
    @Override
    protected void setStatusBar() {

    }

    /**
     * Formats each byte as two upper-case hex digits plus a space, so {0x0A, (byte) 0xFF} gives
     * "0A FF "; null or empty input gives "".
     */
    public  String ByteArrayToString(byte[] ba) {
        StringBuilder sb = new StringBuilder();
        if(ba != null){
            for(byte b: ba){
                // For a negative byte the formatter adds 256, so -1 prints as "FF" rather than a
                // sign.
                sb.append(String.format("%02X ", b));
            }
        }

        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or any other request code, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                // Retries the single-row claim for the row saved in mPosition.
                clickRecyclerBtn(mRecyclerListData.get(mPosition), mPosition);
            } else if (requestCode == 3000) {
                // 3000 is the request code loadingAD receives from getVideoNum, so an OK return
                // from the ad leads to claiming the video reward.
                getVideoMoney();
            }
        }
    }

    /**
     * Stores the row index before the async code fetch, because the fetch callback reads mPosition
     * instead of getting the index passed to it.
     */
    @Override
    public void click(int position) {
        mPosition = position;
        getNum(mPosition);
    }

    /**
     * position -1 marks the one-key path and picks ad slot 8; any other value picks slot 11.
     */
    private void loadingAD(int requestCode, int position) {
        showLoading("加载中，请稍候");
        // The loading overlay is hidden after 5000 ms whether or not the ad has shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 5000);
        MMKV mmkv = MMKV.defaultMMKV();
        if (position == -1) {
            // A missing MMKV key gives -1, so the first index passed on is 0; this method only
            // reads the stored value.
            tempIndex = mmkv.decodeInt(String.valueOf(8), -1);
            tempIndex = tempIndex + 1;
            AdConfigUtils.getInstance().init(RecyclingStatisticalActivity.this, 8, tempIndex, null, null, requestCode, new SimpleAdListener() {

            });
        } else {
            itemPosition = mmkv.decodeInt(String.valueOf(11), -1);
            itemPosition = itemPosition + 1;
            AdConfigUtils.getInstance().init(RecyclingStatisticalActivity.this, 11, itemPosition, null, null, requestCode, new SimpleAdListener() {

                            });
        }


    }

    /**
     * 回收单个游戏的钛豆
     */
    private void clickRecyclerBtn(RecyclingStatisticalListResBean.DataBean.ListBean data, int position) {

        // The loading overlay is hidden by the Handler's request callbacks, on success or on
        // failure.
        showLoading("正在回收");
        Map<String, Object> map = new HashMap<>();
        // The member id is encoded with CodeUtil here, while the code fetches send it raw.
        map.put("memId", CodeUtil.createCode(Integer.parseInt(AppLoginControl.getMemId())));

        // VIP claims double the count and drop any fraction: "15" becomes 30, "7.5" becomes 15.
        if (is_vip) {//vip双倍回收
            map.put("titaniumBeans", (int) (Float.valueOf(data.getCanGetCount()) * 2) + "");
        } else {
            map.put("titaniumBeans", data.getCanGetCount());
        }
        map.put("createTime", DateUtil.getCurDate());
        map.put("code", random_num);
        map.put("eid", DeviceUtil.getDeviceId(this));
        List<AddRecyclerReqListBean> list = new ArrayList<>();
        // A row whose canGetCount is empty or "0" adds no list entry, so the request then carries
        // an empty list.
        if (!(TextUtils.isEmpty(data.getCanGetCount()) || "0".equals(data.getCanGetCount()))) {
            AddRecyclerReqListBean addRecyclerReqListBean = new AddRecyclerReqListBean();
            addRecyclerReqListBean.setEid(DeviceUtil.getDeviceId(this));
            addRecyclerReqListBean.setMemId(Integer.parseInt(AppLoginControl.getMemId()));
            addRecyclerReqListBean.setGameId(data.getGameId());
            addRecyclerReqListBean.setPackageName(data.getPackageName());
            if (is_vip) {//vip双倍回收
                addRecyclerReqListBean.setTitaniumBeans((int) (Float.valueOf(data.getCanGetCount()) * 2) + "");
            } else {
                addRecyclerReqListBean.setTitaniumBeans(data.getCanGetCount());
            }
            addRecyclerReqListBean.setBaseBeans(data.getCurDeviceBaseBeans());
            addRecyclerReqListBean.setPlatformBeans(data.getCurDevicePlatformBeans());
            addRecyclerReqListBean.setGameIcon("");
            list.add(addRecyclerReqListBean);
        }
        map.put("list", new Gson().toJson(list));

        // what=2 tells the Handler this is a single-row claim and arg1 carries the row index.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = map;
        msg.arg1 = position;
        handler.sendMessage(msg);
        Log.e("回收统计点击2", System.currentTimeMillis() + "");
    }

    /**
     * Runs on the thread that created the activity, so the request callbacks below update views
     * there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // -1 for the one-key claim, otherwise the row index; it is handed to the popup's click
            // listener.
            final int position = msg.arg1;
            Log.e("回收统计开始", System.currentTimeMillis() + "");
            // Sends the map built by either clickRecyclerBtn overload; the two cases differ only
            // in what and arg1.
            RxVolleyCache.jsonPost("https://game.example/3699Retrieve/add/retrieveDuration", new HttpParam((Map<String, Object>) msg.obj).getHttpParams(),
                    new HttpCallbackUtil<AddRecyclerResBean>(RecyclingStatisticalActivity.this, AddRecyclerResBean.class) {
                        @Override
                        public void onDataSuccess(AddRecyclerResBean data) {
                            EventBus.getDefault().post("回收");
                            // The code is cleared after use; both claim paths fetch a new one
                            // before the next request.
                            random_num = "";
                            showToast("领取成功");
                            //编程式打开弹窗
                            XPopup.setShadowBgColor(Color.parseColor("#80000000"));
                            // The popup is shown before the null check on data below, so it
                            // appears even when the response has no payload.
                            newHongBaoPop = new XPopup.Builder(RecyclingStatisticalActivity.this)
                                    .autoOpenSoftInput(true)
                                    .dismissOnBackPressed(true)
                                    .dismissOnTouchOutside(true)
                                    .asCustom(new RecyclingSuccessPop(RecyclingStatisticalActivity.this, data, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // SP is initialised on demand here, since this
                                            // listener can run when it has not been set up yet.
                                            if (SP.getSp() == null) {
                                                SP.init(BaseApplication.getInstance());
                                            }
                                            newHongBaoPop.dismiss();
                                            int openNum = 0;
                                            // Keeps separate open counters for the one-key claim
                                            // and for single-row claims.
                                            if (position == -1) {
                                                openNum = SP.getInt("RECY_OPEN_NUM", 0);
                                                SP.putInt("RECY_OPEN_NUM", openNum + 1).commit();
                                            } else {
                                                openNum = SP.getInt("RECY_OPEN_NUM_SIGN", 0);
                                                SP.putInt("RECY_OPEN_NUM_SIGN", openNum + 1).commit();
                                            }
                                            Log.e("回收次数", openNum + "----");
                                            // Closing the popup starts the reward chain: fetch the
                                            // video code, show the ad, and on return claim the
                                            // reward.
                                            getVideoNum(position);
                                            MobclickAgent.onEvent(RecyclingStatisticalActivity.this, "Recy_show_ad");
                                        }
                                    }, what)).show();
                            hideLoading();
                            // With no payload the method stops here, after the popup and overlay
                            // have been handled but before any label or row update.
                            if (data != null && data.getData() != null) {
                                EventBus.getDefault().post(data.getData());
                            } else {
                                return;
                            }
                            LogUtils.e("回收成功" + what);
                            // The label becomes 200 minus the returned total, floored at 0: a
                            // total of 170 shows 30, and a total of 230 shows 0.
                            int el = 200 - data.getData().getTotalBeans();
                            if (el > 0) {
                                mTvCanGetTaidouCount.setText(el + "");
                            } else {
                                mTvCanGetTaidouCount.setText("0");
                            }
                            // what==2 updates only the clicked row; any other value spreads the
                            // returned amount over every row.
                            if (what == 2) {
                                // The row's collected count comes from the text shown in its view,
                                // not from the list, and the returned amount is added to it: 40
                                // shown plus 30 returned gives 70.
                                String countStr1 = ((TextView) mAdapter.getViewByPosition(mPosition, R.id.tv_get_count)).getText().toString();
                                int count = Integer.parseInt(countStr1);
                                mRecyclerListData.get(mPosition).setTitaniumBeans(String.valueOf(count + Integer.valueOf(data.getData().getTitaniumBeans())));
                                mRecyclerListData.get(mPosition).setCanGetCount("0");
                                mRecyclerListData.get(mPosition).setUseTime(0);
                                // Once the quota reaches 0, every row's claimable count is zeroed,
                                // not only the clicked one.
                                if (el <= 0) {
                                    for (int j = 0; j < mRecyclerListData.size(); j++) {
                                        mRecyclerListData.get(j).setCanGetCount("0");
                                        mRecyclerListData.get(j).setUseTime(0);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Starts from the returned amount and takes away each row's
                                // displayed claimable count in list order.
                                int totalBeans = Integer.parseInt(data.getData().getTitaniumBeans());
                                for (int i = 0; i < mRecyclerListData.size(); i++) {
                                    String countStr1 = ((TextView) mAdapter.getViewByPosition(i, R.id.tv_can_recycler_count)).getText().toString();
                                    int count1 = Integer.parseInt(countStr1);
                                    // With 50 returned and rows showing 30 and 40, row 0 leaves 20
                                    // and gets +30, row 1 goes to -20 and gets nothing.
                                    totalBeans = totalBeans - count1;
                                    if (totalBeans >= 0) {
                                        countStr1 = ((TextView) mAdapter.getViewByPosition(i, R.id.tv_get_count)).getText().toString();
                                        int getCount = Integer.parseInt(countStr1);
                                        mRecyclerListData.get(i).setTitaniumBeans(String.valueOf(getCount + count1));
                                        mRecyclerListData.get(i).setCanGetCount("0");
                                        mRecyclerListData.get(i).setUseTime(0);
                                    } else {
                                        countStr1 = ((TextView) mAdapter.getViewByPosition(i, R.id.tv_get_count)).getText().toString();
                                        count1 = Integer.parseInt(countStr1);
                                        mRecyclerListData.get(i).setTitaniumBeans(String.valueOf(count1 + 0));
                                        mRecyclerListData.get(i).setCanGetCount("0");
                                        mRecyclerListData.get(i).setUseTime(0);
                                        // Resets to 0 after a shortfall, so each later row with a
                                        // non-zero claimable count also gets nothing; every row's
                                        // claimable count is still set to "0".
                                        totalBeans = 0;
                                    }
                                }
                                mAdapter.notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            Log.e("回收统计结束", System.currentTimeMillis() + "");
                            // On failure only the overlay is removed; the rows and the label stay
                            // as they were.
                            hideLoading();
                        }
                    });

        }
    };

    /**
     * One-key claim: requests the whole amount shown in the label for all rows with something to
     * claim.
     */
    private void clickRecyclerBtn(RecyclingStatisticalListResBean.DataBean.ListBean data) {
        // Guards against a zero quota before any request is built.
        if ("0".equals(mTvCanGetTaidouCount.getText().toString())) {
            showToast("暂无回收额度");
            return;
        }
        Log.e("回收统计点击", System.currentTimeMillis() + "");
        showLoading("正在回收");
        Map<String, Object> map = new HashMap<>();
        map.put("memId", CodeUtil.createCode(Integer.parseInt(AppLoginControl.getMemId())));
        // The requested total is the label text as shown, while the list entries below carry
        // per-row counts, doubled for VIP.
        map.put("titaniumBeans", mTvCanGetTaidouCount.getText().toString());

        map.put("createTime", DateUtil.getCurDate());
        map.put("eid", DeviceUtil.getDeviceId(this));
        map.put("code", random_num);
        List<AddRecyclerReqListBean> list = new ArrayList<>();
        // Rows whose canGetCount is empty or "0" are left out of the request list.
        for (int i = 0; i < mRecyclerListData.size(); i++) {
            if (!TextUtils.isEmpty(mRecyclerListData.get(i).getCanGetCount()) && !"0".equals(mRecyclerListData.get(i).getCanGetCount())) {
                AddRecyclerReqListBean addRecyclerReqListBean = new AddRecyclerReqListBean();
                addRecyclerReqListBean.setEid(DeviceUtil.getDeviceId(this));
                addRecyclerReqListBean.setMemId(Integer.parseInt(AppLoginControl.getMemId()));
                addRecyclerReqListBean.setGameId(mRecyclerListData.get(i).getGameId());
                addRecyclerReqListBean.setPackageName(mRecyclerListData.get(i).getPackageName());
                if (is_vip) {//vip双倍回收
                    addRecyclerReqListBean.setTitaniumBeans((int) (Float.valueOf(mRecyclerListData.get(i).getCanGetCount()) * 2) + "");
                } else {
                    addRecyclerReqListBean.setTitaniumBeans(mRecyclerListData.get(i).getCanGetCount());
                }
                addRecyclerReqListBean.setBaseBeans(mRecyclerListData.get(i).getCurDeviceBaseBeans());
                addRecyclerReqListBean.setPlatformBeans(mRecyclerListData.get(i).getCurDevicePlatformBeans());
                addRecyclerReqListBean.setGameIcon("");
                list.add(addRecyclerReqListBean);
            }
        }
        map.put("list", new Gson().toJson(list));

        Message msg = new Message();
        // what=1 with arg1=-1 marks the one-key claim for the Handler and for the popup counters.
        msg.what = 1;
        msg.obj = map;
        msg.arg1 = -1;
        handler.sendMessage(msg);
        Log.e("回收统计点击2", System.currentTimeMillis() + "");
        Log.e("回收统计点击2", GsonUtil.GsonString(map));
    }

    /**
     * The adapter must already exist when the response arrives, which holds because onCreate
     * always builds it.
     */
    private void isVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://game.example/369GPM/vip/isVip",
                new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
                    @Override
                    public void onDataSuccess(RenzhengModel data) {
                        // A missing payload counts as non-VIP.
                        if (data != null && data.getData() != null) {
                            is_vip = data.getData().isMsg();
                        } else {
                            is_vip = false;
                        }
                        // Tells the adapter the VIP state and redraws all rows.
                        mAdapter.setVIP(is_vip);
                        mAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mRecyclerListData.size(); i++) {
                            long m = mRecyclerListData.get(i).getUseTime() / 1 / 60 / 3;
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
     * The position argument is not read; the callback uses mPosition, which click() has just set.
     */
    private void getNum(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/3699Retrieve/query/retrieveNumberCode",
                new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RandomBean>(this, RandomBean.class) {
                    @Override
                    public void onDataSuccess(RandomBean data) {
                        // The server's code string is parsed as a long before encoding, so a
                        // non-numeric value throws here.
                        random_num = MD5.createCode(Long.parseLong(data.getData()));
                        // An empty encoded code stops the claim before any request is built.
                        if (random_num.equals("")) {
                            return;
                        }
                        // Starts the single-row claim, which ends with a what=2 message to the
                        // Handler.
                        clickRecyclerBtn(mRecyclerListData.get(mPosition), mPosition);
                    }
                });
    }

    /**
     * Fetches a fresh code for the one-key claim and checks the quota before sending anything.
     */
    private void getAllNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/3699Retrieve/query/retrieveNumberCode",
                new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RandomBean>(this, RandomBean.class) {
                    @Override
                    public void onDataSuccess(RandomBean data) {
                        random_num = MD5.createCode(Long.parseLong(data.getData()));
                        // The "回收" event is posted as soon as the code arrives, before the quota
                        // check and before the claim request.
                        EventBus.getDefault().post("回收");
                        if (random_num.equals("")) {
                            return;
                        }
                        // Claims only when the label is non-empty and not "0"; otherwise it shows
                        // a notice and closes the screen.
                        if (!TextUtils.isEmpty(mTvCanGetTaidouCount.getText().toString()) && !"0".equals(mTvCanGetTaidouCount.getText().toString())) {
                            clickRecyclerBtn(mRecyclerListData.isEmpty() ? null : mRecyclerListData.get(mPosition));
                        } else {
                            ToastUtils.showShort("暂无可领取钛豆");
                            finish();
                        }
                    }
                });
    }

    /**
     * position is passed through to loadingAD to choose the ad slot.
     */
    private void getVideoNum(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/3699Retrieve/query/getNumberCodeByRetrieveVideoReward",
                new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RandomBean>(this, RandomBean.class) {
                    @Override
                    public void onDataSuccess(RandomBean data) {
                        video_num = MD5.createCode(Long.parseLong(data.getData()));
                        if (video_num.equals("")) {
                            return;
                        }
                        // Request code 3000 is what onActivityResult matches to claim the reward.
                        loadingAD(3000, position);
                    }
                });
    }

    /**
     * Called only from onActivityResult after an OK return for request code 3000.
     */
    private void getVideoMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("eid", DeviceUtil.getDeviceId(this));
        // Sends the code fetched by getVideoNum; the response is not used.
        map.put("code", video_num);
        RxVolley.jsonPost("https://game.example/3699Retrieve/add/retrieveVideoReward",
                new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RandomBean>(this, RandomBean.class) {
                    @Override
                    public void onDataSuccess(RandomBean data) {
                    }
                });
    }

}
