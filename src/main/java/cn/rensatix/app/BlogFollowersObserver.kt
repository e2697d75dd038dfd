/*
 * Observes follower-list results for a BlogFollowerListFragment, with isRefresh and isLoadMore
 * fixed per observer instance. A Success on refresh first sets the current blogger in
 * ServiceLocator from the response and then fills the first page. A Success on load-more appends a
 * page, and Loading states also update the fragment.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BlogFollowerListFragment
import cn.cymenia.app.navigation.circle.goodStuff.BloggerModel
import cn.cymenia.domin.bean.circle.BlogFollowersDto

class BlogFollowersObserver(
        val fragment: BlogFollowerListFragment,
        val isRefresh: Boolean,
        val isLoadMore: Boolean
) : Observer<Resource2<BlogFollowersDto>> {

    override fun onChanged(resource: Resource2<BlogFollowersDto>?) {
        if (resource is Resource2.Success) {
            val data = resource.data
            val fanList = data.fanList
            // A null fan list counts as size 0, so a refresh with no fans takes the refreshData
            // branch instead of refreshPage.
            val size = fanList?.size ?: 0
            if (isRefresh) {
                val bloggerModel = BloggerModel(
                        ViewUtils.orDefault(data.userId), ViewUtils.orEmpty(data.nickname),
                        ViewUtils.orEmpty(data.faceImg), false, ViewUtils.orEmpty(data.followCount)
                )
                ServiceLocator.setCurrentBlogger(bloggerModel)
                if (size > 0) {
                    fragment.refreshPage(size, AddFollowersAction(fanList, this))
                } else {
                    fragment.refreshData()
                }
            } else if (isLoadMore) {
                fragment.loadPage(size, FollowerListUpdateTask(fanList, this))
            }
        }
        // When neither flag is set, a Loading state still takes the else branch and loads an empty
        // page.
        if (resource is Resource2.Loading) {
            if (isRefresh) {
                fragment.refreshData()
            } else {
                fragment.loadPage(0, EmptyAction)
            }
        }
    }
}
