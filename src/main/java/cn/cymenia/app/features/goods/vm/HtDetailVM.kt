/*
 * Loads one Haitao goods detail by id through a lazily created use case, and returns a new
 * LiveData per call that HaitaoDetailObserver fills.
 */
package cn.cymenia.app.features.goods.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.HaitaoDetailObserver
import cn.rensatix.app.HaitaoDetailUseCase
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean

class HtDetailVM : BaseViewModel() {

    private val detailRepo: HaitaoDetailUseCase by lazy {
        HaitaoDetailUseCase()
    }

    fun loadDetail(id: Long): MutableLiveData<Resource<HaitaoDetailBean>> {
        val request = HaitaoDetailUseCase.HaitaoDetailRequest(id)
        val data = MutableLiveData<Resource<HaitaoDetailBean>>()
        detailRepo.execute(request, HaitaoDetailObserver(this, data, this))
        return data
    }

    /**
     * Because detailRepo is lazy, calling release before any load builds the use case only to
     * release it.
     */
    override fun release() {
        detailRepo.release()
    }

}
