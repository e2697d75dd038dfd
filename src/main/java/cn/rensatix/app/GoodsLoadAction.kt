package cn.rensatix.app

import cn.cymenia.app.features.adapter.multi.test.SimpleListFragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Logs the demo list's page request as it starts. */
class GoodsLoadAction(private val fragment: SimpleListFragment) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        Logger.d("loading goods of ${fragment.javaClass.simpleName}")
    }
}
