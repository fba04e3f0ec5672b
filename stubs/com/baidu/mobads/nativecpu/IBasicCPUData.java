// Stand-in for the Baidu content (CPU) SDK (not served by any registry): one content item; the stand-in loads none.
package com.baidu.mobads.nativecpu;

import android.view.View;

public interface IBasicCPUData {

    String getType();

    String getThumbUrl();

    boolean isDownloadApp();

    String getAppPackageName();

    void onImpression(View view);

    void handleClick(View view);
}
