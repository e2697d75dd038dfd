package cn.cymenia.domin.bean.goods

/**
 * 品牌汇总内部每一项
 */
data class BranMainOuterItemBean(
    val tbBrandName: String?,   //品牌名称
    val brandLogo: String?,     //品牌外国logo
    val brandId: Int?,         //品牌id
    val items: List<BrandMainInnerItemBean>?      //商品
)
