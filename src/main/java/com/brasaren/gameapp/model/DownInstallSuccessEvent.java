/*
 * Carries one TasksManagerModel, handed in by the constructor and kept in a public field, for
 * whoever receives this event.
 */
package com.brasaren.gameapp.model;

import com.brasaren.gameapp.down.TasksManagerModel;

/**
 * 安装成功 通知
 *
 */

public class DownInstallSuccessEvent {
    public TasksManagerModel tasksManagerModel;

    public DownInstallSuccessEvent(TasksManagerModel dividerModel) {
        this.tasksManagerModel = dividerModel;
    }
}
