/*
 * Keeps a recent-search list of game keywords in the SQLite table game_history, through one shared
 * instance whose writable database is opened once when that instance is built. Adding a keyword
 * first deletes any row with that keyword and then inserts it with the current time, so a repeated
 * search moves to the front. Reading returns at most ten keywords, newest first.
 */
package com.brasaren.gameapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sdk.log.L;

import java.util.ArrayList;
import java.util.List;

public class SearchGameHistoryUtil {

    private static SearchGameHistoryUtil instance;
    private final SQLiteDatabase db;

    private SearchGameHistoryUtil(Context c) {
        SearchGameHistoryDBHelper dbHelper = new SearchGameHistoryDBHelper(c);
         db = dbHelper.getWritableDatabase();
    }

    /**
     * Only the first call uses the context; later calls return the same instance whatever context
     * they pass.
     */
    public static SearchGameHistoryUtil getInstance(Context context) {
        if (instance == null) {
            synchronized(SearchGameHistoryUtil.class) {
                if (instance == null) {
                    instance = new SearchGameHistoryUtil(context);
                }
            }
        }
        return instance;
    }

    public List<String> getSearchHistory() {
        List<String> list = new ArrayList<>();
        // Ordering by time desc with a limit of 10 yields the latest ten; an empty table gives an
        // empty list.
        Cursor cursor = db.query("game_history", new String[]{"keyword"}, null, null, null, null, "time desc","10");
        try {
            while (cursor.moveToNext()) {
                String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                list.add(keyword);
            }
        } finally {
            cursor.close();
        }
        return list;
    }


    public void addSearchHistory(String keyword) {
        ContentValues cv = new ContentValues();
        cv.put("keyword", keyword);
        cv.put("time", System.currentTimeMillis());

        deleteSearchHistory(keyword);

        long insert = db.insert("game_history", null, cv);
        L.e("插入数据：" + keyword + ", 结果" + insert);
    }


    public void deleteSearchHistory(String keyword) {
        db.delete("game_history", "keyword = ?", new String[]{keyword});
    }


    public void deleteAllSearchHistory() {
        int delete = db.delete("game_history", null, null);
        L.e("删除结果：" + delete);
    }
}
