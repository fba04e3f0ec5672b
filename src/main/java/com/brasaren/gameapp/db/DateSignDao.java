/*
 * Reads and writes the date_sign table through the shared helper. saveSignDate adds a date only
 * when no row already has that exact date text. getSignDate loads every row into SignDateModel
 * objects sorted numerically by date. deleteData empties the table and resets its id counter.
 */
package com.brasaren.gameapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brasaren.gameapp.model.SignDateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DateSignDao {
    private final DBOpenHelper sqliteHelper;
    public static final String TABLE_NAME = "date_sign";
    public static final String DATE_ID = "id";
    public static final String DATE_SIGN = "date_sign";
    public static final String DATE_DEADLINE = "deadline";

    public DateSignDao(Context context) {
        sqliteHelper = DBOpenHelper.getInstance(context);
    }

    /**
     * Duplicates are found by an exact text match on date_sign. Saving the same date a second time
     * only logs, and the deadline already stored stays unchanged.
     */
    public void saveSignDate(String date, String deadline) {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        Cursor query = db.query(TABLE_NAME, new String[]{DATE_SIGN}, DATE_SIGN + "=?", new String[]{date},
                null, null, null);
        // The insert happens only when the lookup found zero matching rows.
        if (db.isOpen() && query.getCount() == 0) {
            ContentValues cv = new ContentValues();
            cv.put(DATE_SIGN, date);
            cv.put(DATE_DEADLINE, deadline);
            db.insert(TABLE_NAME, null, cv);
        } else {
            Log.d("saveRecordData", "数据库中已存在" + date);
        }
        query.close();
    }

    /**
     * If the database is not open, an empty list is returned, since the sort runs on whatever was
     * collected.
     */
    public List<SignDateModel> getSignDate() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        List<SignDateModel> lists = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(DATE_ID));
                String date = cursor.getString(cursor.getColumnIndex(DATE_SIGN));
                String deadline = cursor.getString(cursor.getColumnIndex(DATE_DEADLINE));
                SignDateModel bean = new SignDateModel();
                bean.setId(id);
                bean.setDate(date);
                bean.setDeadline(deadline);
                lists.add(bean);
            }
            cursor.close();
        }

        // Each date is parsed with Integer.parseInt, so "3" sorts before "12", unlike text order.
        // A date that is not purely numeric throws NumberFormatException from the sort.
        Collections.sort(lists, new Comparator<SignDateModel>() {
            @Override
            public int compare(SignDateModel bean1, SignDateModel bean2) {
                if (bean1.getDate() == null || bean2 == null) {
                    return -1;
                } else if (Integer.parseInt(bean1.getDate()) > (Integer.parseInt(bean2.getDate()))) {
                    return 1;
                } else if (Integer.parseInt(bean1.getDate()) < (Integer.parseInt(bean2.getDate()))) {
                    return -1;
                } else if (Integer.parseInt(bean1.getDate()) == (Integer.parseInt(bean2.getDate()))) {
                    return 0;
                }
                return 0;
            }
        });
        return lists;
    }

    /**
     * Every row is deleted, then the AUTOINCREMENT counter in sqlite_sequence is set to 0, so the
     * next inserted row gets id 1 again.
     */
    public void deleteData() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        db.delete(DateSignDao.TABLE_NAME, null, null);
        db.execSQL("update sqlite_sequence set seq=0 where name='" + DateSignDao.TABLE_NAME + "'");
    }
}
