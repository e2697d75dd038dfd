/*
 * Declares Retrofit endpoints for recharge income and for a payment order's state and signature,
 * each returned as an RxJava Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.PaymentsSignatureBean
import cn.cymenia.domin.bean.order.RechargeIncomeBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The recharge and payment endpoints: the user's recharge income, a payment order's state and its signature. */
interface RechargeApi {
    @POST("recharge/getRechargeIncome")
    fun getRechargeIncome(): Observable<ObjectResponse<RechargeIncomeBean>>

    @FormUrlEncoded
    @POST("pay/getPayOrder")
    fun getPayOrder(@Field("orderNo") orderNo: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("pay/getPaySignature")
    fun getPaySignature(@Field("orderNo") orderNo: String): Observable<ObjectResponse<PaymentsSignatureBean>>
}
