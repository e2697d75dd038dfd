package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.brand.adapter.HorizontalBrandGoodsAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/** A goods cell on a brand's strip was tapped: the strip's listener gets its position and goods. */
class BrandGoodsClickAction(
    private val adapter: HorizontalBrandGoodsAdapter,
    private val holder: HorizontalBrandGoodsAdapter.ViewHolder,
    private val good: GeneralGoodsBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onChildClick(holder.adapterPosition, good, adapter)
    }
}
