/*
 * Holds an activity's text fields and goods list, all nullable.
 */
package cn.cymenia.domin.bean.common

data class XtLimitTimeData(
    val activityString: String?,
    val activityTime: String?,
    val activityStatus: String?,
    val appLimitProductViews: List<XtLimitTimeGoods>?
)
