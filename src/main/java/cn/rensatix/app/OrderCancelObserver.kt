/*
 * Handles the result of cancelling an order: on success it shows a toast, posts OrderStateEvent(4)
 * on the default EventBus and reloads that order's detail.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity
import cn.cymenia.domin.bean.base.BaseResponse
import org.greenrobot.eventbus.EventBus

class OrderCancelObserver(
    val activity: SelfEbussinessOrderDetailActivity,
    val orderId: Int
) : Observer<Resource<BaseResponse>> {
    override fun onChanged(rd: Resource<BaseResponse>?) {
        // Only code 0 counts as success; a null resource or any other code is ignored.
        if (rd?.code == 0) {
            showToast("取消成功")
            EventBus.getDefault()
                .post(OrderStateEvent(4))
            activity.requestOrderDetail(orderId)
        }
    }
}
