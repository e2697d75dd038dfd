package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogFollowerListFragment

class AddFollowersAction(
    val followers: List<Any>?,
    val holder: BlogFollowersObserver
) : () -> Unit {
    override fun invoke() {
        // Throws if followers is null. The whole list is refreshed after appending.
        BlogFollowerListFragment.items(holder.fragment).addAll(followers!!)
        BlogFollowerListFragment.adapter(holder.fragment).notifyDataSetChanged()
    }
}
