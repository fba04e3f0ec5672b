package com.brasaren.gameapp.model;

/**
 * EventBus event with a status code or task id as its message.
 */
public class TaskEvent {
    private String message;

    public TaskEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
