/*
 * Pairs nowPrice and wasPrice as strings, so no numeric parsing or formatting happens here.
 */
package cn.cymenia.domin.bean.share

data class Price(
    val nowPrice: String,
    val wasPrice: String
)
