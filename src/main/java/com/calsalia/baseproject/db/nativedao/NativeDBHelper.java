/*
 * Opens the app's SQLite database through SQLiteOpenHelper and counts the handles it gives out.
 * Each getReadableDatabase or getWritableDatabase call adds one to openCount, and each close
 * subtracts one. The underlying close runs only when the count falls to zero, so every get must be
 * paired with exactly one close.
 */
package com.calsalia.baseproject.db.nativedao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class NativeDBHelper extends SQLiteOpenHelper {

    // number of outstanding database handles; the helper is closed when it drops to zero
    AtomicInteger openCount = new AtomicInteger();

    public NativeDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    @Override
    public SQLiteDatabase getReadableDatabase() {
        // The count rises before delegating, so a handle is still counted if opening then throws.
        openCount.incrementAndGet();
        return super.getReadableDatabase();
    }

    public void validateDatabase(SQLiteDatabase db, String tableName) {
        if(db == null) {
            return;
        }
        TextUtils.isEmpty(tableName);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        openCount.incrementAndGet();
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
        // Only a decrement that lands exactly on 0 closes the database. For example, get, get,
        // close leaves the count at 1 and the database open.
        int open = openCount.decrementAndGet();
        if (open == 0) {
            super.close();
        }
    }
}
