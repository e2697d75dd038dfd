/*
 * Turns a wrapped home-top response into Resource2 states on the LiveData.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.domin.improve.bean.HomeTopBean

class HomeTopObserver2(
    private val liveData: MutableLiveData<Resource2<HomeTopBean>>
)
    : ResponseObserver<ResponseWrapper<HomeTopBean>>() {


    @Override
    override fun onSuccess(t: ResponseWrapper<HomeTopBean>) {
        // Code 1 with data posts Success, code 1 with null data posts nothing, and any other code,
        // like an error, posts Loading.
        when (t.code) {
            1 -> {
                t.data?.let {
                    liveData.value = Resource2.Success(it)
                }
            }

            else -> {
                liveData.value = Resource2.Loading
            }
        }
    }

    @Override
    override fun onError(e: Throwable) {
        liveData.value = Resource2.Loading
    }

}
