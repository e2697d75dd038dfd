/*
 * Pairs a nullable list of goods items with a nullable list of SlideshowBean entries.
 */
package cn.cymenia.domin.bean.goods.haitao

import cn.cymenia.domin.bean.home.SlideshowBean

class HaitaoGoodsListBean(
    val goodsList: List<HaiTaoGoodsItemBean>?,
    val bannerList: List<SlideshowBean>?,
)
