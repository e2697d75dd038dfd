package cn.cymenia.domin.bean.goods.xt

import cn.cymenia.domin.bean.goods.haitao.GraphicInfo

/**
 * xt商品详情实体
 */
data class XtGoodsDetailBean(
    val id: Long?,
    val type: Int?,
    val title: String?,
    val subTitle: String?,
    val price: String?,
    val originPrice: String?,
    val stockNum:Int?,
    val imageUrls: MutableList<String>?,
    val advantages: MutableList<String>?,
    val desc: MutableList<GraphicInfo>?,
    val awardInfo: AwardInfo?,
    val userInfo: UserInfo?,
    val storeInfo: StoreInfo?,
    val isFavorite: Boolean?
)
