/*
 * Mutable data class for one goods detail; every property is a var, and the generated equals,
 * hashCode and copy cover them all.
 */
package cn.cymenia.domin.bean.goods.haitao

/**
 * Only itemType has a default (-1) and may be omitted; every other argument must be passed, even
 * as null.
 */
data class HaitaoDetailBean(
    var itemType:Int = -1,

    var goodsId:Long?,
    var countryName:String?,
    var goodsName:String?,
    var marketPrice:String?,
    var salePrice:String?,
    var score:String?,
    var imgUrls:List<String>?,
    var intros:List<GraphicInfo>?,
    var upgradeTkmoney:String?,
    var normalTkmoney:String?,
    var tkmoney:String?,
    var store:Int?,
    var couponId:Long?,

    var buyCouponInfo:String?,
    var scoreInfo:String?,
    var getCouponeInfo:String?,
    var jtGloblePic:String?,
    var shareTkmoney:String?
)
