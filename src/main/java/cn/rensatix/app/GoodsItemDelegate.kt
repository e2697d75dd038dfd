/*
 * Renders GeneralGoodsBean items as GoodsItemLinearVertical views in a multitype RecyclerView list
 * and reports taps on an item to the itemClick callback.
 */
package cn.rensatix.app

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.widget.GoodsItemLinearVertical
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.drakeet.multitype.ViewDelegate

class GoodsItemDelegate(private val itemClick: (GeneralGoodsBean) -> Unit) :
    ViewDelegate<GeneralGoodsBean, GoodsItemLinearVertical>() {

    override fun onCreateView(context: Context): GoodsItemLinearVertical {
        val view = GoodsItemLinearVertical(context)
        // Full width and content height; the new view has no parent yet, so RecyclerView params
        // are set here.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun onBindView(view: GoodsItemLinearVertical, item: GeneralGoodsBean) {
        view.setData(item)
        // Set on every bind so that a recycled view reports the item it now shows.
        view.setOnClickListener {
            itemClick.invoke(item)
        }
    }

}
