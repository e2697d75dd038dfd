/*
 * Room DAO over article_detail that returns the newest row by recordTime, or null when the table
 * is empty, and replaces a row by a delete then an insert in one transaction.
 */
package cn.rensatix.app

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean

@Dao
abstract class ArticleDetailDao : BaseDao<ArticleDetailRecordBean> {
    @Query("select * from article_detail order by recordTime desc limit 1")
    abstract fun getLatestRecord(): ArticleDetailRecordBean?

    @Transaction
    open fun replaceRecord(bean: ArticleDetailRecordBean) {
        delete(bean)
        insert(bean)
    }
}
