/*
 * Reads and writes cached HTTP responses in one SQLite table through a single shared instance.
 * getInstance must be called first: it builds the HttpDBHelper and opens one writable database
 * that every later call reuses. Each operation wraps its statement in beginTransaction,
 * setTransactionSuccessful and endTransaction in a finally block. Rows are keyed by request key
 * and carry the JSON body and the write time in milliseconds. query and loadAll turn rows into
 * HttpCacheBean objects, and deleteOneByTime and clearTable remove rows.
 */
package com.calsalia.easydev.http.support.dbcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.calsalia.easydev.other.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HttpCacheDao {

    private static final String TAG = "HttpCacheDao";
    private HttpDBHelper helper;
    private SQLiteDatabase database;
    private static volatile HttpCacheDao cacheDao = null;

    /**
     * The application context is kept rather than the caller's, so the long-lived singleton does
     * not hold on to a short-lived component.
     */
    private HttpCacheDao(Context context) {
        helper = new HttpDBHelper(context.getApplicationContext());
        database = helper.getWritableDatabase();
    }

    /**
     * Double-checked locking on a volatile field creates the instance once; the context passed on
     * later calls is ignored.
     */
    public static HttpCacheDao getInstance(Context context) {
        if (cacheDao == null) {
            synchronized (HttpCacheDao.class) {
                if (cacheDao == null) {
                    cacheDao = new HttpCacheDao(context);
                }
            }
        }
        return cacheDao;
    }

    /**
     * Returns false for an empty key or JSON without touching the database. Because the key column
     * is the primary key, inserting a key that already exists makes database.insert return -1, so
     * the result is false and the old row stays.
     */
    public boolean insert(String key, String json) {
        if (database == null) {
            return false;
        }

        boolean success = false;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(json)) {
            try {
                database.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put(HttpDBHelper.ID, key);
                contentValues.put(HttpDBHelper.RESPONSE, json);
                contentValues.put(HttpDBHelper.CACHE_TIME, System.currentTimeMillis());
                if (database.insert(HttpDBHelper.CACHE_TABLE, null, contentValues) > 0) {
                    success = true;
                }
                // The transaction is marked successful even when insert returned -1, so the
                // outcome is reported only through the boolean.
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                LogUtil.error(e);
            } finally {
                database.endTransaction();
            }
        }
        return success;
    }

    /**
     * replace deletes any row with the same key and inserts the new one, so a repeated key
     * overwrites the JSON and refreshes cache_time to now.
     */
    public boolean insertOrReplace(String key, String json) {
        if (database == null) {
            return false;
        }

        boolean success = false;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(json)) {
            try {
                database.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put(HttpDBHelper.ID, key);
                contentValues.put(HttpDBHelper.RESPONSE, json);
                contentValues.put(HttpDBHelper.CACHE_TIME, System.currentTimeMillis());
                if (database.replace(HttpDBHelper.CACHE_TABLE, null, contentValues) > 0) {
                    success = true;
                }
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                LogUtil.error(e);
            } finally {
                database.endTransaction();
            }
        }
        return success;
    }

    /**
     * Returns null for an empty key, for no matching row, or when a SQLiteException is caught.
     * Otherwise it returns the first matching row; the primary key allows at most one.
     */
    public HttpCacheBean query(String key) {
        if (database == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        HttpCacheBean cacheBean = null;
        String sql = "select * from " + HttpDBHelper.CACHE_TABLE + " where " + HttpDBHelper.ID + "=?";
        Cursor cursor = null;
        try {
            database.beginTransaction();
            cursor = database.rawQuery(sql, new String[]{String.valueOf(key)});
            if (cursor != null && cursor.moveToFirst()) {
                cacheBean = new HttpCacheBean();
                int index_response = cursor.getColumnIndexOrThrow(HttpDBHelper.RESPONSE);
                int index_time = cursor.getColumnIndexOrThrow(HttpDBHelper.CACHE_TIME);
                cacheBean.setRequestKey(key);
                String cache = cursor.getString(index_response);
                long cache_time = cursor.getLong(index_time);

                // An empty stored body leaves responseJson null, so callers see null rather than
                // an empty string.
                if (!TextUtils.isEmpty(cache)) {
                    cacheBean.setResponseJson(cache);
                }

                cacheBean.setCacheTime(cache_time);

            }
            database.setTransactionSuccessful();
        } catch (SQLiteException e) {
            LogUtil.info(TAG, e.getMessage());
            cacheBean = null;
        } finally {
            database.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }

        return cacheBean;
    }

    /**
     * Returns null, not an empty list, when the table has no rows or a SQLiteException occurs. It
     * reads every row in cursor order.
     */
    public List<HttpCacheBean> loadAll() {
        List<HttpCacheBean> records = null;
        String sql = "select * from " + HttpDBHelper.CACHE_TABLE;
        Cursor cursor = null;
        try {
            database.beginTransaction();
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                records = new ArrayList<HttpCacheBean>();
                int index_id = cursor.getColumnIndexOrThrow(HttpDBHelper.ID);
                int index_response = cursor.getColumnIndexOrThrow(HttpDBHelper.RESPONSE);
                int index_time = cursor.getColumnIndexOrThrow(HttpDBHelper.CACHE_TIME);
                do {
                    HttpCacheBean record = new HttpCacheBean();
                    String r_id = cursor.getString(index_id);
                    String rep = cursor.getString(index_response);
                    long l_time = cursor.getLong(index_time);
                    record.setRequestKey(r_id);
                    record.setResponseJson(rep);
                    record.setCacheTime(l_time);
                    records.add(record);
                } while (cursor.moveToNext());
            }
            database.setTransactionSuccessful();
        } catch (SQLiteException e) {
            LogUtil.error(e);
        } finally {
            database.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }

        return records;
    }

    /**
     * Runs any single SQL statement inside a transaction and returns true only when it finished
     * without an SQLException.
     */
    public boolean execSQL(String sql) {
        if (TextUtils.isEmpty(sql)) {
            return false;
        }
        boolean success = false;
        try {
            database.beginTransaction();
            database.execSQL(sql);
            database.setTransactionSuccessful();
            success = true;
        } catch (SQLException e) {
            LogUtil.error(e);
            success = false;
        } finally {
            database.endTransaction();
        }
        return success;

    }

    /**
     * Deletes every row whose cache_time is strictly less than the given millisecond value and
     * returns how many were removed. For example, passing System.currentTimeMillis() - 3600000
     * removes all entries written more than an hour ago.
     */
    public int deleteOneByTime(long time) {
        int n = 0;
        try {
            database.beginTransaction();
            n = database.delete(HttpDBHelper.CACHE_TABLE, HttpDBHelper.CACHE_TIME + "<?", new String[]{String.valueOf(time)});
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtil.error(e);
        } finally {
            database.endTransaction();
        }
        return n;
    }

    public boolean clearTable() {
        if (database != null) {
            // Removes every row through execSQL but keeps the table and its schema.
            return execSQL("DELETE FROM '" + HttpDBHelper.CACHE_TABLE + "'");
        }
        return false;
    }
}
