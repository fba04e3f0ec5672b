/*
 * Integer codes 100 to 106 for the states of an APK download: initial, wait, downloading, pause,
 * install, open and retry.
 */
package com.brasaren.gameapp.down;

public class ApkDownloadStatus {

    public static final int INITIAL = 100;
    public static final int WAIT = 101;
    public static final int DOWNLOADING = 102;
    public static final int PAUSE = 103;
    public static final int INSTALL = 104;
    public static final int OPEN = 105;
    public static final int RETRY = 106;

}
