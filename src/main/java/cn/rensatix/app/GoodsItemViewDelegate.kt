package cn.rensatix.app

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.widget.GoodsItemGridView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.drakeet.multitype.ViewDelegate

/**
 * Multitype view delegate that creates a GoodsItemGridView for each goods row, filling the
 * parent's width and wrapping its height. On bind it fills the view from the bean and sets a click
 * listener that calls itemClick with that row's item. A recycled view gets a new listener on each
 * bind, so it never reports the item it showed before.
 */
class GoodsItemViewDelegate(
    val itemClick: (data: GeneralGoodsBean) -> Unit
) : ViewDelegate<GeneralGoodsBean, GoodsItemGridView>() {

    override fun onCreateView(context: Context): GoodsItemGridView {
        return GoodsItemGridView(context)
            .apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
    }

    override fun onBindView(view: GoodsItemGridView, item: GeneralGoodsBean) {
        view.setData(item)
        view.setOnClickListener {
            itemClick.invoke(item)
        }
    }
}
