/*
 * Top-level category whose id, name and icon may be null, while childsCategorys must be a non-null
 * list.
 */
package cn.cymenia.domin.bean.goods.xt

data class XtFirstCategoryBean(
    val id: Long?,
    val name: String?,
    val iconUrl: String?,
    val childsCategorys: List<XtFirstCategoryInBean>
)
