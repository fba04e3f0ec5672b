/*
 * Shows a floating button over an activity. When the button is tapped, it hides the button and
 * opens a web view panel through a WebViewController, built from the first "list" entry of the
 * settings and the first element of arrWebView. The button's position comes from SharedUtil under
 * "suspension_x" and "suspension_y", with the caller's coordinates as defaults. Closing the panel
 * shows the button again and destroys the controller, so at most one controller exists at a time.
 * Plugin and ticket listeners set before a controller exists are stored and handed to each new
 * one, and subclasses change tap and close behaviour by overriding the protected hooks.
 */
package com.dalteren.yunbao.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dalteren.yunbao.utils.SharedUtil;
import com.dalteren.yunbao.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SuspensionController {

    /**
     * Message code that asks mHandler to rebuild the button.
     */
    private static final int MSG_WHAT_ADD_BTN = 1000;

    private String TAG = SuspensionController.class.getSimpleName();

    protected SuspensionView suspensionView;
    protected OnPluginListener mListener;
    protected OnTicketCheckListener onTicketCheckListener;
    protected JSONObject settingData;
    protected WebViewController webViewController;
    protected ArrayList<JSONObject> arrWebView;
    protected Activity mAct;
    /**
     * Last position used to show the button; addSusBtn reuses it when rebuilding.
     */
    private int iSuspensionViewX;
    private int iSuspensionViewY;
    /**
     * Stays 0 until setAutoHideMillis is called; createSusView applies it to each new or reused
     * button.
     */
    private int iAutoHideMillis;
    private Drawable[] drawable;
    private JsInterfaceManager jsInterfaceManager;
    public SuspensionController(Activity act, JSONObject setting, ArrayList<JSONObject> arrWebView, JsInterfaceManager jsInterfaceManager) {
        mAct = act;
        settingData = setting;
        this.arrWebView = arrWebView;
        this.jsInterfaceManager = jsInterfaceManager;
    }

    /**
     * The last argument is ignored; the drawables are kept so a rebuilt button uses the same
     * images.
     */
    public void showSuspendButton(Drawable[] drawable, int viewX, int viewY, String unused) {
        this.drawable = drawable;

        createSusView(viewX, viewY);
    }

    /**
     * Stored for the next WebViewController and also forwarded to one that is already open.
     */
    public void setOnPluginListener(OnPluginListener listener) {
        mListener = listener;

        if (webViewController != null) {
            webViewController.setOnPluginListener(listener);
        }
    }

    private void createSusView(int viewX, int viewY) {

        // When SharedUtil.get yields null, the given coordinates are used. Otherwise the result is
        // unboxed as an int, so any stored value other than an Integer throws ClassCastException.
        // The Y value is read only in this branch.
        Object saved_viewX = SharedUtil.get(mAct, "suspension_x", viewX);
        if (saved_viewX != null) {
            iSuspensionViewX = (int) saved_viewX;
            Object saved_viewY = SharedUtil.get(mAct, "suspension_y", viewY);
            iSuspensionViewY = (int) saved_viewY;
        } else {
            iSuspensionViewX = viewX;
            iSuspensionViewY = viewY;
        }

        // An existing button is reused; the click listener, position and auto-hide delay are
        // reapplied on every call.
        if (suspensionView == null) {
            suspensionView = new SuspensionView(mAct, drawable);
        }

        suspensionView.setOnSuspensionViewClickListener(mClickListener);
        suspensionView.show(iSuspensionViewX, iSuspensionViewY);
        suspensionView.setAutoHideMillis(iAutoHideMillis);
    }

    public void setAutoHideMillis(int autoHideMillis) {
        iAutoHideMillis = autoHideMillis;
        if (suspensionView != null) {
            suspensionView.setAutoHideMillis(autoHideMillis);
        }
    }

    /**
     * Tears down the web view before the button; clearing both fields lets addSusBtn build a new
     * button later.
     */
    public void destroy() {
        Log.v(TAG, "destroy SuspensionController");
        if (webViewController != null) {
            webViewController.destroyWebView();
            webViewController = null;
        }
        if (suspensionView != null) {
            suspensionView.setVisibility(View.GONE);
            suspensionView.destroy();
            suspensionView = null;
        }
    }

    public void setOnTicketCheckListener(OnTicketCheckListener listener) {
        onTicketCheckListener = listener;

        if (webViewController != null) {
            webViewController.setOnTicketCheckListener(listener);
        }
    }

    /**
     * Any open controller is destroyed first, so the check below then finds null and a fresh
     * controller receives the stored listeners.
     */
    protected void createWebViewController(JSONObject jsonSetting, JSONObject jsonData) {

        if (webViewController != null) {
            webViewController.destroyWebView();
            webViewController = null;
        }

        if (webViewController == null) {
            webViewController = new WebViewController(mAct, settingData, jsonSetting, mListener);
            webViewController.setWebViewListener(webViewListener);
            webViewController.setOnTicketCheckListener(onTicketCheckListener);
        }

        webViewController.showWebView(jsonData, jsInterfaceManager);
    }

    /**
     * Sends both close callbacks to overridable methods, so a subclass can change what happens
     * after the panel closes.
     */
    protected WebViewController.WebViewListener webViewListener = new WebViewController.WebViewListener() {

        @Override
        public void onCloseClick() {
            onWebViewCloseClick();
        }

        @Override
        public void onErrorPageCloseClick() {
            onWebViewErrorPageCloseClick();
        }
    };

    protected void onWebViewCloseClick() {
        if (suspensionView != null) {
            suspensionView.visible();
        }
        if (webViewController != null) {
            webViewController.destroyWebView();
            webViewController = null;
        }
    }

    protected void onWebViewErrorPageCloseClick() {
        onWebViewCloseClick();
    }

    private final SuspensionView.onSuspensionViewClickListener mClickListener = new SuspensionView.onSuspensionViewClickListener() {

        public void onSuspensionViewClick(SuspensionView view) {
            Log.v(TAG, "onSuspensionViewClick");

            suspensionViewClick(view);
        }
    };


    /**
     * The button is hidden before the panel opens. A missing "list" array throws JSONException,
     * which is only logged and leaves the button hidden. An empty arrWebView throws
     * IndexOutOfBoundsException, which is not caught here.
     */
    protected void suspensionViewClick(SuspensionView view) {
        Utils.LogPoint(mAct, "click_yunbao", null);

        if (suspensionView != null) {
            suspensionView.setVisibility(View.GONE);
        }

        try {
            createWebViewController(settingData.getJSONArray("list").optJSONObject(0), arrWebView.get(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSuspensionViewVisible(int visible) {
        if (suspensionView != null) {
            suspensionView.setVisibility(visible);
        }
    }

    /**
     * Returns true only when a visible button was removed; a button set to GONE or INVISIBLE stays
     * in place and false is returned.
     */
    public boolean removeSusBtn() {
        if (suspensionView != null && suspensionView.getVisibility() == View.VISIBLE) {
            suspensionView.setVisibility(View.GONE);
            suspensionView.destroy();
            suspensionView = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing while a button exists. The activity is replaced first so the new button
     * attaches to it, and creation runs later from mHandler's queue.
     */
    public void addSusBtn(Activity act) {
        if (suspensionView == null) {
            mAct = act;
            mHandler.sendEmptyMessage(MSG_WHAT_ADD_BTN);
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that built this controller, so the
     * button is created on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_ADD_BTN) {
                // These coordinates serve only as defaults; saved SharedUtil values still take
                // priority.
                createSusView(iSuspensionViewX, iSuspensionViewY);
            }
        }
    };

}
