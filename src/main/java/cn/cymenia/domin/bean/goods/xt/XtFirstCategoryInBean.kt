/*
 * Child entry held in XtFirstCategoryBean.childsCategorys; every field, including id, may be null.
 */
package cn.cymenia.domin.bean.goods.xt

data class XtFirstCategoryInBean(
    val id: Long?,
    val name: String?,
    val iconUrl: String?
)
