/*
 * Implements AppVersionDao's insert and delete on the app_version table by hand, using Room's
 * adapters. The constructor builds one insertion and one deletion adapter over the given database.
 * Each public method wraps its adapter call in a transaction that commits only when the call
 * returns normally.
 */
package cn.rensatix.app;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import cn.cymenia.domin.bean.common.AppVersionBean;

/** AppVersionDao as Room's annotation processor would build it, written by hand. */
public final class AppVersionDao_Impl implements AppVersionDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<AppVersionBean> insertion;
    private final EntityDeletionOrUpdateAdapter<AppVersionBean> deletion;

    public AppVersionDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<AppVersionBean>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that has the same id. nullif(?, 0) writes an
                // id of 0 as NULL, so getId() 0 adds a row while 7 replaces row 7.
                return "INSERT OR REPLACE INTO `app_version` (`id`,`currentVersionName`,`description`,`packageUrl`,`updateType`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppVersionBean value) {
                // Bind positions 1 to 5 follow the column order of the query above.
                stmt.bindLong(1, value.getId());
                PopupDao_Impl.bindText(stmt, 2, value.getCurrentVersionName());
                PopupDao_Impl.bindText(stmt, 3, value.getDescription());
                PopupDao_Impl.bindText(stmt, 4, value.getPackageUrl());
                // A null updateType is stored as SQL NULL, because bindLong needs a number.
                if (value.getUpdateType() == null) stmt.bindNull(5); else stmt.bindLong(5, value.getUpdateType());
            }
        };
        this.deletion = new EntityDeletionOrUpdateAdapter<AppVersionBean>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `app_version` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppVersionBean value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(AppVersionBean ans) {
        // Room rejects this blocking call inside a coroutine transaction. The finally block rolls
        // back if the adapter throws, since setTransactionSuccessful is never reached.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(ans);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(AppVersionBean ans) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletion.handle(ans);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
