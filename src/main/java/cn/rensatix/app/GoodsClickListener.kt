package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/** Told of a tap on a goods item of a list, and on the list's "more" entry. */
interface GoodsClickListener {
    fun onGoodsClick(position: Int, goods: GeneralGoodsBean, adapter: RecyclerView.Adapter<*>)

    fun onMoreClick(position: Int, any: Any?, adapter: RecyclerView.Adapter<*>?) {}
}
