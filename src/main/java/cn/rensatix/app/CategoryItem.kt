package cn.rensatix.app

import cn.cymenia.domin.bean.order.XtIncomeDetailBean

/** One income category card: its title, its figures, and whether it is empty (no "more" link then). */
class CategoryItem(val title: String, val data: XtIncomeDetailBean, val isEmpty: Boolean = false) {
    val income: XtIncomeDetailBean get() = data
    val detail: XtIncomeDetailBean get() = data
    val hideMore: Boolean get() = isEmpty

    fun getParam(): XtIncomeDetailBean = data

    companion object {
        /** The cards of an income result, titled by period (type 1 today, 2 this month, 3 last month); an EmptyItem when there is none. */
        fun of(list: List<XtIncomeDetailBean>?): List<Any> =
            if (list.isNullOrEmpty()) listOf(EmptyItem())
            else list.map { CategoryItem(TITLES.getOrElse((it.type ?: 0) - 1) { "" }, it) }

        private val TITLES = listOf("今日收益", "本月收益", "上月收益")
    }
}
