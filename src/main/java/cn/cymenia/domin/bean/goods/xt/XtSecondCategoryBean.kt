/*
 * Holds two nullable lists: XtFirstCategoryInBean entries from backCategortViews and SlideshowBean
 * slides.
 */
package cn.cymenia.domin.bean.goods.xt

import cn.cymenia.domin.bean.home.SlideshowBean

data class XtSecondCategoryBean(
    val backCategortViews: MutableList<XtFirstCategoryInBean>?,
    val slideshowViews: MutableList<SlideshowBean>?
)
