package cn.cymenia.app.navigation.circle.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BaseResponseObserver2
import cn.rensatix.app.FindGoodsGoodListObserver
import cn.rensatix.app.FindGoodsGoodObserver
import cn.rensatix.app.FindGoodsRecommendObserver
import cn.rensatix.app.PagingBase
import cn.rensatix.app.PlatformObserver
import cn.rensatix.app.RKa
import cn.rensatix.app.Resource2
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.exa
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.circle.FindGoodRecommendationBean
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean

class FindGoodsGoodVM: DisposableViewModel() {

    private val api = RetrofitManager.repository.getApiService()

    fun loadGoodsList(refresh: Boolean, req: PagingBase, type: Int): MutableLiveData<Resource2<FindGoodsGoodListBean>> {

        val result = MutableLiveData<Resource2<FindGoodsGoodListBean>>()

        req.setPagingParams(refresh)

        val disposable = api.getFindGoodsRecommendList(type, req.pageNo,req.pageSize)
            .b(RKa.b())
            .a(exa.a())
            .b(FindGoodsGoodListObserver(this, result, this))

        addDisposable(disposable)

        return result
    }

    fun loadBaseData(type: Int): MutableLiveData<Resource2<BaseResponse>> {
        val result = MutableLiveData<Resource2<BaseResponse>>()
        val disposable = api.deleteRecommendFindGoods(type)
            .b(RKa.b())
            .a(exa.a())
            .b(BaseResponseObserver2(this, result, this))
        addDisposable(disposable)
        return result
    }

    fun loadRecommendation(): MutableLiveData<Resource2<FindGoodRecommendationBean>> {
        val result = MutableLiveData<Resource2<FindGoodRecommendationBean>>()
        val disposable = api.getRecommendSentences()
            .b(RKa.b())
            .a(exa.a())
            .b(FindGoodsRecommendObserver(this, result, this))
        addDisposable(disposable)
        return result
    }

    fun loadStatus(status: Int): MutableLiveData<Resource2<BaseResponse>> {
        val result = MutableLiveData<Resource2<BaseResponse>>()
        val disposable = api.appointRecommendFindGoods(status)
            .b(RKa.b())
            .a(exa.a())
            .b(FindGoodsGoodObserver(this, result, this))
        addDisposable(disposable)
        return result
    }

    fun loadByPlatform(id: Long,platformType:String,type: Int): MutableLiveData<Resource2<BaseResponse>> {
        val result = MutableLiveData<Resource2<BaseResponse>>()
        val disposable = api.addRecommendFindGoods(id,platformType,type)
            .b(RKa.b())
            .a(exa.a())
            .b(PlatformObserver(this, result, this))
        addDisposable(disposable)
        return result
    }

}
