package cn.rensatix.app

import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew

/** A tap on the Mine page's empty row: loads its data again. */
class EmptyDataRetryCallback(private val fragment: MainNavMineFragmentNew) : () -> Unit {
    override fun invoke() = fragment.observeViewModel()
}
