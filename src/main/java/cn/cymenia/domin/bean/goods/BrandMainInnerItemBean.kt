package cn.cymenia.domin.bean.goods

/**
 * 品牌汇总内部某一项的具体内容
 */
data class BrandMainInnerItemBean(
    val itemId: Long?,    //商品id
    val itemPic: String?,       //图片
    val normalTkmoney: String?,        //无优惠返利
    val couponMoney: String?,          //优惠券金额
    val itemEndPrice: String?          //优惠价
)
