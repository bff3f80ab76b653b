/*
 * Opens a greenDAO database and leaves all schema work to MigrationHelper, using the DAO classes
 * given at construction. A new database gets its tables through createAllTables, and a version
 * change goes through MigrationHelper.migrate, which is handed callbacks that create or drop
 * tables for those same classes.
 */
package com.calsalia.easydev.db.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DaoOpenHelper extends DatabaseOpenHelper {

    /**
     * Set once by either constructor and passed to every create, drop and migrate call; a call
     * with no classes leaves it as an empty array.
     */
    Class<? extends AbstractDao<?, ?>>[] daoClasses;

    public DaoOpenHelper(Context context, String name, int version, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        super(context, name, version);
        this.daoClasses = daoClasses;
    }

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        super(context, name, factory, version);
        this.daoClasses = daoClasses;
    }

    @Override
    public void onCreate(Database db) {
        // false is passed as ifNotExists because onCreate runs only when the database file does
        // not exist yet, so no table can already be there.
        MigrationHelper.createAllTables(db, false, daoClasses);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db,new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                MigrationHelper.createAllTables(db,ifNotExists,daoClasses);
            }
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                MigrationHelper.dropAllTables(db, ifExists, daoClasses);
            }
        },daoClasses);
    }
}
