/*
 * Shows a plugin web page in a panel that slides over an activity, and connects the page's
 * JavaScript bridge calls to rewarded video ads and to reward and ticket listeners. showWebView
 * stores the caller's WebView and URL, then posts a message so that createWebView runs on the
 * handler. createWebView builds a full-screen parent that swallows touches, sizes the panel from
 * the plugin's aspect ratio, loads the page or resumes it, and slides the panel in. Bridge calls
 * are moved onto the UI thread and then either go to OnPluginListener and OnTicketCheckListener or
 * drive the ad flags bPreloadAding, bPreloadAd and bRewardVerify. pullLayout slides the panel out
 * and reports how it was closed, and destroyWebView detaches every view so that the next
 * showWebView rebuilds them.
 */
package com.dalteren.yunbao.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalteren.ad.AdManager;
import com.dalteren.ad.video.AdListener;
import com.dalteren.yunbao.YunBaoSdk;
import com.dalteren.yunbao.utils.ConfigurationTools;
import com.dalteren.yunbao.utils.DeviceUtil;
import com.dalteren.yunbao.utils.Utils;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMAdHolder;
import com.xunmeng.xmads.callback.AdModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The expected order of calls is construct, showWebView, and later pullLayout and destroyWebView.
 * After destroyWebView clears layout, the next showWebView builds the panel again instead of only
 * sliding it in.
 */
public class WebViewController {

    /**
     * Called once the slide-out animation started by pullLayout has ended, chosen by the flag
     * passed to pullLayout.
     */
    public interface WebViewListener {
        public void onCloseClick();
        public void onErrorPageCloseClick();
    }

    private String TAG = WebViewController.class.getSimpleName();

    /**
     * Flags for pullLayout, compared in its animation-end handler. Any other value only hides the
     * panel and calls no listener.
     */
    public static int PULL_FLAG_ERROR = 1;
    public static int PULL_FLAG_CLOSE = 0;

    /**
     * Message codes for mHanler. WEBVIEW builds the panel, BTN_CLOSE carries the close-button
     * Drawable in msg.obj, BTN_FRONT removes the click-blocking overlay, and VIDEO_END notifies
     * the page and grants the stored reward.
     */
    private static int MSG_HANDLER_WHAT_WEBVIEW = 1000, MSG_HANDLER_WHAT_BTN_CLOSE = 1001,
                        MSG_HANDLER_WHAT_BTN_FRONT = 1002, MSG_HANDLER_WHAT_VIDEO_END = 1003;
    /**
     * Panel size in pixels, set in createWebView. showToast uses it to offset toasts by half of
     * the screen area the panel does not cover.
     */
    private int laytoutWidth, laytoutHeight;
    /**
     * Width divided by height from the plugin's "size". Casting w to float first keeps the
     * fraction, so w 750 and h 500 give 1.5 rather than 1.
     */
    private float fAspectRatio;
    private WebView webView;
    private int pluginId;
    /**
     * Set by a main-frame load error. It stops onPageFinished from marking the page loaded, and
     * only destroyWebView clears it.
     */
    private boolean isLoadError;
    private RelativeLayout parentLayout, layout;
    private Button frontButton;

    private JsInterfaceManager jsInterfaceManager;
    private WebViewListener listener;
    private OnPluginListener onPluginListener;
    private OnTicketCheckListener onTicketCheckListener;
    private Activity mAct;
    /**
     * webviewJson belongs to the caller and outlives this panel. Its "success" key decides whether
     * createWebView reloads the URL or sends a resume call. settingData supplies the "sdkClose"
     * image URL for the close button.
     */
    private JSONObject webviewJson, settingData;
    private String sUrl, sPosId;
    /**
     * True while getReward has opened a lottery or prize page. The close button then walks back
     * through history instead of closing the panel.
     */
    private boolean isShowInnerUrl;
    private Reward reward;
    /**
     * bPreloadAd means an ad is loaded and ready to show. bPreloadAding means a load is in flight:
     * it blocks further preloadAd calls and makes playVideoAd show a wait toast.
     */
    private boolean bPreloadAd, bPreloadAding;
    /**
     * Set when a play finishes or the reward is verified, and read and cleared on ad close. This
     * way one play grants at most one VIDEO_END.
     */
    private boolean bRewardVerify;
    private AdListener adListener;
    private AdModel.AdCallback playAdCallback;
    private AdModel.AdCallback preLoadAdCallback;

    public void setWebViewListener(WebViewListener lis)
    {
        this.listener = lis;
    }
    public void setOnPluginListener(OnPluginListener lis)
    {
        this.onPluginListener = lis;
    }
    public void setOnTicketCheckListener(OnTicketCheckListener lis)
    {
        this.onTicketCheckListener = lis;
    }

    /**
     * Only one backend's callbacks are built here, chosen by isUseApi. preloadAd and playVideoAd
     * check isUseApi again when they run, so they rely on it returning the same value as it did
     * here.
     */
    public WebViewController(Activity act, JSONObject settingData, JSONObject pluginData, OnPluginListener lis)
    {
        mAct = act;
        this.settingData = settingData;
        this.onPluginListener = lis;

        // With null pluginData, pluginId, fAspectRatio and sPosId keep their default values of 0,
        // 0 and null.
        if (pluginData != null) {
            pluginId = pluginData.optInt("h5Type");
            // Requires a "size" object. For example, w 1080 and h 720 give a ratio of 1.5, used
            // later to size the panel.
            fAspectRatio = (float)pluginData.optJSONObject("size").optInt("w") /
                    pluginData.optJSONObject("size").optInt("h");
            sPosId = pluginData.optString("posid");
        }
        isShowInnerUrl = false;
        this.bPreloadAd = false;
        this.bPreloadAding = false;

        if (YunBaoSdk.getInstance().isUseApi()) {
            // API backend: a single listener reports load, play and operate events through
            // AdManager.
            adListener = new AdListener() {
                @Override
                public void onLoad(AdManager.AD_STATE state, String info) {
                    Log.v(TAG, "ad listener onLoad state : " + state + ", info : " + info);
                    // A finished load marks the ad ready and ends the in-flight state. A load
                    // error only ends the in-flight state, so a later preloadAd can try again.
                    if (state == AdManager.AD_STATE.AD_STATE_LOAD_END) {
                        bPreloadAd = true;
                        bPreloadAding = false;
                    } else if (state == AdManager.AD_STATE.AD_STATE_LOAD_ERROR) {
                        bPreloadAding = false;
                    }
                }

                @Override
                public void onPlay(AdManager.AD_STATE state, String info) {
                    Log.v(TAG, "ad listener onPlay state : " + state + ", info : " + info);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("adCallbackInfo", info);
                        jsonObject.put("adCallbackState", state);
                        jsonObject.put("pluginId", pluginId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Every play state is logged as an "api_ad" point carrying the info text, the
                    // state and pluginId.
                    Utils.LogPoint(mAct, "api_ad", jsonObject);
                    // A completed play counts as verified, but the reward is only delivered when
                    // the ad closes, in onOperate.
                    if (state == AdManager.AD_STATE.AD_STATE_PLAY_END) {
                        bRewardVerify = true;
                    } else if (state == AdManager.AD_STATE.AD_STATE_PLAY_ERROR) {
                        showToast("广告播放失败,请重试");
                    }
                    // Whatever the state, the transparent overlay added by playVideoAd is removed
                    // 200 ms later.
                    mHanler.sendEmptyMessageDelayed(MSG_HANDLER_WHAT_BTN_FRONT, 200);
                }

                @Override
                public void onOperate(AdManager.AD_STATE state, String info) {
                    Log.v(TAG, "ad listener onOperate state : " + state + ", info : " + info);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("adCallbackInfo", info);
                        jsonObject.put("adCallbackState", state);
                        jsonObject.put("pluginId", pluginId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Utils.LogPoint(mAct, "api_ad", jsonObject);
                    if (state == AdManager.AD_STATE.AD_STATE_OPERATE_CLOSE) {
                        // Closing after a verified play posts VIDEO_END 300 ms later and clears
                        // the flag. Closing without verification grants nothing, and the next ad
                        // is preloaded in both cases.
                        if (bRewardVerify) {
                            mHanler.sendEmptyMessageDelayed(MSG_HANDLER_WHAT_VIDEO_END, 300);
                            bRewardVerify = false;
                        }
                        preloadAd();
                    }
                    mHanler.sendEmptyMessageDelayed(MSG_HANDLER_WHAT_BTN_FRONT, 200);
                }
            };
        } else {
            // SDK backend: separate callbacks for playback and preloading. Each is installed with
            // setCallback just before its call, so the most recent call decides which callback
            // receives events.
            playAdCallback = new AdModel.AdCallback() {
                @Override
                public void callResult(int resultError, String message, XMAdHolder xmAdHolder) {
                    Log.v(TAG, "playAdCallback resutl error : " + resultError + ", flag : " + message);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("adCallback", message);
                        jsonObject.put("pluginId", pluginId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Utils.LogPoint(mAct, "ad", jsonObject);
                    // The SDK reports events as message strings. "onRewardVerify" marks the reward
                    // earned, and "onAdClose" follows the same grant-then-preload path as the API
                    // close.
                    if (message.equals("onRewardVerify")) {
                        bRewardVerify = true;
                    } else if (message.equals("onAdClose")) {
                        if (bRewardVerify) {
                            mHanler.sendEmptyMessageDelayed(MSG_HANDLER_WHAT_VIDEO_END, 300);
                            bRewardVerify = false;
                        }
                        preloadAd();
                    }
                    mHanler.sendEmptyMessageDelayed(MSG_HANDLER_WHAT_BTN_FRONT, 200);
                    // resultError 1 means playback failed. The retry toast is shown after the
                    // message has been handled and the overlay removal scheduled.
                    if (resultError == 1) {
                        showToast("广告播放失败,请重试");
                    }
                }
            };
            preLoadAdCallback = new AdModel.AdCallback() {
                @Override
                public void callResult(int resultError, String message, XMAdHolder xmAdHolder) {
                    Log.v(TAG, "preLoadAdCallback resutl error : " + resultError + ", flag : " + message);
                    // Only these messages end a preload. Any other message leaves bPreloadAding
                    // true, which keeps blocking preloadAd and makes playVideoAd keep showing the
                    // wait toast.
                    if (message.equals("onRewardVideoAdLoad")) {
                        bPreloadAd = true;
                        bPreloadAding = false;
                    } else if (message.startsWith("loaderror") ||
                            message.equals("load no ad")) {
                        bPreloadAding = false;
                    }
                }
            };
        }
    }

    /**
     * Records the start second for the "active_time" point, notifies onEnterGame and logs
     * "enter_plugin". It then takes "url" and "webView" from the caller's JSON and posts WEBVIEW,
     * so createWebView runs on the thread whose looper the handler was created with.
     */
    public void showWebView(JSONObject webviewJson, JsInterfaceManager jsInterfaceManager)
    {
        time = (int)(System.currentTimeMillis()/1000);
        if (onPluginListener != null) {
            onPluginListener.onEnterGame(pluginId);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pluginId", pluginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.LogPoint(mAct, "enter_plugin", jsonObject);
        this.webviewJson = webviewJson;
        this.sUrl = this.webviewJson.optString("url");
        // "webView" must hold a non-null WebView: the cast fails on another type, and
        // createWebView calls methods on it directly.
        this.webView = (WebView)this.webviewJson.opt("webView");
        this.jsInterfaceManager = jsInterfaceManager;
        mHanler.sendEmptyMessage(MSG_HANDLER_WHAT_WEBVIEW);
    }

    /**
     * In portrait the panel slides up from one panel-height below its final place, and in
     * landscape it slides in from one panel-width to the right. setFillAfter keeps the final
     * position once the 400 ms animation ends.
     */
    private void pushLayout()
    {
        if (this.layout == null) {
            return;
        }
        this.layout.setVisibility(View.VISIBLE);
        Animation a = null;
        if (ConfigurationTools.isPortrait(mAct)) {
            a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
        } else {
            a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
        }
        a.setFillAfter(true);
        a.setDuration(400);
        this.layout.startAnimation(a);
    }

    private int time = 0;
    /**
     * Reverses the slide from pushLayout. time turns from a start second into a duration: a start
     * of 1000 and a current second of 1065 log 65. It is then reset to 0, so a second pull logs
     * nothing until showWebView runs again.
     */
    public void pullLayout(final int flag)
    {
        if (this.layout == null) {
            return;
        }
        if (time > 0) {
            time = (int)(System.currentTimeMillis()/1000) - time;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pluginId", pluginId);
                jsonObject.put("time", time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Utils.LogPoint(mAct, "active_time", jsonObject);
            time = 0;
        }
        Animation a = null;
        if (ConfigurationTools.isPortrait(mAct)) {
            a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
        } else {
            a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
        }
        a.setFillAfter(true);
        a.setDuration(400);
        this.layout.startAnimation(a);
        // Hides the panel and calls the listener only when the slide ends, not when it starts.
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // destroyWebView may have cleared layout during the 400 ms animation, hence the
                // null check.
                if (layout != null) {
                    layout.clearAnimation();
                    layout.setVisibility(View.GONE);
                }
                if (flag == PULL_FLAG_CLOSE) {
                    if (listener != null)
                        listener.onCloseClick();
                } else if (flag == PULL_FLAG_ERROR) {
                    if (listener != null)
                        listener.onErrorPageCloseClick();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void createWebView()
    {
        // The views are built only while layout is null. Otherwise the existing panel is just slid
        // in again.
        if (this.layout == null) {
            parentLayout = new RelativeLayout(mAct);
            layout = new RelativeLayout(mAct);
            Rect rc = DeviceUtil.getScreenSize(mAct);
            int left, top;
            // In portrait the panel spans the full width and sits at the bottom: 1080 wide at
            // ratio 1.5 gives a height of 720 and a top of bottom minus 720. In landscape it spans
            // the full height and is docked right: 1080 high gives a width of 1620 and a left of
            // right minus 1620.
            if (ConfigurationTools.isPortrait(mAct))
            {
                laytoutWidth = rc.right-rc.left;
                laytoutHeight = (int)(laytoutWidth/fAspectRatio);
                left = rc.left;
                top = rc.bottom-laytoutHeight;
            } else {
                laytoutHeight = rc.bottom-rc.top;
                laytoutWidth = (int)(laytoutHeight*fAspectRatio);
                left = rc.right-laytoutWidth;
                top = rc.top;
            }

            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(laytoutWidth, laytoutHeight);
            relParams.leftMargin = left;
            relParams.topMargin = top;
            parentLayout.addView(layout, relParams);
            // Swallow touches so the game underneath is not reachable while the plugin is shown
            parentLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });

            // Resumes the caller's WebView, which may have been paused while detached from an
            // earlier session.
            webView.onResume();
            mAct.addContentView(parentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The same WebView can still be attached to an earlier parent. It must be detached
            // before addView, and the cast assumes that parent is a RelativeLayout.
            if (webView.getParent() != null)
                ((RelativeLayout)webView.getParent()).removeView(this.webView);
            this.layout.addView(this.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            this.webView.setWebViewClient(this.mWebViewClient);
            this.jsInterfaceManager.setJsInterfaceListener(this.jsInterfaceListener);
            // The close image is fetched asynchronously and comes back as a BTN_CLOSE message
            // carrying the Drawable.
            Utils.getDrawableWithUrl(settingData.optString("sdkClose"), mHanler, MSG_HANDLER_WHAT_BTN_CLOSE);

            // A missing "success" key throws and is caught, leaving reload false so that the URL
            // loads fresh. A true value means the page already loaded in this WebView, so the page
            // only receives a "resume" bridge call.
            boolean reload = false;
            try {
                reload = this.webviewJson.getBoolean("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (reload)
            {
                JSONObject jsonObj = new JSONObject();
                webView.loadUrl(Utils.jsBridge("resume", jsonObj));
            } else {
                Utils.Log(TAG, "load url : " + this.sUrl);
                webView.loadUrl(this.sUrl);
            }
            // Starts loading an ad as soon as the panel exists, so one may be ready when the page
            // asks for a video.
            preloadAd();
        }

        this.pushLayout();
    }

    /**
     * Does nothing while a load is in flight. On the API path, a true result from load marks the
     * ad ready at once, and otherwise adListener.onLoad settles the flags later. On the SDK path
     * the result always arrives through preLoadAdCallback, with landscape passed as the negation
     * of isPortrait.
     */
    public void preloadAd()
    {
        if (this.bPreloadAding)
        {
            Log.v(TAG, "广告正在加载中,请稍后....");
            return;
        }
        this.bPreloadAding = true;
        YunBaoSdk sdkIns = YunBaoSdk.getInstance();
        if (YunBaoSdk.getInstance().isUseApi()) {
            AdManager.getInstance().setAdListener(adListener);
            if (AdManager.getInstance().load(sPosId)) {
                bPreloadAd = true;
                bPreloadAding = false;
            }
        } else {
            XmAdsManager.getInstance().setCallback(preLoadAdCallback);
            XmAdsManager.getInstance().loadRewardVideoAds(sPosId, sdkIns.getAdMode(), sdkIns.getCurAct(), !ConfigurationTools.isPortrait(sdkIns.getCurAct()), sdkIns.getUserId(), "ext");
        }
    }

    /**
     * Clears the bridge listener and WebViewClient so that late callbacks do not reach this
     * controller, and takes the caller's WebView out of the panel. Clearing layout and
     * parentLayout makes pending handler messages and the next createWebView see an empty state.
     */
    public void destroyWebView()
    {
        Log.v(TAG, "destroyWebView");
        isShowInnerUrl = false;
        isLoadError = false;

        if (null != jsInterfaceManager)
            jsInterfaceManager.setJsInterfaceListener(null);

        if (this.webView != null) {
            if (this.layout != null)
                this.layout.removeView(this.webView);
            this.webView.stopLoading();
            this.webView.setWebViewClient(null);
        }

        if (this.layout != null) {
            layout.clearAnimation();
            this.layout.setVisibility(View.GONE);
            this.layout = null;
        }

        if (this.parentLayout != null) {
            this.parentLayout.setVisibility(View.GONE);
            if (this.parentLayout.getParent() != null)
                ((ViewGroup) this.parentLayout.getParent()).removeView(this.parentLayout);
            this.parentLayout = null;
        }
    }

    /**
     * Runs on the looper of the thread that constructed this controller and serialises every view
     * change posted by the ad and bridge callbacks.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HANDLER_WHAT_WEBVIEW) {
                createWebView();
            } else if (msg.what == MSG_HANDLER_WHAT_BTN_FRONT) {
                // The null check makes repeated BTN_FRONT messages harmless once the overlay is
                // gone.
                if (frontButton != null) {
                    frontButton.setVisibility(View.GONE);
                    frontButton = null;
                }
            } else if (msg.what == MSG_HANDLER_WHAT_BTN_CLOSE) {
                // If the panel was destroyed before the image arrived, the button is dropped. It
                // is 40 units square with 6-unit top and right margins after px2dip conversion,
                // pinned to the top right.
                if (layout != null) {
                    Button btnClose = new Button(mAct);
                    btnClose.setBackground((Drawable) msg.obj);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) Utils.px2dip(mAct, 40), (int) Utils.px2dip(mAct, 40));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.topMargin = (int) Utils.px2dip(mAct, 6);
                    lp.rightMargin = (int) Utils.px2dip(mAct, 6);
                    layout.addView(btnClose, lp);
                    btnClose.setOnClickListener(mClick);
                }
            } else if (msg.what == MSG_HANDLER_WHAT_VIDEO_END) {
                // Tells the page through the "playVideoEnd" bridge call, then grants the reward
                // saved by playVideoAd and clears it so that it is granted once.
                if (webView != null) {
                    JSONObject jsonObject = new JSONObject();
                    webView.loadUrl(Utils.jsBridge("playVideoEnd", jsonObject));
                }
                if (onPluginListener != null && reward != null) {
                    onPluginListener.onGetAdReward(reward, pluginId);
                    reward = null;
                }
            }
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When a reward page is open, it walks back to the start of history and keeps the
            // panel shown. Otherwise it slides the panel out with the close flag.
            if (webView != null) {
                webView.stopLoading();
                if (isShowInnerUrl) {
                    while (webView.canGoBack()) {
                        webView.goBack();
                    }
                    isShowInnerUrl = false;
                } else {
                    pullLayout(PULL_FLAG_CLOSE);
                }
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Marks "success" only when exactly sUrl finishes with no main-frame error since the
            // last destroyWebView, so redirects, inner pages and error pages never set it.
            if (!isLoadError && sUrl != null && url.equals(sUrl)) {
                try {
                    webviewJson.put("success", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isLoadError = false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors for images, scripts and other subresources are ignored. Only a failed main
            // page shows an error page.
            if (!request.isForMainFrame()) {
                return;
            }
            isLoadError = true;
            loadErrorPage(view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the SSL request, after which an error
            // page is shown.
            super.onReceivedSslError(view, handler, error);
            loadErrorPage(view);
        }
    };

    private boolean loadErrorPageFailed = false;
    // Alternates between the remote 404 page next to sUrl and the bundled local page
    private void loadErrorPage(WebView view) {
        if (loadErrorPageFailed) {
            loadErrorPageFailed = false;
            view.loadUrl("file:///android_asset/html/index.html");
            Utils.Log(TAG, "loadErrorPage : file:///android_asset/html/index.html");
        } else {
            loadErrorPageFailed = true;
            if (sUrl != null) {
                int index = sUrl.lastIndexOf("/");
                String page;
                if (index >= 0) {
                    page = sUrl.substring(0, index) + "/404.html";
                } else {
                    page = "http://404.html";
                }
                view.loadUrl(page);
                Utils.Log(TAG, "loadErrorPage : " + page);
            }
        }
    }

    /**
     * Bridge calls can arrive off the UI thread, so each one is forwarded to a public method that
     * posts its work to the UI thread. jsError is ignored.
     */
    private JsInterfaceManager.JsInterfaceListener jsInterfaceListener = new JsInterfaceManager.JsInterfaceListener() {
        @Override
        public void jsError(String info) {

        }

        @Override
        public void onCloseErrorPageClick(String arg) {
            WebViewController.this.onCloseErrorPageClick(arg);
        }

        @Override
        public void getReward(String arg) {
            WebViewController.this.getReward(arg);

        }

        @Override
        public void cancelReward(String arg) {
            WebViewController.this.cancelReward(arg);
        }

        @Override
        public void playVideoAd(String arg) {
            WebViewController.this.playVideoAd(arg);
        }

        @Override
        public void canAfford(String arg) {
            WebViewController.this.canAfford(arg);
        }

        @Override
        public void checkReceipt(String arg) {
            WebViewController.this.checkReceipt(arg);
        }
    };

    /**
     * Offsets the centered toast by half the space outside the panel. For example, a screen 1920
     * high with a 720 panel gives an offset of 600 in portrait.
     */
    private void showToast(String msg)
    {
        Toast toast = Toast.makeText(mAct, msg, Toast.LENGTH_SHORT);
        Rect rc = DeviceUtil.getScreenSize(mAct);
        if (ConfigurationTools.isPortrait(mAct)) {
            toast.setGravity(Gravity.CENTER, 0, (rc.bottom-rc.top-laytoutHeight)/2);
        } else {
            toast.setGravity(Gravity.CENTER, (rc.right-rc.left-laytoutWidth)/2, 0);
        }
        toast.show();
    }

    /**
     * Slides the panel out with the error flag, so the listener receives onErrorPageCloseClick.
     */
    public void onCloseErrorPageClick(String arg) {

        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pullLayout(PULL_FLAG_ERROR);
            }
        });
    }

    /**
     * Builds a Reward from the bridge argument. Lottery and prize rewards open their URL in the
     * panel and switch the close button to back-navigation. Every reward type is passed to
     * onGetReward.
     */
    public void getReward(final String arg) {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Reward reward = new Reward(arg);
                Reward.REWARD_TYPE type = reward.getType();
                String url = reward.getUrl();
                if (type == Reward.REWARD_TYPE.REWARD_TYPE_LOTTERY || type == Reward.REWARD_TYPE.REWARD_TYPE_PRIZE) {
                    webView.loadUrl(url);
                    isShowInnerUrl = true;
                }
                if (onPluginListener != null) {
                    onPluginListener.onGetReward(reward, pluginId);
                }
            }
        });
    }

    /**
     * Passes the cancelled reward, parsed from the same argument format, to onCancelReward.
     */
    public void cancelReward(final String arg) {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onPluginListener != null) {
                    onPluginListener.onCancelReward(new Reward(arg), pluginId);
                }
            }
        });
    }

    /**
     * The steps run in this order: log "play_video", store the reward from a non-empty argument,
     * and stop with a wait toast if a load is in flight. If an ad is ready, it is shown over a
     * transparent overlay. Otherwise a retry toast is shown and a new preload starts.
     */
    public void playVideoAd(final String arg) {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("pluginId", pluginId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Utils.LogPoint(mAct, "play_video", jsonObject);
                if (!Utils.isEmptyJson(arg)) {
                    reward = new Reward(arg);
                }
                if (bPreloadAding) {
                    showToast("广告正在加载中,请稍等");
                    return;
                }
                if (bPreloadAd) {
                    // Transparent overlay blocks clicks until the ad callbacks remove it
                    if (layout != null) {
                        // The invisible full-panel button catches clicks until a BTN_FRONT message
                        // from the ad callbacks removes it.
                        frontButton = new Button(mAct);
                        frontButton.setAlpha(0.0f);
                        layout.addView(frontButton,
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT));
                    }
                    YunBaoSdk sdkIns = YunBaoSdk.getInstance();
                    if (YunBaoSdk.getInstance().isUseApi()) {
                        AdManager.getInstance().show(sdkIns.getCurAct());
                    } else {
                        XmAdsManager.getInstance().setCallback(playAdCallback);
                        XmAdsManager.getInstance().showRewardVideoAds(YunBaoSdk.getInstance().getAdMode(), sdkIns.getCurAct());
                    }
                    // The ready flag is cleared as soon as the ad is shown, so a second tap before
                    // the next preload gets the retry path.
                    bPreloadAd = false;
                } else {
                    showToast("广告播放失败,请重试");
                    preloadAd();
                }
            }
        });
    }

    /**
     * Parses {"id", "num"}, asks the listener how many can be afforded, writes that count back as
     * "num" in the same object and returns it through the "canAfford" bridge call. For example, id
     * x with num 2 and a listener answer of 5 sends id x with num 5. Malformed JSON is caught and
     * nothing is sent.
     */
    public void canAfford(final String arg) {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onTicketCheckListener != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(arg);
                        int num = onTicketCheckListener.canAfford(jsonObject.optString("id"),
                                jsonObject.optInt("num"));
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject.put("num", num);
                        if (webView != null) {
                            webView.loadUrl(Utils.jsBridge("canAfford", jsonObject));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Passes the order, id and num, together with pluginId, to the ticket listener. No reply is
     * sent to the page from here.
     */
    public void checkReceipt(final String arg) {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onTicketCheckListener != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(arg);
                        onTicketCheckListener.checkReceipt(pluginId, jsonObject.optString("order"),
                                jsonObject.optString("id"), jsonObject.optInt("num"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
