// Stand-in for the MobTech ShareSDK (not served by any registry): the SinaWeibo share target, known by its name.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";
}
