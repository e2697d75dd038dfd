/*
 * A no-arg task that appends followers to the observer's fragment list, then refreshes the whole
 * adapter.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.circle.Fan

/**
 * 更新粉丝数据的任务
 */
class FollowerListUpdateTask(private val followers: List<Fan>?,
                             private val observer: BlogFollowersObserver):
    () -> Unit {

    override fun invoke() {
        val fragment = observer.fragment
        // A null list throws here.
        fragment.items.addAll(followers!!)
        fragment.adapter.notifyDataSetChanged()
    }


}
