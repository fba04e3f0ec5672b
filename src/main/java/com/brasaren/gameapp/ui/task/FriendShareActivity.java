/*
 * Shows a share-with-friends screen for one task and sends share content to the social platform
 * the user picks. On each resume, if the user is logged in, it fetches the share details from the
 * server, caches them in shareResult and posts them on EventBus. Tapping the invite view opens a
 * share-option dialog tagged with this class's name, and a matching ShareOptionEvent, received on
 * the main thread, maps the chosen platform to a SHARE_MEDIA and shares the cached link. The
 * activity stays registered on EventBus from onCreate to onDestroy, and sharing is refused until a
 * fetch has succeeded.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.game.sdk.SdkConstant;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.T;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.UShareUtils;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友分享
 */

public class FriendShareActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huo_sdk_rl_title;
    private Unbinder unbinder;

    private String taskId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_friends);
        // Views must be bound before setupUI, which writes to tvTitleName, and before the padding
        // code below.
        unbinder = ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it onShareOptionevent would never be
        // called.
        EventBus.getDefault().register(this);
        setupUI();

        // setStatusBar makes the status bar translucent, so content draws under it; the top image
        // and title bar are pushed down by its height and the bar grows to hold it, e.g. 24 px
        // plus 55 dp (165 px at density 3) gives 189 px.
        iv_top.setPadding(0, getStatusBarHeight(), 0, 0);
        huo_sdk_rl_title.getLayoutParams().height = getStatusBarHeight() + SizeUtils.dp2px(55f);
        huo_sdk_rl_title.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here refreshes the share data each time the screen returns, such as after the
        // login screen opened by getShareInfo; logged-out users get no fetch, so shareResult stays
        // null and sharing shows a notice.
        if (AppLoginControl.isLogin()) {
            getShareInfo();
        }
    }

    private void setupUI() {

        if (getIntent().getExtras() != null) {
            taskId = getIntent().getExtras().getString("taskId");

            tvTitleName.setText("分享好友");
        }
    }

    @OnClick({R.id.iv_titleLeft, R.id.tvInvite})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {

            case R.id.iv_titleLeft:
                finish();
                // Posted only when leaving through the title's back icon.
                EventBus.getDefault().post(new TaskEvent("10000"));
                break;
            case R.id.tvInvite:
                // The tag string must match the check in onShareOptionevent, or the chosen
                // platform is ignored.
                new ShareOptionDialogUtil().show(mContext, "FriendShareActivity");
                break;
        }
    }


    public static void start(Context context, String taskId, int position) {
        Intent starter = new Intent(context, FriendShareActivity.class);
        starter.putExtra("taskId", taskId);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }


    /**
     * 获取分享信息
     */
    private void getShareInfo() {
        HttpParams httpParams = AppApi.getCommonHttpParams("share/detail");
        httpParams.put("gameid", SdkConstant.HS_APPID);
        httpParams.put("apptype", "2");
        httpParams.put("share_id", 1);
        NetRequest.request(this).setParams(httpParams).get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {
            @Override
            public void onDataSuccess(ShareResultBean shareResultBean) {
                // A null bean or null data leaves any earlier shareResult in place, so a failed
                // refresh keeps the last good data.
                if (shareResultBean != null && shareResultBean.getData() != null) {

                    shareResult = shareResultBean.getData();
                    EventBus.getDefault().post(shareResultBean.getData());
                }

            }

            @Override
            public void onJsonSuccess(int errno, String errmsg, String data) {
                // Error code 1002 bypasses the default handling: the main screen is opened at
                // index 0 and the login screen on top of it; any other code goes to the
                // superclass.
                if (errno == 1002) {
                    MainActivity.start(FriendShareActivity.this, 0);
                    Intent intent = new Intent(FriendShareActivity.this.mContext, NewLoginActivity.class);
                    FriendShareActivity.this.startActivity(intent);
                } else {
                    super.onJsonSuccess(errno, errmsg, data);
                }
            }
        });
    }

    ShareResultBean.DateBean shareResult;


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onShareOptionevent(ShareOptionEvent optionEvent) {
        // Only events whose toPath equals this class's tag are handled, and getToPath() must not
        // be null; a plat value outside the four cases does nothing.
        if (optionEvent.getToPath().equals("FriendShareActivity")) {

            switch (optionEvent.getPlat()) {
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

    private void showShare(SHARE_MEDIA shareMedia, Bitmap wxCodeBitmap) {

        if (shareResult == null) {
            T.s(this, "暂未获取到分享信息，请稍后再试");
            return;
        }

        // Every call in this class passes a null bitmap, so the link branch is the one taken; an
        // empty URL from the server is replaced by a fixed fallback address.
        if (wxCodeBitmap != null) {
            UShareUtils.getInstance().shareForImage(this, shareMedia, wxCodeBitmap, shareResult.getSharetext(), new shareListener());
        } else {
            String shareUrl;
            if (TextUtils.isEmpty(shareResult.getUrl())) {
                shareUrl = "http://api.example";
            } else {
                shareUrl = shareResult.getUrl();
            }
            UShareUtils.getInstance().ShareForUrl(this, shareMedia, R.mipmap.ic_launcher, shareUrl, shareResult.getTitle(), shareResult.getSharetext(), new shareListener());
        }
    }


    private void notifyShareOk(String shareType) {
    }

    /**
     * A new listener is created for each share; all callbacks log the platform name.
     */
    class shareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("----", "onStart" + share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i("----", "onResult=" + share_media.getName() + "---" + getIntent().getStringExtra("taskId"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i("----", "onError" + share_media.getName());
            // The comparison is exact and case-sensitive, so failures or cancels on other
            // platforms produce only the log line.
            if (share_media.getName().equals("qq") || share_media.getName().equals("qzone")) {
                ToastUtils.showShort("分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i("----", "onCancel" + share_media.getName());
            if (share_media.getName().equals("qq") || share_media.getName().equals("qzone")) {
                ToastUtils.showShort("取消分享");
            }

        }
    }

}
