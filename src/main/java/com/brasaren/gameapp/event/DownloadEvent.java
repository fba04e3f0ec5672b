/*
 * Carries a single integer flag, set only in the constructor.
 */
package com.brasaren.gameapp.event;

public class DownloadEvent {
      private int flag;

    public DownloadEvent(int flag) {
        this.flag = flag;
    }
}
