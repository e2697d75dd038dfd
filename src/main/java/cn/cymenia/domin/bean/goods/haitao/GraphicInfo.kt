/*
 * Immutable value holding a nullable intro string and nullable integer width and height.
 */
package cn.cymenia.domin.bean.goods.haitao

data class GraphicInfo (
    val intro: String?,
    val width: Int?,
    val height: Int?
)
