// Stand-in for the MobTech ShareSDK (not served by any registry): the outcome of a share; shares here end in onCancel.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
