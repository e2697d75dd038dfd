/*
 * Describes one coupon as a plain value: amounts, receive and use windows, counts, scope texts and
 * receive status.
 */
package cn.cymenia.domin.improve.bean.goods

/**
 * Dates stay unparsed Strings and every field is nullable, so callers must handle absent values.
 */
data class MallCoupons(
    val calAmount: Double?,
    val calScopeInfo: String?,
    val canNotReceiveMsg: String?,
    val canReceive: Boolean?,
    val couponNo: String?,
    val detailInfo: String?,
    val expireDays: Int?,
    val fullAmount: Double?,
    val goodsScopeInfo: String?,
    val id: Long?,
    val limitCount: Int?,
    val name: String?,
    val platformInfo: String?,
    val receiveEndDate: String?,
    val receiveStartDate: String?,
    val receivedCount: Int?,
    val sendCount: Int?,
    val totalCount: Int?,
    val useEndDate: String?,
    val useStartDate: String?,
    val cornerTag: String?
)
