/*
 * Replays the search history statements against DatabaseHelper's database. For each word, the
 * earlier row is deleted before a new one is inserted, and reading orders by _id descending. A
 * repeated word therefore appears once, at the front. Clearing deletes every row.
 */
package com.zx.taokesdk.core.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search history through TKSearchActivity's own SQL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void historyIsLatestFirstWithoutDuplicatesAndClears() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "tksdk_db", null, 1);
        // getWritableDatabase opens the database with its search table, which the statements below
        // use.
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String kw : new String[]{"耳机", "水杯", "毛巾", "耳机"}) {
            // TKSearchActivity.startSearch
            db.delete("search", "words=?", new String[]{kw});
            ContentValues cv = new ContentValues();
            cv.put("words", kw);
            db.insert("search", null, cv);
        }
        // The repeated first word now leads, and its earlier row is gone.
        assertEquals(Arrays.asList("耳机", "毛巾", "水杯"), history(db));
        // the clean button
        db.delete("search", null, null);
        assertTrue(history(db).isEmpty());
        helper.close();
    }

    /** TKSearchActivity.loadHistData */
    private static List<String> history(SQLiteDatabase db) {
        // _id grows with each insert, so descending order lists the newest first.
        Cursor cursor = db.rawQuery("select * from search order by _id desc", null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex("words")));
        }
        cursor.close();
        return list;
    }
}
