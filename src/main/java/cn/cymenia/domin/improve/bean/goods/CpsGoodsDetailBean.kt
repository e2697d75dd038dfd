/*
 * Holds the detail of one goods item as read from JSON with Gson, bundling coupon, shop,
 * favorites, recommendation and two goods lists into one value; every field is nullable, so absent
 * keys arrive as null and callers must check each.
 */
package cn.cymenia.domin.improve.bean.goods

import cn.cymenia.domin.bean.circle.FindGoodRecommendationBean
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.GeneralShopBean
import cn.cymenia.domin.improve.bean.coupon.GeneralCouponBean
import cn.cymenia.domin.improve.bean.favorites.FavoritesStatusBean

import com.google.gson.annotations.SerializedName

/**
 * Gson reads goodsId from either a goodsId or an itemId key, and shippingCosts from a yunfeixian
 * key; prices and counts stay unparsed strings. Only myType is a var, so it can be changed after
 * parsing.
 */
data class CpsGoodsDetailBean(
    var myType: Int?,
    @SerializedName(value = "goodsId",alternate = ["itemId"]) val goodsId: Long?,
    val title: String?,
    val coinTitle: String?,
    val smallImages: List<String>?,
    val originPrice: String?,
    val tljPrice: String?,
    val totalDiscount: String?,
    val endPrice: String?,
    val normalTitle: String?,
    val normalTkmoney: String?,
    val platform: String?,
    val platformLable: String?,
    val referLabel: String?,
    val priceLabel: String?,
    val couponInfo: GeneralCouponBean?,
    val introduction: String?,
    val upgradeTitle: String?,
    val upgradeTkmoney: String?,
    val provcity: String?,
    @SerializedName(value = "yunfeixian") val shippingCosts: String?,
    val sellCount: String?,
    val storeInfo: GeneralShopBean?,
    val saveAmount: String?,
    val shareTkmoney: String?,
    val recommendAO: FindGoodRecommendationBean?,
    val collectionAO: FavoritesStatusBean?,
    val similarList: List<GeneralGoodsBean>?,
    val saleHotList: List<GeneralGoodsBean>?
)
