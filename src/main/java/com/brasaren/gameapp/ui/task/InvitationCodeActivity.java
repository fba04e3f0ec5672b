/*
 * Shows the signed-in user's invite code, lets them copy it or submit another user's code, and
 * shares an invite link. Share details are fetched on every resume into shareResult. The share
 * dialog posts a ShareOptionEvent back to onShareOptionevent, which calls showShare. A completed
 * share reports the task through submitData. Submitting a code first checks the user's auth
 * status, then calls getCoidDetail. Both results are broadcast as a TaskEvent, and EventBus
 * registration spans onCreate to onDestroy.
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
import android.widget.EditText;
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
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.WantBuyModel;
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

public class InvitationCodeActivity extends ImmerseActivity {

    @BindView(R.id.tv_mine_code)
    TextView tvMineCode;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;
    @BindView(R.id.invite_guize)
    ImageView inviteGuize;
    @BindView(R.id.invite_friendslist)
    ImageView inviteFriendslist;
    @BindView(R.id.tv_invite_qd)
    TextView tv_invite_qd;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.img_invite)
    ImageView img_invite;
    /**
     * Taken from the "task" extra in onCreate; it stays null when the intent carries no extras.
     */
    private TaskListModel task;
    //获取分享信息
    private ShareResultBean.DateBean shareResult;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which nulls the bound
     * view fields.
     */
    private Unbinder unbinder;
    /**
     * Set from the invite field on each confirm click and read later inside the async auth
     * callback, so it holds whatever was typed at the most recent click.
     */
    private String coid;
    /**
     * Taken from the "taskId" extra. It is forwarded to submitData and FriendsListActivity, and is
     * null when the intent carries no extras.
     */
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        unbinder = ButterKnife.bind(this);
        // Registration must come before any ShareOptionEvent arrives. Otherwise share choices made
        // in the dialog are not delivered to onShareOptionevent.
        EventBus.getDefault().register(this);
        //获取用户Id获取邀请码
        if (!AppLoginControl.getMemId().isEmpty()) {
            // Only an empty member id is ruled out here. A non-empty id must parse as a long, or
            // Long.parseLong throws NumberFormatException.
            tvMineCode.setText("我的邀请码：" + MD5.createCode(Long.parseLong(AppLoginControl.getMemId())) + "(点击复制)");
        } else {
            // With no member id the label stays blank, and the copy click below also does nothing.
            tvMineCode.setText("");
        }

        //获取传递来的信息

        if (getIntent().getExtras() != null) {
            // Both values are read only when extras exist; otherwise taskId and task keep their
            // null defaults.
            taskId = getIntent().getExtras().getString("taskId");
            task = (TaskListModel) getIntent().getSerializableExtra("task");
        }

        et_invite_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field clears its hint, and the hint is not restored afterwards.
                et_invite_code.setHint("");
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes shareResult after the user returns from a share app
        // or from the login screen.
        getShareInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    //获取分享信息
    private void getShareInfo() {
        HttpParams commonHttpParams = AppApi.getCommonHttpParams("share/detail");
        Log.w(TAG, "getShareInfo: gameid:" + SdkConstant.HS_APPID);
        commonHttpParams.put("gameid", SdkConstant.HS_APPID);
        NetRequest.request(this).setParams(commonHttpParams).get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {
            @Override
            public void onDataSuccess(ShareResultBean bean) {
                if (bean != null && bean.getData() != null) {
                    shareResult = bean.getData();
                    // Stores the data for showShare and the copy option, then broadcasts the same
                    // DateBean to any EventBus subscriber of that type.
                    EventBus.getDefault().post(bean.getData());
                }
            }

            @Override
            public void onJsonSuccess(int code, String msg, String body) {
                // For code 1002 the user is sent to MainActivity at index 0, with NewLoginActivity
                // opened on top. Every other code goes to the default handling.
                if (code == 1002) {
                    MainActivity.start(mContext, 0);
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    super.onJsonSuccess(code, msg, body);

                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String allMsg) {
                super.onFailure(errorNo, strMsg, allMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionevent(ShareOptionEvent event) {
        // The event may be posted for other screens too. Only events tagged
        // "InvitationCodeActivity", the tag passed to ShareOptionDialogUtil at the share click,
        // are handled. Types 1–5 pick a share platform, 6 copies the link, and any other type is
        // ignored.
        if (event.toPath.equals("InvitationCodeActivity")) {
            switch (event.type) {
                case 1://如果点击的是微博分享
                    showShare(SinaWeibo.NAME);
                    break;
                case 2://点击微信、
                    showShare(Wechat.NAME);
                    break;
                case 3://朋友圈
                    showShare(WechatMoments.NAME);
                    break;
                case 4://qq
                    showShare(QQ.NAME);
                    break;
                case 5://qq空间
                    showShare(QZone.NAME);
                    break;
                case 6://复制
                    // Copying needs the share data, which stays null until the first successful
                    // share/detail response.
                    if (shareResult != null) {
                        //复制推广链接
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
        //如果为空说明得先请求到
        if (shareResult == null) {
            T.s(mContext, "暂未获取到分享信息，请稍后再试");
            return;
        }
        ShareDataEvent event = new ShareDataEvent();
        event.text = shareResult.getSharetext();
        event.title = shareResult.getTitle();
        // When the server URL is empty, both titleUrl and url fall back to the same fixed link.
        event.titleUrl = TextUtils.isEmpty(shareResult.getUrl()) ? "http://api.gameshare.example" : shareResult.getUrl();
        event.url = TextUtils.isEmpty(shareResult.getUrl()) ? "http://api.gameshare.example" : shareResult.getUrl();
        event.platform = platform;
        event.resouceId = R.mipmap.ic_launcher;
        ShareUtil.setCurrentShareTitle("邀请好友");
        // The share runs on the application context. Its listener decides what happens after the
        // share ends.
        new ShareUtil().oneKeyShare(mContext.getApplicationContext(), event, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.d(this.getClass().getSimpleName(), "分享成功啦啦！：" + hashMap);
                // Only a completed share reports task progress; error and cancel just log. If
                // taskId was never passed, submitData sends a null id.
                submitData(taskId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.d(this.getClass().getSimpleName(), "失败！");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.d(this.getClass().getSimpleName(), "取消！");
            }
        });
    }

    /**
     * Posts id, comDegree 1 and the member id as JSON. On success it broadcasts TaskEvent(id) so
     * task screens can react; on failure it keeps HttpCallbackUtil's default handling.
     */
    public void submitData(final String id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("comDegree", 1);
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.gameshare.example/369GPM/submit/quest", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel model) {
                EventBus.getDefault().post(new TaskEvent(id));
            }
        });
    }

    //分享成功通知
    private void notifyShareOk(String shareId) {
        // Sends the share id to share/notify. The success callback leaves the parsed bean unused.
        HttpParams commonHttpParams = AppApi.getCommonHttpParams("share/notify");
        commonHttpParams.put("shareid", shareId);
        NetRequest.request(this).setParams(commonHttpParams).get(AppApi.getUrl("share/notify"), new HttpJsonCallBackDialog<ShareResultBean>() {
            @Override
            public void onDataSuccess(ShareResultBean bean) {

            }
        });
    }

    @OnClick({R.id.tv_mine_code, R.id.invite_guize, R.id.invite_friendslist, R.id.tv_invite_qd, R.id.iv_titleLeft, R.id.invite_friends, R.id.linearlayout_invite, R.id.tv_invite, R.id.img_invite, R.id.invite_join_qq})
    public void onViewClicked(View view) {
        // When CustomClick.onClick() returns false the click is dropped before any branch runs.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.tv_mine_code:
                // Without a member id there is no code to copy, so the click is ignored. A
                // non-empty id must still parse as a long.
                if (AppLoginControl.getMemId().isEmpty()) break;
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Code", MD5.createCode(Long.parseLong(AppLoginControl.getMemId()))));
                T.s(mContext, "已复制到剪贴板!");
                break;
            case R.id.invite_guize:
                new GuizeDialog(InvitationCodeActivity.this).show();
                break;
            case R.id.invite_friendslist:
                FriendsListActivity.start(this, taskId);
                break;
            case R.id.tv_invite_qd:
                // The input is trimmed, so whitespace-only input is treated as empty and rejected.
                coid = et_invite_code.getText().toString().trim();
                if ("".equals(coid)) {
                    T.s(mContext, "请先填写邀请码！");
                    return;
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("memId", AppLoginControl.getMemId());
                    // Checks the user's auth status before submitting the code. A true ret submits
                    // coid through getCoidDetail. A false ret or missing data opens
                    // BindWeChatOrAlipayActivity instead.
                    RxVolley.jsonPost("https://game.gameshare.example/369GPM/query/userAuth", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
                        @Override
                        public void onDataSuccess(RenzhengModel model) {
                            if (model != null && model.getData() != null) {
                                if (model.getData().isRet()) {
                                    getCoidDetail(coid);

                                } else {
                                    startActivity(new Intent(InvitationCodeActivity.this, BindWeChatOrAlipayActivity.class));
                                }
                            } else {
                                startActivity(new Intent(InvitationCodeActivity.this, BindWeChatOrAlipayActivity.class));
                            }
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);

                        }
                    });
                }
                break;
            case R.id.invite_friends:
                // Broadcasts the fixed task id "11111" and closes this screen.
                EventBus.getDefault().post(new TaskEvent("11111"));
                finish();
                break;
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tv_invite:
            case R.id.img_invite:
            case R.id.linearlayout_invite:
                // All three invite views open the same share dialog. It is tagged with this
                // activity's name so the choice routes back through ShareOptionEvent.
                new ShareOptionDialogUtil().show(mContext, "InvitationCodeActivity");
                break;

        }
    }

    private void getCoidDetail(final String inviteCode) {
        // Repeats the empty check because the method takes any string, even though the click path
        // already rejected blank input.
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("invcode", inviteCode);
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.gameshare.example/369GPM/submit/invcode", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WantBuyModel>(mContext, WantBuyModel.class) {
            @Override
            public void onDataSuccess(WantBuyModel model) {
                // After a successful submission it broadcasts TaskEvent("10001"), confirms with a
                // toast and closes the screen. Failures keep the default handling.
                EventBus.getDefault().post(new TaskEvent("10001"));
                T.s(mContext, "邀请码填写成功！");
                finish();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /****************
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // The key is appended to a fixed deep-link URI.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // Throws when no installed app can handle the URI. The catch turns that into a toast
            // and a false result.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            T.s(this, "您暂未安装手机QQ或安装的版本不支持，请下载或升级QQ后重试");
            return false;
        }
    }

    /**
     * Writes the two extras that onCreate reads back. The task goes in as a Serializable, so
     * onCreate's getSerializableExtra cast expects the same type.
     */
    public static void start(Context context, TaskListModel task, String id) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("taskId", id);
        context.startActivity(intent);
    }

}
