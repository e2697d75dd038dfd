/*
 * Adds a batch of followers to the fragment's list and then redraws its adapter.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogFollowerListFragment

class AddFollowersAction(
    val followers: List<Any>?,
    val holder: BlogFollowersObserver
) : () -> Unit {
    /**
     * The !! on followers throws if the list is null; items are appended to the end, and the
     * adapter is then fully refreshed.
     */
    override fun invoke() {
        holder.fragment.items.addAll(followers!!)
        holder.fragment.adapter.notifyDataSetChanged()
    }
}
