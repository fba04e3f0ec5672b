/*
 * Callback contract with one no-argument method for wiring up a download listener.
 */
package com.brasaren.gameapp.impl;

public interface DownloadListener{
    void setDownloadListener();
}
