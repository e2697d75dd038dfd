/*
 * Groups two goods lists and a sort flag, every field nullable.
 */
package cn.cymenia.domin.improve.bean.goods

import cn.cymenia.domin.improve.bean.GeneralGoodsBean

data class CpsPathGoodsList(
    val todayList: List<GeneralGoodsBean>?,
    val goodsList: List<GeneralGoodsBean>?,
    val sort: Boolean?
)
