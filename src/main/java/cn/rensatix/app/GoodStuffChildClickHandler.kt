/*
 * Forwards a click to the adapter's item-child listener, reporting the stored textView and
 * position rather than the clicked view.
 */
package cn.rensatix.app

import android.view.View
import android.widget.TextView

import cn.cymenia.app.navigation.circle.goodStuff.adapter.DiscoverGoodStuffAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

class GoodStuffChildClickHandler(private val textView: TextView, private val adapter: DiscoverGoodStuffAdapter, private val bean: GeneralGoodStuffBean, private val position: Int) : Function1<View,Unit> {

    override fun invoke(p1: View) {
        // Nothing happens when no listener is set on the adapter.
        adapter.onItemChildClickListener?.onItemChildClick(adapter, textView, position)
    }
}
