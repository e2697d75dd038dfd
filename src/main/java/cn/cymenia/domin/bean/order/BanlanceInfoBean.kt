/*
 * Holds one balance record's amount, creation time, mobile and order source, all nullable strings.
 */
package cn.cymenia.domin.bean.order

data class BanlanceInfoBean(
    val amount: String?,
    val createTime: String?,
    val mobile: String?,
    val orderSource: String?
)
