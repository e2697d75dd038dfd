package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogMessageFragment

class BlogListUpdater(private val blogs: List<Any?>?, private val owner: BloggerMessageObserver) : () -> Unit {
    override fun invoke() {
        BlogMessageFragment.getItems(owner.fragment)
            .addAll(blogs!!)
        BlogMessageFragment.getAdapter(owner.fragment).notifyDataSetChanged()
    }
}
