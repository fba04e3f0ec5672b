// Stand-in for the MobTech ShareSDK (not served by any registry): a share target; shares here end in onCancel.
package cn.sharesdk.framework;

public abstract class Platform {
}
