/*
 * Holds the goods list parsed into the tiktok field of HomeMiddleBean.
 */
package cn.cymenia.domin.improve.bean

data class TikTokBean(
    val goodsList: List<GeneralGoodsBean>?
)
