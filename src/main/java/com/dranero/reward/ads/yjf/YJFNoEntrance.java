/*
 * Requests an ad entry for a configured id through BaseYjf and opens the returned page URL in
 * ADManager's H5 screen. load() throttles requests and sets an in-flight flag that the onGetADData
 * or onGetError callback clears. The media user id may come from a constructor, setMediaUserId or
 * ADManager, and is appended to the URL together with the status-bar flag.
 */
package com.dranero.reward.ads.yjf;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dranero.reward.ads.ADListener;
import com.dranero.reward.ads.BaseYjf;
import com.dranero.reward.bean.ADInfoBean;
import com.dranero.reward.listener.OnLoginListener;
import com.dranero.reward.manager.ADManager;
import com.dranero.reward.type.ADType;
import com.dranero.reward.util.AppUtils;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.StringUtils;

/**
 * 描述：无入口的应用墙
 */
public final class YJFNoEntrance extends BaseYjf {

    private Context mContext;
    private int mId;
    private String mUserId;
    private OnLoginListener loginListener;
    private long lastLoadTime = 0L;
    private boolean showStatusBar = false;
    private boolean loading = false;

    public YJFNoEntrance(Context context, int id) {
        if (context != null && id > 0) {
            mContext = context;
            mId = id;
        } else {
            EmarLogger.e(String.format("YJFNoEntrance Constructor params error, context=%s, id=%s", context, id));
        }
    }

    /**
     * Unlike the two-argument form, this one also requires a non-empty user id and publishes it to
     * ADManager; if any argument fails, no field is set at all.
     */
    public YJFNoEntrance(Context context, int id, String muserid) {
        if (context != null && id > 0 && !TextUtils.isEmpty(muserid)) {
            mContext = context;
            mId = id;
            mUserId = muserid;
            ADManager.getInstance().setUserId(mUserId);
        } else {
            EmarLogger.e(String.format("YJFNoEntrance Constructor params error, context=%s, id=%s, muserid=%s", context, id, muserid));
        }
    }

    public void setMediaUserId(String muserid) {
        mUserId = muserid;
        ADManager.getInstance().setUserId(mUserId);
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public void load() {
        load(null);
    }

    public void load(ADListener listener) {
        if (mContext == null || mId == 0) {
            EmarLogger.e(String.format("YJFNoEntrance Constructor params error, context=%s, id=%s", mContext, mId));
            return;
        }
        // lastLoadTime is updated on every call, even skipped ones, so rapid calls keep extending
        // the quiet period: calls at 0 ms, 800 ms and 1500 ms start only the first request, since
        // 1500 minus 800 is not over 1000.
        if (!loading && System.currentTimeMillis() - lastLoadTime > 1000) {
            loading = true;
            getADData(mContext, ADType.AD_OUTPUT, mId, listener);
        }
        lastLoadTime = System.currentTimeMillis();
    }

    @Override
    protected void onGetADData(ADInfoBean aDInfoBean) {
        if (!TextUtils.isEmpty(aDInfoBean.getZone_url())) {
            //repeat click
            Activity currentActivity = AppUtils.getCurrentActivity();
            // Closes an already open EmarWebActivity so a repeated click shows one page instead of
            // stacking two.
            if (currentActivity != null && currentActivity.getClass().getSimpleName().equals("EmarWebActivity")) {
                currentActivity.finish();
            }
            //open h5
            if (TextUtils.isEmpty(mUserId)) {
                // Falls back to the id ADManager holds, which a constructor or setMediaUserId may
                // have set.
                mUserId = ADManager.getInstance().getUserId();
            }
            ADManager.getInstance().toH5Activity(mContext, aDInfoBean.getZone_url() + "&muserid=" + StringUtils.formatNoNull(mUserId) + "&showStatusBar=" + showStatusBar, showStatusBar, loginListener);
        } else {
            EmarLogger.e("YJFNoEntrance 活动链接获取失败");
        }
        loading = false;
    }

    @Override
    protected void onGetError() {
        loading = false;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }
}
