/*
 * Wraps one TasksManagerModel, taken by the constructor, in a public field that receivers read
 * directly.
 */
package com.brasaren.gameapp.model;

import com.brasaren.gameapp.down.TasksManagerModel;

public class DownTaskDeleteEvent {
    public TasksManagerModel tasksManagerModel;

    public DownTaskDeleteEvent(TasksManagerModel dividerModel) {
        this.tasksManagerModel = dividerModel;
    }
}
