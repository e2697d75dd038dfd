/*
 * Wraps one goods bean; as a data class, it compares by value.
 */
package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralGoodsBean

data class VerticalGoods(
    val goods:GeneralGoodsBean
)
