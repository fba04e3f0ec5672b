/*
 * Shows a floating plugin button and plugin web pages on top of a host Activity. A public call
 * (showSuspendButton or showPlugin) records the wanted action in state and, unless settings are
 * already preloaded, posts common parameters to the plugin config endpoint. A good reply stores
 * settingData and posts a message to mHanler, which builds one hidden WebView per entry of "list"
 * and then carries out the pending action. Button images are fetched on a worker thread and handed
 * back to the same handler. The flags isLoading, preloaded and isDestroy are shared across these
 * steps and reset by dismiss. setActivity has to come first, because the show calls read mAct.
 */
package com.dalteren.yunbao.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dalteren.yunbao.http.HttpRequest;
import com.dalteren.yunbao.http.HttpRequestListener;
import com.dalteren.yunbao.utils.Constants;
import com.dalteren.yunbao.utils.ImgDownloadManager;
import com.dalteren.yunbao.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginController {
    private String TAG = PluginController.class.getSimpleName();

    private Activity mAct;
    //插件 WebViewController
    private WebViewController webViewController;
    //悬浮按钮Controller
    private SuspensionController suspensionController;
    //配置数据
    private JSONObject settingData;
    /**
     * Button position from the last showSuspendButton call, kept until the images arrive and the
     * handler shows the button.
     */
    private int iSuspensionViewX;
    private int iSuspensionViewY;
    //根目录
    private RelativeLayout layout;
    /**
     * Set by getSetting; used later to build the preload WebViews and to reach the image download
     * manager.
     */
    private Context context;

    /**
     * Message codes handled by mHanler; the image message carries a Drawable[] and the remove
     * message carries the WebView to detach.
     */
    private static int MSG_HANDLER_WHAT_IMG_SUSPENSTION   = 1000;//图片加载完毕后，显示悬浮按钮
    private static int MSG_HANDLER_WHAT_IMG_PRELOAD_WEBVIEW = 1001;//获取配置后，预加载WebView
    private static int MSG_HANDLER_WHAT_IMG_REMOVE_WEBVIEW = 1002;//预加载WebView完毕后，移除WebView
    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread that
     * creates it, so work posted from the download thread runs its view changes on that thread
     * instead.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HANDLER_WHAT_IMG_SUSPENSTION) {
                // Creates the button controller at most once and skips it after dismiss; a list of
                // exactly one plugin gets a SuspensionController, two or more get a
                // SuspensionListController held in the same field.
                if (suspensionController == null && !isDestroy) {
                    //控制器初始化
                    if(settingData.optJSONArray("list").length() == 1){
                        suspensionController = new SuspensionController(mAct, settingData, arrWebView, jsInterfaceManager);
                    }else{
                        suspensionController = new SuspensionListController(mAct, settingData, arrWebView, jsInterfaceManager);
                    }
                }
                // Listeners and auto-hide time are applied again on every show, because the
                // setters may have run while no controller existed.
                if (suspensionController != null) {
                    suspensionController.setOnTicketCheckListener(onTicketCheckListener);
                    suspensionController.setAutoHideMillis(iAutoHideMillis);
                    suspensionController.setOnPluginListener(mListener);
                    //悬浮按钮显示
                    suspensionController.showSuspendButton((Drawable[]) msg.obj, iSuspensionViewX, iSuspensionViewY, sAttach);
                }
                //重置加载状态
                isLoading = false;
            } else if(msg.what == MSG_HANDLER_WHAT_IMG_PRELOAD_WEBVIEW) {
                //加载WebView
                if (!preloaded) {
                    // WebViews are built only once; preloaded stays true until dismiss clears it.
                    preloadWebView();
                }
                //判断加载状态后 开始动作
                if (state == LOAD_STATE.LOAD_STATE_SHOW_BTN) {
                    // state is reset before acting, so a later preload message does not repeat the
                    // same action.
                    state = LOAD_STATE.LOAD_STATE_NOTHING;
                    //获取图片
                    getBtnDrawable(settingData.optString("sdkIcon"), settingData.optString("sdkBg"));
                } else if (state == LOAD_STATE.LOAD_STATE_SHOW_WEBVIEW) {
                    state = LOAD_STATE.LOAD_STATE_NOTHING;
                    //打开插件
                    showWebView();
                } else if (state == LOAD_STATE.LOAD_STATE_NOTHING) {
                    // No request is pending, so the fetch simply ends here.
                    isLoading = false;
                }
            } else if(msg.what == MSG_HANDLER_WHAT_IMG_REMOVE_WEBVIEW) {
                ((WebView)msg.obj).onPause();
                // Only the view is detached and paused; its entry stays in arrWebView, where
                // showWebView picks it up by index.
                layout.removeView((WebView)msg.obj);
            }
        }
    };

    /**
     * Records which public call is waiting for the config fetch to finish.
     */
    private enum LOAD_STATE {
        LOAD_STATE_NOTHING,         //默认状态
        LOAD_STATE_SHOW_BTN,        //获取数据后加载
        LOAD_STATE_SHOW_WEBVIEW,    //获取数据后加载
    }

    /** 重要回调监听 **/
    private OnPluginListener mListener;
    /**
     * Passed to both controllers, both now and whenever a controller is created later.
     */
    private OnTicketCheckListener onTicketCheckListener;

    /**
     * Creates the single JsInterfaceManager that every preloaded WebView shares; the listener
     * callbacks set here do nothing.
     */
    public PluginController(){
        //初始化 js接口
        this.jsInterfaceManager = new JsInterfaceManager();
        jsInterfaceManager.setJsInterfaceListener(new JsInterfaceManager.JsInterfaceListener() {
            @Override
            public void playVideoAd(String containerId) {

            }
            @Override
            public void getReward(String info) {

            }
            @Override
            public void cancelReward(String info) {

            }

            @Override
            public void canAfford(String info) {

            }

            @Override
            public void checkReceipt(String info) {

            }

            @Override
            public void jsError(String info) {

            }

            @Override
            public void onCloseErrorPageClick(String info) {

            }
        });
    }

    /**
     * If a fetch is already running, the call only records the position and SHOW_BTN; the handler
     * acts on whatever state holds when config arrives. For example, showPlugin followed by
     * showSuspendButton during one fetch ends with only the button shown.
     */
    public void showSuspendButton(int x, int y, String attach) {
        isDestroy = false;
        iSuspensionViewX = x;
        iSuspensionViewY = y;
        sAttach = attach;
        state = LOAD_STATE.LOAD_STATE_SHOW_BTN;
        if (isLoading) {
            Log.e(TAG, "showSuspendButton is loading data");
            return;
        }
        Utils.LogPoint(mAct, "show_yunbao", null);
        // Once preloaded, the stored settingData is reused and no request is sent.
        if(preloaded){
            if (settingData != null) {
                state = LOAD_STATE.LOAD_STATE_NOTHING;
                //获取图片
                getBtnDrawable(settingData.optString("sdkIcon"), settingData.optString("sdkBg"));
            }
        }else{
            getSetting(mAct);
        }
    }

    /**
     * pluginId is matched against each list entry's "h5Type" later, in showWebView.
     */
    public void showPlugin(int pluginId) {
        isDestroy = false;
        this.pluginId = pluginId;
        state = LOAD_STATE.LOAD_STATE_SHOW_WEBVIEW;
        if (isLoading) {
            Log.e(TAG, "showPlugin is loading data");
            return;
        }
        if(preloaded){
            state = LOAD_STATE.LOAD_STATE_NOTHING;
            //打开插件
            showWebView();
        }else{
            getSetting(mAct);
        }
    }

    /** 关闭当前插件 **/
    public boolean closeCurPlugin() {
        // Returns true whenever a plugin window exists, after asking it to close with
        // PULL_FLAG_CLOSE; returns false when there is none.
        if (webViewController != null) {
            webViewController.pullLayout(WebViewController.PULL_FLAG_CLOSE);
            return true;
        }
        return false;
    }

    /** 当前插件id **/
    private int pluginId;
    /**
     * Finds the list entry whose "h5Type" equals pluginId and uses its index to take the matching
     * WebView from arrWebView, since both are filled in the same order. Example: list
     * [{h5Type:3},{h5Type:7}] with pluginId 7 gives curIndex 1, so arrWebView.get(1) is used.
     */
    private boolean showWebView() {
        if(!preloaded){
            Log.e(TAG, "webview is not loaded");
            return false;
        }
        if (settingData == null) {
            Log.e(TAG, "setting data is null");
            return false;
        }
        JSONArray pluginList = null;
        try {
            pluginList = settingData.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (pluginList == null) {
            Log.e(TAG, "pluginList is null");
            return false;
        }
        JSONObject curPluginData = null;
        int curIndex = -1;
        for (int i = 0; i < pluginList.length(); i++) {
            curPluginData = pluginList.optJSONObject(i);
            if (pluginId == curPluginData.optInt("h5Type")) {//指定打开pluginId的插件
                curIndex = i;
                break;
            }
        }
        // isLoading is cleared here too, because this method also runs from the handler at the end
        // of a fetch.
        if (curIndex < 0) {
            Log.e(TAG, "plugin is not in config : " + pluginId);
            isLoading = false;
            return false;
        }
        //销毁旧的插件窗口
        if (webViewController != null) {
            // Any open window is destroyed and a new controller is created for the chosen entry,
            // rather than the old one being reused.
            webViewController.destroyWebView();
            webViewController = null;
        }
        //创建插件窗口
        if (webViewController == null){
            webViewController = new WebViewController(mAct, settingData, curPluginData, mListener);
            webViewController.setWebViewListener(webViewListener);
            webViewController.setOnTicketCheckListener(onTicketCheckListener);
        }
        // The button is hidden while a plugin is shown; closeWebWiew makes it visible again.
        if (suspensionController != null) suspensionController.setSuspensionViewVisible(View.GONE);
        webViewController.showWebView(arrWebView.get(curIndex), jsInterfaceManager);
        isLoading = false;
        return true;
    }

    /**
     * Both the close button and the error page close button end up in closeWebWiew.
     */
    protected WebViewController.WebViewListener webViewListener = new WebViewController.WebViewListener() {

        @Override
        public void onCloseClick() {
            closeWebWiew();
        }

        @Override
        public void onErrorPageCloseClick() {
            closeWebWiew();
        }
    };

    /**
     * Destroys the plugin window and shows the floating button again, if each exists.
     */
    private void closeWebWiew(){
        //关闭WebView 关闭插件
        if (webViewController != null) {
            webViewController.destroyWebView();
            webViewController = null;
        }
        if (suspensionController != null) suspensionController.setSuspensionViewVisible(View.VISIBLE);
    }

    /**
     * preloaded becomes true only after every WebView is built; isDestroy lets late HTTP replies
     * and image results be dropped after dismiss; isLoading stops a second fetch from starting
     * while one is running.
     */
    private boolean preloaded = false;
    private boolean isDestroy = false;
    //设置是否正在加载 字段
    private boolean isLoading = false;
    private String sAttach;
    private LOAD_STATE state = LOAD_STATE.LOAD_STATE_NOTHING;
    /**
     * Downloads the icon and background images on a new thread under the keys "suspension_icon"
     * and "suspension_light". On failure it falls back to Utils.getDrawable for each URL, and both
     * paths post the same message, so the button is shown either way. It reads context, which
     * getSetting has set.
     */
    private void getBtnDrawable(String sdkIcon, String sdkBg) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ImgDownloadManager.getInstance(context).download(new String[]{
                        "suspension_icon", "suspension_light"
                }, new String[]{sdkIcon, sdkBg}, new ImgDownloadManager.DownloadArrListener() {
                    @Override
                    public void onDownloadSuccess(Drawable[] drawables) {
                        Message msg = new Message();
                        msg.what = MSG_HANDLER_WHAT_IMG_SUSPENSTION;
                        msg.obj = drawables;
                        mHanler.sendMessage(msg);
                    }

                    @Override
                    public void onDownloadFailed(String[] failureUrl) {
                        Message msg = new Message();
                        msg.what = MSG_HANDLER_WHAT_IMG_SUSPENSTION;
                        msg.obj = new Drawable[]{
                                Utils.getDrawable(sdkIcon),
                                Utils.getDrawable(sdkBg)
                        };
                        mHanler.sendMessage(msg);
                    }
                });
            }
        }.start();
    }

    /**
     * 获取配置信息
     */
    public void getSetting(Context context) {
        //初始化根布局
        if (layout == null) {
            // The root layout is made once, hidden, and added to the Activity, so the preload
            // WebViews can be attached and load without being seen; context must be an Activity
            // for this cast.
            layout = new RelativeLayout(context);
            layout.setVisibility(View.GONE);
            ((Activity) context).addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Set before the request, so show calls arriving meanwhile only update state.
        isLoading = true;
        this.context = context;
        JSONObject jsonParams = Utils.commonParams(mAct);
        try {
            jsonParams.put("attach", sAttach);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.post(Constants.URL_PLUGIN_CONFIG, jsonParams, new HttpRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // A reply arriving after dismiss is ignored; dismiss has already cleared
                // isLoading.
                if (isDestroy) return;
                // An "error" of 0 means success; any other value is logged with "errmsg" and ends
                // loading.
                if (result.optInt("error") == 0) {
                    try {
                        // A missing or non-object "data" throws here and is caught below, which
                        // clears isLoading.
                        settingData = result.getJSONObject("data");
                        if (settingData == null) {
                            isLoading = false;
                            Log.e(TAG, "get plugin config error , settting data is null");
                            return;
                        }
                        JSONArray list = settingData.optJSONArray("list");
                        if (list != null && list.length() > 0) {
                            // The handler builds the WebViews and then runs the pending action.
                            mHanler.sendEmptyMessage(MSG_HANDLER_WHAT_IMG_PRELOAD_WEBVIEW);
                        } else {
                            isLoading = false;
                            Log.e(TAG, "get plugin config error , pluginList is null");
                        }
                    } catch (JSONException e) {
                        isLoading = false;
                        e.printStackTrace();
                    }
                } else {
                    isLoading = false;
                    Log.e(TAG, "get plugin config error , errmsg : " + result.optString("errmsg"));
                }
            }

            @Override
            public void onException(Exception e) {
                // On a network failure loading ends but state keeps the pending action until the
                // next show call overwrites it.
                isLoading = false;
                Log.e(TAG, "get plugin config error , errmsg : " + e.toString());
            }
        });
    }

    /** WebView 数组 **/
    private ArrayList<JSONObject> arrWebView;
    /**
     * Registered on every preloaded WebView under the same bridge name, and removed from each in
     * dismiss.
     */
    private JsInterfaceManager jsInterfaceManager;

    /** 加载WebView **/
    @SuppressLint("SetJavaScriptEnabled")
    private void preloadWebView() {
        // For each list entry it builds the page URL from the entry's "url" plus a query string
        // holding the common parameters, the encoded attach and "setting", debug false, preload 0
        // and the pluginId, then creates, attaches and loads a WebView for it.
        try {
            JSONArray pluginList = settingData.getJSONArray("list");
            if (pluginList == null) {
                Log.e(TAG, "pluginList is null");
                return;
            }
            int pluginCount = pluginList.length();
            for (int i=0; i < pluginCount; i++){
                String url = null;
                try {
                    JSONObject plugin = pluginList.optJSONObject(i);
                    final int pluginId = plugin.optInt("h5Type");
                    JSONObject jsonParams = Utils.commonParams(mAct);
                    jsonParams.put("attach", HttpRequest.encodeUrlParams(sAttach));
                    jsonParams.put("setting", HttpRequest.encodeUrlParams(plugin.getString("setting")));
                    jsonParams.put("debug", false);
                    jsonParams.put("preload", 0);
                    jsonParams.put("pluginId", pluginId);
                    String curUrl = plugin.getString("url");
                    // The query string is joined with "&" when the URL already has a "?",
                    // otherwise with "?". Example: "page?x=1" becomes "page?x=1&" plus the
                    // parameters, and "page" becomes "page?" plus the parameters.
                    if (curUrl.contains("?")) {
                        url = String.format("%s&%s", curUrl, HttpRequest.encodeUrl(jsonParams));
                    } else {
                        url = String.format("%s?%s", curUrl, HttpRequest.encodeUrl(jsonParams));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "plugin config error : " + e.toString());
                }
                // An entry missing "url" or "setting" stops the whole loop; preloaded stays false
                // and WebViews built so far remain in arrWebView.
                if (url == null) {
                    Log.e(TAG, "error : url is null");
                    isLoading = false;
                    return;
                }

                // The index is captured so the error callbacks can mark the matching arrWebView
                // entry.
                final int finalI = i;
                WebView curWebView = new WebView(context);
                curWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                curWebView.setHorizontalScrollBarEnabled(false);
                curWebView.setVerticalScrollBarEnabled(false);//隐藏竖直滚动条
                WebSettings ws = curWebView.getSettings();
                ws.setJavaScriptEnabled(true);
                ws.setJavaScriptCanOpenWindowsAutomatically(true);
                ws.setSupportZoom(true);
                ws.setAllowFileAccessFromFileURLs(true);
                // Cached resources are used when present, even if expired, and the network only
                // when they are not.
                ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                ws.setDomStorageEnabled(true);
                ws.setAppCacheEnabled(true);
                curWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Utils.Log(TAG, "preload webview finish : " + url);
                        Message msg = new Message();
                        msg.obj = view;
                        msg.what = MSG_HANDLER_WHAT_IMG_REMOVE_WEBVIEW;
                        // Three seconds after a page finishes, the handler pauses the WebView and
                        // detaches it from the layout.
                        mHanler.sendMessageDelayed(msg, 3000);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // The matching entry gets "success" false; arrWebView may already be null
                        // after dismiss.
                        if (arrWebView != null) {
                            JSONObject json = arrWebView.get(finalI);
                            try {
                                json.put("success", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Utils.Log(TAG, "preload webview error : " + request.getUrl() + ", error : " + error.toString());
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The default WebViewClient handling cancels the load on an SSL error.
                        super.onReceivedSslError(view, handler, error);
                        if (arrWebView != null) {
                            JSONObject json = arrWebView.get(finalI);
                            try {
                                json.put("success", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Utils.Log(TAG, "preload webview error : " + error.toString());
                    }
                });
                curWebView.addJavascriptInterface(jsInterfaceManager, JsInterfaceManager.JS_ANDROID_BRIDGE);
                if (arrWebView == null) {
                    arrWebView = new ArrayList<>();
                }
                JSONObject jsonWebView = new JSONObject();
                jsonWebView.put("webView", curWebView);
                jsonWebView.put("url", url);
                // Adding at index i keeps arrWebView aligned with the config list, which
                // showWebView relies on.
                arrWebView.add(i, jsonWebView);
                Utils.Log(TAG, "preload webview : " + url);
                if (layout != null)
                    layout.addView(curWebView);
                curWebView.loadUrl(url);
            }
            // Reached only after every entry has been built.
            preloaded = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 设置Activity **/
    public void setActivity(Activity activity) {
        // Must run before any show call, since mAct is used for request parameters and the root
        // layout.
        this.mAct = activity;
    }

    /** 设置插件监听器 **/
    public void setOnPluginListener(OnPluginListener listener) {
        // Stores the listener and forwards it to any existing controller; controllers created
        // later get it from the handler or from showWebView.
        this.mListener = listener;
        //这里分别设置监听器
        if (this.suspensionController != null){
            this.suspensionController.setOnPluginListener(listener);
        }
        if (this.webViewController != null){
            this.webViewController.setOnPluginListener(listener);
        }
    }

    /** 设置插件验证监听器 **/
    public void setOnTicketCheckListener(OnTicketCheckListener listener) {
        this.onTicketCheckListener = listener;
        //这里分别设置监听器
        if (this.suspensionController != null){
            this.suspensionController.setOnTicketCheckListener(listener);
        }
        if (this.webViewController != null){
            this.webViewController.setOnTicketCheckListener(listener);
        }
    }

    private int iAutoHideMillis;
    /**
     * Stored for a controller not yet created and forwarded to an existing one.
     */
    public void setAutoHideMillis(int millis) {
        iAutoHideMillis = millis;
        if (this.suspensionController != null) {
            this.suspensionController.setAutoHideMillis(millis);
        }
    }

    /**
     * dismiss runs first, so closeWebWiew finds no button controller and only destroys the plugin
     * window.
     */
    public void destroy() {
        Log.v(TAG, "destroy pluginController");
        dismiss();
        closeWebWiew();
    }

    /**
     * Resets the flags so the next show call fetches config again, then destroys the button
     * controller and every preloaded WebView; settingData and the root layout are kept.
     */
    public void dismiss() {
        isDestroy = true;
        isLoading = false;
        preloaded = false;
        state = LOAD_STATE.LOAD_STATE_NOTHING;
        if (suspensionController != null) {
            suspensionController.destroy();
            suspensionController = null;
        }
        if(arrWebView!=null){
            for (int i=0; i<arrWebView.size(); i++) {
                // Each entry holds its WebView under "webView", as stored by preloadWebView.
                WebView webview = (WebView) arrWebView.get(i).opt("webView");
                webview.stopLoading();
                webview.removeJavascriptInterface(JsInterfaceManager.JS_ANDROID_BRIDGE);
                webview.destroy();
            }
            arrWebView = null;
        }
    }

    /**
     * Does nothing when no button controller exists.
     */
    public void removeSusBtn(){
        if(suspensionController != null){
            suspensionController.removeSusBtn();
        }
    }

    /**
     * Does nothing when no button controller exists; otherwise hands the given Activity to it.
     */
    public void addSusBtn(Activity activity){
        if(suspensionController != null){
            suspensionController.addSusBtn(activity);
        }
    }
}
