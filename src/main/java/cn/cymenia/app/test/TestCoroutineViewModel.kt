/*
 * Wraps ApiService calls in flows for LiveData observers. Each loadFlow function runs flowRequest
 * on Dispatchers.IO via flowOn and converts the result with asLiveData. As a result, every call
 * makes a new LiveData whose request starts when it gains an active observer. mutableResult is
 * published read-only as liveResult. requestFlow is cold and reruns its block on each collection.
 * repeatMerge emits tag1, tag2 and tag3, but merge does not preserve their order.
 */
package cn.cymenia.app.test

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.rensatix.app.ApiClient
import cn.rensatix.app.ApiService
import cn.rensatix.app.Resource2
import cn.cymenia.app.base.viewmodel.CoroutineViewModelX
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.HomeTopBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TestCoroutineViewModel : CoroutineViewModelX() {

    private val api =
        ApiClient.instance().createService(ApiService::class.java)
    private val mutableResult = MutableLiveData<Resource2<ObjectResponse<HomeTopBean>>>()
    val liveResult: LiveData<Resource2<ObjectResponse<HomeTopBean>>> = mutableResult

    fun refresh() {
        viewModelScope.launch {}
    }

    //2.1、协程中使用flow
    fun loadFlowTop(): LiveData<Resource2<ObjectResponse<HomeTopBean>>> =
        flowRequest { api.getHomeTop() }.flowOn(Dispatchers.IO).asLiveData()

    //2.2、协程中使用flow
    fun loadFlowNew(): LiveData<Resource2<ObjectResponse<HomeTopBean>>> =
        flowRequest { api.getHomeTop() }.flowOn(Dispatchers.IO).asLiveData()

    //2.3、协程中使用flow
    fun loadFlowHot(): LiveData<Resource2<ObjectResponse<HomeTopBean>>> =
        flowRequest { api.getHomeTop() }.flowOn(Dispatchers.IO).asLiveData()

    fun fetchHome() {
        viewModelScope.launch {}
    }

    fun liveDataSource(): LiveData<Resource2<ObjectResponse<HomeTopBean>>> = liveData {}

    fun loadAll() {
        viewModelScope.launch {}
    }

    /** The block's result as a flow of one value. */
    fun <T> requestFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }

    /** Counts down from seconds to 1, one value a second, each mapped by transform. */
    fun <T> countDown(seconds: Int, transform: (Int) -> T): Flow<T> = flow {
        // For example, seconds = 3 emits transform(3), transform(2) and transform(1), while zero
        // or a negative count emits nothing.
        for (second in seconds downTo 1) {
            emit(transform(second))
            // The delay also follows the last value, so the flow completes about one second after
            // emitting transform(1).
            delay(1000)
        }
    }

    /** The tag numbered 1 to 3, from three flows merged into one. */
    fun repeatMerge(tag: String): Flow<String> = List(3) { flowOf("$tag${it + 1}") }.merge()

}
