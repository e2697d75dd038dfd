/*
 * Lazily creates a FindGoodsApi service from the shared ApiClient and wraps it in a Repository
 * built at construction. It exposes that repository through getRepository and holds one
 * MutableLiveData for HtmlLinkBean results.
 */
package cn.cymenia.app.test

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.ApiClient
import cn.rensatix.app.FindGoodsApi
import cn.rensatix.app.Repository
import cn.rensatix.app.Resource2
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.HtmlLinkBean

class DemoViewModel : DisposableViewModel() {

    /**
     * This must stay declared above repository because property initializers run top to bottom.
     * Repository.create reads dataSource, whose getter reads this lazy, so the service is in fact
     * created during construction.
     */
    private val dataSourceLazy = lazy {
        ApiClient.instance().createService(FindGoodsApi::class.java)
    }

    private val repository = Repository.create(dataSource)

    private val dataSource: FindGoodsApi
        get() = dataSourceLazy.value

    // A single instance is shared by every access
    val resultLiveData: MutableLiveData<Resource2<ObjectResponse<HtmlLinkBean>>> =
        MutableLiveData()

    fun handleResult(result: Resource2<ObjectResponse<HtmlLinkBean>>) {
        when (result) {
            is Resource2.Success -> {
                val response = result.data
            }

            is Resource2.Error -> {

            }

            is Resource2.Loading -> {}
        }
    }

    fun getRepository(): Repository {
        return repository
    }

    fun reset() {

    }

}
