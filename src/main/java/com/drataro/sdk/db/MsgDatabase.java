/*
 * Keeps the SDK's SQLite database in one shared helper. It has two tables: msg, holding received
 * messages keyed by message id, and keystore, holding string settings by key.
 */
package com.drataro.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drataro.sdk.bean.MsgRecord;

/** The SDK's database: the messages received (by id) and its key/value settings. */
public class MsgDatabase extends SQLiteOpenHelper {
    private static MsgDatabase instance;

    private MsgDatabase(Context context) {
        // Database file "pms_msg.db" at schema version 1; onCreate builds both tables the first
        // time it is opened.
        super(context, "pms_msg.db", null, 1);
    }

    public static synchronized MsgDatabase getInstance(Context context) {
        // The singleton keeps the application context, not the caller's, because it outlives any
        // one screen.
        if (instance == null) instance = new MsgDatabase(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // msg_id is the primary key, so each message id has at most one row.
        db.execSQL("CREATE TABLE msg (msg_id TEXT PRIMARY KEY, msg_grp_cd TEXT, read_yn TEXT, expire_date TEXT)");
        db.execSQL("CREATE TABLE keystore (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public MsgRecord selectMsgWhereMsgId(String msgId) {
        // A null id matches nothing, so it returns null without a query.
        if (msgId == null) return null;
        try (Cursor c = getReadableDatabase().query("msg", new String[]{"msg_id", "msg_grp_cd", "read_yn", "expire_date"},
                "msg_id = ?", new String[]{msgId}, null, null, null)) {
            // No row for the id gives null.
            if (!c.moveToFirst()) return null;
            MsgRecord r = new MsgRecord();
            r.msgId = c.getString(0);
            r.msgGrpCd = c.getString(1);
            r.readYn = c.getString(2);
            r.expireDate = c.getString(3);
            return r;
        }
    }

    public void insertMsg(MsgRecord record) {
        ContentValues v = new ContentValues();
        v.put("msg_id", record.msgId);
        v.put("msg_grp_cd", record.msgGrpCd);
        v.put("read_yn", record.readYn);
        v.put("expire_date", record.expireDate);
        // CONFLICT_REPLACE overwrites any row with the same msg_id instead of failing.
        getWritableDatabase().insertWithOnConflict("msg", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String selectKey(String key) {
        try (Cursor c = getReadableDatabase().query("keystore", new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            // null when the key has no row; DbKeyStore turns that into "".
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
