/*
 * View-click lambda that re-dispatches a click as an item-child click on the adapter. It reports
 * the captured avatar view and position, not the view that was clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.adapter.DiscoverGoodStuffAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import de.hdodenhof.circleimageview.CircleImageView

class GoodStuffClickHandler(
    @JvmField val adapter: DiscoverGoodStuffAdapter,
    @JvmField val bean: GeneralGoodStuffBean,
    @JvmField val view: CircleImageView,
    @JvmField val position: Int
) : (View) -> Unit {
    fun handleItemChildClick(it: View) {
        // Nothing happens when the adapter has no child-click listener.
        adapter.onItemChildClickListener?.onItemChildClick(adapter, view, position)
    }

    override fun invoke(it: View) {
        handleItemChildClick(it)
    }
}
