/*
 * Shows the logged-in member's invited friends in a paged list with pull-to-refresh and load-more,
 * shows the member's invite reward totals, and lets the user share an invite link. onCreate
 * registers with EventBus, reads the taskId extra and wires the list. It then starts three
 * independent requests: share details, reward totals and the first friends page. The offset
 * counter is shared by getFriendsList and the refresh and load-more listeners: refresh resets it
 * to 0 and each successful response advances it, so offset 0 means replace the list and anything
 * higher means append. The invite button opens a share-option dialog tagged with this class's
 * name, and the chosen platform comes back as a ShareOptionEvent. showShare relies on the
 * shareResult cached by getShareInfo, so nothing is shared until that request has succeeded.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.L;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.system.StatusBarUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.FriendsAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.FriendModel;
import com.brasaren.gameapp.model.InviteAmountModel;
import com.brasaren.gameapp.model.PublicModel;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.UShareUtils;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.fragment.main.MainTaskFragment;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//邀请好友Activity
public class FriendsListActivity extends ImmerseActivity{
    /**
     * Back control in the title bar; a click finishes the activity through onViewClicked.
     */
    @BindView(R.id.iv_titleLeft)
    TextView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.friendslist_recyclerview)
    RecyclerView recyclerview;
    /**
     * Invite control; a click opens the share-option dialog through onViewClicked.
     */
    @BindView(R.id.friendslist_invite)
    TextView friendslistInvite;
    /**
     * Set by getInviteData from the beans value; it keeps its layout text when that value is
     * empty.
     */
    @BindView(R.id.friendslist_taidou)
    TextView friendslistTaidou;
    /**
     * Set by getInviteData from the ptb value; it keeps its layout text when that value is empty.
     */
    @BindView(R.id.friendslist_taibi)
    TextView friendslistTaibi;
    @BindView(R.id.friendslist_swipelayout)
    SwipeRefreshLayout swipelayout;
    /**
     * Made visible in place of the list when the first page comes back null or empty.
     */
    @BindView(R.id.load_error)
    LinearLayout load_error;

    /**
     * Reassigned in getFriendsList to the page from the latest response, which is null when the
     * response carries no data. The adapter was built with the initial empty list.
     */
    private List<FriendModel> models = new ArrayList<>();
    private FriendsAdapter adapter;
    /**
     * Read in onCreate from the "taskId" extra that start() puts on the intent.
     */
    private String taskId;
    /**
     * Page counter sent as the offset parameter. It starts at 0, goes up after each successful
     * load and is reset to 0 by pull-to-refresh. For example, after a refresh and two load-mores,
     * the next request sends 3.
     */
    private int offset = 0;

    /**
     * Share title, text and URL cached by getShareInfo. It stays null until that request succeeds,
     * and while it is null showShare only shows a toast.
     */
    private ShareResultBean.DateBean shareResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendslist);
        // Binding has to happen before initView, which uses the bound RecyclerView and
        // SwipeRefreshLayout.
        ButterKnife.bind(this);
        //EventBus
        EventBus.getDefault().register(this);
        // getExtras() expects the launch intent to carry extras; start() always puts the "taskId"
        // one.
        taskId = getIntent().getExtras().getString("taskId");
        // initView runs first so the adapter exists before any friends response from initData can
        // reach it.
        initView();
        initData();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FriendsAdapter(models);
        recyclerview.setAdapter(adapter);
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next response replace the adapter data instead of
                // appending to it.
                offset = 0;
                getFriendsList();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current offset, which the previous successful load already advanced to
                // the next page.
                getFriendsList();
            }
        }, recyclerview);
    }

    private void initData() {
        // The three requests do not depend on each other and may complete in any order.
        getShareInfo();
        getInviteData();
        getFriendsList();
    }

    private void getFriendsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("offset", offset);
        // Page size is sent as a string, while offset is sent as an int.
        map.put("page", "20");
        RxVolley.jsonPost("https://game.platform.example/369GPM/query/friends", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<PublicModel>(mContext, PublicModel.class) {
            @Override
            public void onDataSuccess(PublicModel data) {
                // Refresh and load-more share this callback, so the spinner is stopped whichever
                // page arrived.
                if (swipelayout.isRefreshing()){
                    swipelayout.setRefreshing(false);
                }
                models = data.data;
                //数据处理
                if (models != null && models.size() > 0) {
                    for (int i = 0; i < models.size(); i++) {
                        // Removes each game entry named "app" from every friend's game list.
                        // Decrementing i1 after a removal re-checks the element that shifted into
                        // the freed slot. For example, [app, app, x] loses index 0, i1 returns to
                        // 0, the second app is removed, and [x] is left.
                        if (models.get(i).memGames != null && models.get(i).memGames.size() > 0) {
                            for (int i1 = 0; i1 < models.get(i).memGames.size(); i1++) {
                                if (models.get(i).memGames.get(i1).name.equals("app")) {
                                    models.get(i).memGames.remove(i1);
                                    i1--;
                                }
                            }
                        }
                    }
                }
                // Offset 0 means a first or refreshed page: it replaces the adapter data and
                // toggles between the list and the empty view.
                if (offset == 0) {
                    if (models == null || models.size() == 0) {
                        recyclerview.setVisibility(View.GONE);
                        load_error.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.VISIBLE);
                        load_error.setVisibility(View.GONE);
                    }
                    adapter.setNewData(models);
                } else {
                    if (models == null || models.size() == 0) {
                        // An empty later page tells the adapter there is nothing more to load, so
                        // it stops requesting more.
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(models);
                    }
                }
                // Advanced after every success, including an empty later page.
                offset++;
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (swipelayout.isRefreshing()){
                    swipelayout.setRefreshing(false);
                }
                // Only a load-more failure is reported to the adapter. Offset is not advanced on
                // failure, so the next attempt requests the same page again.
                if (offset != 0) {
                    adapter.loadMoreFail();
                }
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Posts the member id and shows the returned beans and ptb totals in the two counters. A null
     * response or data object leaves both counters unchanged.
     */
    public void getInviteData() {
        Map<String, Object> map = new HashMap<>();
        map.put("mem_id", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.platform.example/369GPM/query/invites", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<InviteAmountModel>(mContext, InviteAmountModel.class) {
            @Override
            public void onDataSuccess(InviteAmountModel data) {
                if (data != null && data.getData() != null) {
                    if (!TextUtils.isEmpty(data.getData().getBeans())) {
                        friendslistTaidou.setText(data.getData().getBeans() + "");
                    }
                    if (!TextUtils.isEmpty(data.getData().getPtb())) {
                        friendslistTaibi.setText(data.getData().getPtb() + "");
                    }
                }
            }
        });
    }

    //重写设置状态栏
    @Override
    protected void setStatusBar() {
        // Sets a white status bar colour, then applies the bar mode through StatusUtils, replacing
        // the parent's status-bar styling.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }

    /**
     * Launches this screen with the "taskId" extra that onCreate reads back.
     */
    public static void start(Context context, String taskId) {
        Intent intent = new Intent(context, FriendsListActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_titleLeft, R.id.friendslist_invite})
    public void onViewClicked(View view) {
        // Any click is dropped whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.friendslist_invite:
                // The tag "FriendsListActivity" is what onShareOptionevent matches, so only
                // platform choices made from this dialog reach showShare.
                new ShareOptionDialogUtil().show(mContext,"FriendsListActivity");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so EventBus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取分享信息
     */
    private void getShareInfo() {
        // Common parameters for the "share/detail" endpoint, with the SDK app id added as gameid.
        HttpParams httpParams = AppApi.getCommonHttpParams("share/detail");
        L.w(TAG,"getShareInfo: gameid:"+SdkConstant.HS_APPID);
        httpParams.put("gameid", SdkConstant.HS_APPID );
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {
                    @Override
                    public void onDataSuccess(ShareResultBean bean) {
                        if (bean!=null && bean.getData()!=null){
                            shareResult=bean.getData();
                            // Besides caching it, the data is posted on EventBus for any other
                            // subscriber of this type.
                            EventBus.getDefault().post(bean.getData());
                        }
                    }

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String t) {
                        // Error code 1002 calls MainActivity.start with 0 and then opens the login
                        // screen instead of the default handling. Other codes go to the parent
                        // callback.
                        if (errorNo == 1002) {
                            MainActivity.start(mContext, 0);
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            startActivity(intent);
                        } else {
                            super.onJsonSuccess(errorNo, strMsg, t);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String t) {
                        super.onFailure(errorNo, strMsg, t);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionevent(ShareOptionEvent shareOptionEvent) {
        // Events tagged for other screens are ignored. The four platform codes map to UMeng share
        // targets, and any other code does nothing.
        if (shareOptionEvent.getToPath().equals("FriendsListActivity")) {
            switch (shareOptionEvent.getPlat()) {
                case "wx":
                    // A null bitmap makes showShare take the URL branch.
                    showShare(SHARE_MEDIA.WEIXIN, null);
                    break;
                case "wxCircle":
                    showShare(SHARE_MEDIA.WEIXIN_CIRCLE, null);
                    break;
                case "qq":
                    showShare(SHARE_MEDIA.QQ, null);
                    break;
                case "qZone":
                    showShare(SHARE_MEDIA.QZONE, null);
                    break;
            }
        }
    }

    private void showShare(SHARE_MEDIA type, Bitmap bitmap) {
        if (shareResult == null) {
            T.s(this, "暂未获取到分享信息，请稍后再试");
            return;
        }
        if (bitmap == null) {
            // An empty share URL falls back to a fixed address, so a URL share always has a link.
            String url = TextUtils.isEmpty(shareResult.getUrl()) ? "http://api.platform.example" : shareResult.getUrl();
            UShareUtils.getInstance().ShareForUrl(this, type, R.mipmap.ic_launcher,
                    url, shareResult.getTitle(), shareResult.getSharetext(), new shareListener());
        } else {
            // An image share sends the bitmap with only the share text, without the title or URL.
            UShareUtils.getInstance().shareForImage(this, type, bitmap, shareResult.getSharetext(), new shareListener());
        }
    }

    /**
     * Only a successful share has an effect: onResult marks the share task finished through
     * MainTaskFragment. The start, error and cancel callbacks do nothing.
     */
    class shareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MainTaskFragment.finishShareTask();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }
}
