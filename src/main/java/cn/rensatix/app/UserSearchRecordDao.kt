/*
 * A Room DAO for search history rows. Insert and delete come from BaseDao, and two queries read
 * rows by keyword or by account mobile.
 */
package cn.rensatix.app

import androidx.room.Dao
import androidx.room.Query
import cn.cymenia.domin.bean.search.UserSearchRecordBean

/** The search history (table search_record). */
@Dao
interface UserSearchRecordDao : BaseDao<UserSearchRecordBean> {
    /**
     * This is exact equality rather than LIKE, and one keyword can match several rows.
     */
    @Query("select * from search_record where recordValue = :keyword")
    fun findByKeyword(keyword: String): List<UserSearchRecordBean>

    /** Newest first. */
    @Query("select * from search_record where mobile = :mobile order by recordTime desc")
    fun findByMobile(mobile: String): List<UserSearchRecordBean>
}
