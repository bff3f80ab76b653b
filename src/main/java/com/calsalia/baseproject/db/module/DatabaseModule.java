/*
 * Supplies the SQLite helper for the local database, built from the Application and the @NativeDB
 * name and version bindings provided next to it. All three bindings are DBScope, so each component
 * would keep one of each.
 */
package com.calsalia.baseproject.db.module;

import android.app.Application;

import com.calsalia.baseproject.db.DBScope;
import com.calsalia.baseproject.db.NativeDB;
import com.calsalia.baseproject.db.nativedao.NativeDBHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class DatabaseModule {

    @DBScope
    @Provides
    NativeDBHelper provideNativeDao(Application app, @NativeDB String name, @NativeDB Integer version) {
        // Passes null as the CursorFactory, so SQLite's default cursors are used.
        return new NativeDBHelper(app, name, null, version);
    }

    @DBScope
    @Provides
    @NativeDB
    String provideDatabaseName() {
        return "boao_hukaohelper.db";
    }

    @DBScope
    @Provides
    @NativeDB
    Integer provideVersion() {
        // Raising this number makes SQLiteOpenHelper call onUpgrade for an existing database file.
        return 1;
    }
}
