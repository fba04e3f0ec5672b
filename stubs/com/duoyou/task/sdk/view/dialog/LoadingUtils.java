// Stand-in for the Duoyou task-wall content SDK (not served by any registry): the SDK shows no loading dialog here, so there is none to hide.
package com.duoyou.task.sdk.view.dialog;

public class LoadingUtils {

    public static void hideLoading() {
    }
}
