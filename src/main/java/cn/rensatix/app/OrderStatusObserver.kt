/*
 * Reloads the fragment's orders when a result arrives with code 0; any other code, or a null
 * result, does nothing.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment
import cn.cymenia.domin.bean.base.BaseResponse

class OrderStatusObserver(val fragment: SelfEbussinessOrderFragment) : Observer<Resource<BaseResponse>> {
	override fun onChanged(rd: Resource<BaseResponse>?) {
		val tag = rd?.code

		when (tag) {
			0 -> {
				rd?.let {
					fragment.loadOrders(true, false)
				}
			}
		}
	}
}
