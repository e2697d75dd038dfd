/*
 * Click handler that reads the adapter's listener at click time and, if set, calls onChildClick
 * with the position and bean fixed at construction; the clicked view is ignored.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.GoodsRecommendHorizontalScrollInnerAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class GoodsItemClickListener(
    private val adapter: GoodsRecommendHorizontalScrollInnerAdapter,
    private val position: Int,
    private val bean: GeneralGoodsBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = adapter.listener
        listener?.onChildClick(position, bean, adapter)
    }
}
