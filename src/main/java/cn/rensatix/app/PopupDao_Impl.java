/*
 * Implements PopupDao with two Room statement adapters built once in the constructor: an INSERT OR
 * REPLACE for activity_popup rows and a DELETE keyed by id. insert and delete each wrap their
 * adapter call in a transaction on the shared RoomDatabase. The transaction is marked successful
 * only after the statement runs, so an exception ends it without committing.
 */
package cn.rensatix.app;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import cn.cymenia.domin.bean.common.PopupBean;

/** PopupDao as Room's annotation processor would build it, written by hand. */
public final class PopupDao_Impl implements PopupDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<PopupBean> insertion;
    private final EntityDeletionOrUpdateAdapter<PopupBean> deletion;

    public PopupDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<PopupBean>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so a bean whose id is still 0 is inserted
                // without a fixed id rather than as row 0.
                return "INSERT OR REPLACE INTO `activity_popup` (`id`,`type`,`title`,`picture`,`linkUrl`,`description`,`action`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PopupBean value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                bindText(stmt, 3, value.getTitle());
                bindText(stmt, 4, value.getPicture());
                bindText(stmt, 5, value.getLinkUrl());
                bindText(stmt, 6, value.getDescription());
                // action is a nullable boxed number, so null is bound as SQL NULL instead of being
                // unboxed.
                if (value.getAction() == null) stmt.bindNull(7); else stmt.bindLong(7, value.getAction());
            }
        };
        this.deletion = new EntityDeletionOrUpdateAdapter<PopupBean>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `activity_popup` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PopupBean value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    /**
     * Keeps nullable text columns NULL when the bean's field is null.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
    }

    @Override
    public void insert(PopupBean ans) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(ans);
            db.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when the insert throws; without the successful flag set,
            // the insert is rolled back.
            db.endTransaction();
        }
    }

    @Override
    public void delete(PopupBean ans) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The delete matches on id alone, so a bean with only its id set is enough to remove
            // the row.
            deletion.handle(ans);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
