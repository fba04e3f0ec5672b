/*
 * Reads and writes the receive_date table through the same shared helper, storing each received
 * date at most once. Rows come back as SignDateModel objects with only the id and date set.
 * deleteData clears the table and restarts its ids.
 */
package com.brasaren.gameapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brasaren.gameapp.model.SignDateModel;

import java.util.ArrayList;
import java.util.List;

public class ReceiveDateDao {
    private final DBOpenHelper sqliteHelper;
    public static final String TABLE_NAME = "receive_date";
    public static final String DATE_ID = "id";
    public static final String RECEIVE_DATE = "receive_date";

    public ReceiveDateDao(Context context) {
        sqliteHelper = DBOpenHelper.getInstance(context);
    }

    /**
     * The check for an existing row is an exact text match, so the same date saved twice is logged
     * and not inserted again.
     */
    public void saveReceiveDate(String date) {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        Cursor query = db.query(TABLE_NAME, new String[]{RECEIVE_DATE}, RECEIVE_DATE + "=?", new String[]{date},
                null, null, null);
        if (db.isOpen() && query.getCount() == 0) {
            ContentValues cv = new ContentValues();
            cv.put(RECEIVE_DATE, date);
            db.insert(TABLE_NAME, null, cv);
        } else {
            Log.d("saveReceiveDate", "数据库中已存在" + date);
        }
        query.close();
    }

    /**
     * The query has no ORDER BY and the list is not sorted, so the rows come back in whatever
     * order SQLite returns them. The deadline is never set on these models.
     */
    public List<SignDateModel> getReceiveDate() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        List<SignDateModel> lists = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(DATE_ID));
                String date = cursor.getString(cursor.getColumnIndex(RECEIVE_DATE));
                SignDateModel bean = new SignDateModel();
                bean.setId(id);
                bean.setDate(date);
                lists.add(bean);
            }
            cursor.close();
        }
        return lists;
    }

    /**
     * Deletes all rows, then sets the sqlite_sequence counter to 0 so that new ids start from 1
     * again.
     */
    public void deleteData() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        db.delete(ReceiveDateDao.TABLE_NAME, null, null);
        db.execSQL("update sqlite_sequence set seq=0 where name='" + ReceiveDateDao.TABLE_NAME + "'");
    }
}
