/*
 * Opens mine_game.db, a database separate from the sign-in one, which holds a single mine_game
 * table of downloadable game records. getInstance shares one helper per process. The table is
 * created on the first open. On a version increase, onUpgrade runs one SQL script from the assets
 * "sql" folder for each version step, in ascending order, and executeAssetsSQL executes each
 * script statement by statement.
 */
package com.brasaren.gameapp.down;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DBOpenHelper extends SQLiteOpenHelper {

    private final static String TAG = "DBOpenHelper";
    private static String DATABASE_NAME = "mine_game.db";
    private static final int DATABASE_VERSION = 1;
    public static final String SQL_FILE_PATH = "sql";
    private Context context;
    private static DBOpenHelper dbHelper;

    /**
     * Creates the helper once and then returns the same one. The synchronized method stops two
     * first calls from each building a helper.
     */
    public static synchronized DBOpenHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBOpenHelper(context);
        }
        return dbHelper;
    }
    public DBOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Holds -1 until onUpgrade stores the version being upgraded from.
     */
    private int oldVersion = -1;

    public static String getUserDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "db version: " + db.getVersion());
        initTable(db);
    }

    /**
     * Because of IF NOT EXISTS, running this on an existing table does nothing. gameId and
     * packageName are UNIQUE, so a second row with the same game id or package name is rejected.
     * id is INTEGER PRIMARY KEY, which makes it the rowid.
     */
    private void initTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS mine_game" +
                String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR UNIQUE, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR UNIQUE,%s INTEGER ,%s INTEGER ,%s INTEGER ,%s VARCHAR )",
                        "id", "url", "path", "gameId", "gameName", "oneword", "gameIcon", "gameSize", "packageName", "onlyWifi", "userPause", "installed", "gameType");
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "oldVersion: " + oldVersion + ",newVersion: " + newVersion);
        if (newVersion == oldVersion) {
            return;
        }
        this.oldVersion = oldVersion;
        //sql升级文件以update开头
        String base = "update";
        // For example, upgrading from 1 to 3 gives existCount 2. The loop runs with i = 1 and 2,
        // executing update1_2.sql and then update2_3.sql.
        int existCount = newVersion - oldVersion;

        for (int i = oldVersion, j = oldVersion + 1; i < oldVersion + existCount; i++, j++) {
            String fileName = base + i + "_" + j + ".sql";
            executeAssetsSQL(db, fileName);
        }
    }

    /**
     * Reads assets/sql/<fileName> line by line and appends each line to a buffer. When a trimmed
     * line ends with ";", the buffer is executed with every semicolon removed and then cleared.
     * Lines are joined with no separator, so the script needs whitespace at line ends where words
     * meet. Text after the last semicolon is never executed. If a file is missing, the IOException
     * is logged and the upgrade continues with the next step.
     */
    private void executeAssetsSQL(SQLiteDatabase db, String fileName) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SQL_FILE_PATH + "/" + fileName)));
            Log.d(TAG, "sql file path : " + SQL_FILE_PATH + "/" + fileName);

            String line;
            String buffer = "";
            while ((line = reader.readLine()) != null) {
                buffer += line;
                if (line.trim().endsWith(";")) {
                    db.execSQL(buffer.replace(";", ""));
                    buffer = "";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("db-error", e.toString());
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("db-error", e.toString());
                }
            }
        }
    }
}
