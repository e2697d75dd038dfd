/*
 * Keeps image, coupon, price and earn as strings, with no numeric parsing.
 */
package cn.cymenia.domin.bean.brand

data class FeatureInnerBean(
        val innerImage: String,
        val coupon: String,
        val price: String,
        val earn: String

)
