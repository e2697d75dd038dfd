package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * Opens an ad clicked in the home feed and tracks the click by the section it came from.
 */
class HomeSubMainCallback(private val lazy: HomeSubMainLazy) : AdCallback {
    override fun onAdClick(item: GeneralAdsBean, adapter: RecyclerView.Adapter<*>) {
        val context = lazy.fragment.context ?: return
        NavigationHelper.openJump(context, item)
        lazy.fragment.trackAdClick(adapter, item, context)
    }
}
