/*
 * Implements ArticleDetailRecordDao by passing insert and delete to its own ArticleDetailDao_Impl
 * over the same database. Both DAOs therefore write article_detail rows the same way.
 */
package cn.rensatix.app;

import androidx.room.RoomDatabase;
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean;

/** ArticleDetailRecordDao over the same table as ArticleDetailDao (article_detail), written by hand. */
public final class ArticleDetailRecordDao_Impl implements ArticleDetailRecordDao {
    private final ArticleDetailDao_Impl records;

    public ArticleDetailRecordDao_Impl(RoomDatabase db) {
        this.records = new ArticleDetailDao_Impl(db);
    }

    @Override
    public void insert(ArticleDetailRecordBean ans) {
        records.insert(ans);
    }

    @Override
    public void delete(ArticleDetailRecordBean ans) {
        records.delete(ans);
    }
}
