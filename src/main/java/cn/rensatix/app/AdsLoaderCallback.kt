package cn.rensatix.app

import cn.cymenia.app.features.adapter.multi.test.SimpleListFragment

/** Shows the demo list's freshly built rows. */
class AdsLoaderCallback(private val fragment: SimpleListFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.notifyDataSetChanged()
    }
}
