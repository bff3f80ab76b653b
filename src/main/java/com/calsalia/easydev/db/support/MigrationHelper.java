/*
 * Upgrades greenDAO tables while keeping their data. migrate copies each existing table into a
 * temporary "_TEMP" table, has the listener drop and recreate every table, then copies back the
 * columns the old and new schemas share, and drops each temp table. createAllTables and
 * dropAllTables call each DAO's static createTable/dropTable by reflection, so they can back a
 * ReCreateAllTableListener.
 */
package com.calsalia.easydev.db.support;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * greenDAO 数据库升级: 先把旧表数据存到临时表, 重建所有表, 再把新旧表都有的列的数据拷回去。
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * The callback migrate uses to rebuild the schema; it is called with drop first, then create.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        List<String> savedTables = new ArrayList<>();
        for (DaoConfig config : configs) {
            // A table that does not exist yet, such as one added in this version, is not saved,
            // and the restore loop skips it.
            if (tableExists(db, config.tablename)) {
                String tempTable = config.tablename + TEMP_SUFFIX;
                // Removes a leftover temp table of the same name, so CREATE ... AS SELECT does not
                // fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
                // Every temp copy has to be made before onDropAllTables runs, or the rows would be
                // lost.
                db.execSQL("CREATE TEMPORARY TABLE \"" + tempTable + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                savedTables.add(config.tablename);
            }
        }
        // Drop uses IF EXISTS so missing tables are ignored. Create is then called without IF NOT
        // EXISTS, because all tables were just dropped.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            if (!savedTables.contains(config.tablename)) {
                continue;
            }
            String tempTable = config.tablename + TEMP_SUFFIX;
            // Reads the old column names from the temp copy, because the real table now has the
            // new schema.
            List<String> oldColumns = getColumns(db, tempTable);
            List<String> columns = new ArrayList<>();
            // Keeps only the new columns that also existed before. Example: old (ID, NAME, AGE)
            // and new (ID, NAME, EMAIL) give INSERT INTO "T" ("ID","NAME") SELECT "ID","NAME" FROM
            // "T_TEMP"; EMAIL takes its default value and AGE is discarded.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    columns.add("\"" + column + "\"");
                }
            }
            // With no shared columns there is nothing to copy, but the temp table is still dropped
            // below.
            if (!columns.isEmpty()) {
                String columnList = String.join(",", columns);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columnList + ") SELECT " + columnList + " FROM \"" + tempTable + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    @SafeVarargs
    public static void createAllTables(Database db, boolean ifNotExists, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        invokeTableMethod(db, "createTable", ifNotExists, daoClasses);
    }

    @SafeVarargs
    public static void dropAllTables(Database db, boolean ifExists, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        invokeTableMethod(db, "dropTable", ifExists, daoClasses);
    }

    /**
     * greenDAO 生成的 Dao 类都有静态的 createTable(Database, boolean) 和 dropTable(Database, boolean)
     */
    private static void invokeTableMethod(Database db, String methodName, boolean flag, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // The target is null because the generated methods are static; any reflection
                // failure is rethrown as IllegalStateException naming the class and method.
                daoClass.getDeclaredMethod(methodName, Database.class, boolean.class).invoke(null, db, flag);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(daoClass.getName() + "." + methodName + " failed", e);
            }
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        // Queries sqlite_master with a bound parameter; the table exists when the count is above
        // zero.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        // LIMIT 0 returns no rows, but the cursor still reports the table's column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
