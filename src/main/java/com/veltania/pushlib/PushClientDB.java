/*
 * Stores received push ids in SQLite so a redelivered message can be detected. open() must come
 * before the select and insert calls, and close() releases the database. A lookup is an exact
 * match on message_id, and an insert of an existing id replaces its row.
 */
package com.veltania.pushlib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ids of the messages already received, with the time each came (yyyyMMddHHmmss), so a message
 * delivered twice is shown once.
 */
public class PushClientDB {
    private static final String DB_NAME = "safeon_push.db";
    private static final String TABLE = "message";

    private final Helper helper;
    /**
     * Null until open() and again after close().
     */
    private SQLiteDatabase db;

    public PushClientDB(Context context) {
        // The application context keeps the helper from holding an activity.
        helper = new Helper(context.getApplicationContext());
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        db = null;
    }

    public boolean selectColumnMessage(String messageId) {
        // The id is bound as a query argument, and the cursor is closed by try-with-resources.
        try (Cursor c = db.query(TABLE, new String[]{"message_id"}, "message_id = ?",
                new String[]{messageId}, null, null, null)) {
            // true exactly when a row with this id exists.
            return c.moveToFirst();
        }
    }

    public void insertColumnMessage(String messageId, String registDate) {
        ContentValues values = new ContentValues();
        values.put("message_id", messageId);
        values.put("regist_date", registDate);
        // Because message_id is the primary key, a second insert of the same id replaces its
        // regist_date instead of failing.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Schema version 1; onUpgrade does nothing.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (message_id TEXT PRIMARY KEY, regist_date TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
