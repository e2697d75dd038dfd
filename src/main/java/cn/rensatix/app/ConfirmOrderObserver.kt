package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity
import cn.cymenia.domin.bean.base.BaseResponse
import org.greenrobot.eventbus.EventBus

/** After the receipt was confirmed: tells the order lists and reads the order again. */
class ConfirmOrderObserver(
    private val activity: SelfEbussinessOrderDetailActivity,
    private val orderId: Int
) : Observer<Resource<BaseResponse>> {
    override fun onChanged(rd: Resource<BaseResponse>?) {
        if (rd?.status == 0) {
            EventBus.getDefault().post(OrderStateEvent(4))
            activity.requestOrderDetail(orderId)
        }
    }
}
