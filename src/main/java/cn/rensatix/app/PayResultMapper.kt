/*
 * Maps an order string to a PayResult by running Alipay's payV2 with the given activity and
 * wrapping what it returns.
 */
package cn.rensatix.app

import cn.cymenia.app.features.pay.PaymentsActivity
import com.alipay.sdk.app.PayTask

class PayResultMapper(private val activity: PaymentsActivity) :
    ValueMapper<String, PayResult> {
    override fun apply(t: String): PayResult {

        val alipay = PayTask(activity)
        val result = alipay.payV2(t, true)

        return PayResult(result)
    }
}
