// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served by any registry): progress of an app download started from an ad; the stand-in starts none.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
