/*
 * Fetches good-stuff content from GoodsApi (label sets, paged post and video lists, and one post's
 * detail) and converts a raw GoodStuffDetailBean into a GoodStuffDetailModel. Each fetch builds a
 * fresh MutableLiveData, runs the request on Schedulers.io(), registers the subscription with
 * addDisposable and returns the LiveData right away for the caller to observe. Paged fetches call
 * setPagingParams on their request before its fields are read, and also pass isRefresh on to the
 * callback. buildDetailModel is a pure conversion with no request or shared state, and it splits
 * one bean into blogger, article, topic and category parts.
 */
package cn.cymenia.app.navigation.circle.goodStuff.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.DiscoverGoodsListRequest
import cn.rensatix.app.GoodStuffDetailCallback
import cn.rensatix.app.GoodStuffDetailsCallback
import cn.rensatix.app.GoodStuffLabelListCallback
import cn.rensatix.app.GoodStuffLabelsCallback
import cn.rensatix.app.GoodStuffListCallback
import cn.rensatix.app.GoodsApi
import cn.rensatix.app.Resource2
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.VideoRequest
import cn.rensatix.app.bOr
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.rensatix.app.iOr0
import cn.rensatix.app.lOr0
import cn.cymenia.app.navigation.circle.goodStuff.BlogCate
import cn.cymenia.app.navigation.circle.goodStuff.BlogModel
import cn.cymenia.app.navigation.circle.goodStuff.BlogTopic
import cn.cymenia.app.navigation.circle.goodStuff.BloggerModel
import cn.cymenia.app.navigation.circle.goodStuff.GoodStuffDetailModel
import cn.rensatix.app.safeStr
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import cn.cymenia.domin.bean.circle.GeneralLabel
import cn.cymenia.domin.bean.circle.GoodStuffDetailBean
import io.reactivex.schedulers.Schedulers

class GoodStuffViewModel : DisposableViewModel() {
    val api: GoodsApi = ServiceProvider2.getThirdService()

    //获取所有标签
    fun fetchLabels(): MutableLiveData<Resource2<List<GeneralLabel>>> {
        val data = MutableLiveData<Resource2<List<GeneralLabel>>>()
        val disposable = api.fetchGoodStuffLabels()
            .subscribeOn(Schedulers.io())
            .subscribeWith(GoodStuffLabelsCallback(this, data, this, autoLaunchLogin = true))
        addDisposable(disposable)
        return data
    }

    //带参数获取对应类型的标签
    fun getLabels(cateType: Int? = null): MutableLiveData<Resource2<List<GeneralLabel>>> {
        val data = MutableLiveData<Resource2<List<GeneralLabel>>>()
        // cateType defaults to null and is forwarded as is, so getLabels() with no argument sends
        // a null category, while fetchLabels uses a separate endpoint.
        val disposable = api.fetchGoodStuffLabelList(cateType)
            .subscribeOn(Schedulers.io())
            .subscribeWith(GoodStuffLabelListCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    //获取好物圈列表
    fun fetchGoodStuffList(isRefresh: Boolean, req: DiscoverGoodsListRequest): MutableLiveData<Resource2<List<GeneralGoodStuffBean>>> {
        // Runs before the request reads req.pageNo and req.pageSize, so the paging values sent are
        // the ones setPagingParams leaves on req.
        req.setPagingParams(isRefresh)
        val data = MutableLiveData<Resource2<List<GeneralGoodStuffBean>>>()
        val disposable = api.fetchGoodStuffList(req.cateId, req.status, req.homeQueryType, req.userId, req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .subscribeWith(GoodStuffListCallback(this, isRefresh, data, this))
        addDisposable(disposable)
        return data
    }

    //获取好物圈视频类型列表
    fun fetchGoodStuffDetails(isRefresh: Boolean, req: VideoRequest): MutableLiveData<Resource2<List<GoodStuffDetailModel>>> {
        req.setPagingParams(isRefresh)
        val data = MutableLiveData<Resource2<List<GoodStuffDetailModel>>>()
        // isRefresh reaches GoodStuffDetailsCallback twice, as its third and fifth arguments.
        val disposable = api.fetchGoodStuffVideoList(req.userId, req.status, req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .subscribeWith(GoodStuffDetailsCallback(this, data, isRefresh, this, isRefresh))
        addDisposable(disposable)
        return data
    }

    //获取好物圈博客详情
    fun fetchGoodStuffDetail(goodStuffId: Long): MutableLiveData<Resource2<GoodStuffDetailModel>> {
        val data = MutableLiveData<Resource2<GoodStuffDetailModel>>()
        val disposable = api.fetchGoodStuffDetail(goodStuffId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(GoodStuffDetailCallback(this, data, this, autoLaunchLogin = true))
        addDisposable(disposable)
        return data
    }

    //转换函数，将GoodStuffDetailBean转为GoodStuffDetailModel
    fun buildDetailModel(bean: GoodStuffDetailBean): GoodStuffDetailModel {
        val model = BloggerModel(
            userId = bean.userId.lOr0(),
            nikeName = bean.nickname.safeStr(),
            avatar = bean.faceImg.safeStr(),
            followedStatus = bean.followStatus.bOr(),
        )
        // type falls back to -1 when cateType is null, and contentUrl is always empty. images and
        // topic get their own mutable copies of the bean's lists, or new empty lists when those
        // are null.
        val blogModel = BlogModel(
            id = bean.id.lOr0(),
            type = bean.cateType ?: -1,
            title = bean.title.safeStr(),
            content = bean.articleContent.safeStr(),
            coverImage = bean.coverImg.safeStr(),
            images = bean.articleImgList?.toMutableList() ?: mutableListOf(),
            coverImgHeight = bean.coverImgHeight.iOr0(),
            coverImgWidth = bean.coverImgWidth.iOr0(),
            updatedTime = bean.updatedTime.safeStr(),
            collectCount = bean.collectCount.safeStr(),
            likeCount = bean.likeCount.safeStr(),
            readCount = bean.readCount.safeStr(),
            repostCount = bean.forwardCount.safeStr(),//转发数
            contentUrl = "",
            videoUrl = bean.videoUrl.safeStr(),
            collectedStatus = bean.collectStatus.bOr(),
            dislike = bean.disLikeStatus.bOr(),
            likedStatus = bean.likeStatus.bOr(),
            topic = bean.labelName?.toMutableList() ?: mutableListOf(),
        )
        // labelId is parsed with toLongOrNull, so "42" gives 42 and "4a" gives null before lOr0 is
        // applied. The name takes only the first label: labelName ["a","b"] gives "a", and null or
        // empty gives "". The article's topic list above keeps all the labels.
        val topic = BlogTopic(
            id = bean.labelId?.toLongOrNull().lOr0(),
            name = if (!bean.labelName.isNullOrEmpty()) bean.labelName?.get(0).safeStr() else ""
        )
        // A null cateId yields -1L; otherwise, for example with cateId 3, the id becomes 3L.
        val blogCate = BlogCate(id = bean.cateId?.toLong() ?: -1L, name = bean.cateName.safeStr())
        // The goods list falls back to an empty list when contentGoodsViews is null.
        return GoodStuffDetailModel(
            goodsBean = bean.contentGoodsViews ?: emptyList(),
            blogger = model, article = blogModel, topic = topic, cate = blogCate
        )
    }

}
