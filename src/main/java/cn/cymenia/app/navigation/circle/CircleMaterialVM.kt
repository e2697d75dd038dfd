/*
 * Starts one material-list request per call and returns a new LiveData that MaterialCallback is
 * given to fill in. The repository is created lazily on the first use, and release disposes it.
 * Calling release before any fetch creates the repository only to dispose it.
 */
package cn.cymenia.app.navigation.circle

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.MaterialCallback
import cn.rensatix.app.MaterialListUseCase
import cn.rensatix.app.RepositoryFactory
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.circle.MaterialBean

class CircleMaterialVM : BaseViewModel() {

    private val repository: MaterialListUseCase by lazy(RepositoryFactory.INSTANCE)

    fun fetchMaterials(
        request: MaterialListUseCase.GetMaterialListReq,
        isFirst: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<MaterialBean>> {
        val liveData = MutableLiveData<Resource<MaterialBean>>()
        // This changes the caller's request object in place, so paging state carries over between
        // calls that share it.
        request.setPagingParams(isFirst, isLoadMore)
        repository.execute(request, MaterialCallback(this, liveData, this))
        // Returned empty and at once; a value only appears after the callback posts the result.
        return liveData
    }

    override fun release() {
        repository.dispose()
    }
}
