/*
 * Screen for inviting friends. onCreate binds views, registers with EventBus and reads the "data"
 * extra, then initData starts independent network requests. They fill in the invite code, activity
 * time, rule texts, reward tips, profit figures and the earn label, build three poster pages in a
 * ViewPager from share/detail, and load a paged friend list. A shared counter, requestTimes,
 * decides when the loading dialog closes. Both share paths end in showShare, which needs the
 * shareResult stored by share/detail. The poster button shares the current page's bitmap, and the
 * link path goes out through a dialog and comes back as a ShareOptionEvent.
 */
package com.brasaren.gameapp.ui.task.inviteFriend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.MD5;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.aop.SingleClick;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ActivityTimeModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.FriendList;
import com.brasaren.gameapp.model.InvitationRewardModel;
import com.brasaren.gameapp.model.InviteRuleResBean;
import com.brasaren.gameapp.model.MyProfitModel;
import com.brasaren.gameapp.model.PublicFriendModel;
import com.brasaren.gameapp.model.RewardModel;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.UShareUtils;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.adapter.FriendListAdapter;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.fragment.main.MainTaskFragment;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.NewWriteInviteCodeActivity;
import com.brasaren.gameapp.ui.task.report.ReportOneFragment;
import com.brasaren.gameapp.ui.task.report.ReportThreeFragment;
import com.brasaren.gameapp.ui.task.report.ReportTwoFragment;
import com.brasaren.gameapp.ui.task.report.ZoomOutPageTransformer;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DensityUtil;
import com.brasaren.gameapp.util.LoadingUtils;
import com.brasaren.gameapp.util.StatusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请好友页面
 */
public class InviteFriendByThreeActivity extends ImmerseActivity {
    private IWXAPI api;
    @BindView(R.id.card_two)
    CardView cardTwo;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_copy_invite_code_btn)
    TextView mTvCopyInviteCodeBtn;
    @BindView(R.id.tv_invite_rules)
    TextView mTvInviteRules;
    @BindView(R.id.tv_invite_tag)
    TextView mTvInviteTag;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_rule_tag)
    TextView mTvRuleTag;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.scroll_view)
    NestedScrollView mClMainLayout;

    /**
     * The three poster pages are created only in the share/detail success callback, so they stay
     * null until then; onViewClicked null-checks them before reading their bitmap.
     */
    private ReportOneFragment oneFragment;
    private ReportTwoFragment twoFragment;
    private ReportThreeFragment threeFragment;
    //代表网络请求的次数 （两个）
    private int requestTimes;
    /**
     * This stays null until share/detail succeeds, and showShare refuses to share while it is
     * null.
     */
    private ShareResultBean.DateBean shareResult;
    @BindView(R.id.tv_tip_one_head)
    TextView tvTipOneHead;
    @BindView(R.id.tv_tip_one_content)
    TextView tvTipOneContent;
    @BindView(R.id.tv_tip_two_head)
    TextView tvTipTwoHead;
    @BindView(R.id.tv_tip_two_content)
    TextView tvTipTwoContent;
    @BindView(R.id.tv_tip_three_head)
    TextView tvTipThreeHead;
    @BindView(R.id.tv_tip_three_content)
    TextView tvTipThreeContent;
    @BindView(R.id.tv_invite_friendNum)
    TextView tvInviteFriendNum;
    @BindView(R.id.tv_invite_Earned)
    TextView tvInviteEarned;
    @BindView(R.id.tv_invite_estimated)
    TextView tvInviteEstimated;
    @BindView(R.id.tv_invite_game)
    TextView tvInviteGame;
    @BindView(R.id.tv_earn_coins)
    TextView tvEarnCoins;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.recycler_friend)
    RecyclerView recyclerFriend;
    @BindView(R.id.li_more)
    LinearLayout liMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_invite2)
    ImageView ivInvite2;
    @BindView(R.id.li_friend_list)
    LinearLayout liFriendList;
    @BindView(R.id.li_noData)
    LinearLayout liNoData;
    /**
     * True after the more label has expanded the list to later pages; false while only the first
     * page is shown.
     */
    boolean isMore;
    /**
     * FriendListAdapter is given this same list object, so rows appear by appending here and then
     * notifying the adapter; collapsing clears it.
     */
    List<FriendList> friendLists = new ArrayList<>();
    /**
     * When true, tapping the remind label hides it; otherwise the tap sends the friendWithdrawal
     * request.
     */
    private boolean isRemind;
    /**
     * onCreate overwrites this default with the "data" intent extra, which getStringExtra returns
     * as null when absent; shareListener acts only when it equals "1".
     */
    private String data = "0";

    /**
     * 开启邀请好友页面
     *
     * @param context
     * @param code 任务id
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, InviteFriendByThreeActivity.class);
        // The task id stored under "taskId" is read back in shareListener to build the TaskEvent.
        intent.putExtra("taskId", code);
        context.startActivity(intent);
    }

    /**
     * Views must be bound before initData runs because every callback writes to them; registering
     * here lets onShareOptionevent receive dialog choices until onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_by_three);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // This runs before any share can start, so shareListener always sees the value taken from
        // the launching intent.
        data=getIntent().getStringExtra("data");
        initData();
    }

    /**
     * Starts the activity-time request, shows the invite code, opens the loading dialog, loads the
     * header image, then fires the share-related requests and the first friend page.
     */
    private void initData() {
        getActivityTime();
        if (!AppLoginControl.getMemId().isEmpty()) {
            // The code comes from MD5.createCode on the member id parsed as a long, so the id must
            // be a decimal number; an empty id shows the placeholder text instead.
            mTvInviteCode.setText("我的邀请码：" + MD5.createCode(Long.parseLong(AppLoginControl.getMemId())));
        }else {
            mTvInviteCode.setText("我的邀请码：暂无");
        }
        // The dialog is shown before the requests that will later call hideLoading, so the counter
        // can close it.
        loadingUtils = LoadingUtils.getInstance(this);
        loadingUtils.showLoading();
        // skipMemoryCache makes Glide skip its in-memory cache for this image; dontAnimate drops
        // the fade-in.
        Glide.with(this)
                .load("http://invite-app.example/upload/app_pic/20yuan.png")
                .asBitmap()
                .dontAnimate()
                .skipMemoryCache(true)
                .into(ivHead);
        getShareInfo();
        getTdNumber();
    }

    /**
     * Posts the member id and shows the returned start time. This request never calls hideLoading,
     * so it does not count toward closing the dialog.
     */
    private void getActivityTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        HttpParam param = new HttpParam(map);
        RxVolley.jsonPost("https://game.invite-app.example/3699Task/query/activityTime", param.getHttpParams(), new HttpCallbackUtil<ActivityTimeModel>(this, ActivityTimeModel.class) {
            @Override
            public void onDataSuccess(ActivityTimeModel model) {
                tv_time.setText("活动开始时间： " + model.getData());
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    LoadingUtils loadingUtils;

    /**
     * Fires five requests: invitation/rule, invitationConfig, myProfit, whyGetCash and
     * share/detail. The rule and share/detail callbacks call hideLoading on both success and
     * failure, while the other three call it only on failure. In the normal case the dialog
     * therefore closes once the rule and share/detail requests have both answered.
     */
    private void getShareInfo() {
        HttpParam param = new HttpParam(new HashMap<>());
        HttpCallbackUtil callback = new HttpCallbackUtil<InviteRuleResBean>(this, InviteRuleResBean.class) {
            @Override
            public void onDataSuccess(InviteRuleResBean data) {
                Log.e("tet", new Gson().toJson(data));
                // Only entries whose type is "0" are used, placed by their position field: "1"
                // goes to mTvRule and "2" goes to mTvInviteRules. Other positions are ignored, and
                // when a position repeats the later entry wins.
                if (data!=null && data.getData()!=null && data.getData().getList()!= null ) {
                    for (int i = 0; i < data.getData().getList().size(); i++) {
                        if ("0".equals(data.getData().getList().get(i).getType())) {
                            switch (data.getData().getList().get(i).getPoition()) {
                                case "1":
                                    mTvRule.setText(data.getData().getList().get(i).getValue());
                                    mTvRule.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    mTvInviteRules.setText(data.getData().getList().get(i).getValue());
                                    mTvInviteRules.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        };
        RxVolleyCache.jsonPostNoCacheRetry(AppApi.getUrl("invitation/rule"), param.getHttpParams(), callback);
        HashMap<String, Object> map = new HashMap<>();
        RxVolley.jsonPost("https://game.invite-app.example/3699Task//mainTask/query/invitationConfig", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RewardModel>(mContext, RewardModel.class) {
            @Override
            public void onDataSuccess(RewardModel model) {
                Log.e("test_barner", new Gson().toJson(model));
                // The list index picks the slot: entries 0, 1 and 2 fill the three tip heads and
                // contents in order, and entries past index 2 are ignored. For example, a
                // two-entry list fills tips one and two and leaves tip three with its layout text.
                List<RewardModel.DataBean> bean = model.getData();

                if (bean != null) {
                    if (bean.size() > 0) {
                        for (int i = 0; i < bean.size(); i++) {
                            switch (i) {
                                case 0:
                                    tvTipOneHead.setText(bean.get(i).getRewardName());
                                    tvTipOneContent.setText(bean.get(i).getRewardDesc());

                                    break;
                                case 1:
                                    tvTipTwoHead.setText(bean.get(i).getRewardName());
                                    tvTipTwoContent.setText(bean.get(i).getRewardDesc());

                                    break;
                                case 2:
                                    tvTipThreeHead.setText(bean.get(i).getRewardName());
                                    tvTipThreeContent.setText(bean.get(i).getRewardDesc());

                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
            }
        });
        Map<String, Object> mapBean = new HashMap<>();
        mapBean.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.invite-app.example/3699Task//query/myProfit", new HttpParam(mapBean).getHttpParams(), new HttpCallbackUtil<MyProfitModel>(mContext, MyProfitModel.class) {
            @Override
            public void onDataSuccess(MyProfitModel model) {
                Log.e("test_barner", new Gson().toJson(model));
                // The friend count is concatenated with an empty string to make it text; the other
                // three values are set directly.
                MyProfitModel.DataBean dataBean=model.getData();
                tvInviteFriendNum.setText(dataBean.getFriendsNum()+"");
                tvInviteEarned.setText(dataBean.getHaveProfit());
                tvInviteEstimated.setText(dataBean.getEstimateProfit());
                tvInviteGame.setText(dataBean.getGameProfit());

            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
            }
        });

        Map<String, Object> map_whyGetCash = new HashMap<>();
        map_whyGetCash.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.invite-app.example/3699Task//mainTask/query/whyGetCash", new HttpParam(map_whyGetCash).getHttpParams(), new HttpCallbackUtil<InvitationRewardModel>(mContext, InvitationRewardModel.class) {
            @Override
            public void onDataSuccess(InvitationRewardModel model) {
                // The returned value is wrapped into the label text around the reward wording.
                tvEarnCoins.setText("如何赚"+model.getData()+"游戏奖励");
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
            }
        });

        // Common parameters for share/detail plus the game id, member id and share_id 2, sent as a
        // GET through NetRequest with a dialog callback.
        HttpParams params = AppApi.getCommonHttpParams("share/detail");
        params.put("gameid", SdkConstant.HS_APPID);
        params.put("mem_id", AppLoginControl.getMemId());
        params.put("share_id", 2);
        Log.e("getMemId", "getShareInfo: " + AppLoginControl.getMemId());
        Log.e("NewFriendInviteActivity", new Gson().toJson(params));
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {
                    @Override
                    public void onDataSuccess(ShareResultBean data) {
                        Log.e("test分享", new Gson().toJson(data));
                        if (data != null && data.getData() != null) {
                            // The stored result is what showShare reads. The same DateBean is also
                            // posted on the default EventBus for any subscribers.
                            shareResult = data.getData();
                            EventBus.getDefault().post(data.getData());

                            // All three pages get the same share URL; the fragment fields keep
                            // references so the share button can read each page's bitmap.
                            final List<Fragment> fragments = new ArrayList<>();
                            fragments.add(oneFragment = ReportOneFragment.newInstance(shareResult.getUrl()));
                            fragments.add(twoFragment = ReportTwoFragment.newInstance(shareResult.getUrl()));
                            fragments.add(threeFragment = ReportThreeFragment.newInstance(shareResult.getUrl()));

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
                            // An offscreen limit of 3 covers every page, so none of the three
                            // fragments is torn down while the others are shown.
                            mViewPager.setOffscreenPageLimit(3);
                            /*
                             *设置页面之间的左右间距 此项目需要根据具体UI样式除以一个系数
                             */
                            mViewPager.setPageMargin((int) (DensityUtil.px2dp(InviteFriendByThreeActivity.this,
                                    getResources().getDimension(R.dimen.x80))));
                            // Starting on the middle page places a neighbour on each side of it,
                            // with the margin and the zoom transformer applied.
                            mViewPager.setCurrentItem(1);
                            /*
                             * 页面滑动时刷新外层滚动布局
                             **/
                            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (mClMainLayout != null) {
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
                    public void onJsonSuccess(int flag, String msg, String strJson) {
                        // Flag 1002 opens MainActivity at index 0 and then the login screen
                        // instead of the default handling; every other flag goes to the parent
                        // callback. Both branches count toward the loading counter.
                        if (flag == 1002) {
                            MainActivity.start(InviteFriendByThreeActivity.this, 0);
                            Intent intent1 = new Intent(InviteFriendByThreeActivity.this, NewLoginActivity.class);
                            startActivity(intent1);
                        } else {
                            super.onJsonSuccess(flag, msg, strJson);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        super.onFailure(errorNo, strMsg, strJson);
                        Log.e("share/detail", "onFailure: " + errorNo + "-----" + strMsg + "----" + strJson);
                        hideLoading();
                    }
                });
    }

    /**
     * Closes the dialog on the second call only. For example, rule success makes the counter 1 and
     * share/detail success makes it 2, which hides the dialog; a later myProfit failure makes it 3
     * and does nothing.
     */
    @Override
    public void hideLoading() {
        requestTimes++;
        if (requestTimes == 2) {
            loadingUtils.hideLoading();
        }
    }
    /**
     * Page size and 1-based page index sent to the friends query. The More toggle and the scroll
     * listener both advance page, and collapsing resets it to 1.
     */
    int pageSize = 8;
    int page = 1;
    /**
     * loadingFriends is true while a friends request is in flight, which blocks the scroll
     * listener from starting another. noMoreFriends is set once a later page comes back empty.
     */
    private boolean loadingFriends;
    private boolean noMoreFriends;
    private RecyclerView.OnScrollListener friendScrollListener;
    /**
     * Requests one page of friends and merges it into friendLists. It also chooses between the
     * no-data layout, a plain list, and a list with the More toggle.
     */
    public void getTdNumber() {
        loadingFriends = true;
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("size", pageSize);
        map.put("page", page);
        HttpParam param = new HttpParam(map);
        RxVolley.jsonPost("https://game.invite-app.example/369GPM/query/friends", param.getHttpParams(), new HttpCallbackUtil<PublicFriendModel>(this, PublicFriendModel.class) {
            @Override
            public void onDataSuccess(PublicFriendModel model) {
                loadingFriends = false;
                Log.e("好友列表", new Gson().toJson(model));
                // An empty page past the first marks the end and returns without touching any
                // view. An empty first page falls through to the no-data layout below.
                if (model.getData().getList().size() == 0 && page > 1){
                    noMoreFriends = true;
                    return;
                }
                if (model.getData().getList().size() >0){
                    liNoData.setVisibility(View.GONE);
                    liFriendList.setVisibility(View.VISIBLE);
                    friendLists.addAll(model.getData().getList());
                    // When the total is over 9, the More label is shown and the list is paged.
                    // Otherwise the else branch builds a fresh adapter over the whole list on
                    // every call.
                    if (model.getData().getTotalFriends() >9){
                        tvMore.setVisibility(View.VISIBLE);
                        // The first load creates the adapter. Later pages notify only the inserted
                        // range. For example, with 8 rows already shown and page 2 returning 8,
                        // the list holds 16, start is 16 - 8 = 8, and 8 rows are inserted at 8. A
                        // reload of page 1 after a collapse uses a full refresh instead.
                        if (friendListAdapter == null) {
                            friendListAdapter = new FriendListAdapter(friendLists, InviteFriendByThreeActivity.this);
                            recyclerFriend.setLayoutManager(new LinearLayoutManager(InviteFriendByThreeActivity.this));
                            recyclerFriend.setAdapter(friendListAdapter);
                            } else {
                                if (page > 1){
                                int added = model.getData().getList().size();
                                int start = friendLists.size() - added;
                                friendListAdapter.notifyItemRangeInserted(start, added);
                                } else {
                                    friendListAdapter.notifyDataSetChanged();
                                }

                            }
                            // The click listener is set again after every successful load;
                            // setOnClickListener replaces the previous one, so only one is
                            // attached.
                            tvMore.setOnClickListener(view1 -> {
                                // Collapse: the arrow turns from 180 back to 360, the list is
                                // emptied and the page and end flag are reset before page 1 is
                                // reloaded. The scroll listener stays attached, but its page > 1
                                // test keeps it idle.
                                if (isMore){
                                    isMore = false;
                                    RotateAnimation animation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                    animation.setInterpolator(new LinearInterpolator());
                                    animation.setDuration(100);
                                    animation.setFillAfter(true);
                                    ivMore.setAnimation(animation);
                                    friendLists.clear();
                                    friendListAdapter.notifyDataSetChanged();
                                    page = 1;
                                    noMoreFriends = false;
                                    getTdNumber();
                                    tvMore.setText("查看更多");
                                } else {
                                    // Expand: the arrow turns 0 to 180 and page 2 is requested.
                                    // The old scroll listener is removed before the new one is
                                    // added, so repeated expands never stack listeners.
                                    isMore = true;
                                    RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                    animation.setInterpolator(new LinearInterpolator());
                                    animation.setDuration(100);
                                    animation.setFillAfter(true);
                                    ivMore.setAnimation(animation);
                                    page++;
                                    getTdNumber();
                                    tvMore.setText("收起更多");
                                    if (friendScrollListener != null) recyclerFriend.removeOnScrollListener(friendScrollListener);
                                    friendScrollListener = new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                            super.onScrolled(recyclerView, dx, dy);
                                            boolean slideToBottom = isSlideToBottom(recyclerView);
                                            // The next page loads only when the list is at the
                                            // bottom, past page 1, no request is in flight and the
                                            // end has not been reached. For example, after page 2
                                            // arrives, scrolling to the bottom requests page 3.
                                            if (slideToBottom && page >1 && !loadingFriends && !noMoreFriends){
                                                page++;
                                                getTdNumber();
                                                Log.i("invite_friend",""+page+"  -- "+pageSize);
                                            }
                                        }
                                    };
                                    recyclerFriend.addOnScrollListener(friendScrollListener);

                                }
                            });
                        }else {
                            liNoData.setVisibility(View.GONE);
                            liFriendList.setVisibility(View.VISIBLE);
                            friendListAdapter = new FriendListAdapter(friendLists, InviteFriendByThreeActivity.this);
                            recyclerFriend.setLayoutManager(new LinearLayoutManager(InviteFriendByThreeActivity.this));
                            recyclerFriend.setAdapter(friendListAdapter);
                        }
                }else {
                    liNoData.setVisibility(View.VISIBLE);
                    liFriendList.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                loadingFriends = false;
                super.onFailure(errorNo, strMsg);
            }
        });
    }
    /**
     * 是否滑动到底部
     * @param rv rv
     * @return 是或者否
     */
    protected  boolean isSlideToBottom(RecyclerView rv) {
        // A null view counts as not at the bottom.
        if (rv == null) {
            return false;
        }
        // Visible extent plus scroll offset reaching the full range means the last pixel is shown.
        // For example, extent 800 plus offset 1200 against range 2000 gives 2000 >= 2000, which is
        // true.
        return rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset() >= rv.computeVerticalScrollRange();
    }



    /**
     * 监听点击事件
     */
    @SingleClick
    @OnClick({R.id.tv_copy_invite_code_btn, R.id.tv_share_report_btn, R.id.li_left_btn,R.id.tv_share_link_btn,R.id.iv_invite,R.id.iv_invite2,R.id.tv_remind})
    public void onViewClicked(View view) {
        // When CustomClick.onClick() returns false the click is dropped before any branch runs.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.li_left_btn://左返回
                finish();
                break;
            // Both views log the same analytics event and open the share option dialog tagged
            // "NewFriendInviteActivity"; the chosen platform comes back through
            // onShareOptionevent, which matches that tag.
            case R.id.tv_share_link_btn:
            case R.id.iv_invite:
                MobclickAgent.onEvent(InviteFriendByThreeActivity.this,"Invitation_link");
                new ShareOptionDialogUtil().show(InviteFriendByThreeActivity.this, "NewFriendInviteActivity");
                break;
            case R.id.tv_copy_invite_code_btn: //复制
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip;
                String text;
                // Without a member id it shows a toast and leaves the switch before Long.parseLong
                // runs; otherwise it copies the same code that the label shows.
                if (AppLoginControl.getMemId().isEmpty()) {
                    T.s(InviteFriendByThreeActivity.this, "暂无邀请码");
                    break;
                }
                text = MD5.createCode(Long.parseLong(AppLoginControl.getMemId()));
                myClip = ClipData.newPlainText("Code", text);
                myClipboard.setPrimaryClip(myClip);
                T.s(InviteFriendByThreeActivity.this, "已复制到剪贴板");
                break;
            case R.id.iv_invite2:
                // Clears the "qsz" preference before logging the event and opening the invite code
                // entry screen.
                SPUtils.remove("qsz");
                MobclickAgent.onEvent(mActivity,"Task_fill_in");
                goActivity(NewWriteInviteCodeActivity.class, "");
                break;
            case R.id.tv_remind:
                if (isRemind) {
                    tvRemind.setVisibility(View.GONE);
                } else {
                    // With no friends loaded it shows a toast and returns from the handler without
                    // sending a request.
                    if (friendLists.size() == 0){
                        T.s(InviteFriendByThreeActivity.this, "暂无好友邀请");
                        return;
                    }
                    friendWithdrawal();
                }
                break;
            case R.id.tv_share_report_btn: //分享
                MobclickAgent.onEvent(InviteFriendByThreeActivity.this,"Invitation_poster");
                // The current page index picks which fragment's bitmap to share. A missing
                // fragment or bitmap passes null, which makes showShare fall back to a link share.
                int currentItem = mViewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        showShare(SHARE_MEDIA.WEIXIN,oneFragment == null ? null : oneFragment.bitmap);
                        break;
                    case 1:
                        showShare(SHARE_MEDIA.WEIXIN,twoFragment == null ? null : twoFragment.bitmap);
                        break;
                    case 2:
                        showShare(SHARE_MEDIA.WEIXIN,threeFragment == null ? null : threeFragment.bitmap);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the member id and shows the server's message as a toast; failures are left to the base
     * callback's handling.
     */
    private void friendWithdrawal() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        HttpParam param = new HttpParam(map);
        RxVolley.jsonPost("https://game.invite-app.example/369GPM/notice/friendWithdrawal", param.getHttpParams(), new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                T.s(InviteFriendByThreeActivity.this, data.getMessage());
            }
        });
    }

    /**
     * 截图分享
     *
     * @param plat
     * @param bitmap
     */
    private void showShare(final SHARE_MEDIA plat, Bitmap bitmap) {
        // Without share details it shows a toast and stops. A null bitmap shares a link with the
        // launcher icon, using the server URL when it is non-empty and the built-in default
        // otherwise. A bitmap is shared as an image with the share text.
        if (shareResult == null) {
            T.s(this, "暂未获取到分享信息，请稍后再试");
            return;
        }
        if (bitmap==null) {
            String shareUrl = "http://api.invite-app.example";
            if (!TextUtils.isEmpty(shareResult.getUrl()))
                shareUrl = shareResult.getUrl();
            UShareUtils.getInstance().ShareForUrl(this, plat, R.mipmap.ic_launcher,
                    shareUrl,shareResult.getTitle(), shareResult.getSharetext(), new shareListener());
        } else {
            UShareUtils.getInstance().shareForImage(this, plat, bitmap,
                    shareResult.getSharetext(), new shareListener());
        }
    }

    /**
     * Callbacks for both share kinds. The share task counts as complete when sharing starts, not
     * when a result arrives, and only QQ and Qzone errors or cancels show a toast.
     */
    class shareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {

            Log.i("----", "onStart" + platform.getName());
            // The null check covers an intent without the "data" extra. Only "1" marks the share
            // task finished and posts a TaskEvent carrying the task id from the launching intent.
            if(data != null && data.equals("1")){
                MainTaskFragment.finishShareTask();
                EventBus.getDefault().post(new TaskEvent(getIntent().getStringExtra("taskId")));
            }


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("----", "onResult=" + platform.getName() + "---" + getIntent().getStringExtra("taskId"));

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i("----", "onError" + platform.getName());
            // Errors from other platforms are only logged.
            if (platform.getName().equals("qq") || platform.getName().equals("qzone"))
                ToastUtils.showShort("分享失败");


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i("----", "onCancel" + platform.getName());
            if (platform.getName().equals("qq") || platform.getName().equals("qzone"))
                ToastUtils.showShort("取消分享");

        }
    }

    //邀请码分享之后回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionevent(ShareOptionEvent event) {
        // Only events tagged by this screen's dialog are handled. The plat string maps to a
        // SHARE_MEDIA value, and every branch passes a null bitmap, so these are always link
        // shares; unknown plat values are ignored. The handler runs on the main thread because
        // showShare may show toasts and start the share UI.
        if (event.getToPath().equals("NewFriendInviteActivity")) {
            switch (event.getPlat()) {
                case "wx":
                    showShare(SHARE_MEDIA.WEIXIN,null);
                    break;
                case "wxCircle":
                    showShare(SHARE_MEDIA.WEIXIN_CIRCLE,null);
                    break;
                case "qq":
                    showShare(SHARE_MEDIA.QQ,null);

                    break;
                case "qZone":
                    showShare(SHARE_MEDIA.QZONE,null);
                    break;
            }
        }
    }

    @Override
    protected void setStatusBar() {
        // Tints the status bar white with a status-bar alpha of 0, then applies StatusUtils' mode
        // with true and black1.
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to, and holding, the finished activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Stays null until the first non-empty page of friends arrives.
     */
    FriendListAdapter friendListAdapter;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that shares which return through an activity result
        // still reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
