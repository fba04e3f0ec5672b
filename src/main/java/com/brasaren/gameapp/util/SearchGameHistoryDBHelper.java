/*
 * Creates, at version 1, a database named after its only table, which stores search keywords with
 * a time value.
 */
package com.brasaren.gameapp.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the game search history database with its "game_history" keyword table.
 */
public class SearchGameHistoryDBHelper extends SQLiteOpenHelper {
    private static final int version = 1;
    public static final String TABLE = "game_history";

    public SearchGameHistoryDBHelper(Context context) {
        super(context, TABLE, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on keyword means that inserting a repeated search fails, or updates the existing
        // row when a replace conflict strategy is used, instead of adding a duplicate.
        db.execSQL("create table if not exists " + TABLE
                + "(_id integer primary key autoincrement, keyword TEXT, time INTEGER, UNIQUE (keyword))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
