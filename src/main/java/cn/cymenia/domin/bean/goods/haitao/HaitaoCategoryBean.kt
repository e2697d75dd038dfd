/*
 * Read-only category record with three nullable strings and a nullable Int status.
 */
package cn.cymenia.domin.bean.goods.haitao

class HaitaoCategoryBean(
    val cateIcon: String?,
    val cateName: String?,
    val catId: String?,
    val status: Int?,
)
