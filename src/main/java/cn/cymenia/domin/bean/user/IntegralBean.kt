/*
 * Wraps a single nullable url string returned for integral data.
 */
package cn.cymenia.domin.bean.user

data class IntegralBean(
        val url: String?
)
