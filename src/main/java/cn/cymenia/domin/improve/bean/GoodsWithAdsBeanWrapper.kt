package cn.cymenia.domin.improve.bean

/**
 * 商品列表的包装类
 * */
data class GoodsWithAdsBeanWrapper (
    val goodsList: List<GoodsWithAdsBean>?
)
