/*
 * Appends the blogs to the fragment's items, then refreshes its whole adapter.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogMessageFragment

class BlogListUpdater(private val blogs: List<Any>?, private val owner: BloggerMessageObserver) : () -> Unit {
    override fun invoke() {
        // A null blogs list throws at the !! before any item is added.
        owner.fragment.items
            .addAll(blogs!!)
        owner.fragment.adapter.notifyDataSetChanged()
    }
}
