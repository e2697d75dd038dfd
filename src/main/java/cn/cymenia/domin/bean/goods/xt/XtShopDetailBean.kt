/*
 * Holds an xt shop's details; only id is non-null, the rest nullable.
 */
package cn.cymenia.domin.bean.goods.xt

data class XtShopDetailBean(
    val id:Long,
    val follow: Boolean?,
    val followNum: String?,
    val logo: String?,
    val name: String?
)
