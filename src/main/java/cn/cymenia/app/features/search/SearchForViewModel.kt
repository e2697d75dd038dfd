/*
 * Supplies the search screens with data as LiveData: each method makes a fresh MutableLiveData,
 * starts the work and returns it at once, and a callback object fills it later. Network calls use
 * the lazily created apiService, run on the io scheduler and deliver on the main thread; their
 * subscriptions go to addDisposable for the base class to dispose. Keyword saving and history
 * clearing run through ThreadUtil instead and are not tracked.
 */
package cn.cymenia.app.features.search

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.ApiServiceFactory2
import cn.rensatix.app.ClearSearchHistoryAction
import cn.rensatix.app.KeywordSearchCallback
import cn.rensatix.app.Resource2
import io.reactivex.Single
import cn.rensatix.app.SaveSearchKeywordTask
import cn.rensatix.app.SearchGoodsCallback
import cn.rensatix.app.SearchRecordCallback
import cn.rensatix.app.SearchRequest
import cn.rensatix.app.SearchResultObserver4
import cn.rensatix.app.ThreadUtil
import cn.rensatix.app.UserSearchRecordSource
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.domin.bean.search.KeySearchBeanWrapper
import cn.cymenia.domin.bean.search.UserSearchRecordBean
import cn.cymenia.domin.improve.bean.search.SearchBasicBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchForViewModel : DisposableViewModel() {
    /**
     * Taken on first use from ApiServiceFactory2 and reused by every request of this view model.
     */
    private val apiService by lazy (ApiServiceFactory2.instance)
    fun searchGoods(req: SearchRequest, refreshAble: Boolean): MutableLiveData<Resource2<MutableList<GoodsWithAdsItemView>>> {
        val mediatorLiveData: MutableLiveData<Resource2<MutableList<GoodsWithAdsItemView>>> = MutableLiveData()
        // Must run before pageNo and pageSize are read below, since the paging values come from
        // req after this call.
        req.setPagingParams(refreshAble)
        val disposable = apiService.searchGoods(req.getKeyword(), req.getPlatform(), req.getSearchType(), req.getSort(),
                req.pageNo, req.pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SearchGoodsCallback(this, mediatorLiveData, req, this))
        addDisposable(disposable)
        return mediatorLiveData
    }

    fun searchKeywords(inputWords: String): MutableLiveData<Resource2<MutableList<KeySearchBeanWrapper>>> {
        val mediatorLiveData: MutableLiveData<Resource2<MutableList<KeySearchBeanWrapper>>> = MutableLiveData()
        // Each call returns its own LiveData, so calling per keystroke yields one stream per
        // request, and earlier requests keep running until disposed.
        val disposable = apiService.searchWords(inputWords).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(KeywordSearchCallback(this, inputWords, mediatorLiveData, this))
        addDisposable(disposable)
        return mediatorLiveData
    }
    fun loadBasicInfo(platform: String)
            : MutableLiveData<Resource2<SearchBasicBean>> {
        val mediatorLiveData = MutableLiveData<Resource2<SearchBasicBean>>()
        val observer =
                apiService.getSearchBasic(platform)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(SearchResultObserver4(this, mediatorLiveData, this))
        addDisposable(observer)
        return mediatorLiveData
    }

    fun loadSuggestions(keyword: String): MutableLiveData<Boolean> {
        val mediatorLiveData = MutableLiveData<Boolean>()
        // The task gets the keyword and the LiveData, and the Boolean it posts is the only result;
        // this work is not added to the disposables.
        ThreadUtil.execute(SaveSearchKeywordTask(keyword, mediatorLiveData))
        return mediatorLiveData
    }

    fun clearSearchCache() {
        // The caller is not told when clearing finishes; the shared action instance is reused on
        // each call.
        ThreadUtil.execute(ClearSearchHistoryAction.instance)
    }

    fun loadSearchHistory(): MutableLiveData<Resource2<MutableList<UserSearchRecordBean>>> {
        val mediatorLiveData
                = MutableLiveData<Resource2<MutableList<UserSearchRecordBean>>>()
        // UserSearchRecordSource reads saved records on an io thread, and SearchRecordCallback
        // posts them to the LiveData on the main thread.
        Single.create(UserSearchRecordSource.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SearchRecordCallback(mediatorLiveData)).run {
                    addDisposable(this)
                }
        return mediatorLiveData
    }
}
