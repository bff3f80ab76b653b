/*
 * Exercises two storage paths under Robolectric. The first test opens the app's SQLite database
 * through DatabaseModule's factories and checks its version, file name and reference-counted
 * close. It also checks that a table manager registered through NativeDBManager lands in the
 * RingComponent's shared map. The second test stores a value in each of CacheManager's memory,
 * SharedPreferences and disk caches and reads it back, then checks that a disk cache created with
 * a maximum count of 2 drops its oldest entry.
 */
package com.calsalia.baseproject.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.collection.SimpleArrayMap;

import com.calsalia.baseproject.db.module.DatabaseModule;
import com.calsalia.baseproject.db.module.DatabaseNameFactory;
import com.calsalia.baseproject.db.module.DatabaseVersionFactory;
import com.calsalia.baseproject.db.module.NativeDaoFactory;
import com.calsalia.baseproject.db.nativedao.NativeDBHelper;
import com.calsalia.baseproject.db.nativedao.NativeDBManager;
import com.calsalia.easydev.EasyDev;
import com.calsalia.easydev.cache.CacheManager;
import com.calsalia.easydev.cache.support.DiskCache;
import com.calsalia.easydev.db.support.ITableManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The app's own database (opened through its Dagger module, table managers kept in the RingComponent's
 * map) and easydev's CacheManager (memory, SharedPreferences and disk caches).
 */
@RunWith(RobolectricTestRunner.class)
public class LibStorageTest {

    @Test
    public void nativeDatabaseOpensAndTableManagerIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        NativeDBManager manager = new NativeDBManager();
        // init runs before putTableManager is used later in this test.
        manager.init();
        DatabaseModule module = new DatabaseModule();
        // The factories take the module and an application provider, here a lambda returning the
        // Robolectric application, and get() builds the helper.
        NativeDBHelper helper = NativeDaoFactory.create(module, () -> app, DatabaseNameFactory.create(module),
                DatabaseVersionFactory.create(module)).get();
        // Two handles are opened on the one helper, so the close calls below can be counted
        // against them.
        SQLiteDatabase db = helper.getWritableDatabase();
        SQLiteDatabase again = helper.getReadableDatabase();
        // A freshly created database reports version 1.
        assertEquals(1, db.getVersion());
        // The database file is created under the app's database directory with this name.
        assertTrue(app.getDatabasePath("boao_hukaohelper.db").exists());
        // two handles out: the first close leaves the database open for the other holder
        helper.close();
        assertTrue(again.isOpen());
        helper.close();
        assertFalse(db.isOpen());

        SimpleArrayMap<Object, ITableManger> tables = EasyDev.getRingComponent().mapTableManager();
        // An anonymous implementation with no members, used only to check that the same instance
        // is found again.
        ITableManger questions = new ITableManger() {
        };
        tables.put("question", questions);
        manager.putTableManager(tables);
        // Reading through a new mapTableManager() call finds the same instance, so the component
        // hands out one shared map.
        assertSame(questions, EasyDev.getRingComponent().mapTableManager().get("question"));
    }

    @Test
    public void cacheManagerStoresAndReadsBackThroughEachCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager caches = EasyDev.getRingComponent().cacheManager();
        caches.getMemoryCache().put("answer", "内存");
        // A fresh cacheManager() call sees the value, so the memory cache is shared.
        assertEquals("内存", EasyDev.getRingComponent().cacheManager().getMemoryCache().get("answer"));

        caches.getDefaultSharedPreferences().put("answer", "偏好");
        // The default preferences are backed by the SharedPreferences file named default_sp_name_,
        // readable directly through the platform.
        assertEquals("偏好", app.getSharedPreferences("default_sp_name_", 0).getString("answer", null));
        assertSame(caches.getDefaultSharedPreferences(), caches.getSharedPreferences("default_sp_name_"));

        DiskCache disk = caches.getDiskCache("answers");
        disk.put("answer", "磁盘");
        // Asking for the same name returns the same DiskCache instance, backed by a directory of
        // that name under the cache directory.
        assertSame(disk, caches.getDiskCache("answers"));
        assertEquals("磁盘", caches.getDiskCache("answers").getAsString("answer"));
        assertTrue(new File(app.getCacheDir(), "answers").isDirectory());

        // over the configured count the oldest entry goes
        EasyDev.getRingComponent().cacheConfig().setMaxCount(2);
        // This cache is created after the limit is set, so it uses the maximum of 2.
        DiskCache limited = caches.getDiskCache("limited");
        for (String key : new String[]{"a", "b", "c"}) {
            limited.put(key, key.toUpperCase());
            // The 20 ms pause gives each entry a distinct time, so a is clearly the oldest when c
            // arrives.
            Thread.sleep(20);
        }
        // After three puts with a maximum of 2, only a is gone; b and c remain.
        assertNull(limited.getAsString("a"));
        assertEquals("B", limited.getAsString("b"));
        assertEquals("C", limited.getAsString("c"));
    }
}
