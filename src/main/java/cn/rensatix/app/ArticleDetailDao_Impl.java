/*
 * Implements ArticleDetailDao's storage of article_detail rows by hand. Insert and delete go
 * through Room adapters inside a transaction. replaceRecord runs the abstract class's own
 * replaceRecord inside one transaction. getLatestRecord reads the row with the newest recordTime.
 * The mediaList column holds text made by StringListConverter's toJson2 and read back with its
 * fromJson2.
 */
package cn.rensatix.app;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean;

/** ArticleDetailDao as Room's annotation processor would build it, written by hand. */
public final class ArticleDetailDao_Impl extends ArticleDetailDao {
    private final RoomDatabase db;
    /**
     * One converter instance serves both writing and reading mediaList.
     */
    private final StringListConverter converter = new StringListConverter();
    private final EntityInsertionAdapter<ArticleDetailRecordBean> insertion;
    private final EntityDeletionOrUpdateAdapter<ArticleDetailRecordBean> deletion;

    public ArticleDetailDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<ArticleDetailRecordBean>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL, and INSERT OR REPLACE overwrites any
                // existing row with the same id.
                return "INSERT OR REPLACE INTO `article_detail` (`id`,`recordTime`,`blogId`,`blogType`,`title`,`content`,`mediaList`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArticleDetailRecordBean value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                stmt.bindLong(3, value.getBlogId());
                stmt.bindLong(4, value.getBlogType());
                // title and content must not be null, because bindString throws on null.
                stmt.bindString(5, value.getTitle());
                stmt.bindString(6, value.getContent());
                PopupDao_Impl.bindText(stmt, 7, converter.toJson2(value.getMediaList()));
            }
        };
        this.deletion = new EntityDeletionOrUpdateAdapter<ArticleDetailRecordBean>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `article_detail` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArticleDetailRecordBean value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(ArticleDetailRecordBean ans) {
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
    public void delete(ArticleDetailRecordBean ans) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletion.handle(ans);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void replaceRecord(ArticleDetailRecordBean bean) {
        // Unlike insert and delete, this skips assertNotSuspendingTransaction. Whatever
        // super.replaceRecord does is committed only if it returns normally, and a throw rolls all
        // of it back.
        db.beginTransaction();
        try {
            super.replaceRecord(bean);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public ArticleDetailRecordBean getLatestRecord() {
        // The query takes no bind arguments. Ordering by recordTime desc with limit 1 returns the
        // largest time, so times 100 and 250 return the 250 row. Ties have no further ordering.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from article_detail order by recordTime desc limit 1", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // An empty table returns null, which the caller must handle.
            if (!cursor.moveToFirst()) return null;
            // Columns are found by name, so a missing column throws IllegalArgumentException
            // instead of reading the wrong value.
            return new ArticleDetailRecordBean(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "recordTime")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "blogId")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "blogType")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "content")),
                    converter.fromJson2(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mediaList"))));
        } finally {
            // The cursor is closed and the query released back to Room's pool even when reading
            // throws.
            cursor.close();
            statement.release();
        }
    }
}
