package com.dranero.reward.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.dranero.reward.ADConfig;
import com.dranero.reward.EmarConstance;
import com.dranero.reward.ImageLoader.ImageLoader;
import com.dranero.reward.ads.yjf.OnGetAdDataListener;
import com.dranero.reward.bean.ADInfoBean;
import com.dranero.reward.bean.PhoneInfoBean;
import com.dranero.reward.error.EmarAdError;
import com.dranero.reward.listener.OnLoginListener;
import com.dranero.reward.util.AppUtils;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.ShareUtils;
import com.dranero.reward.util.StringUtils;
import com.dranero.reward.util.UniversalNetUtil;
import com.dranero.reward.view.EmarWebActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's state: the media's app id and user, the settings its server hands out, and the ad
 * platforms set up from them. Also fetches ad zones for the ads and walls.
 */
public final class ADManager {

    private static final String TAG = "ADManager";

    /**
     * Addresses in the server's settings that are kept under the same names in ShareUtils.
     */
    private static final String[] SAVED_URL_KEYS = {"logoUrlBg", "lotteryUrl", "adUrl", "adShowUrl"};

    private static final ADManager INSTANCE = new ADManager();

    private Context mContext;
    private String mAppId;
    private String mUserId;
    private int mCurrentAdType;
    private ADConfig mConfig;
    private OnLoginListener mLoginListener;
    private final ImageLoader mImageLoader = new ImageLoader();
    private final AppParamManager mAppParamManager = new AppParamManager();
    private final GdtProxy mGdtProxy = new GdtProxy();
    private final CsjProxy mCsjProxy = new CsjProxy();

    private ADManager() {
    }

    public static ADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the app id, starts collecting device facts and asks the server for the app's
     * settings; the ad platforms are set up when they arrive.
     */
    public void init(Context context, String appId) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        ShareUtils.init(mContext);
        if (mContext instanceof Application) {
            AppUtils.init((Application) mContext);
        }
        PhoneInfoBean.initPhoneInfo(mContext);
        requestConfig();
    }

    private void requestConfig() {
        JSONObject body = new JSONObject();
        try {
            body.put("app_id", StringUtils.formatNoNull(mAppId));
            body.put("package_name", mContext.getPackageName());
            body.put("sdk_secret", PhoneInfoBean.getBasePhoneInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UniversalNetUtil.postJson(EmarConstance.URL_INIT, body, new UniversalNetUtil.ResultCallback() {
            @Override
            public void onResult(JSONObject data) {
                for (String key : SAVED_URL_KEYS) {
                    if (data.has(key)) {
                        ShareUtils.putString(key, data.optString(key));
                    }
                }
                mConfig = new ADConfig(data.optString("gdt_app_id"), data.optString("csj_app_id"));
                mGdtProxy.init(mContext, mConfig);
                mCsjProxy.init(mContext, mConfig);
                EmarLogger.i(TAG, "init config received");
            }

            @Override
            public void onError(String message) {
                EmarLogger.e(TAG, "init config failed:" + message);
            }
        });
    }

    /**
     * Fetches an ad zone; the listener hears on the main thread.
     */
    public void getADInfo(String adzoneId, int adType, final OnGetAdDataListener listener) {
        mCurrentAdType = adType;
        JSONObject body = new JSONObject();
        try {
            body.put("app_id", StringUtils.formatNoNull(mAppId));
            body.put("adzone_id", adzoneId);
            body.put("ad_type", adType);
            body.put("muserid", StringUtils.formatNoNull(mUserId));
            body.put("sdk_secret", PhoneInfoBean.getBasePhoneInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UniversalNetUtil.postJson(EmarConstance.URL_AD_INFO, body, new UniversalNetUtil.ResultCallback() {
            @Override
            public void onResult(JSONObject data) {
                ADInfoBean bean = null;
                try {
                    bean = new Gson().fromJson(data.toString(), ADInfoBean.class);
                } catch (Exception e) {
                    EmarLogger.e(TAG, "ad info parse failed:" + e);
                }
                if (bean == null) {
                    listener.onError(new EmarAdError(EmarAdError.CODE_REQUEST_FAILED, "广告数据为空"));
                } else {
                    listener.onData(bean);
                }
            }

            @Override
            public void onError(String message) {
                listener.onError(new EmarAdError(EmarAdError.CODE_REQUEST_FAILED, message));
            }
        });
    }

    /**
     * Opens an activity page in EmarWebActivity.
     *
     * @param loginListener told when the page asks for a login; may be null
     */
    public void toH5Activity(Context context, String url, boolean showStatusBar, OnLoginListener loginListener) {
        mLoginListener = loginListener;
        EmarWebActivity.startWeb(context, url, showStatusBar, false);
    }

    public OnLoginListener getLoginListener() {
        return mLoginListener;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * @return the ADType of the last zone requested, 0 before any.
     */
    public int getCurrentAdType() {
        return mCurrentAdType;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public AppParamManager getAppParamManager() {
        return mAppParamManager;
    }

    /**
     * Facts about the app that the requests carry.
     */
    public static final class AppParamManager {

        private String mUserAgent;

        private AppParamManager() {
        }

        /**
         * @return the web view's user agent (the system's HTTP agent where it cannot be read)
         */
        public String getUserAgent() {
            if (TextUtils.isEmpty(mUserAgent)) {
                Context context = INSTANCE.mContext;
                try {
                    mUserAgent = context == null ? null : WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    mUserAgent = null;
                }
                if (TextUtils.isEmpty(mUserAgent)) {
                    mUserAgent = System.getProperty("http.agent");
                }
            }
            return StringUtils.formatNoNull(mUserAgent);
        }
    }
}
