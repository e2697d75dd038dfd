package cn.cymenia.domin.bean.common

import cn.cymenia.domin.bean.home.ActivityIndependBean

/**
 * 首页动态数据实体类
 * */
data class XtHomePageDynamicData(
    val independType: Int?,
    val activityIndependViews: List<ActivityIndependBean>?
)
