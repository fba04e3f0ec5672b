/*
 * Keeps recent goods search keywords in the goods_history table, through a single lazily built
 * instance holding one writable database. addSearchHistory removes the keyword and then reinserts
 * it with the current time, and getSearchHistory reads back up to ten keywords by descending time.
 * The delete methods remove one keyword or every row; the account table is not touched here.
 */
package com.brasaren.gameapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.sdk.log.L;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsHistoryUtil {

    private static SearchGoodsHistoryUtil instance;
    private final SQLiteDatabase db;

    private SearchGoodsHistoryUtil(Context c) {
        SearchGoodsHistoryDBHelper dbHelper = new SearchGoodsHistoryDBHelper(c);
         db = dbHelper.getWritableDatabase();
    }

    /**
     * The context is used only on the first call, to open the database; later calls ignore it.
     */
    public static SearchGoodsHistoryUtil getInstance(Context context) {
        if (instance == null) {
            synchronized(SearchGameHistoryUtil.class) {
                if (instance == null) {
                    instance = new SearchGoodsHistoryUtil(context);
                }
            }
        }
        return instance;
    }

    public List<String> getSearchHistory() {
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(SearchGoodsHistoryDBHelper.TABLE, new String[]{"keyword"}, null, null, null, null, "time desc","10");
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

        // Without this delete the UNIQUE keyword constraint would make the insert fail and return
        // -1, leaving the old time in place.
        deleteSearchHistory(keyword);

        long insert = db.insert(SearchGoodsHistoryDBHelper.TABLE, null, cv);
        L.e("插入数据：" + keyword + ", 结果" + insert);
    }


    public void deleteSearchHistory(String keyword) {
        db.delete(SearchGoodsHistoryDBHelper.TABLE, "keyword = ?", new String[]{keyword});
    }


    public void deleteAllSearchHistory() {
        // A null where clause removes every row; the logged count is how many were deleted.
        int delete = db.delete(SearchGoodsHistoryDBHelper.TABLE, null, null);
        L.e("删除结果：" + delete);
    }
}
