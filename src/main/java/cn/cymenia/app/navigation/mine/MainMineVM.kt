/*
 * Loads the tools section of the mine screen. fetchMineTools calls showLoading, runs the lazily
 * created MineToolsUseCase with an empty request, and passes MineToolsObserver a new LiveData to
 * fill. release disposes the use case through getService, which creates it if it was never used.
 */
package cn.cymenia.app.navigation.mine

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.MineToolsObserver
import cn.rensatix.app.MineToolsServiceFactory
import cn.rensatix.app.MineToolsUseCase
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.common.MineToolsBean

class MainMineVM : BaseViewModel() {

    private val serviceLazy: Lazy<MineToolsUseCase> = lazy {
        MineToolsServiceFactory.create()
    }

    override fun release() {
        getService().dispose()
    }

    fun fetchMineTools(): MutableLiveData<Resource<MineToolsBean>> {
        showLoading()
        val mutableLiveData = MutableLiveData<Resource<MineToolsBean>>()
        getService().execute(EmptyRequest(), MineToolsObserver(this,  mutableLiveData,this))
        return mutableLiveData
    }

    private fun getService(): MineToolsUseCase {
        return serviceLazy.value
    }
}
