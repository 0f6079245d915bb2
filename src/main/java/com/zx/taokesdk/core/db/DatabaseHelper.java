/*
 * Opens the search-history database, creating the search table on first open and, whenever the
 * caller passes a higher version, dropping and recreating it.
 */
package com.zx.taokesdk.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史库：表search(_id自增, words)，_id越大越新
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists search(_id integer primary key autoincrement, words text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 历史记录可以丢弃，升级时重建
        db.execSQL("drop table if exists search");
        // Rebuilds the table just dropped; without this, later queries would find no search table.
        onCreate(db);
    }
}
