// Stand-in for the Umeng share SDK (not served by any registry): the platforms a share can target.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA;

    /** The constant's name in lower case, e.g. "qq" or "qzone". */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
