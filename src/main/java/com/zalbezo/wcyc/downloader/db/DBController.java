/*
 * Stores downloaded course records in one SQLite table through a process-wide singleton.
 * getInstance builds the helper once, and the synchronized methods insert or replace, look up and
 * delete rows keyed by _id. Android database errors are rethrown as java.sql.SQLException, so
 * callers handle a single checked type.
 */
package com.zalbezo.wcyc.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalbezo.wcyc.downloader.domain.MyBusinessInfLocal;

import java.sql.SQLException;

/**
 * 已下载课程资料表（MyBusinessInfLocal）的读写
 */
public class DBController {

    private static final String DB_NAME = "wcyc_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "my_business_info";

    /**
     * Created once by getInstance and shared by all callers.
     */
    private static DBController instance;

    private final SQLiteOpenHelper helper;

    private DBController(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The columns follow the MyBusinessInfLocal fields in order, with _id as the
                // primary key.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, courseid TEXT, name TEXT,"
                        + " size TEXT, img TEXT, url TEXT, fileext TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops the table, so stored records are lost on upgrade.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    public static synchronized DBController getInstance(Context context) throws SQLException {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to the caller's
            // activity.
            instance = new DBController(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void createOrUpdateMyDownloadInfo(MyBusinessInfLocal info) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("_id", info.getId());
        values.put("courseid", info.getCourseid());
        values.put("name", info.getName());
        values.put("size", info.getSize());
        values.put("img", info.getImg());
        values.put("url", info.getUrl());
        values.put("fileext", info.getFileExt());
        try {
            // Because _id is the primary key, saving a record whose id already exists replaces the
            // old row instead of adding a second one.
            helper.getWritableDatabase().replaceOrThrow(TABLE, null, values);
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }

    public synchronized MyBusinessInfLocal findMyDownloadInfoById(int id) throws SQLException {
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes read below, from 0 for _id through 6
            // for fileext.
            cursor = helper.getReadableDatabase().query(TABLE,
                    new String[]{"_id", "courseid", "name", "size", "img", "url", "fileext"},
                    "_id=?", new String[]{String.valueOf(id)}, null, null, null);
            if (cursor.moveToFirst()) {
                return new MyBusinessInfLocal(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
            }
            // No match returns null rather than throwing.
            return null;
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        } finally {
            // Closed in finally, so the cursor is released both on return and on error.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized void deleteMyDownloadInfo(int id) throws SQLException {
        try {
            // Deleting an id that has no row changes nothing.
            helper.getWritableDatabase().delete(TABLE, "_id=?", new String[]{String.valueOf(id)});
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }
}
