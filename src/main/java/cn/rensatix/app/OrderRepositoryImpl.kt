/*
 * Turns each order or income request into a call on one of two API services, unpacking the
 * request's fields into the endpoint's arguments. Nothing is cached, transformed or retried here,
 * so the returned Observable is the service's own. Both services default to instances made by the
 * shared ApiClient, and either can be replaced through the constructor. Only the income methods
 * belong to OrderRepository; the order-list, detail, confirm, cancel, remove, logistics and
 * creation methods exist on this class alone, so the use cases that need them take
 * OrderRepositoryImpl itself.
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
import cn.cymenia.domin.bean.order.RechargeIncomeBean
import cn.cymenia.domin.bean.order.SelfEbussinessLogisticsBean
import cn.cymenia.domin.bean.order.SelfEbussinessOrderDetailBean
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean
import cn.cymenia.domin.bean.order.VipRightsOrderBean
import cn.cymenia.domin.bean.order.WithdrawInfoBean
import cn.cymenia.domin.bean.order.XtActivityIncomeBean
import cn.cymenia.domin.bean.order.XtCreateOrderBean
import cn.cymenia.domin.bean.order.XtIncomeDetailBean
import io.reactivex.Observable

/** The orders' and income's data source: hands each order or income request to the order and recharge endpoints. */
class OrderRepositoryImpl(
    private val api: ApiService2 = ApiClient.instance().createService(ApiService2::class.java),
    private val rechargeApi: RechargeApi = ApiClient.instance().createService(RechargeApi::class.java)
) : OrderRepository {
    /**
     * pageNo and pageSize come from PagingBase and follow the three filters. A null orderTypeState
     * is handed to the endpoint as is.
     */
    fun getOrders(r: OrderRequestHolder.OrderRequest): Observable<ListResponse<OrderItemBean>> =
        api.getOrders(r.orderTypeState, r.orderType, r.orderSource, r.pageNo, r.pageSize)

    /**
     * Search by order id returns the same list shape as getOrders, so the same item bean serves
     * both screens.
     */
    fun queryOrders(r: OrderListUseCase.OrderIdRequest): Observable<ListResponse<OrderItemBean>> = api.queryOrders(r.orderId)

    fun getOtherOrders(r: EmptyRequest): Observable<ListResponse<OtherOrdersBean>> = api.getOtherOrders()

    fun getHaiTaoOrders(r: HaiTaoOrderListUseCase.HaiTaoListReq): Observable<ObjectResponse<HaiTaoOrderListBean>> =
        api.getHaiTaoOrders(r.status, r.pageNo, r.pageSize)

    /**
     * Goes to the HaiTao confirm endpoint, which is separate from confirmSelfOrder below and its
     * self-operated endpoint.
     */
    fun confirmOrder(r: ConfirmOrderUseCase.ConfirmReq): Observable<BaseResponse> = api.confirmHaiTaoOrder(r.orderId)

    fun getVipRightsList(r: OrderQueryApi.QueryParams): Observable<ListResponse<VipRightsOrderBean>> =
        api.getVipRightsList(r.orderState, r.pageNo, r.pageSize)

    fun doVipRightsAction(r: OrderConfirmApi.ConfirmParams): Observable<BaseResponse> = api.doVipRightsAction(r.orderId)

    fun getOrderList(r: OrderListUseCase2.OrderListReq): Observable<ListResponse<SelfEbussinessOrderListBean>> =
        api.getSelfOrders(r.orderStatus, r.pageNo, r.pageSize)

    fun getOrderDetail(r: OrderDetailRequest.Params): Observable<ObjectResponse<SelfEbussinessOrderDetailBean>> =
        api.getSelfOrderDetail(r.orderId)

    fun cancelOrder(r: CancelOrderApi.CancelOrderRequest): Observable<BaseResponse> = api.cancelSelfOrder(r.orderId)

    fun confirmSelfOrder(r: ConfirmOrderApi.ConfirmOrderRequest): Observable<BaseResponse> = api.confirmSelfOrder(r.orderId)

    /**
     * Its request type is nested in ApiService2 itself, unlike the other request types here.
     */
    fun removeOrder(r: ApiService2.RemoveOrderRequest): Observable<BaseResponse> = api.removeSelfOrder(r.orderId)

    fun getLogistics(r: LogisticalRequest.Params): Observable<ObjectResponse<SelfEbussinessLogisticsBean>> = api.getLogistics(r.orderId)

    /**
     * The service parameters are positional, so addressId, couponId, quantity, skuIds and
     * couponType must stay in this order; swapping two fields of the same type would still
     * compile.
     */
    fun createOrder(r: CreateOrderApi.Request): Observable<ObjectResponse<XtCreateOrderBean>> =
        api.createOrder(r.addressId, r.couponId, r.quantity, r.skuIds, r.couponType)

    /**
     * Reads category, time-zone id, then page number and size straight off the request.
     */
    override fun getActivityIncome(request: ActivityIncomeUseCase.Request): Observable<ListResponse<XtActivityIncomeBean>> =
        api.getActivityIncome(request.category, request.timeZoneId, request.pageNo, request.pageSize)

    override fun getIncomeDetail(request: IncomeRequest.IncomeDetailRequest): Observable<ListResponse<XtIncomeDetailBean>> =
        api.getIncomeDetail(request.day, request.type)

    /**
     * This override and the other EmptyRequest overrides below ignore their argument and call
     * endpoints that take no parameters.
     */
    override fun getMineIncome(request: EmptyRequest): Observable<ObjectResponse<MineIncomeDetailBean>> = api.getMineIncome()

    override fun getMonthIncomeDetail(request: MonthIncomeUseCase.MonthIncomeRequest): Observable<ObjectResponse<MonthIncomeDetailBean>> =
        api.getMonthIncomeDetail(request.date)

    override fun getSettlement(request: EmptyRequest): Observable<ListResponse<OrderSettlementBean>> = api.getSettlement()

    /**
     * This is the one call that goes to rechargeApi instead of api, so replacing rechargeApi in
     * the constructor changes only this method's source.
     */
    override fun getRechargeIncome(request: EmptyRequest): Observable<ObjectResponse<RechargeIncomeBean>> = rechargeApi.getRechargeIncome()

    override fun getWithdrawInfo(request: EmptyRequest): Observable<ObjectResponse<WithdrawInfoBean>> = api.getWithdrawInfo()
}
