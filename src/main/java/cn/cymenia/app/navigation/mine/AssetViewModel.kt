/*
 * Loads the user's asset data. fetchAsset calls showLoading, runs the lazily created AssetService
 * with an empty request, and returns a new LiveData that AssetObserver fills. release disposes the
 * service through getService, so if it was never used, it is created first.
 */
package cn.cymenia.app.navigation.mine

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.AssetObserver
import cn.rensatix.app.AssetService
import cn.rensatix.app.AssetServiceFactory
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.user.AssetBean

class AssetViewModel : BaseViewModel() {

    private val apiLazy = lazy {
        AssetServiceFactory.create()
    }

    override fun release() {
        getService().dispose()
    }

    fun fetchAsset(): MutableLiveData<Resource<AssetBean>> {
        showLoading()
        val mutableLiveData = MutableLiveData<Resource<AssetBean>>()
        getService().execute(EmptyRequest(), AssetObserver(this, mutableLiveData, this))
        return mutableLiveData
    }

    private fun getService(): AssetService {
        return apiLazy.value
    }
}
