/*
 * Passes a click on to the adapter's item-child listener, handing over the stored TextView and
 * position instead of the clicked view. Nothing happens if no listener is set.
 */
package cn.rensatix.app

import android.view.View
import android.widget.TextView
import cn.cymenia.app.navigation.circle.goodStuff.adapter.DiscoverGoodStuffAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

class GoodStuffItemClickAction(
    private val adapter: DiscoverGoodStuffAdapter,
    private val bean: GeneralGoodStuffBean,
    private val view: TextView,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        onItemChildClick(it)
    }

    private fun onItemChildClick(view: View) {
        adapter.onItemChildClickListener?.onItemChildClick(adapter, this.view, position)
    }
}
