/*
 * Loads CPS goods detail in two ways. loadCpsDetail runs a request built by the caller on a use
 * case created with the ViewModel. loadCpsDetailById builds the request from an id and runs it on
 * a second loader. Both return a new LiveData filled by their callback.
 */
package cn.cymenia.app.features.goods.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.CpsGoodsDetailCallback
import cn.rensatix.app.CpsGoodsDetailObserver
import cn.rensatix.app.CpsGoodsDetailUseCase
import cn.rensatix.app.CpsGoodsDetailUseCase2
import cn.rensatix.app.Resource2
import cn.rensatix.app.RetrofitManager
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

class CpsGoodsDetailViewModel : BaseViewModel() {

    /**
     * Created eagerly at construction, unlike cpsDetailLoader.
     */
    private val cpsDetailRepo: CpsGoodsDetailUseCase =
        CpsGoodsDetailUseCase(RetrofitManager.repository.provideSecondApi())

    fun loadCpsDetail(r: CpsGoodsDetailUseCase.CpsGoodsDetailRequest): MutableLiveData<Resource2<CpsGoodsDetailBean>> {
        val data = MutableLiveData<Resource2<CpsGoodsDetailBean>>()
        cpsDetailRepo.execute(r, CpsGoodsDetailCallback(this, data, this, true))
        return data
    }

    override fun release() {
        cpsDetailRepo.release()
        // The safe call is needed because the loader exists only after loadCpsDetailById has run
        // at least once.
        cpsDetailLoader?.release()
    }

    private var cpsDetailLoader: CpsGoodsDetailUseCase2? = null

    fun loadCpsDetailById(id: Long): MutableLiveData<Resource2<CpsGoodsDetailBean>> {
        // The loader is created on the first call and kept in the field so release can reach it.
        if (cpsDetailLoader == null) {
            cpsDetailLoader = CpsGoodsDetailUseCase2(RetrofitManager.repository.provideSecondApi())
        }
        val data = MutableLiveData<Resource2<CpsGoodsDetailBean>>()
        val request = CpsGoodsDetailUseCase2.CpsDetailRequest(id)
        cpsDetailLoader?.execute(request, CpsGoodsDetailObserver(this, data, this, true))
        return data
    }

}
