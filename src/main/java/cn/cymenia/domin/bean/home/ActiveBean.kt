/*
 * Groups the home page's activity content into one value.
 */
package cn.cymenia.domin.bean.home

/**
 * Only the first three lists are declared nullable.
 */
data class ActiveBean(
    val slideshows: List<SlideshowBean>?,  // 轮播
    val upAdverts: List<AdvertisingBean>?,  // 上方活动
    val downAdverts: List<AdvertisingBean>?,  //下方活动
    val themeFestival: BigActBean,  // 大专题活动
    val sidebarAdverts: List<SideBarBean>,  // 侧边栏
    val rolls: List<NoticeBean> // 滚动通知
)
