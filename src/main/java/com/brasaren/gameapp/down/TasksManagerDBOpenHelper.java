package com.brasaren.gameapp.down;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens tasksmanager.db, which holds the download task table of TasksManagerDBController.
 */
public class TasksManagerDBOpenHelper extends SQLiteOpenHelper {

    public final static String DATABASE_NAME = "tasksmanager.db";
    public final static int DATABASE_VERSION = 1;

    public TasksManagerDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * id is FileDownloader's task id, so one url and path pair has one row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TasksManagerDBController.TABLE_NAME
                + "(id INTEGER PRIMARY KEY, url VARCHAR, path VARCHAR, gameId VARCHAR, gameName VARCHAR,"
                + " oneword VARCHAR, gameIcon VARCHAR, gameSize VARCHAR, packageName VARCHAR,"
                + " onlyWifi INTEGER, userPause INTEGER, installed INTEGER, gameType VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
