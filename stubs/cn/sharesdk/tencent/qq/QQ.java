// Stand-in for the MobTech ShareSDK (not served by any registry): the QQ share target, known by its name.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";
}
