/*
 * Opens the local SQLite database that holds two tables, one for sign-in dates with a deadline and
 * one for received dates. Both DAOs in this package share the single instance returned by
 * getInstance. Both tables are created on the first open, and a version change leaves the schema
 * as it is.
 */
package com.brasaren.gameapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;  //数据库版本
    private static final String DATABASE_NAME = "date_sign.db"; //数据库名称
    public static final String CREATE_DATE="CREATE TABLE date_sign(date_sign text, deadline text, id INTEGER PRIMARY KEY AUTOINCREMENT);"; //创建表
    public static final String RECEIVE_DATE="CREATE TABLE receive_date(receive_date text, id INTEGER PRIMARY KEY AUTOINCREMENT);"; //创建表
    public static final String TAG = DBOpenHelper.class.getSimpleName();
    private Context context;
    private static DBOpenHelper dbHelper;

    /**
     * The first call builds the helper and later calls return the same one. It is synchronized so
     * that two concurrent first calls cannot create two helpers, and the static field keeps the
     * first caller's Context.
     */
    public static synchronized DBOpenHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBOpenHelper(context);
        }
        return dbHelper;
    }
    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.w(TAG, "onCreate: sqlite:" + CREATE_DATE);
        db.execSQL(CREATE_DATE);
        db.execSQL(RECEIVE_DATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
