package cn.cymenia.app.navigation.circle.goodStuff.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.DiscoverGoodsListRequest
import cn.rensatix.app.GoodStuffDetailCallback
import cn.rensatix.app.GoodStuffDetailsCallback
import cn.rensatix.app.GoodStuffLabelListCallback
import cn.rensatix.app.GoodStuffLabelsCallback
import cn.rensatix.app.GoodStuffListCallback
import cn.rensatix.app.GoodsApi
import cn.rensatix.app.Resource
import cn.rensatix.app.RxSchedulers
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

class GoodStuffViewModel : DisposableViewModel() {
    val api: GoodsApi = ServiceProvider2.goodsApi()

    //获取所有标签
    fun fetchLabels(): MutableLiveData<Resource<List<GeneralLabel>>> {
        val data = MutableLiveData<Resource<List<GeneralLabel>>>()
        val disposable = api.fetchGoodStuffLabels()
            .subscribeOn(RxSchedulers.io())
            .subscribeWith(GoodStuffLabelsCallback(this, data, this, autoLaunchLogin = true))
        addDisposable(disposable)
        return data
    }

    //带参数获取对应类型的标签
    fun getLabels(cateType: Int? = null): MutableLiveData<Resource<List<GeneralLabel>>> {
        val data = MutableLiveData<Resource<List<GeneralLabel>>>()
        // A null cateType is forwarded to the api as is.
        val disposable = api.fetchGoodStuffLabelList(cateType)
            .subscribeOn(RxSchedulers.io())
            .subscribeWith(GoodStuffLabelListCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    //获取好物圈列表
    fun fetchGoodStuffList(isRefresh: Boolean, req: DiscoverGoodsListRequest): MutableLiveData<Resource<List<GeneralGoodStuffBean>>> {
        // Paging is applied to req before its fields are copied into the call. isRefresh is also
        // handed to GoodStuffListCallback.
        req.setPagingParams(isRefresh)
        val data = MutableLiveData<Resource<List<GeneralGoodStuffBean>>>()
        val disposable = api.fetchGoodStuffList(req.cateId, req.status, req.homeQueryType, req.userId, req.pageNo, req.pageSize)
            .subscribeOn(RxSchedulers.io())
            .subscribeWith(GoodStuffListCallback(this, isRefresh, data, this))
        addDisposable(disposable)
        return data
    }

    //获取好物圈视频类型列表
    fun fetchGoodStuffDetails(isRefresh: Boolean, req: VideoRequest): MutableLiveData<Resource<List<GoodStuffDetailModel>>> {
        req.setPagingParams(isRefresh)
        val data = MutableLiveData<Resource<List<GoodStuffDetailModel>>>()
        // The same ordering holds here. isRefresh reaches GoodStuffDetailsCallback in two argument
        // positions.
        val disposable = api.fetchGoodStuffVideoList(req.userId, req.status, req.pageNo, req.pageSize)
            .subscribeOn(RxSchedulers.io())
            .subscribeWith(GoodStuffDetailsCallback(this, data, isRefresh, this, isRefresh))
        addDisposable(disposable)
        return data
    }

    //获取好物圈博客详情
    fun fetchGoodStuffDetail(goodStuffId: Long): MutableLiveData<Resource<GoodStuffDetailModel>> {
        val data = MutableLiveData<Resource<GoodStuffDetailModel>>()
        val disposable = api.fetchGoodStuffDetail(goodStuffId)
            .subscribeOn(RxSchedulers.io())
            .subscribeWith(GoodStuffDetailCallback(this, data, this, autoLaunchLogin = true))
        addDisposable(disposable)
        return data
    }

    //转换函数，将GoodStuffDetailBean转为GoodStuffDetailModel
    private fun buildDetailModel(bean: GoodStuffDetailBean): GoodStuffDetailModel {
        // Maps the nullable bean onto model fields. Strings go through safeStr, null lists become
        // empty lists, and cateType and cateId fall back to -1 when null.
        val model = BloggerModel(
            bloggerId = bean.userId.lOr0(),
            bloggerName = bean.nickname.safeStr(),
            bloggerIconUrl = bean.faceImg.safeStr(),
            followStatus = bean.followStatus.bOr(),
        )
        // cateType falls back to -1 rather than a real type. shareUrl is always set to an empty
        // string.
        val blogModel = BlogModel(
            blogId = bean.id.lOr0(),
            cateType = bean.cateType ?: -1,
            blogTitle = bean.title.safeStr(),
            textContent = bean.articleContent.safeStr(),
            coverImg = bean.coverImg.safeStr(),
            articleImgList = bean.articleImgList ?: emptyList(),
            coverImgHeight = bean.coverImgHeight.iOr0(),
            coverImgWidth = bean.coverImgWidth.iOr0(),
            publishTime = bean.updatedTime.safeStr(),
            likeCounts = bean.collectCount.safeStr(),
            collectCounts = bean.likeCount.safeStr(),
            readCounts = bean.readCount.safeStr(),
            forwardCount = bean.forwardCount.safeStr(),//转发数
            shareUrl = "",
            videoUrl = bean.videoUrl.safeStr(),
            collectStatus = bean.collectStatus.bOr(),
            dislikeStatus = bean.disLikeStatus.bOr(),
            likeStatus = bean.likeStatus.bOr(),
            blogLabelNames = bean.labelName ?: emptyList(),
        )
        val topic = BlogTopic(
            topicId = bean.labelId.lOr0(),
            topicName = if (!bean.labelName.isNullOrEmpty()) bean.labelName?.get(0).safeStr() else ""
        )
        // cateId is widened to Long. A null cateId becomes -1L, matching the -1 used for cateType.
        val blogCate = BlogCate(cateId = bean.cateId?.toLong() ?: -1L, cateName = bean.cateName.safeStr())
        return GoodStuffDetailModel(
            relatedProducts = bean.contentGoodsViews ?: emptyList(),
            blogContent = blogModel, blogger = model, topic = topic, blogCate = blogCate
        )
    }

}
