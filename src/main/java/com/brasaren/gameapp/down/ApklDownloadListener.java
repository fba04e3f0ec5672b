/*
 * Callbacks that a download flow reports to: preparation, progress, pending and paused states with
 * byte counts, completion, errors, deletion, network loss and recovery, and a finished APK
 * install.
 */
package com.brasaren.gameapp.down;

public interface ApklDownloadListener<T> {

    void prepareDown(TasksManagerModel updateModel, boolean createTask);

    void progress(TasksManagerModel task, int soFarBytes, int totalBytes);

    void pending(TasksManagerModel task, int soFarBytes, int totalBytes);

    void paused(TasksManagerModel task, int soFarBytes, int totalBytes);

    void delete();

    void netOff();

    void netRecover();

    void completed(TasksManagerModel task);

    void error(TasksManagerModel task, Throwable e);

    // Install apk
    void installSuccess();
}
