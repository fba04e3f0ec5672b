/*
 * Invite-friends screen. On creation it shows the member's invite code, then starts two requests
 * at once, one for the rule texts and one for the share details, and keeps a loading indicator up
 * until both have called back. The share-details response is stored in shareResult, posted on
 * EventBus and used to build a three-page carousel of report fragments. Button clicks copy the
 * code, open the friend list, open a share-option dialog or share the bitmap of the page on
 * screen. The dialog answers through an EventBus ShareOptionEvent that routes back into showShare,
 * and a completed share submits the task named by the launching intent.
 */
package com.brasaren.gameapp.ui.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.MD5;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.L;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.InviteRuleResBean;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.sharesdk.ShareDataEvent;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.ShareUtil;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.cusview.CustomScrollView;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.report.ReportOneFragment;
import com.brasaren.gameapp.ui.task.report.ReportThreeFragment;
import com.brasaren.gameapp.ui.task.report.ReportTwoFragment;
import com.brasaren.gameapp.ui.task.report.ZoomOutPageTransformer;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DensityUtil;
import com.brasaren.gameapp.util.LoadingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 邀请好友界面
 */
public class NewFriendInviteActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_copy_invite_code_btn)
    TextView mTvCopyInviteCodeBtn;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.scroll_view)
    CustomScrollView mClMainLayout;
    @BindView(R.id.tv_rule_tag)
    TextView mTvRuleTag;
    @BindView(R.id.tv_invite_tag)
    TextView mTvInviteTag;
    @BindView(R.id.tv_invite_rules)
    TextView mTvInviteRules;
    /**
     * Share details from the share/detail request. This stays null until that request succeeds,
     * and showShare and the copy-link option refuse to act while it is null.
     */
    private ShareResultBean.DateBean shareResult;
    /**
     * Carousel pages, held so the report-share button can read the bitmap of the page on screen.
     * They are null until the share details arrive.
     */
    private ReportOneFragment oneFragment;
    private ReportTwoFragment twoFragment;
    private ReportThreeFragment threeFragment;
    /**
     * Counts the finished callbacks of the two requests started in getShareInfo; see hideLoading.
     */
    private int requestTimes;
    /**
     * WeChat API handle, created and registered with the app ID in onCreate.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and later the layout extends under a transparent status bar. Older versions
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //内容延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//状态栏背景透明
        }

        setContentView(R.layout.activity_invite_friend_new);
        // Views must be bound before the invite code text is set below. The activity is registered
        // on EventBus here so onShareOptionevent receives the dialog's choices, and onDestroy
        // unregisters it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The member ID is parsed as a long before it is turned into the invite code, so a
        // logged-in ID must be a decimal number. With no ID the code text shows a placeholder.
        if (!AppLoginControl.getMemId().isEmpty()) {
            mTvInviteCode.setText("邀请码：" + MD5.createCode(Long.parseLong(AppLoginControl.getMemId())));
        } else {
            mTvInviteCode.setText("邀请码：" + "暂无");
        }
        // Loading is shown before the two requests start and is hidden only after hideLoading has
        // been called twice.
        LoadingUtils.getInstance(this).showLoading();
        getShareInfo();
    }

    private void getShareInfo() {
        //获取邀请好友规则
        HttpParam param = new HttpParam(new HashMap<>());
        HttpCallbackUtil callbackUtil = new HttpCallbackUtil<InviteRuleResBean>(this, InviteRuleResBean.class) {
            @Override
            public void onDataSuccess(InviteRuleResBean bean) {
                Log.e("tet", new Gson().toJson(bean));
                // Only entries of type "0" are used. Position "1" fills the rule tag and text,
                // position "2" fills the invite tag and rules, and any other position is skipped.
                // If two entries share a position, the later one wins. A null bean, data or list
                // leaves the default texts in place.
                if (null != bean && null != bean.getData() && null != bean.getData().getList()) {
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        if ("0".equals(bean.getData().getList().get(i).getType())) {
                            switch (bean.getData().getList().get(i).getPoition()) {
                                case "1":
                                    mTvRuleTag.setText(bean.getData().getList().get(i).getTitle());
                                    mTvRule.setText(bean.getData().getList().get(i).getValue());
                                    break;
                                case "2":
                                    mTvInviteTag.setText(bean.getData().getList().get(i).getTitle());
                                    mTvInviteRules.setText(bean.getData().getList().get(i).getValue());
                                    break;
                            }
                        }
                    }
                }
                // This is called on both success and failure, so each request advances the loading
                // counter.
                hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("invitation/rule"), param.getHttpParams(), callbackUtil);

        //获取分享战报图片参数
        HttpParams params = AppApi.getCommonHttpParams("share/detail");
        // share/detail is requested for the app ID from SdkConstant, added on top of the common
        // parameters.
        params.put("gameid", SdkConstant.HS_APPID);
        Log.e(getClass().getSimpleName(), new Gson().toJson(params));
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {

                    @Override
                    public void onDataSuccess(final ShareResultBean data) {
                        if (data != null && data.getData() != null) {
                            // The result is stored before the pages are built, so sharing works as
                            // soon as the carousel appears. The same data is also posted for any
                            // EventBus subscribers.
                            shareResult = data.getData();
                            EventBus.getDefault().post(data.getData());
                            // All three pages get the same share URL. The adapter serves them from
                            // this fixed list by position.
                            final List<Fragment> fragments = new ArrayList<>();
                            oneFragment = ReportOneFragment.newInstance(shareResult.getUrl());
                            fragments.add(oneFragment);
                            twoFragment = ReportTwoFragment.newInstance(shareResult.getUrl());
                            fragments.add(twoFragment);
                            threeFragment = ReportThreeFragment.newInstance(shareResult.getUrl());
                            fragments.add(threeFragment);

                            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                @Override
                                public Fragment getItem(int position) {
                                    return fragments.get(position);
                                }

                                @Override
                                public int getCount() {
                                    return fragments.size();
                                }
                            });
                            mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                            // A limit of 3 keeps every page alive off screen, so each page's
                            // bitmap field stays reachable from the share button.
                            mViewPager.setOffscreenPageLimit(3);
                            mViewPager.setPageMargin((int) getResources().getDimension(R.dimen.x80));
                            // The carousel starts on the middle page (index 1), so one neighbour
                            // shows on each side, spaced by the x80 dimension.
                            mViewPager.setCurrentItem(1);
                            //viewPager切换时的监听
                            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    // The scroll view is redrawn on every scroll step while the
                                    // pager moves. The null check covers a callback that arrives
                                    // after the views are cleared.
                                    if (null != mClMainLayout) {
                                        mClMainLayout.invalidate();
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                        hideLoading();
                    }

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String t) {
                        // Error 1002 starts MainActivity with 0 and then opens the login screen.
                        // Other codes go to the default handling.
                        if (errorNo == 1002) {
                            MainActivity.start(NewFriendInviteActivity.this, 0);
                            Intent intent = new Intent(NewFriendInviteActivity.this, NewLoginActivity.class);
                            startActivity(intent);
                        } else {
                            super.onJsonSuccess(errorNo, strMsg, t);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String t) {
                        super.onFailure(errorNo, strMsg, t);
                        hideLoading();
                    }
                });
    }

    /**
     * Hides the loading indicator once two callbacks have come in. For example, if the rule
     * request ends first, the counter goes from 0 to 1 and nothing happens. The share-details
     * callback then takes it to 2 and the indicator is hidden. Any further calls push the counter
     * past 2 and do nothing.
     */
    private void hideLoading() {
        requestTimes++;
        if (requestTimes == 2) {
            LoadingUtils.getInstance(this).hideLoading();
        }
    }

    @OnClick({R.id.iv_left_btn, R.id.tv_copy_invite_code_btn, R.id.tv_friend_list_btn, R.id.tv_share_link_btn, R.id.tv_share_report_btn})
    public void onViewClicked(View view) {
        // The click is dropped whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.iv_left_btn:
                NewFriendInviteActivity.this.finish();
                break;
            case R.id.tv_copy_invite_code_btn:
                //友盟统计-无痕埋点，每个点击事件注册一个方法名
                MobclickAgent.onEvent(this, "Invite_friends_copy_invitation_code");
                // Without a member ID nothing is copied, although the analytics event has already
                // been sent.
                if (TextUtils.isEmpty(AppLoginControl.getMemId())) {
                    break;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.
                        CLIPBOARD_SERVICE);
                // The clipboard gets the bare code, without the label shown in mTvInviteCode.
                ClipData mClipData = ClipData.newPlainText("Code", MD5.createCode(Long.parseLong(AppLoginControl.getMemId())));
                cm.setPrimaryClip(mClipData);
                T.s(this, "已复制到剪贴板");
                break;
            case R.id.tv_friend_list_btn:
                //友盟统计-无痕埋点，每个点击事件注册一个方法名
                MobclickAgent.onEvent(this, "Invite_friends_friends_list");
                // Passes the taskId extra through. When the intent, its extras or the value is
                // missing or empty, an empty string is passed instead.
                if (getIntent() != null
                        && getIntent().getExtras() != null
                        && !TextUtils.isEmpty(getIntent().getExtras().getString("taskId"))) {
                    NewFriendsListActivity.start(this, getIntent().getExtras().getString("taskId"));
                } else {
                    NewFriendsListActivity.start(this, "");
                }
                break;
            case R.id.tv_share_link_btn:
                //友盟统计-无痕埋点，每个点击事件注册一个方法名
                MobclickAgent.onEvent(this, "Invite_friends_share_links");
                //分享链接
                ShareOptionDialogUtil dialogUtil = new ShareOptionDialogUtil();
                // The dialog is tagged with this class's simple name, and onShareOptionevent
                // handles only options that carry that same tag.
                dialogUtil.show(this, NewFriendInviteActivity.class.getSimpleName());
                break;
            case R.id.tv_share_report_btn:
                //友盟统计-无痕埋点，每个点击事件注册一个方法名
                MobclickAgent.onEvent(this, "Invite_friends_share_Poster");
                // Shares the bitmap of the page on screen to WeChat friends. A fragment that is
                // still null passes a null bitmap, so the share goes out as a link.
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        showShare(Wechat.NAME, oneFragment == null ? null : oneFragment.bitmap);
                        break;
                    case 1:
                        showShare(Wechat.NAME, twoFragment == null ? null : twoFragment.bitmap);
                        break;
                    case 2:
                        showShare(Wechat.NAME, threeFragment == null ? null : threeFragment.bitmap);
                        break;
                }
                break;
        }
    }

    /**
     * Builds a ShareDataEvent from shareResult and hands it to ShareUtil. With a bitmap the image
     * is shared. With null, the share URL is set instead, falling back to the fixed address when
     * the URL is empty, and the title URL always uses the same fallback. While the share details
     * are missing, it only shows a toast.
     */
    private void showShare(String platform, Bitmap bitmap) {
        if (shareResult == null) {
            T.s(this, "暂未获取到分享信息，请稍后再试");
            return;
        }
        ShareDataEvent dataEvent = new ShareDataEvent();
        //需要显示的信息：
        dataEvent.text = (shareResult.getSharetext());//shareContent
        dataEvent.title = (shareResult.getTitle());//shareTitle
        dataEvent.titleUrl = (TextUtils.isEmpty(shareResult.getUrl()) ? "http://share.example" : shareResult.getUrl()); // url

        if (bitmap == null) {
            dataEvent.url = (TextUtils.isEmpty(shareResult.getUrl()) ? "http://share.example" : shareResult.getUrl()); // url
        } else {
            dataEvent.bitmap = bitmap;
        }
        dataEvent.platform = platform;//设置指定平台分享
        dataEvent.resouceId = R.mipmap.ic_launcher;
        ShareUtil.setCurrentShareTitle("邀请好友");

        new ShareUtil().oneKeyShare(getApplicationContext(), dataEvent, new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.d(getClass().getSimpleName(), "分享成功！：" + hashMap);
                //分享成功后，提交数据
                submitData(getIntent().getStringExtra("taskId"));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.d(getClass().getSimpleName(), "失败！");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.d(getClass().getSimpleName(), "取消！");
            }
        });
    }

    /**
     * Receives the option picked in the share-option dialog, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionevent(ShareOptionEvent event) {
        // Events tagged for other screens are ignored. The dialog passes no bitmap, so these
        // shares always go out as links.
        if (event.toPath.equals(NewFriendInviteActivity.class.getSimpleName())) {
            switch (event.type) {//	1-新浪微博，2-微信好友，3-微信朋友圈，4-QQ好友，5-QQ空间，6-复制链接
                case 1:
                    showShare(SinaWeibo.NAME, null);
                    break;
                case 2:
                    showShare(Wechat.NAME, null);

                    break;
                case 3:
                    showShare(WechatMoments.NAME, null);
                    break;
                case 4:
                    showShare(QQ.NAME, null);
                    break;
                case 5:
                    showShare(QZone.NAME, null);
                    break;
                case 6:
                    //复制链接
                    if (shareResult == null) {
                        T.s(this, "暂未获取到分享信息，请稍后再试");
                        return;
                    }
                    BaseAppUtil.copyToSystem(this, shareResult.getUrl());
                    T.s(this, "链接已复制到剪贴板");
                    break;
            }
        }
    }

    /**
     * 分享成功提交数据
     *
     * @param taskId 任务Id
     */
    public void submitData(final String taskId) {
        // Reports one unit of completion (comDegree 1) for the given task and the current member.
        // A TaskEvent with the same task ID is posted only when the request succeeds, so listening
        // screens can refresh.
        String memId = AppLoginControl.getMemId();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", taskId);
        paramsMap.put("comDegree", 1);
        paramsMap.put("memId", memId);
        HttpParam httpParam = new HttpParam(paramsMap);
        String url = "https://game.example/369GPM/submit/quest";
        RxVolley.jsonPost(url, httpParam.getHttpParams(), new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                //提交数据成功后提示刷新任务
                EventBus.getDefault().post(new TaskEvent(taskId));
            }
        });
    }

    /**
     * 设置状态栏相关
     */
    protected void setStatusBar() {
        // Sets the status bar to bg_blue with alpha 0 through StatusBarUtil.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_blue), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the finished activity no longer receives
        // share-option events.
        EventBus.getDefault().unregister(this);
    }
}
