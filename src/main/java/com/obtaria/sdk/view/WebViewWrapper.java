/*
 * RelativeLayout that stacks a ViewWebLoading overlay above a DWebView and relays activity events
 * to the page. The constructor configures the web view, registers a JsBridgeApi object, installs
 * wrapper-aware client, chrome client and download listener objects, and then shows the loading
 * overlay. The loaded and pageActive flags and the pending file chooser callbacks are shared state
 * exposed through static accessors; pageActive decides whether resume and back events reach page
 * handlers. onActivityResult passes a chooser result to whichever callback is pending and then
 * clears it.
 */
package com.obtaria.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.obtaria.sdk.XyxActivity;
import com.obtaria.sdk.view.webview.dsbridge.DWebView;

import xyxsdk.bridge.JsBridgeApi;
import xyxsdk.config.SdkConfig;
import xyxsdk.core.SdkManager;
import xyxsdk.core.WrapperChromeClient;
import xyxsdk.core.WrapperDownloadListener;
import xyxsdk.core.WrapperWebViewClient;
import xyxsdk.log.Logger;
import xyxsdk.util.SdkUtils;

public class WebViewWrapper extends RelativeLayout {
	public JsBridgeApi jsBridge;
	public XyxActivity activity;
	public DWebView webView;
	public ViewWebLoading loadingView;
	public boolean loaded;
	public boolean pageActive;
	public ValueCallback<Uri[]> uriArrayCallback;
	public ValueCallback<Uri> uriCallback;

	public WebViewWrapper(XyxActivity activity) {
		super(activity);
		this.activity = activity;
		webView = new DWebView(this.activity);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// Remote debugging of web contents is turned on only when the application is built as
		// debuggable.
		if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			DWebView.setWebContentsDebuggingEnabled(true);
		}


		addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		jsBridge = new JsBridgeApi(this);
		webView.addJavascriptObject(jsBridge, null);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Appends the platform level and an SDK marker to the default agent, giving for example
		// "...;sdkInt 30;xyxcplsdk".
		webView.getSettings().setUserAgentString(
				webView.getSettings().getUserAgentString() + ";sdkInt "
						+ Build.VERSION.SDK_INT
						+";"+"xyxcplsdk");
		Logger.log(Logger.Level.DEBUG, "UA:" + webView.getSettings().getUserAgentString());

		webView.setWebViewClient(
				new WrapperWebViewClient(this));
		webView.setWebChromeClient(
				new WrapperChromeClient(this));
		webView.setDownloadListener(new WrapperDownloadListener(this));
		// Added after the web view, so it is drawn on top; it starts out in the loading state.
		loadingView = new ViewWebLoading(this);
		loadingView.showLoading();
		addView(loadingView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Exceptions from resumeTimers are printed and do not stop construction.
		try {
			webView.resumeTimers();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onResume() {
		SdkManager manager = SdkManager.Holder.INSTANCE;
		// The resume configuration is applied unless the manager's skip flag is set; a null config
		// is skipped.
		if (!manager.skipResumeConfig) {
			SdkConfig config = manager.config;
			if (config != null) {
				SdkUtils.applyOnResume(config.resumeParam);
			}
		}
		// The page is told about a resume only once pageActive is true.
		if (pageActive)
			webView.callHandler("wapSDKResume", new Object[0]);
	}

	public static ValueCallback<Uri[]> setUriArrayCallback(WebViewWrapper wrapper, ValueCallback<Uri[]> callback) {
		wrapper.uriArrayCallback = callback;
		return callback;
	}

	public static boolean isLoaded(WebViewWrapper wrapper) {
		return wrapper.loaded;
	}

	public static boolean setLoaded(WebViewWrapper wrapper, boolean loaded) {
		wrapper.loaded = loaded;
		return loaded;
	}

	public static ViewWebLoading getLoadingView(WebViewWrapper wrapper) {
		return wrapper.loadingView;
	}

	public static boolean setPageActive(WebViewWrapper wrapper, boolean pageActive) {
		wrapper.pageActive = pageActive;
		return pageActive;
	}

	public static XyxActivity getActivity(WebViewWrapper wrapper) {
		return wrapper.activity;
	}

	public void handleBack() {
		// With no active page, or with the overlay visible in either its loading or error state,
		// back closes the activity; otherwise the page handles it through "wapBackPressed".
		if (!pageActive || loadingView.getVisibility() == View.VISIBLE)
			activity.exit(true);
		else
			webView.callHandler("wapBackPressed", new Object[0]);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves both
		// callbacks pending.
		switch (resultCode) {
			case Activity.RESULT_OK:
				switch (requestCode) {
					// 选择文件的请求码
					case 10000:
						if (uriCallback != null) {
							if (data != null) {
								uriCallback.onReceiveValue(data.getData());
							} else {
								uriCallback.onReceiveValue(null);
							}
							// Cleared after delivery so each callback receives exactly one value.
							uriCallback = null;
						}
						if (uriArrayCallback != null) {
							Uri[] results = null;
							if (data != null) {
								// Wraps the single returned URI in a one-element array, since this
								// callback expects an array.
								results = new Uri[]{data.getData()};
								uriArrayCallback.onReceiveValue(results);
							} else {
								uriArrayCallback.onReceiveValue(null);
							}
							uriArrayCallback = null;
						}
						break;
				}
				break;
			case Activity.RESULT_CANCELED:
				// On cancel, both pending callbacks receive null so the page's chooser request is
				// still completed.
				if (uriCallback != null) {
					uriCallback.onReceiveValue(null);
					uriCallback = null;
				}
				if (uriArrayCallback != null) {
					uriArrayCallback.onReceiveValue(null);
					uriArrayCallback = null;
				}
				break;
		}
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * Sends exactly one string argument to the named page handler.
	 */
	public void callHandler(String name, String param) {
		webView.callHandler(name, new Object[]{param});
	}

	public void reload() {
		webView.reload();
	}

	public XyxActivity getAty() {
		return activity;
	}
}
