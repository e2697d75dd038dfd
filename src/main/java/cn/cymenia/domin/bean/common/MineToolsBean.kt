package cn.cymenia.domin.bean.common

import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * 动态工具箱， Banner列表
 * */
data class MineToolsBean(
    // banner 列表
    val bannerList: List<GeneralAdsBean>?,
    // 动态工具箱列表
    val userToolsSOList: List<UserToolsSOList>?
)
