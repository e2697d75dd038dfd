package cn.rensatix.app

import cn.cymenia.app.widget.AutoPollRecycleView

/** Scrolls the list a few pixels and posts itself again, so the list creeps on by itself. */
class AutoPollTask2(private val recyclerView: AutoPollRecycleView) : Runnable {
    override fun run() {
        if (recyclerView.isScrolled) {
            recyclerView.scrollBy(2, 2)
            recyclerView.postDelayed(this, 60L)
        }
    }
}
