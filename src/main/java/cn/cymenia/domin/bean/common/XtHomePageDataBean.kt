package cn.cymenia.domin.bean.common

import cn.cymenia.domin.bean.home.ChannelBean
import cn.cymenia.domin.bean.home.SlideshowBean

/**
 * 首页实体类
 * */
data class XtHomePageDataBean(
    val endTime: Long?,
    // 轮播图
    val appSlideshowViews: List<SlideshowBean>,
    // 分类列表
    val backCategortViews: List<ChannelBean>,
    // 动态部分
    val appIndependViews: List<XtHomePageDynamicData>,
    // 限时秒杀部分
    val appLimitTimeViews: List<XtLimitTimeData>,
    // 新品部分
    val appNewProductViews: List<XtLimitTimeGoods>
)
