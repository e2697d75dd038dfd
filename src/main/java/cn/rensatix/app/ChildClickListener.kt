package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/** Told of a tap on a goods item inside a nested list row. */
interface ChildClickListener {
    fun onChildClick(position: Int, item: GeneralGoodsBean, adapter: RecyclerView.Adapter<*>)
}
