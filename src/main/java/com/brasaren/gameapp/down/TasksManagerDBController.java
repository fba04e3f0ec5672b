/*
 * Stores download task records in one SQLite table and turns its rows into TasksManagerModel
 * objects. The constructor opens a writable database through the open helper. Each method reopens
 * it first if the handle is null or closed. Every read passes rows through dbToBean, and every
 * insert or update writes model.toContentValues(). Rows are matched by the numeric id that addTask
 * derives from url and path, or by gameId.
 */
package com.brasaren.gameapp.down;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.liang530.application.BaseApplication;
import com.liang530.log.L;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

public class TasksManagerDBController {

    public final static String TABLE_NAME = "tasksmanger";
    /**
     * Package-private handle shared by all methods; any method replaces it when it is found null
     * or closed.
     */
    SQLiteDatabase db = null;
    private TasksManagerDBOpenHelper openHelper;

    public TasksManagerDBController() {
        this.openHelper = new TasksManagerDBOpenHelper(BaseApplication.getInstance());
        // The database is opened at construction, so creating this controller already touches
        // disk.
        db = openHelper.getWritableDatabase();
    }

    public List<TasksManagerModel> getAllTasks() {
        List<TasksManagerModel> list = new ArrayList<>();// 存放数据的列表

        Cursor cursor = null;
        try {
            if (db == null || !db.isOpen()) db = openHelper.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

            // Walking from the last row back to the first yields the list in the reverse of the
            // order the query returns rows.
            if (cursor.moveToLast()) {
                do {
                    TasksManagerModel model = dbToBean(cursor);
                    list.add(model);
                } while (cursor.moveToPrevious());
            }

        } finally {
            // There is no catch here, so a query failure reaches the caller, unlike the other read
            // methods; the finally block still closes the cursor.
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    public TasksManagerModel getTaskModelByGameId(final String gameId) {
        // A null gameId returns null without querying.
        if (gameId == null) return null;
        StringBuffer sql = new StringBuffer("select * from ").append(TABLE_NAME).append(" where gameId=?");
        Cursor c = null;
        TasksManagerModel model = null;
        try {
            if (db == null || !db.isOpen()) db = openHelper.getWritableDatabase();
            c = db.rawQuery(sql.toString(), new String[]{gameId});
            // If several rows share the gameId, each one overwrites model, so the last row wins;
            // no match leaves null.
            while (c.moveToNext()) {
                model = dbToBean(c);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
        }
        return model;
    }

    /**
     * 根据Key val查询数据
     */
    public TasksManagerModel getTaskModelByKeyVal(String key, String val) {
        if (val == null) return null;

        StringBuffer sql = new StringBuffer("select * from ");
        // Only val is bound as a parameter, while key is placed in the SQL text as is, so it must
        // be a column name of the table, such as "url" or "packageName".
        sql.append(TABLE_NAME).append(" where ").append(key).append("=?");

        L.d(TasksManagerDBController.class.getSimpleName(), "getTaskModelByKeyVal-sql=" + sql.toString());

        TasksManagerModel model = null;
        try {
            if (db == null || !db.isOpen()) db = openHelper.getWritableDatabase();
            Cursor c = db.rawQuery(sql.toString(), new String[]{val});

            while (c.moveToNext()) {
                model = dbToBean(c);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 数据库属性-》model
     */
    private TasksManagerModel dbToBean(Cursor c) {
        TasksManagerModel model = new TasksManagerModel();
        // Each column name must exist in the cursor, because getColumnIndex gives -1 for a missing
        // column; SELECT * and the null column list in query supply them all.
        model.setId(c.getInt(c.getColumnIndex("id")));
        model.setGameSize(c.getString(c.getColumnIndex("gameSize")));
        model.setUrl(c.getString(c.getColumnIndex("url")));
        model.setPath(c.getString(c.getColumnIndex("path")));
        model.setGameId(c.getString(c.getColumnIndex("gameId")));
        model.setGameName(c.getString(c.getColumnIndex("gameName")));
        model.setOneword(c.getString(c.getColumnIndex("oneword")));
        model.setGameIcon(c.getString(c.getColumnIndex("gameIcon")));
        model.setPackageName(c.getString(c.getColumnIndex("packageName")));
        model.setOnlyWifi(c.getInt(c.getColumnIndex("onlyWifi")));
        model.setUserPause(c.getInt(c.getColumnIndex("userPause")));
        model.setInstalled(c.getInt(c.getColumnIndex("installed")));
        model.setGameType(c.getString(c.getColumnIndex("gameType")));
        return model;
    }

    public TasksManagerModel addTask(String gameId, String gameName, String oneword, String gameIcon,String url, String path,int onlyWifi,String gameType) {
        // Without both a url and a save path no id can be made, so nothing is inserted and null is
        // returned.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path))  return null;

        // The id depends only on url and path, so the same pair always gives the same id;
        // updateTask and deleteTaskById match rows on this value.
        final int id = FileDownloadUtils.generateId(url, path);
        final TasksManagerModel model = new TasksManagerModel();
        model.setId(id);
        model.setUrl(url);
        model.setPath(path);
        model.setGameId(gameId);
        model.setOneword(oneword);
        model.setGameName(gameName);
        model.setGameIcon(gameIcon);
        // New tasks start as not installed; gameSize, packageName and userPause keep whatever
        // defaults the model has.
        model.setInstalled(0);
        model.setOnlyWifi(onlyWifi);
        model.setGameType(gameType);

        boolean succeed = false;
        // add to database
        try {
            if (db == null || !db.isOpen()) db = openHelper.getWritableDatabase();
            // insert returns -1 on failure, and an exception is caught, so in either case the
            // caller gets null rather than a model without a stored row.
            if (db.insert(TABLE_NAME, null, model.toContentValues()) != -1)
                succeed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return succeed ? model : null;
    }

    public TasksManagerModel addTask(String gameId, String gameName, String oneword, String gameIcon,String url,int onlyWifi,String gameType) {
        if (TextUtils.isEmpty(url)) return null;
        // The save path comes from the download library's default location for this url, then the
        // full overload runs its own checks.
        return addTask(gameId,gameName,oneword,gameIcon,url, FileDownloadUtils.getDefaultSaveFilePath(url),onlyWifi,gameType);
    }

    public boolean updateTask(TasksManagerModel model) {
        String[] args = {String.valueOf(model.getId())};
        if (db == null || !db.isOpen()) db = openHelper.getWritableDatabase();
        // No try block here, so database errors propagate; the result is true only when at least
        // one row with this id changed.
        final boolean succeed
                = db.update(TABLE_NAME, model.toContentValues(), "id=?", args)
                > 0;
        return succeed;
    }

    public boolean deleteTaskById(int id) {
        String[] args = {String.valueOf(id)};
        try {
            if (db == null || !db.isOpen()) db = openHelper.getWritableDatabase();
            // True only if at least one row with this id was removed; errors are logged and give
            // false.
            return db.delete(TABLE_NAME, "id=?", args) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public boolean deleteTaskByGameId(String gameId) {
        String[] args = {gameId};
        try {
            if (db == null || !db.isOpen()) db = openHelper.getWritableDatabase();
            return db.delete(TABLE_NAME, "gameId=?", args) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns the installed flag of the last row matching gameId, or 0 when no row matches or the
     * query fails.
     */
    public int getTaskModel(String gameId) {
        int isInstall = 0;
        try {
            String[] args = {gameId};
            // A closed handle is reopened with getReadableDatabase here, unlike the other methods.
            if (db == null || !db.isOpen()) db = openHelper.getReadableDatabase();
            Cursor cursor= db.query(TABLE_NAME,null,"gameId=?",args,null,null,null);
            while (cursor.moveToNext()){
                isInstall=cursor.getInt(cursor.getColumnIndex("installed"));
                Log.w("getTaskModel",cursor.getColumnNames().toString());
                Log.w("query",
                        "getTaskModel: id:" + cursor.getInt(cursor.getColumnIndex("gameId"))  + ", installed:"
                                + cursor.getInt(cursor.getColumnIndex("installed"))
                );
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInstall;
    }

}
