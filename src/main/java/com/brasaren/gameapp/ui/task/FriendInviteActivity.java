/*
 * Runs the invite-friends screen. It shows the member's invite code, which is derived from the
 * member id through MD5.createCode, and refreshes the share details from "share/detail" on every
 * resume into shareResult. The invite buttons open ShareOptionDialogUtil tagged
 * "FriendInviteActivity". The chosen option comes back as a ShareOptionEvent over EventBus, which
 * is why the activity stays registered from onCreate to onDestroy. showShare builds a
 * ShareDataEvent from shareResult and hands it to ShareUtil. A completed share calls submitData
 * with taskId, which reports the task and posts a TaskEvent.
 */
package com.brasaren.gameapp.ui.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.game.sdk.model.TaskListModel;
import com.game.sdk.util.MD5;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.L;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.system.StatusBarUtil;
import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.sharesdk.ShareDataEvent;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.ShareUtil;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.dialog.GuizeDialog;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendInviteActivity extends ImmerseActivity {
    @BindView(R.id.invite_guize)
    ImageView inviteGuize;
    @BindView(R.id.invite_friendslist)
    ImageView inviteFriendslist;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;
    @BindView(R.id.tv_mine_code)
    TextView tvMineCode;
    private Unbinder unbinder;

    /**
     * Read from the "task" extra in onCreate; nothing else in this class uses it.
     */
    private TaskListModel task;
    /**
     * Stays null until the first successful "share/detail" response, so showShare and the
     * copy-link option check it before use.
     */
    private ShareResultBean.DateBean shareResult;
    /**
     * Read from the "taskId" extra. It is passed to FriendsListActivity and to submitData, and
     * stays null if the activity was started without extras.
     */
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // getMemId() is called without a null check, and an empty id means not logged in.
        // Otherwise the id must parse as a long, because Long.parseLong runs on it before
        // MD5.createCode turns it into the displayed code.
        if (!AppLoginControl.getMemId().isEmpty())
            tvMineCode.setText("我的邀请码：" + MD5.createCode(Long.parseLong(AppLoginControl.getMemId())) + " (点击复制)");
        else tvMineCode.setText("我的邀请码：暂无");
        // With no extras, taskId and task stay null, and a later successful share then submits a
        // null id.
        if(getIntent().getExtras() != null){
            taskId = getIntent().getExtras().getString("taskId");
            task = (TaskListModel) getIntent().getSerializableExtra("task");
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once in onCreate, so coming back from login or from
        // a share app refreshes shareResult.
        getShareInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. The unbind that follows clears the ButterKnife
        // view fields and click listeners.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void getShareInfo() {
        // Starts from the shared common parameters for "share/detail" and adds only the game id.
        HttpParams httpParams = AppApi.getCommonHttpParams("share/detail");
        Log.w(TAG, "getShareInfo: gameid:" + SdkConstant.HS_APPID);
        httpParams.put("gameid", SdkConstant.HS_APPID);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {
                    @Override
                    public void onDataSuccess(ShareResultBean data) {
                        // Only a non-null payload replaces the cache; a failed or empty response
                        // keeps the previous shareResult. The payload is also posted on EventBus
                        // for any other subscriber.
                        if (data != null && data.getData() != null) {
                            shareResult = data.getData();
                            EventBus.getDefault().post(data.getData());
                        }
                    }

                    @Override
                    public void onJsonSuccess(int status, String msg, String rawJson) {
                        // Status 1002 sends the user to MainActivity with argument 0 and then
                        // opens NewLoginActivity on top. Every other status falls through to the
                        // default handling of HttpJsonCallBackDialog.
                        if (status == 1002) {
                            MainActivity.start(mContext, 0);
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            startActivity(intent);
                        } else {
                            super.onJsonSuccess(status, msg, rawJson);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String rawJson) {
                        super.onFailure(errorNo, strMsg, rawJson);
                    }
                });
    }

    /**
     * Delivered on the main thread, so the toasts and the share call below can touch UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionevent(ShareOptionEvent event) {
        // Only events tagged with this screen's name are handled, the same tag passed to
        // ShareOptionDialogUtil in onViewClicked. Types 1 to 5 pick a share platform, 6 copies the
        // link, and any other type does nothing.
        if (event.toPath.equals("FriendInviteActivity")) {
            switch (event.type) {
                case 1:
                    showShare(SinaWeibo.NAME);
                    break;
                case 2:
                    showShare(Wechat.NAME);
                    break;
                case 3:
                    showShare(WechatMoments.NAME);
                    break;
                case 4:
                    showShare(QQ.NAME);
                    break;
                case 5:
                    showShare(QZone.NAME);
                    break;
                case 6:
                    // Copying needs the cached URL, so before the first successful fetch the user
                    // only gets a retry message.
                    if (shareResult != null) {
                        BaseAppUtil.copyToSystem(mContext, shareResult.getUrl());
                        T.s(mContext, "链接已复制到剪贴板");

                    } else {
                        T.s(mContext, "暂未获取到分享信息，请稍后再试");
                    }
                    break;
            }
        }
    }

    private void showShare(String platform) {
        // Without cached share details nothing is built, which avoids passing null text or title
        // to the share SDK.
        if (shareResult == null) {
            T.s(mContext, "暂未获取到分享信息，请稍后再试");
            return;
        }
        ShareDataEvent dataEvent = new ShareDataEvent();
        dataEvent.text = shareResult.getSharetext();
        dataEvent.title = shareResult.getTitle();
        // An empty server URL falls back to a fixed address for both titleUrl and url, so the
        // share always carries a link.
        dataEvent.titleUrl = TextUtils.isEmpty(shareResult.getUrl()) ? "http://api.example" : shareResult.getUrl();
        dataEvent.url = TextUtils.isEmpty(shareResult.getUrl()) ? "http://api.example" : shareResult.getUrl();
        dataEvent.platform = platform;
        // The app launcher icon is used as the share image resource.
        dataEvent.resouceId = R.mipmap.ic_launcher;
        // A static title is set on ShareUtil before the share starts, rather than being carried in
        // dataEvent.
        ShareUtil.setCurrentShareTitle("邀请好友");
        ShareUtil shareUtil = new ShareUtil();
        // Only onComplete has an effect beyond logging. Errors and cancels are logged and the task
        // is not reported.
        shareUtil.oneKeyShare(mContext.getApplicationContext(), dataEvent, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.d(getClass().getSimpleName(),"分享成功！：" + hashMap);
                // Reports the task only after the platform confirms the share, using the taskId
                // taken from the intent.
                submitData(taskId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.d(getClass().getSimpleName(),"失败！");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.d(getClass().getSimpleName(),"取消！");
            }
        });
    }

    /**
     * Posts a JSON body with the task id, a completion degree of 1 and the current member id to
     * the quest-submit endpoint. On a successful response it posts a TaskEvent carrying the same
     * id.
     */
    public void submitData(String id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("comDegree", 1);
        params.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/submit/quest",new HttpParam(params).getHttpParams(),new HttpCallbackUtil<BaseModel>(mContext,BaseModel.class){

            @Override
            public void onDataSuccess(BaseModel data) {
                EventBus.getDefault().post(new TaskEvent(id));
            }
        });
    }

    //通知分享成功post 并传分享id
    private void notifyShareOk(String shareId) {
        HttpParams httpParams = AppApi.getCommonHttpParams("share/notify");
        httpParams.put("shareid", shareId);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.getUrl("share/notify"), new HttpJsonCallBackDialog<ShareResultBean>() {
                    @Override
                    public void onDataSuccess(ShareResultBean data) {

                    }
                });
    }

    @OnClick({R.id.iv_titleLeft, R.id.invite_guize, R.id.invite_friendslist, R.id.invite_friends, R.id.tv_mine_code,R.id.linearlayout_invite,R.id.img_invite,R.id.tv_invite,R.id.invite_join_qq})
    public void onViewClicked(View view) {
        // When CustomClick.onClick() returns false the click is dropped before the switch, so no
        // branch runs.
        if(!CustomClick.onClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            // These three views share one action, opening the share-option dialog tagged so its
            // events reach onShareOptionevent.
            case R.id.img_invite://点击邀请
            case R.id.linearlayout_invite:
            case R.id.tv_invite:
                new ShareOptionDialogUtil().show(mContext, "FriendInviteActivity");
                break;
            case R.id.invite_friendslist:
                FriendsListActivity.start(this,taskId);
                break;
            // Posts a TaskEvent with the fixed id "11111" and closes the screen.
            case R.id.invite_friends:
                EventBus.getDefault().post(new TaskEvent("11111"));
                finish();
                break;
            case R.id.invite_guize:
                new GuizeDialog(this).show();
                break;
            case R.id.tv_mine_code:
                // Same login rule as onCreate. With no member id nothing is copied, and only the
                // bare code is copied, without the label shown in tvMineCode.
                if (AppLoginControl.getMemId().isEmpty()) {
                    break;
                }
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE); // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Code", MD5.createCode(Long.parseLong(AppLoginControl.getMemId())))); // 弹出消息通知告知用户复制成功。
                T.s(mContext, "已复制到剪贴板!");
                break;
        }
    }

    /**
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回fals表示呼起失败
     */
    public  boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            T.s(this, "您暂未安装手机QQ或安装的版本不支持，请下载或升级QQ后重试");
            return false;
        }
    }

    /**
     * Puts the Serializable task and the taskId into the extras that onCreate reads back.
     */
    public static void start(Context context, TaskListModel task,String taskId) {
        Intent intent = new Intent(context, FriendInviteActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }
}
