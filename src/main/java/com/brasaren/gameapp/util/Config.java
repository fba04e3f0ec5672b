/*
 * Mutable static settings shared across the app. path, TaskId and gameId start as null or 0 until
 * assigned.
 */
package com.brasaren.gameapp.util;

public class Config {
    public static String licenseID = "3699game-face-android";
    public static String licenseFileName = "com.brasaren.gameapp";
    public static String path;
    public static int TaskId;
    public static String gameId;
    public static String jumpActivity = "";
    public static String TASK_TIME = "0"; //任务的时间
}
