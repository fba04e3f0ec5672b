/*
 * Creates a SQLite database named after the goods table and, on first creation, two tables of the
 * same shape for goods and account keyword history, each with an autoincrement id, a text keyword
 * and an integer time.
 */
package com.brasaren.gameapp.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchGoodsHistoryDBHelper extends SQLiteOpenHelper {
    private static final int version = 1;
    public static final String TABLE = "goods_history";
    public static final String TABLE_ACCOUNT = "goods_account_history";

    public SearchGoodsHistoryDBHelper(Context context) {
        super(context, TABLE, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // UNIQUE (keyword) makes inserting a keyword that is already stored fail, which is why the
        // goods history helper deletes it first.
        String sql = "create table if not exists " + TABLE + "(_id integer primary key autoincrement," + "keyword TEXT, time INTEGER, UNIQUE (keyword))";

        db.execSQL(sql);

        String sql2 = "create table if not exists " + TABLE_ACCOUNT + "(_id integer primary key autoincrement," + "keyword TEXT, time INTEGER, UNIQUE (keyword))";

        db.execSQL(sql2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
