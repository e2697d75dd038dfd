/*
 * Watches the result of creating an order. When the result code is 0 and data is present, it opens
 * the pay-order screen with the order number, overTime and the total formatted to fixed decimals.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.XtPayOrderActivity
import cn.cymenia.app.features.xt.bean.XtPayOrderPara
import cn.cymenia.domin.bean.order.XtCreateOrderBean

class OrderCreatedObserver(
    val activity: XtConfirmOrderActivity,
) :
    Observer<Resource<XtCreateOrderBean>> {

    override fun onChanged(rd: Resource<XtCreateOrderBean>?) {

        // A null Resource gives a null code, which is not 0, so it is ignored just like a nonzero
        // code.
        if (rd?.code == 0) {

            // A successful result without data does not navigate; a missing totalAmount is shown
            // as a formatted 0.0.
            rd.data?.let { data ->
                data.run {
                    // 跳转支付订单详情页
                    XtPayOrderActivity.start(
                        activity, XtPayOrderPara(
                            orderNo,
                            overTime,
                            PriceFormatter.toPriceStrFixed(totalAmount ?: 0.0),
                        )
                    )
                }
            }
        }
    }
}
