/*
 * Builds Room's open helper for this database and hands out one lazily made DAO per table.
 * RoomOpenHelper calls AppDatabaseDelegate as the SQLite file is created, upgraded or opened. The
 * delegate reaches back through the static accessors here to read the registered callbacks, set
 * mDatabase and start the invalidation tracker on the opened connection. The tracker watches the
 * same five tables that clearAllTables empties in one transaction before it checkpoints the log
 * and vacuums.
 */
package cn.cymenia.app.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import cn.rensatix.app.AppDatabaseDelegate;
import cn.rensatix.app.AppVersionDao;
import cn.rensatix.app.AppVersionDao_Impl;
import cn.rensatix.app.ArticleDetailDao;
import cn.rensatix.app.ArticleDetailDao_Impl;
import cn.rensatix.app.ArticleDetailRecordDao;
import cn.rensatix.app.ArticleDetailRecordDao_Impl;
import cn.rensatix.app.PopupDao;
import cn.rensatix.app.PopupDao_Impl;
import cn.rensatix.app.UserSearchRecordDao;
import cn.rensatix.app.UserSearchRecordDao_Impl;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * AppDatabase as Room's annotation processor would build it, written by hand around
 * AppDatabaseDelegate (which creates, drops and checks the tables). Room finds it by name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Passed twice, as both the identity hash and the legacy hash. On open, RoomOpenHelper
     * compares it with the value stored in the database file and fails the open when they differ,
     * so it must change together with the schema the delegate creates.
     */
    private static final String IDENTITY_HASH = "6fb04e5a8ffa33de9b84fd1c6888d5de";

    /**
     * Each DAO field is null until its getter is first called. The fields are volatile so the
     * double-checked locking in the getters hands other threads a fully built instance.
     */
    private volatile UserSearchRecordDao userSearchRecordDao;
    private volatile PopupDao popupDao;
    private volatile ArticleDetailDao htmlLinkDao;
    private volatile AppVersionDao appVersionDao;
    private volatile ArticleDetailRecordDao articleDetailRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The factory taken from the configuration builds the actual helper. Each create, upgrade
        // and open callback of the file goes through RoomOpenHelper, and from there to the
        // delegate.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new AppDatabaseDelegate(this, 9), IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no views and no shadow tables. The table names
        // listed here are the only ones observers can watch, so a table queried by a DAO but
        // absent here would never signal a change.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "search_record", "activity_popup", "html_link", "app_version", "article_detail");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every
            // table as it was.
            super.beginTransaction();
            for (String table : new String[]{"search_record", "activity_popup", "html_link", "app_version", "article_detail"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after commit or rollback alike. A full checkpoint copies the write-ahead log
            // back into the main file. The cursor is closed at once because only the side effect
            // is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. So when clearAllTables is itself called
            // within an outer transaction, the space freed by the deletes is not reclaimed.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    // The delegate's ways into the database's protected state.
    public static List<RoomDatabase.Callback> callbacksForDropCheck(AppDatabase_Impl db) { return db.mCallbacks; }
    public static List<RoomDatabase.Callback> callbacksForDropCount(AppDatabase_Impl db) { return db.mCallbacks; }
    public static List<RoomDatabase.Callback> callbacksForDropLoop(AppDatabase_Impl db) { return db.mCallbacks; }
    public static List<RoomDatabase.Callback> callbacksForCreateCheck(AppDatabase_Impl db) { return db.mCallbacks; }
    public static List<RoomDatabase.Callback> callbacksForCreateCount(AppDatabase_Impl db) { return db.mCallbacks; }
    public static List<RoomDatabase.Callback> callbacksForCreateLoop(AppDatabase_Impl db) { return db.mCallbacks; }
    public static List<RoomDatabase.Callback> callbacksForOpenCheck(AppDatabase_Impl db) { return db.mCallbacks; }
    public static List<RoomDatabase.Callback> callbacksForOpenCount(AppDatabase_Impl db) { return db.mCallbacks; }
    public static List<RoomDatabase.Callback> callbacksForOpenLoop(AppDatabase_Impl db) { return db.mCallbacks; }

    public static void attachDatabase(AppDatabase_Impl db, SupportSQLiteDatabase database) {
        // RoomDatabase reads mDatabase to report whether the database is open, so this runs once
        // the file has been opened.
        db.mDatabase = database;
    }

    public static void initOpenedDatabase(AppDatabase_Impl db, SupportSQLiteDatabase database) {
        // Sets up the tracker's bookkeeping on this connection. Until this runs, observers of the
        // five tables get no change notifications.
        db.internalInitInvalidationTracker(database);
    }

    @Override
    public UserSearchRecordDao userSearchRecordDao() {
        // The unlocked read is the fast path once the DAO exists. The second read inside
        // synchronized(this) keeps two racing threads from each building a DAO. The lock is the
        // database object itself, and the other four getters follow the same pattern.
        if (userSearchRecordDao == null) {
            synchronized (this) {
                if (userSearchRecordDao == null) userSearchRecordDao = new UserSearchRecordDao_Impl(this);
            }
        }
        return userSearchRecordDao;
    }

    @Override
    public PopupDao popupDao() {
        if (popupDao == null) {
            synchronized (this) {
                if (popupDao == null) popupDao = new PopupDao_Impl(this);
            }
        }
        return popupDao;
    }

    @Override
    public ArticleDetailDao htmlLinkDao() {
        if (htmlLinkDao == null) {
            synchronized (this) {
                if (htmlLinkDao == null) htmlLinkDao = new ArticleDetailDao_Impl(this);
            }
        }
        return htmlLinkDao;
    }

    @Override
    public AppVersionDao appVersionDao() {
        if (appVersionDao == null) {
            synchronized (this) {
                if (appVersionDao == null) appVersionDao = new AppVersionDao_Impl(this);
            }
        }
        return appVersionDao;
    }

    @Override
    public ArticleDetailRecordDao articleDetailRecordDao() {
        if (articleDetailRecordDao == null) {
            synchronized (this) {
                if (articleDetailRecordDao == null) articleDetailRecordDao = new ArticleDetailRecordDao_Impl(this);
            }
        }
        return articleDetailRecordDao;
    }
}
