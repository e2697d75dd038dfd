/*
 * Holds the string keys used for tracking events, grouped by page: home, personal center, fresh,
 * gather, upgrade and goods.
 */
package cn.rensatix.app

object TrackingKeys {

    const val HOME_FLASHSALE = "home_flashsale"
    const val HOME_FLASHSALE_MORE = "home_flashsale_more"

    /**
     * The value leaves out the underscore that the constant name suggests, so events go out as
     * home_randombanner.
     */
    const val HOME_RANDOM_BANNER = "home_randombanner"
    /**
     * The value is case-sensitive and keeps the uppercase prefix. Changing the case would send
     * events under a different key.
     */
    const val YYBT_SHARE = "YYBT_share"
    //个人中心
    const val MY_INCOME = "my_income"
    const val MY_ORDER_LIST = "my_orderlist"
    const val MY_FANS = "my_fans"
    const val MY_SHARE = "my_share"
    const val MY_BANNER = "my_banner"
    const val MY_USER_GUIDE = "my_user_guide"

    const val FRESH_BANNER = "fresh_banner"

    const val GATHER_ICON = "gather_icon"
    const val GATHER_AD = "gather_ad"
    const val GATHER_BANNER = "gather_banner"

    const val UPGRADE = "upgrade"

    const val GOODS_SHARE = "goods_share"
    const val GOODS_BUY = "goods_buy"
    const val GOODS_GET_COUPON = "goods_getcoupon"
    //收藏
    const val GOODS_FAVORITE = "goods_favorite"
    /**
     * The capital D is part of the key, so it must stay as written to match events already
     * recorded under it.
     */
    const val GOODS_DETAIL_PAGES = "goods_Detail_Pages"

    const val HOME_TOP_AD = "home_topad"
    const val HOME_SEARCH = "home_search"
    const val HOME_CLOCK_IN = "home_clock_in"
    const val HOME_MESSAGE = "home_message"
    const val HOME_ICON = "home_icon"

    const val HOME_TOP_BANNER = "home_topbanner"
    const val HOME_BOTTOM_BANNER = "home_bottombanner"
    const val HOME_AD = "home_ad"
    const val HOME_TIKTOK = "home_tiktok"
    const val HOME_TIKTOK_MORE = "home_tiktok_more"
}
