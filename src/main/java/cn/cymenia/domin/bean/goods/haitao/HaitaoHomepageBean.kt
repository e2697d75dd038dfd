/*
 * Holds a nullable SlideshowBean list and two nullable category lists.
 */
package cn.cymenia.domin.bean.goods.haitao

import cn.cymenia.domin.bean.home.SlideshowBean

/**
 * The category properties are val, but their ArrayList type still lets holders change the lists'
 * contents.
 */
class HaitaoHomepageBean(
    val bannerList: List<SlideshowBean>?,
    val jtSecondCateList: ArrayList<HaitaoCategoryBean>?,
    val jtFirstCateList: ArrayList<HaitaoCategoryBean>?,
)
