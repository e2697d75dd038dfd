package cn.rensatix.app

import cn.cymenia.domin.bean.order.XtIncomeDetailBean

/** One income category card: its title, its figures, and whether it is empty (no "more" link then). */
class CategoryItem(val title: String, val data: XtIncomeDetailBean, val isEmpty: Boolean = false) {
    val income: XtIncomeDetailBean get() = data
    val detail: XtIncomeDetailBean get() = data
    val hideMore: Boolean get() = isEmpty

    fun getParam(): XtIncomeDetailBean = data
}
