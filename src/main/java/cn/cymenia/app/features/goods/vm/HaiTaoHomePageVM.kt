/*
 * Loads the Haitao homepage into a new LiveData through a lazily created use case, which release
 * frees.
 */
package cn.cymenia.app.features.goods.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.HaitaoHomepageCallback
import cn.rensatix.app.HaitaoHomepageUseCase
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.goods.haitao.HaitaoHomepageBean

class HaiTaoHomePageVM : BaseViewModel() {

    private val homepageRepo: HaitaoHomepageUseCase by lazy {
        HaitaoHomepageUseCase()
    }

    fun loadHomepage() : MutableLiveData<Resource<HaitaoHomepageBean>> {
        val data = MutableLiveData<Resource<HaitaoHomepageBean>>()
        // The homepage call takes no parameters, so an EmptyRequest is passed.
        homepageRepo.execute(EmptyRequest(), HaitaoHomepageCallback(this, data, this))
        return data
    }

    override fun release() {
        homepageRepo.release()
    }

}
