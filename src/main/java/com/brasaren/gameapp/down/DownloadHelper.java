package com.brasaren.gameapp.down;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.liang530.application.BaseApplication;
import com.liang530.log.SP;

/**
 * What a game's download button does. The caller's listener is registered under the game id, so it
 * gets the task's callbacks.
 */
public class DownloadHelper {

    /**
     * Waiting or downloading: pauses. Downloaded: opens the installer. Installed: starts the game.
     * Otherwise (no task, paused, failed) hands over to listener.prepareDown with the game's task
     * (null when there is none) and whether the phone is on mobile data while downloading over
     * mobile data is off in the settings ("sp4gDown"); the caller then asks for the download
     * address or calls start.
     */
    public static void onClick(String gameId, ApklDownloadListener listener) {
        TasksManager manager = TasksManager.getImpl();
        manager.addDownloadListenerById(gameId, listener);
        TasksManagerModel model = manager.getTaskModelByGameId(gameId);
        switch (manager.getStatus(model)) {
            case ApkDownloadStatus.WAIT:
            case ApkDownloadStatus.DOWNLOADING:
                manager.pause(model);
                break;
            case ApkDownloadStatus.INSTALL:
                manager.install(model);
                break;
            case ApkDownloadStatus.OPEN:
                manager.open(model);
                break;
            default:
                listener.prepareDown(model, isMobileDownOff());
                break;
        }
    }

    /**
     * Starts (or resumes) the download of a model that holds the download url.
     */
    public static void start(TasksManagerModel model) {
        TasksManager.getImpl().start(model);
    }

    private static boolean isMobileDownOff() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean mobile = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        return mobile && !SP.getBoolean("sp4gDown", false);
    }
}
