/*
 * Defines the app's Room database over five entity tables and hands out one process-wide instance,
 * built on the first getDatabase call. Callers then reach each table through the abstract DAO
 * accessors, which Room generates.
 */
package cn.cymenia.app.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cn.rensatix.app.AppVersionDao
import cn.rensatix.app.ArticleDetailDao
import cn.rensatix.app.ArticleDetailRecordDao
import cn.rensatix.app.PopupDao
import cn.rensatix.app.StringListConverter
import cn.rensatix.app.UserSearchRecordDao
import cn.rensatix.app.XTWJApplication
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean
import cn.cymenia.domin.bean.common.AppVersionBean
import cn.cymenia.domin.bean.common.HtmlLinkBean
import cn.cymenia.domin.bean.common.PopupBean
import cn.cymenia.domin.bean.search.UserSearchRecordBean

@Database(
    entities = [
        UserSearchRecordBean::class, PopupBean::class,
        HtmlLinkBean::class, AppVersionBean::class, ArticleDetailRecordBean::class
    ],
    version = 9,
    exportSchema = false
)
@TypeConverters(StringListConverter::class)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile so that the unlocked first read in getDatabase sees an instance that another
         * thread has finished publishing.
         */
        @Volatile
        private var instance: AppDatabase? = null

        // double-checked: only the first caller builds the database
        fun getDatabase(context: Context = XTWJApplication.getContext()): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: performBuilder(context).also { instance = it }
            }
        }

        /**
         * Destructive fallback with no migrations means that raising the version wipes every table
         * and recreates it empty on upgrade.
         */
        private fun performBuilder(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration().build()

        private const val DATABASE_NAME = "xtwj-db"
    }

    //用户查询历史
    abstract fun userSearchRecordDao(): UserSearchRecordDao

    //用户弹窗
    abstract fun popupDao(): PopupDao

    //网页跳转链接 缓存
    abstract fun htmlLinkDao(): ArticleDetailDao

    //app 版本 信息
    abstract fun appVersionDao(): AppVersionDao

    //帖子记录
    abstract fun articleDetailRecordDao(): ArticleDetailRecordDao
}
