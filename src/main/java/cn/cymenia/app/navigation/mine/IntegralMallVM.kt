/*
 * Launches IntegralMallCoroutine in this view model's coroutine scope and returns the LiveData
 * handed to it, so callers can observe whatever String result the coroutine sets.
 */
package cn.cymenia.app.navigation.mine

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.IntegralMallCoroutine
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.CoroutineViewModel

class IntegralMallVM : CoroutineViewModel() {

    fun fetchIntegralMall(): MutableLiveData<Resource<String>> {
        val mutableLiveData = MutableLiveData<Resource<String>>()
        launch(IntegralMallCoroutine(this@IntegralMallVM, mutableLiveData))
        return mutableLiveData
    }
}
