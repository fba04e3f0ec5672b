package com.brasaren.gameapp.model;

/**
 * Reply whose data is a number flag; callers read the fields directly.
 */
public class AdOpenBean {

    public String message;
    public int data;
}
