/*
 * Reads and writes the mine_game table through the DBOpenHelper instance, mapping each row to a
 * GameManagerModel by column name. Both write paths use insertWithOnConflict with REPLACE, so an
 * incoming game that collides with a key constraint replaces the stored row instead of failing.
 * The bulk sync wraps all of its inserts in one transaction.
 */
package com.brasaren.gameapp.down;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasaren.gameapp.model.GameLocalModel;
import com.brasaren.gameapp.model.GameManagerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * "My games": the mine_game table of mine_game.db (see DBOpenHelper), one row per game.
 */
public class MineGameDao {

    private static final String TABLE_NAME = "mine_game";
    private final DBOpenHelper helper;

    public MineGameDao(Context context) {
        // The database itself is opened only inside each call, through getWritableDatabase or
        // getReadableDatabase.
        helper = DBOpenHelper.getInstance(context);
    }

    /**
     * Adds the game, or replaces the row that has the same gameId or packageName. An id of 0 lets
     * SQLite pick the row id.
     */
    public void saveGameData(GameManagerModel model) {
        // A null model writes nothing.
        if (model == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insertWithOnConflict(TABLE_NAME, null, toContentValues(model), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every stored game; an empty list when there is none.
     */
    public List<GameManagerModel> getGameData() {
        List<GameManagerModel> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // No selection or order: every row, in whatever order SQLite returns them.
        Cursor c = db.query(TABLE_NAME, null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                list.add(dbToBean(c));
            }
        } finally {
            // Closed in finally so a mapping error does not leave the cursor open.
            c.close();
        }
        return list;
    }

    /**
     * Adds the member's games that the server keeps (after a sign-in) to the local table, in one
     * transaction.
     */
    public void asyncGameData(GameLocalModel data) {
        // A null response or a null list writes nothing.
        if (data == null || data.getData() == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (GameManagerModel model : data.getData()) {
                // Null entries are skipped; the rest are still written.
                if (model != null) {
                    db.insertWithOnConflict(TABLE_NAME, null, toContentValues(model), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            // Without this mark endTransaction rolls back, so an exception from any insert leaves
            // the table as it was before the sync.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private ContentValues toContentValues(GameManagerModel model) {
        ContentValues cv = new ContentValues();
        // A non-zero id is written as is, so with REPLACE the insert overwrites any row that
        // already holds that id.
        if (model.getId() != 0) {
            cv.put("id", model.getId());
        }
        cv.put("url", model.getUrl());
        cv.put("path", model.getPath());
        cv.put("gameId", model.getGameId());
        cv.put("gameName", model.getGameName());
        // The model's gameOneword field is stored in the column named oneword.
        cv.put("oneword", model.getGameOneword());
        cv.put("gameIcon", model.getGameIcon());
        cv.put("gameSize", model.getGameSize());
        cv.put("packageName", model.getPackageName());
        cv.put("onlyWifi", model.getOnlyWifi());
        cv.put("userPause", model.getUserPause());
        cv.put("installed", model.getInstalled());
        cv.put("gameType", model.getGameType());
        return cv;
    }

    private GameManagerModel dbToBean(Cursor c) {
        GameManagerModel model = new GameManagerModel();
        // Columns are looked up by name on each row, so their order in the table does not matter.
        model.setId(c.getInt(c.getColumnIndex("id")));
        model.setUrl(c.getString(c.getColumnIndex("url")));
        model.setPath(c.getString(c.getColumnIndex("path")));
        model.setGameId(c.getString(c.getColumnIndex("gameId")));
        model.setGameName(c.getString(c.getColumnIndex("gameName")));
        model.setGameOneword(c.getString(c.getColumnIndex("oneword")));
        model.setGameIcon(c.getString(c.getColumnIndex("gameIcon")));
        model.setGameSize(c.getString(c.getColumnIndex("gameSize")));
        model.setPackageName(c.getString(c.getColumnIndex("packageName")));
        // Flags are read back as ints, the way toContentValues wrote them.
        model.setOnlyWifi(c.getInt(c.getColumnIndex("onlyWifi")));
        model.setUserPause(c.getInt(c.getColumnIndex("userPause")));
        model.setInstalled(c.getInt(c.getColumnIndex("installed")));
        model.setGameType(c.getString(c.getColumnIndex("gameType")));
        return model;
    }
}
