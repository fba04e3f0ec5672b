/*
 * Shows an invite-friend web page in a WebView and lets that page trigger sharing through a
 * JavaScript bridge named "AndroidClick". On creation it builds the page URL from the "data" extra
 * plus the member id and its MD5 code, loads it, and fetches share details from the "share/detail"
 * API into shareResult. Sharing needs that data first. A poster share goes straight to the image
 * path. A link share opens an option dialog, and the dialog's ShareOptionEvent comes back through
 * EventBus to pick the platform. Share callbacks mark the share task done and post a TaskEvent
 * carrying the "taskId" extra.
 */
package com.brasaren.gameapp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.game.sdk.SdkConstant;
import com.game.sdk.log.T;
import com.game.sdk.util.MD5;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.aop.SingleClick;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ShareResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.UShareUtils;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.fragment.main.MainTaskFragment;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：邀请好友的webview页面</p>
 */
public class InviteFriendWebActivity extends ImmerseActivity {
    /**
     * Assigned by InviteFriendWebActivity_ViewBinding during ButterKnife.bind, so it is null
     * before bind runs in onCreate.
     */
    @BindView(R.id.web_view)
    ProgressBarWebView mProgressBarWebView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_web);
        ButterKnife.bind(this);

        // Registration lets onShareOptionEvent receive the platform chosen in the share dialog,
        // and it must be undone in onDestroy.
        EventBus.getDefault().register(this);

        initData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }

    /**
     * Stays null until getData succeeds, and showShare refuses to share while it is null.
     */
    private ShareResultBean.DateBean shareResult;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        url = getIntent().getStringExtra("data");
        // AppLoginControl.getMemId() must be a numeric string or Long.parseLong throws. For
        // example, id "123" appends "?mem_id=123," followed by MD5.createCode(123L).
        url += "?mem_id=" + AppLoginControl.getMemId() + "," + MD5.createCode(Long.parseLong(AppLoginControl.getMemId()));
        Log.i(TAG, url);
        mProgressBarWebView.setWebViewClient(new CustomWebViewClient(mProgressBarWebView.getWebView()) {

            @Override
            public Map<String, String> onPageHeaders(String url) {
                // Returning null adds no extra headers, and a failed page load hands back the same
                // URL from onPageError.
                return null;
            }

            @Override
            public String onPageError(String url) {
                return url;
            }
        });

        mProgressBarWebView.loadUrl(url);
        mProgressBarWebView.getWebView().getSettings().setJavaScriptEnabled(true);
        // Page scripts reach sharesPoster and sharesInvite through the name "AndroidClick".
        mProgressBarWebView.getWebView().addJavascriptInterface(this, "AndroidClick");
        // The request runs asynchronously, so the page may be visible and clickable before
        // shareResult is filled.
        getData();
    }

    private void getData() {
        HttpParams params = AppApi.getCommonHttpParams("share/detail");
        params.put("gameid", SdkConstant.HS_APPID);
        params.put("mem_id", AppLoginControl.getMemId());
        params.put("share_id", 2);

        Log.e("NewFriendInviteActivity", new Gson().toJson(params));

        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("share/detail"), new HttpJsonCallBackDialog<ShareResultBean>() {
                    @Override
                    public void onDataSuccess(ShareResultBean data) {
                        Log.e("test分享", new Gson().toJson(data));
                        if (data != null && data.getData() != null) {
                            shareResult = data.getData();
                            // Besides being stored, the data is broadcast to any EventBus
                            // subscribers of ShareResultBean.DateBean.
                            EventBus.getDefault().post(data.getData());
                        }
                    }

                    @Override
                    public void onJsonSuccess(int messageCode, String message, String t) {
                        // Message code 1002 returns to MainActivity with 0 and then opens
                        // NewLoginActivity on top. Any other code gets the callback's default
                        // handling.
                        if (messageCode == 1002) {
                            MainActivity.start(InviteFriendWebActivity.this, 0);
                            Intent intent = new Intent(InviteFriendWebActivity.this, NewLoginActivity.class);
                            startActivity(intent);
                        } else {
                            super.onJsonSuccess(messageCode, message, t);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String message) {
                        super.onFailure(errorNo, strMsg, message);
                        hideLoading();
                    }
                });
    }

    @SingleClick
    @OnClick(R.id.li_left_btn)
    public void onViewClicked(View view) {
        // The click is dropped whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.li_left_btn:
                finish();
                break;
        }
    }

    @JavascriptInterface
    public void sharesPoster(String img) {//分享海报
        // If decoding fails the bitmap is null, and showShare then takes the link-share branch
        // instead of sharing an image.
        Bitmap bitmap = stringToBitmap(img);
        MobclickAgent.onEvent(InviteFriendWebActivity.this, "Invitation_poster");
        showShare(SHARE_MEDIA.WEIXIN, bitmap);
    }

    @JavascriptInterface
    public void sharesInvite() {//分享邀请
        MobclickAgent.onEvent(InviteFriendWebActivity.this, "Invitation_link");
        ShareOptionDialogUtil dialogUtil = new ShareOptionDialogUtil();
        // The tag passed here is the one onShareOptionEvent checks, so the chosen platform comes
        // back to this screen only.
        dialogUtil.show(this, "InviteFriendWebActivity");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionEvent(ShareOptionEvent event) {
        // Events tagged for other screens are ignored. A plat value other than the four listed
        // does nothing.
        if (event.getToPath().equals("InviteFriendWebActivity")) {
            switch (event.getPlat()) {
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

    private void showShare(SHARE_MEDIA platform, Bitmap bitmap) {
        String url;

        if (shareResult == null) {
            T.s(this, "暂未获取到分享信息，请稍后再试");
            return;
        }

        // A null bitmap means a link share, which uses the server URL or the fixed fallback when
        // that URL is empty.
        if (bitmap == null) {
            if (TextUtils.isEmpty(shareResult.getUrl())) {
                url = "http://api.share.example";
            } else {
                url = shareResult.getUrl();
            }

            UShareUtils.getInstance().ShareForUrl(this,
                    platform,
                    R.mipmap.ic_launcher,
                    url,
                    shareResult.getTitle(),
                    shareResult.getSharetext(),
                    new shareListener());
        } else {
            // The image share sends only the bitmap and the share text, and the title from
            // shareResult is not used.
            UShareUtils.getInstance().shareForImage(this,
                    platform,
                    bitmap,
                    shareResult.getSharetext(), new shareListener());


        }

    }

    /**
     * 把字符串转为Bitmap图片
     * base64转bitmap
     *
     * @param string
     */
    public Bitmap stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Only the text after the first comma is decoded. For "prefix,payload", "payload" is
            // Base64-decoded. Input with no comma throws ArrayIndexOutOfBoundsException, which is
            // caught and makes the method return null.
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a supported image, so callers
            // must handle a null result either way.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 友盟分享监听
     */
    class shareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("----", "onStart" + platform.getName());
            // Task completion is recorded when sharing starts, not when it succeeds. The TaskEvent
            // carries the "taskId" extra, which is null if the launching intent did not set it.
            MainTaskFragment.finishShareTask();
            EventBus.getDefault().post(new TaskEvent(getIntent().getStringExtra("taskId")));
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("----", "onResult=" + platform.getName() + "---" + getIntent().getStringExtra("taskId"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i("----", "onError" + platform.getName());
            Log.i("----", "onError" + t.getMessage());
            // A failure toast is shown only for platforms named "qq" or "qzone". Other platforms
            // are only logged.
            if (platform.getName().equals("qq") || platform.getName().equals("qzone")) {
                ToastUtils.showShort("分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i("----", "onCancel" + platform.getName());
            if (platform.getName().equals("qq") || platform.getName().equals("qzone")) {
                ToastUtils.showShort("取消分享");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK can finish the flow and invoke the
        // shareListener callbacks.
        UMShareAPI.get(InviteFriendWebActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
