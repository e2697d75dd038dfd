package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BloggerVideoActivity

class BloggerVideoLaunchRunnable constructor(val owner: BloggerVideoRefreshHelper.Callback) : Runnable {

    override fun run() {
        // Reloads the first page as a refresh, not as a load-more request.
        BloggerVideoActivity.loadData(owner.outer.activity, isLoadMore = false, isRefresh = true)
    }
}
