/*
 * Maps the three outcomes of the time-slot request onto the LiveData: success with the list, a
 * business error with the server's msg, or a failure with the exception's message.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.SpikeActivityVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean

/** Posts the flash sale's time slots, or an error. */
class TimeLineCallback(
    private val owner: SpikeActivityVM,
    private val liveData: MutableLiveData<Resource2<List<FlashSaleTimeLineBean>>>,
    model: BaseViewModel
) : BaseObserver<ListResponse<FlashSaleTimeLineBean>>(model) {
    override fun handleResult(result: ListResponse<FlashSaleTimeLineBean>) {
        // A null data list becomes an empty list, so observers never receive null on success.
        liveData.value = Resource2.Success(result.data.orEmpty())
    }

    override fun handleBusinessError(result: ListResponse<FlashSaleTimeLineBean>) {
        liveData.value = Resource2.Error(result.msg)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        liveData.value = Resource2.Error(e.message)
    }
}
