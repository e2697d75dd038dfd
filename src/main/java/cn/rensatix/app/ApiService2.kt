/*
 * Declares the Retrofit endpoints for orders and income. Each returns an RxJava Observable, so a
 * request starts only when a caller subscribes. Endpoints with arguments send them as form fields
 * (@FormUrlEncoded), and the others carry no parameters. Paged lists take pageNo and pageSize
 * together. Retrofit drops any nullable filter passed as null from the form instead of sending it
 * empty.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.HaiTaoOrderListBean
import cn.cymenia.domin.bean.order.MineIncomeDetailBean
import cn.cymenia.domin.bean.order.MonthIncomeDetailBean
import cn.cymenia.domin.bean.order.OrderItemBean
import cn.cymenia.domin.bean.order.OrderSettlementBean
import cn.cymenia.domin.bean.order.OtherOrdersBean
import cn.cymenia.domin.bean.order.SelfEbussinessLogisticsBean
import cn.cymenia.domin.bean.order.SelfEbussinessOrderDetailBean
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean
import cn.cymenia.domin.bean.order.VipRightsOrderBean
import cn.cymenia.domin.bean.order.WithdrawInfoBean
import cn.cymenia.domin.bean.order.XtActivityIncomeBean
import cn.cymenia.domin.bean.order.XtCreateOrderBean
import cn.cymenia.domin.bean.order.XtIncomeDetailBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable

/** The order endpoints: platform, cross-border, VIP-rights and self-operated orders, placing one, and the income they bring. */
interface ApiService2 {

    /** The request that deletes a finished self-operated order. */
    data class RemoveOrderRequest(val orderId: Int) : EmptyRequest()

    /**
     * Paged order list. A null orderTypeState, orderType or orderSource is left out of the form.
     */
    @FormUrlEncoded
    @POST("order/list")
    fun getOrders(
        @Field("orderTypeState") orderTypeState: Int?,
        @Field("orderType") orderType: Int?,
        @Field("orderSource") orderSource: String?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<OrderItemBean>>

    /**
     * Searches by an order id string and answers with a list, not a single order.
     */
    @FormUrlEncoded
    @POST("order/search")
    fun queryOrders(@Field("orderId") orderId: String): Observable<ListResponse<OrderItemBean>>

    @POST("order/others")
    fun getOtherOrders(): Observable<ListResponse<OtherOrdersBean>>

    /**
     * The cross-border page answers with one HaiTaoOrderListBean object rather than a
     * ListResponse. A null status is not sent.
     */
    @FormUrlEncoded
    @POST("order/haitao/list")
    fun getHaiTaoOrders(
        @Field("status") status: Int?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ObjectResponse<HaiTaoOrderListBean>>

    /**
     * Confirms one cross-border order, keyed by a string id.
     */
    @FormUrlEncoded
    @POST("order/haitao/confirm")
    fun confirmHaiTaoOrder(@Field("orderId") orderId: String): Observable<BaseResponse>

    /**
     * VIP-rights orders, paged. A null orderState leaves the filter out.
     */
    @FormUrlEncoded
    @POST("order/vip/list")
    fun getVipRightsList(
        @Field("orderState") orderState: Int?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<VipRightsOrderBean>>

    /**
     * Takes a nullable Long id, unlike the Int ids of the mall endpoints. A null id sends no
     * orderId field.
     */
    @FormUrlEncoded
    @POST("order/vip/confirm")
    fun doVipRightsAction(@Field("orderId") orderId: Long?): Observable<BaseResponse>

    /**
     * Self-operated (mall) orders, paged. A null orderStatus omits the field.
     */
    @FormUrlEncoded
    @POST("mall/order/list")
    fun getSelfOrders(
        @Field("orderStatus") orderStatus: Int?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<SelfEbussinessOrderListBean>>

    /**
     * This endpoint and the mall endpoints after it key one order by an Int orderId.
     */
    @FormUrlEncoded
    @POST("mall/order/detail")
    fun getSelfOrderDetail(@Field("orderId") orderId: Int): Observable<ObjectResponse<SelfEbussinessOrderDetailBean>>

    /**
     * Answers with a BaseResponse only, with no typed payload.
     */
    @FormUrlEncoded
    @POST("mall/order/cancel")
    fun cancelSelfOrder(@Field("orderId") orderId: Int): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("mall/order/confirm")
    fun confirmSelfOrder(@Field("orderId") orderId: Int): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("mall/order/remove")
    fun removeSelfOrder(@Field("orderId") orderId: Int): Observable<BaseResponse>

    /**
     * Shipping tracking for one mall order.
     */
    @FormUrlEncoded
    @POST("mall/order/logistics")
    fun getLogistics(@Field("orderId") orderId: Int): Observable<ObjectResponse<SelfEbussinessLogisticsBean>>

    /**
     * Places a mall order. skuIds is a single string, and the Kotlin parameter couponType is sent
     * as the useCredits field. A null couponId, quantity or couponType is left out of the form.
     */
    @FormUrlEncoded
    @POST("mall/order/create")
    fun createOrder(
        @Field("addressId") addressId: Long,
        @Field("couponId") couponId: Long?,
        @Field("quantity") quantity: Int?,
        @Field("skuIds") skuIds: String,
        @Field("useCredits") couponType: Int?
    ): Observable<ObjectResponse<XtCreateOrderBean>>

    /**
     * Income list by category, paged. timeZoneId is optional.
     */
    @FormUrlEncoded
    @POST("income/activity")
    fun getActivityIncome(
        @Field("category") category: Int,
        @Field("timeZoneId") timeZoneId: Int?,
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<ListResponse<XtActivityIncomeBean>>

    /**
     * Income lines for one day and type. Both fields are required, and day is sent exactly as the
     * caller formats it.
     */
    @FormUrlEncoded
    @POST("income/detail")
    fun getIncomeDetail(@Field("day") day: String, @Field("type") type: Int): Observable<ListResponse<XtIncomeDetailBean>>

    /**
     * Takes no fields and answers with a single income summary object.
     */
    @POST("income/mine")
    fun getMineIncome(): Observable<ObjectResponse<MineIncomeDetailBean>>

    /**
     * One month's income, keyed by a date string.
     */
    @FormUrlEncoded
    @POST("income/month")
    fun getMonthIncomeDetail(@Field("date") date: String): Observable<ObjectResponse<MonthIncomeDetailBean>>

    /**
     * Settlement rows as a list, with no fields sent.
     */
    @POST("income/settlement")
    fun getSettlement(): Observable<ListResponse<OrderSettlementBean>>

    /**
     * Withdraw info as a single object, with no fields sent.
     */
    @POST("withdraw/getWithdrawInfo")
    fun getWithdrawInfo(): Observable<ObjectResponse<WithdrawInfoBean>>
}
