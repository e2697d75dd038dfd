package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.PaymentsSignatureBean
import cn.cymenia.domin.bean.order.RechargeIncomeBean

/** The recharge and payment endpoints: the user's recharge income, a payment order's state and its signature. */
interface RechargeApi {
    @POST("recharge/getRechargeIncome")
    fun getRechargeIncome(): ApiFlow<ObjectResponse<RechargeIncomeBean>>

    @FormUrlEncoded
    @POST("pay/getPayOrder")
    fun getPayOrder(@Field("orderNo") orderNo: String): ApiFlow<BaseResponse>

    @FormUrlEncoded
    @POST("pay/getPaySignature")
    fun getPaySignature(@Field("orderNo") orderNo: String): ApiFlow<ObjectResponse<PaymentsSignatureBean>>
}
