/*
 * Keeps saved logins as rows in a private SQLite database, reached through one SQLiteOpenHelper.
 * getInstance hands out one object per application context. Every read and write is synchronized
 * on that object and opens the database through the helper when needed. Lookups and deletes match
 * the user name exactly, and inserts add rows without replacing any. Both listing methods sort by
 * the autoincrement id, descending, so the newest save comes first.
 */
package com.game.sdk.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.game.sdk.domain.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Logins saved on this device (user name and password), in the SQLite table userlogin. Rows keep
 * their insertion order; the last saved row is the one offered at the next login.
 */
public class UserLoginInfodao {
    private static final String DB_NAME = "user_login_info.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "userlogin";

    /**
     * The shared instance; it is replaced when a call arrives with a different application
     * context.
     */
    private static UserLoginInfodao instance;

    private final Context context;
    private final SQLiteOpenHelper helper;

    private UserLoginInfodao(Context context) {
        this.context = context;
        // The table is created on first open. onUpgrade is empty, so raising DB_VERSION alone
        // would keep the old table as it is.
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " username TEXT NOT NULL, password TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * One instance per application context; a new application (as in each test) gets its own.
     */
    public static synchronized UserLoginInfodao getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Contexts are compared by identity: the same application gets the cached object back, and
        // a different one replaces it.
        if (instance == null || instance.context != app) {
            instance = new UserLoginInfodao(app);
        }
        return instance;
    }

    public synchronized void saveUserLoginInfo(String username, String password) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        // Nothing makes username unique, so saving a name twice leaves two rows, and the newer one
        // is the one getUserInfoLast returns.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public synchronized boolean findUserLoginInfoByName(String username) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"_id"},
                "username = ?", new String[]{username}, null, null, null);
        try {
            // True when at least one row matches; the cursor is closed on every path.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public synchronized void deleteUserLoginByName(String username) {
        // Removes every row with that name, duplicates included.
        helper.getWritableDatabase().delete(TABLE, "username = ?", new String[]{username});
    }

    /**
     * Every saved login, the most recently saved first.
     */
    public synchronized List<UserInfo> getUserLoginInfo() {
        List<UserInfo> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"username", "password"},
                null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(new UserInfo(cursor.getString(0), cursor.getString(1)));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * The most recently saved login, or null when none is saved.
     */
    public synchronized UserInfo getUserInfoLast() {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"username", "password"},
                null, null, null, null, "_id DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                return new UserInfo(cursor.getString(0), cursor.getString(1));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
