package cn.cymenia.domin.bean.goods

/**
 * 首页的品牌甜窝
 */
data class BrandMainBean(
    var subjectBrands: List<BranMainOuterItemBean>?,    //品牌主题(限时抢购)
    var normalBrands: List<BranMainOuterItemBean>?  //品牌每日上新
)
