/*
 * Fills ShareSDK parameters from a ShareDataEvent and sends them to the platform whose name the
 * event carries. A static title, set through setCurrentShareTitle, is shared by all instances and
 * fills in a missing title. It must be set before oneKeyShare for that fallback to apply, and it
 * stays until it is set again.
 */
package com.brasaren.gameapp.sharesdk;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a ShareDataEvent to the platform it names through ShareSDK, which reports the outcome to
 * the listener.
 */
public class ShareUtil {

    private static String currentShareTitle;

    /**
     * Title used for a share whose data has none.
     */
    public static void setCurrentShareTitle(String title) {
        currentShareTitle = title;
    }

    public void oneKeyShare(Context context, ShareDataEvent data, PlatformActionListener listener) {
        if (TextUtils.isEmpty(data.title)) {
            // Writes the fallback into data itself, so the caller's event keeps this title
            // afterwards.
            data.title = currentShareTitle;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(data.title);
        params.setTitleUrl(data.titleUrl);
        params.setText(data.text);
        params.setUrl(data.url);
        // url and bitmap are both passed on as given, whether or not they are null.
        params.setImageData(data.bitmap);
        Platform platform = platformOf(data.platform);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * Compares the name with each platform's NAME constant and builds a new platform object on
     * every call; five platforms are known, and no match gives null.
     */
    private static Platform platformOf(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
