/*
 * Room entity that stores one row per browsed post in the article_detail table, keeping the post's
 * id, type, title, content and media list.
 */
package cn.cymenia.domin.bean.circle

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign a new key on insert, and recordTime defaults to the object's
 * creation time in milliseconds.
 */
@Entity(tableName = "article_detail")
data class ArticleDetailRecordBean(
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0L,
        var recordTime: Long = System.currentTimeMillis(),
        // 浏览的帖子的 id
        var blogId: Long = 0L,
        // 浏览记录的类型
        var blogType: Int = 1,
        // 帖子标题
        var title: String,
        // 帖子内容
        var content: String,
        // 帖子中的媒体文件
        var mediaList: List<String>,
)
