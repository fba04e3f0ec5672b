package com.dranero.reward.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.dranero.reward.ImageLoader.ImageLoader;
import com.dranero.reward.ads.yjf.OnGetAdDataListener;
import com.dranero.reward.bean.PhoneInfoBean;
import com.dranero.reward.error.EmarAdError;
import com.dranero.reward.listener.OnLoginListener;
import com.dranero.reward.util.AppUtils;
import com.dranero.reward.util.ShareUtils;
import com.dranero.reward.util.StringUtils;
import com.dranero.reward.view.EmarWebActivity;

/**
 * The SDK's state: the media's app id and user. Also asks for the ad zones of the ads and walls.
 */
public final class ADManager {

    private static final ADManager INSTANCE = new ADManager();

    private Context mContext;
    private String mAppId;
    private String mUserId;
    private int mCurrentAdType;
    private OnLoginListener mLoginListener;
    private final ImageLoader mImageLoader = new ImageLoader();
    private final AppParamManager mAppParamManager = new AppParamManager();

    private ADManager() {
    }

    public static ADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the app id and starts collecting device facts. The app's settings (and with them the
     * ad platforms' ids) come from the SDK's server, which is named nowhere in this project: the
     * ad platforms stay without a config.
     */
    public void init(Context context, String appId) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        ShareUtils.init(mContext);
        if (mContext instanceof Application) {
            AppUtils.init((Application) mContext);
        }
        PhoneInfoBean.initPhoneInfo(mContext);
    }

    /**
     * Fetches an ad zone from the SDK's server, which is named nowhere in this project: the
     * listener hears, on the main thread, that the zone cannot be had.
     */
    public void getADInfo(String adzoneId, int adType, final OnGetAdDataListener listener) {
        mCurrentAdType = adType;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new EmarAdError(EmarAdError.CODE_REQUEST_FAILED, "no server address"));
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
