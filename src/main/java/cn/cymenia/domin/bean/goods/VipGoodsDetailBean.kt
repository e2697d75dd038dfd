/*
 * Carries one goods item's detail as an immutable record of price text, type codes, images,
 * coupons, SKUs, credits and stock, where every field is nullable.
 */
package cn.cymenia.domin.bean.goods

/**
 * Prices are kept as String, so any arithmetic needs parsing first, and lists may be null rather
 * than just empty.
 */
data class VipGoodsDetailBean(
    val id: Long?,
    val prodId: Long?,
    val title: String?,
    val price: String?,
    val realPrice: String?,
    val restPrice: String?,
    val prodPic: String?,
    val description: String?,
    val couponString: String?,
    val integralString: String?,
    val firstStage: String?,
    val secondStage: String?,
    val cutDownString: String?,
    val actType: Int?,
    val actStageType: Int?,
    val type: Int?,
    val smallImages: List<String>?,
    val detailList: List<VipGoodsGraphicDetail>?,
    val receiveCouponList: List<CouponBean>?,
    val productCouponList: List<CouponBean>?,
    val skus: List<SkuBean>?,
    val creditsPrice: String?,
    val credits: Int?,
    val dutyFree: String?,
    val realAuth: Int?,
    val inventory: Int?
)
