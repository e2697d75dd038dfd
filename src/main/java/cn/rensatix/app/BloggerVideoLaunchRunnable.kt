/*
 * Runnable that asks the held activity to load its first page with invalidate set.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BloggerVideoActivity

class BloggerVideoLaunchRunnable constructor(val activity: BloggerVideoActivity) : Runnable {

    override fun run() {
        activity.loadData(isFirstPage = true, invalidate = true)
    }
}
