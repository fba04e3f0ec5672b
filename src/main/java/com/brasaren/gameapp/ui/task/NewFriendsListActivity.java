/*
 * Shows the signed-in member's invited friends in a paged list and lets the member invite more by
 * sharing a link. onCreate registers with EventBus and requests the first page through getData. It
 * also fetches share details through getShareInfo, which keeps them in shareResult and posts them
 * on EventBus. More pages load when the list is scrolled to the bottom, with the loading flag
 * keeping one request in flight. The invite button opens ShareOptionDialogUtil, a matching
 * ShareOptionEvent leads to showShare, and a completed share calls
 * MainTaskFragment.finishShareTask.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.L;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.FriendList;
import com.brasaren.gameapp.model.PublicFriendModel;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.UShareUtils;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.adapter.FriendListAdapter;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.fragment.main.MainTaskFragment;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendsListActivity extends AppCompatActivity {
    @BindView(R.id.iv_titleLeft)
    TextView back;
    Context mContext;
    @BindView(R.id.yq_friend)
    Button yq_friend;
    @BindView(R.id.list_item)
    RecyclerView recyclerView;
    @BindView(R.id.tv1)
    TextView tv_one;
    @BindView(R.id.td_number)
    TextView Td_number;
    FriendListAdapter friendListAdapter;
    List<FriendList> friendLists = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; getData sends it and advances it only in the
     * success callback, so after a failure the same page is asked for again.
     */
    int page = 1;
    /**
     * True while a friends request is in flight; both the success and the failure callback clear
     * it.
     */
    private boolean loading;
    @BindView(R.id.list_null)
    ImageView imageView;
    String taskId;
    /**
     * Stays null until getShareInfo succeeds, and showShare refuses to share while it is null.
     */
    private ShareResultBean.DateBean shareResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext=this;
        // Registered before any request is made so that onShareOptionevent can receive events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE; //内容延伸到透明状态栏下
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_new_friends_list);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because its callback writes to the bound views.
        getData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        yq_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yqbtn();

            }
        });
        getShareInfo();//获取分享信息
        taskId = getIntent().getStringExtra("taskId");

    }
    private void yqbtn() {
        MobclickAgent.onEvent(this, "Invitation_Friends");
        ShareOptionDialogUtil optionDialogUtil = new ShareOptionDialogUtil();
        // The tag passed here is the same string onShareOptionevent requires from getToPath(), so
        // only events carrying it lead to a share.
        optionDialogUtil.show(this,"NewFriendsListActivity");


    }
    private void getShareInfo() {
        HttpParams httpParams =  AppApi.getCommonHttpParams("share/detail");
        L.w("TAG", "getShareInfo: gameid:"+SdkConstant.HS_APPID);
        httpParams.put("gameid", SdkConstant.HS_APPID);
        httpParams.put("share_id", 1);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {
                    @Override
                    public void onDataSuccess(ShareResultBean data) {
                        if(data!=null&&data.getData()!=null){
                            shareResult = data.getData();
                            // Posting the bean hands the share details to other EventBus
                            // subscribers; this activity itself reads them from shareResult.
                            EventBus.getDefault().post(data.getData());
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String strMsg, String strJson) {
                        // Code 1002 skips the default handling: it starts MainActivity with 0 and
                        // then opens NewLoginActivity on top. Any other code goes to the parent
                        // callback.
                        if(code==1002){
                            MainActivity.start(mContext,0);
                            Intent intent=new Intent(mContext, NewLoginActivity.class);
                            startActivity(intent);
                        } else {
                            super.onJsonSuccess(code, strMsg, strJson);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        super.onFailure(errorNo, strMsg, strJson);
                    }
                });

    }

    public void getData() {
        // Returns at once while a request is pending, so repeated scroll callbacks cannot request
        // the same page twice.
        if (loading) return;
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("size", "20");
        // Rows are requested 20 at a time, and page is sent with its current value.
        params.put("page", page);
        RxVolley.jsonPost("https://backend.example/369GPM/query/friends", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<PublicFriendModel>(this, PublicFriendModel.class) {
            @Override
            public void onDataSuccess(PublicFriendModel response) {
                Log.e("好友列表",new Gson().toJson(response));
                loading = false;
                // Advances on every success, including a response that holds no rows.
                page++;
                // The income text is set only when it is non-empty, and the friend count only when
                // it is non-zero; otherwise the layout's text stays.
                if (!response.getData().getMyTotalIncomeBeans().isEmpty()) {
                    Td_number.setText(response.getData().getMyTotalIncomeBeans());
                }
                if(response.getData().getTotalFriends()!=0){
                    tv_one.setText("我邀请的好友: "+response.getData().getTotalFriends()+"个");
                }

                // Once the adapter exists, only the new rows are
                // announced. With 20 rows held and 20 received, this calls
                // notifyItemRangeInserted(20, 20).
                if (friendListAdapter != null) {
                    int size = friendLists.size();
                    friendLists.addAll(response.getData().getList());
                    friendListAdapter.notifyItemRangeInserted(size, friendLists.size() - size);
                } else {
                    // This branch runs only until the adapter has been created. The empty-state
                    // image is hidden only when rows arrive.
                    if (response.getData().getList().size() > 0) {
                        imageView.setVisibility(View.GONE);
                    }
                    friendLists.addAll(response.getData().getList());
                    // The layout manager, the adapter and the scroll listener are set up here
                    // once; later responses take the branch above.
                    friendListAdapter = new FriendListAdapter(friendLists, NewFriendsListActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(NewFriendsListActivity.this));
                    recyclerView.setAdapter(friendListAdapter);
                    // Because it is added only in this branch, there is a single listener. It
                    // calls getData whenever a scroll ends at the bottom, and the loading flag
                    // drops calls made while a request is pending.
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            if (isSlideToBottom(recyclerView)) {
                                getData();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Clearing the flag here lets the next bottom scroll retry the same page, since
                // page was not advanced.
                loading = false;
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Passes data as the taskId extra that onCreate reads.
     */
    public static void start(Context mContext, String data) {
        Intent intent = new Intent(mContext, NewFriendsListActivity.class);
        intent.putExtra("taskId",data);
        mContext.startActivity(intent);
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total scroll range. For
     * example, extent 800 and offset 1200 against range 2000 gives 2000 >= 2000, so the bottom is
     * reached. A null view gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events addressed to "NewFriendsListActivity" are handled. Platform values other than
     * the four below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionevent(ShareOptionEvent shareOptionEvent) {
        if (shareOptionEvent.getToPath().equals("NewFriendsListActivity")) {
            switch (shareOptionEvent.getPlat()) {
                case "wx":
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

    private void showShare(SHARE_MEDIA appName, Bitmap bitmap) {
        // The share details arrive asynchronously from getShareInfo; until they do, a short
        // message asks the user to try again later.
        if (shareResult == null) {
            T.s(this, "暂未获取到分享信息，请稍后再试");
            return;
        }
        // Every call in this class passes a null bitmap, so this URL branch is the one taken. It
        // uses the server's URL when that is non-empty and the fixed address otherwise.
        if (bitmap == null) {
            String url="http://portal.example";
            if(TextUtils.isEmpty(shareResult.getUrl())){
                url="http://portal.example";
            }else {
                url=shareResult.getUrl();
            }

            UShareUtils.getInstance().ShareForUrl(this, appName, R.mipmap.ic_launcher,url,
                    shareResult.getTitle(), shareResult.getSharetext(), new shareListener());
        } else {
            UShareUtils.getInstance().shareForImage(this, appName, bitmap,
                   shareResult.getSharetext(), new shareListener());
        }

    }
    /**
     * Only onResult acts, by calling MainTaskFragment.finishShareTask; start, error and cancel do
     * nothing.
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
