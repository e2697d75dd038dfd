/*
 * Wraps the single tkl string that ShareModel carries as its taobaoInfo field.
 */
package cn.cymenia.domin.bean.share

data class TaobaoInfo(
    val tkl: String
)
