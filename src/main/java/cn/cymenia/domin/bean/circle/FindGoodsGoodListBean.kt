/*
 * Wraps one nullable list of GeneralGoodsBean items, which may be null.
 */
package cn.cymenia.domin.bean.circle

import cn.cymenia.domin.improve.bean.GeneralGoodsBean

data class FindGoodsGoodListBean(
    val findGoodsRecommendAppViewList: List<GeneralGoodsBean>?
)
