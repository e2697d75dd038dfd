/*
 * Implements the search record DAO over a RoomDatabase. Two adapters hold the insert and delete
 * statements, and each write runs in its own transaction. Both reads share one query helper that
 * maps cursor columns to beans by name. The SQL in findByKeyword and findByMobile repeats the
 * interface's @Query texts, so a change to one must be made in the other.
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
import cn.cymenia.domin.bean.search.UserSearchRecordBean;
import java.util.ArrayList;
import java.util.List;

/** UserSearchRecordDao as Room's annotation processor would build it, written by hand. */
public final class UserSearchRecordDao_Impl implements UserSearchRecordDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<UserSearchRecordBean> insertion;
    private final EntityDeletionOrUpdateAdapter<UserSearchRecordBean> deletion;

    public UserSearchRecordDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<UserSearchRecordBean>(db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row clashing on a unique key is replaced rather than
                // rejected. nullif(?, 0) binds an id of 0 as NULL, letting the database assign the
                // key, while a non-zero id replaces that row.
                return "INSERT OR REPLACE INTO `search_record` (`mobile`,`recordValue`,`recordId`,`recordTime`,`recordType`,`recordNotes`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserSearchRecordBean value) {
                // The indexes follow the column list above, and the seventh is the id fed to
                // nullif.
                stmt.bindString(1, value.getMobile());
                stmt.bindString(2, value.getRecordValue());
                stmt.bindLong(3, value.getRecordId());
                stmt.bindLong(4, value.getRecordTime());
                stmt.bindString(5, value.getRecordType());
                stmt.bindString(6, value.getRecordNotes());
                stmt.bindLong(7, value.getId());
            }
        };
        this.deletion = new EntityDeletionOrUpdateAdapter<UserSearchRecordBean>(db) {
            @Override
            public String createQuery() {
                // Only the id is matched, so the bean's other fields play no part in deleting.
                return "DELETE FROM `search_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserSearchRecordBean value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(UserSearchRecordBean ans) {
        // This Room check throws if the call is made from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back before the exception propagates.
        db.beginTransaction();
        try {
            insertion.insert(ans);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(UserSearchRecordBean ans) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Returns normally even when no row has that id.
            deletion.handle(ans);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<UserSearchRecordBean> findByKeyword(String keyword) {
        return query("select * from search_record where recordValue = ?", keyword);
    }

    @Override
    public List<UserSearchRecordBean> findByMobile(String mobile) {
        return query("select * from search_record where mobile = ? order by recordTime desc", mobile);
    }

    private List<UserSearchRecordBean> query(String sql, String arg) {
        // The statement comes from Room's pool, sized for one argument, and is handed back by
        // release in the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindString(1, arg);
        db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied, and the null means there is no
        // cancellation signal.
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Indexes are looked up by name, so the mapping survives any column order from select
            // *. A missing column throws.
            int mobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
            int recordValue = CursorUtil.getColumnIndexOrThrow(cursor, "recordValue");
            int recordId = CursorUtil.getColumnIndexOrThrow(cursor, "recordId");
            int recordTime = CursorUtil.getColumnIndexOrThrow(cursor, "recordTime");
            int recordType = CursorUtil.getColumnIndexOrThrow(cursor, "recordType");
            int recordNotes = CursorUtil.getColumnIndexOrThrow(cursor, "recordNotes");
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // With no rows this yields an empty list, never null.
            List<UserSearchRecordBean> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The arguments follow the bean constructor's order: mobile, recordValue,
                // recordId, recordTime, recordType, recordNotes, id.
                result.add(new UserSearchRecordBean(cursor.getString(mobile), cursor.getString(recordValue), cursor.getLong(recordId),
                        cursor.getLong(recordTime), cursor.getString(recordType), cursor.getString(recordNotes), cursor.getLong(id)));
            }
            return result;
        } finally {
            // The cursor is closed before its statement returns to the pool.
            cursor.close();
            statement.release();
        }
    }
}
