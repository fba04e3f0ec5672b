// Stand-in for the Bugly upgrade/hotfix module (not served by any registry): progress of a hotfix patch; no patch arrives here.
package com.tencent.bugly.beta.interfaces;

public interface BetaPatchListener {

    void onPatchReceived(String patchFileUrl);

    void onDownloadReceived(long savedLength, long totalLength);

    void onDownloadSuccess(String msg);

    void onDownloadFailure(String msg);

    void onApplySuccess(String msg);

    void onApplyFailure(String msg);

    void onPatchRollback();
}
