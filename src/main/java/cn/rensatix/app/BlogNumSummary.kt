/*
 * Like, collect and share counts, plus the viewer's statuses, for one blog.
 */
package cn.rensatix.app

data class BlogNumSummary(
    val blogId: Long,
    var collectCount: String,
    var collectStatus: Boolean,
    var likeCount: String,
    var likeStatus: Boolean,
    var shareCount: String
)
