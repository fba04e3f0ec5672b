package com.brasaren.gameapp.model;

/**
 * A stored sign-in date (digits, compared as numbers) with its deadline.
 */
public class SignDateModel {
    private int id;
    private String date;
    private String deadline;

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }
}
