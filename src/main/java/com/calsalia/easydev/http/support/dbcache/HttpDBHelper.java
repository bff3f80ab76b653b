/*
 * Defines the SQLite database file and the one cache table that HttpCacheDao uses, with a key
 * column, a text response column and an integer time column. The table is created on first open.
 * When the schema version rises, the table is dropped and created again.
 */
package com.calsalia.easydev.http.support.dbcache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HttpDBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on the next open, and that discards every cached
     * row.
     */
    private static final int DB_VERSION = 1;

    //数据库名称
    private static final String DB_NAME = "hukao_http.db";

    public static final String CACHE_TABLE = "hukao_http_cache"; //缓存表名称

    public static final String ID = "quest_key"; //请求的唯一id
    public static final String RESPONSE = "quest_response"; //请求返回的结果
    public static final String CACHE_TIME = "cache_time";//缓存的时间

    public HttpDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuilder create_cache_sql = new StringBuilder("create table if not exists ");
        create_cache_sql.append(CACHE_TABLE);
        create_cache_sql.append(" (");
        // The primary key allows one row per request key, which is why a plain insert of an
        // existing key fails and replace overwrites.
        create_cache_sql.append(ID).append(" varchar primary key not null,");
        create_cache_sql.append(RESPONSE).append(" text,");
        create_cache_sql.append(CACHE_TIME).append(" INTEGER);");
        sqLiteDatabase.execSQL(create_cache_sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Upgrades do not migrate data. Cached responses are dropped and onCreate rebuilds the
        // empty table.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CACHE_TABLE);
        onCreate(sqLiteDatabase);
    }
}
