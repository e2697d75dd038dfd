/*
 * Pairs banner ads with hot search entries; either list may be null.
 */
package cn.cymenia.domin.improve.bean.search

import cn.cymenia.domin.bean.search.HotSearchBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean

data class SearchBasicBean(
    val bannerList: List<GeneralAdsBean>?,
    val hotSearchList: List<HotSearchBean>?
)
