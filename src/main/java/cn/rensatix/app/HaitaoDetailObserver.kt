/*
 * Result observer that writes a HaitaoDetailBean response into liveData. On success it wraps the
 * response data, and on error it posts Resource.error(null) after the base class's own error
 * handling has run.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.HtDetailVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean

class HaitaoDetailObserver(private val viewModel: HtDetailVM,private val liveData:MutableLiveData<Resource<HaitaoDetailBean>>,model:BaseViewModel): BaseResultObserver<ObjectResponse<HaitaoDetailBean>>(model) {


    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)

    }

    override fun handleResult(response: ObjectResponse<HaitaoDetailBean>) {
           // response.data is passed without a null check.
           liveData.value = Resource.success(response.data)
    }
}
