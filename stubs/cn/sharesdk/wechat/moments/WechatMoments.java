// Stand-in for the MobTech ShareSDK (not served by any registry): the WechatMoments share target, known by its name.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";
}
