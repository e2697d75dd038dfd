/*
 * Drives the find-goods goods list, video list, banner and action requests through four request
 * objects, not through Rx chains held here. Each load method creates a new MutableLiveData and,
 * for the paged lists, lets the request update its own paging state. It then calls execute on the
 * matching API object with an observer or callback built from this view model and the LiveData.
 * release disposes all four API objects.
 */
package cn.cymenia.app.navigation.circle.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.ActionApi
import cn.rensatix.app.ActionApi.ActionReq
import cn.rensatix.app.BannerApi
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.FindGoodsActionObserver
import cn.rensatix.app.FindGoodsBannerObserver
import cn.rensatix.app.FindGoodsCallback
import cn.rensatix.app.FindGoodsVideoObserver
import cn.rensatix.app.GoodsListApi
import cn.rensatix.app.GoodsListApi.FindGoodsReq
import cn.rensatix.app.Resource
import cn.rensatix.app.VideoListApi
import cn.rensatix.app.VideoListApi.VideoListReq
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.circle.FindGoodsBannerAndUnreadCountBean
import cn.cymenia.domin.bean.circle.FindGoodsListBean
import cn.cymenia.domin.bean.circle.FindGoodsVideoListBean

class FindGoodsVM : BaseViewModel() {

    /**
     * Created lazily on first use; each API object is then reused for every request of its kind.
     */
    private val goodsListApi by lazy { GoodsListApi() }

    private val videoListApi by lazy { VideoListApi() }

    private val bannerApi by lazy { BannerApi() }

    private val actionApi by lazy { ActionApi() }

    fun loadGoodsList(
        req: FindGoodsReq,
        refresh: Boolean,
        loadMore: Boolean
    ): MutableLiveData<Resource<FindGoodsListBean>> {
        val result = MutableLiveData<Resource<FindGoodsListBean>>()
        // Paging state is set on req before execute receives it, so the request that is sent
        // carries the updated page values.
        req.setPagingParams(refresh,loadMore)
        goodsListApi.execute(req, FindGoodsCallback(this, result, this))
        return result
    }

    /**
     * Reading each lazy property here creates any API object that was never used, only to dispose
     * it at once.
     */
    override fun release() {
        goodsListApi.dispose()
        videoListApi.dispose()
        bannerApi.dispose()
        actionApi.dispose()
    }

    fun loadBanners(): MutableLiveData<Resource<FindGoodsBannerAndUnreadCountBean>> {
        val result = MutableLiveData<Resource<FindGoodsBannerAndUnreadCountBean>>()
        bannerApi.execute(EmptyRequest(), FindGoodsBannerObserver(this, result, this))
        return result
    }

    fun loadVideoList(
        req: VideoListReq,
        refresh: Boolean,
        loadMore: Boolean
    ): MutableLiveData<Resource<FindGoodsVideoListBean>> {
        val result = MutableLiveData<Resource<FindGoodsVideoListBean>>()
        req.setPagingParams(refresh,loadMore)
        videoListApi.execute(req, FindGoodsVideoObserver(this, result, this))
        return result
    }

    fun postAction(req: ActionReq): MutableLiveData<Resource<BaseResponse>> {
        val result = MutableLiveData<Resource<BaseResponse>>()
        actionApi.execute(req, FindGoodsActionObserver(this, result, this))
        return result
    }

}
