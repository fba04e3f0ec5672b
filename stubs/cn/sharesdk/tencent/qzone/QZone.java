// Stand-in for the MobTech ShareSDK (not served by any registry): the QZone share target, known by its name.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";
}
