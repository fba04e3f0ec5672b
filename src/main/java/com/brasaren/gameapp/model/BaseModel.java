package com.brasaren.gameapp.model;

/**
 * Common part of the plain JSON replies: result is "01" on success, message is the server's text.
 */
public class BaseModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
