/*
 * Serves as a function value that the post detail calls with the count summary and an action code.
 * Each code asks the blog view model for a LiveData result and observes it with the activity as
 * owner.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity

/** The post's count row: 0 favourites, 1 likes, 2 reposts the post, each updating its count. */
class NumSummaryClickHandler(private val activity: BlogDetailActivity) : (BlogNumSummary, Int) -> Unit {
    override fun invoke(summary: BlogNumSummary, action: Int) {
        val vm = activity.blogManagerViewModel
        // Any action code other than 0, 1 or 2 does nothing.
        when (action) {
            0 -> vm.addBlog2Favorites(summary.blogId).observe(activity) { activity.updateCollectState(it) }
            1 -> vm.addBlog2Likes(summary.blogId).observe(activity) { activity.updateLikeState(it) }
            2 -> vm.addBlog2Repost(summary.blogId).observe(activity) { activity.updateRepostState(it) }
        }
    }
}
