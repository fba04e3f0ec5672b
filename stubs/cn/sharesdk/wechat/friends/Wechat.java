// Stand-in for the MobTech ShareSDK (not served by any registry): the Wechat share target, known by its name.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";
}
