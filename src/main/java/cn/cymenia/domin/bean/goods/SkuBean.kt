package cn.cymenia.domin.bean.goods

/**
 * 商品SKU实体
 */
data class SkuBean(
    val id: Long?, //后台ID
    val skuId: Long?, //SKU ID
    val property: String?, //属性组合
    val salePrice: String?, //销售价
    val creditsPrice: String?, //积分价
    val credits: Int?, //积分数量
    val realPrice: String?, //成交价
    val restPrice: String?, //尾款价钱
    val actId: Int?, //活动ID
) {

}
