/*
 * Groups tasks for one game. The caller sets gameId, adds each TaskList.DataBean.ListBean through
 * addDataBeans, then sets the header fields and the reward. Nothing here copies or sums, so header
 * fields left unset stay null and the reward stays 0.
 */
package com.brasaren.gameapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks of one game grouped for the task page. The header fields are copied from the first task
 * and task_reward is replaced with the group total.
 */
public class SwTaskData {
    private String gameId;
    /**
     * Starts empty and is never null. getDataBeans returns this same list, so changes made through
     * it alter the group.
     */
    private List<TaskList.DataBean.ListBean> dataBeans = new ArrayList<>();
    private String taskIcon;
    private String task_name;
    private String task_desc;
    /**
     * Holds the total set by the caller: tasks rewarding 10, 20 and 5 give 35. It does not update
     * when more tasks are added.
     */
    private int task_reward;
    /**
     * task_id has only a setter, so it cannot be read back through this class.
     */
    private int task_id;

    public void addDataBeans(TaskList.DataBean.ListBean bean) {
        dataBeans.add(bean);
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public List<TaskList.DataBean.ListBean> getDataBeans() {
        return dataBeans;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public int getTask_reward() {
        return task_reward;
    }

    public void setTask_reward(int task_reward) {
        this.task_reward = task_reward;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
