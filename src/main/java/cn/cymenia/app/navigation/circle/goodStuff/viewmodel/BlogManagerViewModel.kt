/*
 * Wraps blog actions on the GoodsApi held in api (reactions, deletion, repost, read counting,
 * saving drafts and publishing), plus an article-detail load. Each method that returns a value
 * builds a fresh MutableLiveData, starts one request, hands the subscription to addDisposable and
 * returns the LiveData at once, before any result has arrived. Results reach the caller only
 * through the callback object given to subscribeWith, which receives that LiveData. The methods
 * share no state except api and the base class's disposable tracking, so they can be called in any
 * order.
 */
package cn.cymenia.app.navigation.circle.goodStuff.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.ArticleDetailCallback
import cn.rensatix.app.ArticleDetailMapper
import cn.rensatix.app.BlogDeleteCallback
import cn.rensatix.app.BlogDislikeCallback
import cn.rensatix.app.BlogFavoriteCallback
import cn.rensatix.app.BlogManagerObserver
import cn.rensatix.app.BlogManagerResultCallback
import cn.rensatix.app.BlogReadCountCallback
import cn.rensatix.app.GoodsApi
import cn.rensatix.app.PublishBlogCallback
import cn.rensatix.app.Resource2
import cn.rensatix.app.SaveDraftCallback
import cn.rensatix.app.ServiceProvider2
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean
import cn.cymenia.domin.bean.circle.GeneralStateWrapper
import cn.cymenia.domin.improve.request.SaveBlogAsDraftReq
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BlogManagerViewModel : DisposableViewModel() {
    /**
     * Obtained once when the view model is created and shared by every method here.
     */
    val api: GoodsApi = ServiceProvider2.getThirdService()

    fun addBlog2Disliked(blogId: Long): MutableLiveData<Resource2<Boolean>> {
        val data = MutableLiveData<Resource2<Boolean>>()
        // Every request here is subscribed on Schedulers.io() and its Disposable is handed to
        // addDisposable. The other methods follow the same pattern.
        val disposable = api.dislikeContent(blogId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BlogDislikeCallback(this, data, this, true))
        addDisposable(disposable)
        // Returned before the request finishes, and each call yields its own LiveData, so a caller
        // must observe this instance to see the result.
        return data
    }

    fun addBlog2Favorites(blogId: Long): MutableLiveData<Resource2<GeneralStateWrapper>> {
        val data = MutableLiveData<Resource2<GeneralStateWrapper>>()
        val disposable = api.collectContent(blogId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BlogFavoriteCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }


    fun addBlog2Likes(blogId: Long): MutableLiveData<Resource2<GeneralStateWrapper>> {
        val data = MutableLiveData<Resource2<GeneralStateWrapper>>()
        val disposable = api.likeContent(blogId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BlogManagerResultCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    /**
     * Fire-and-forget: no LiveData is created or returned, so the caller never learns whether the
     * read was counted, and only BlogReadCountCallback gets the outcome.
     */
    fun addBlogReadCounts(blogId: Long) {
        val disposable = api.readContent(blogId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BlogReadCountCallback(this, this))
        addDisposable(disposable)
    }


    fun deleteBlog(blogId: Long): MutableLiveData<Resource2<Boolean>> {
        val data = MutableLiveData<Resource2<Boolean>>()
        val disposable = api.deleteGoodStuff(blogId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BlogDeleteCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    fun addBlog2Repost(blogId: Long): MutableLiveData<Resource2<GeneralStateWrapper>> {
        val data = MutableLiveData<Resource2<GeneralStateWrapper>>()
        // Repost is the only action here that goes to BlogManagerObserver rather than a dedicated
        // callback type.
        val disposable = api.forwardContent(blogId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BlogManagerObserver(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    fun loadArticleDetail(): MutableLiveData<Resource2<ArticleDetailRecordBean>> {
        val data = MutableLiveData<Resource2<ArticleDetailRecordBean>>()
        // No GoodsApi request is made here: the constant string "data" is fed to
        // ArticleDetailMapper.mapper, and whatever that mapper returns or throws is what
        // ArticleDetailCallback receives.
        val disposable = Single.just("data")
            .map(ArticleDetailMapper.mapper)
            .subscribeOn(Schedulers.io())
            .subscribeWith(ArticleDetailCallback(data))
        addDisposable(disposable)
        return data
    }

    //草稿箱
    fun saveDraft(req: SaveBlogAsDraftReq): MutableLiveData<Resource2<Boolean>> {
        val data = MutableLiveData<Resource2<Boolean>>()
        // Drafts and published posts share the SaveBlogAsDraftReq type. Only the endpoint
        // (saveGoodStuff or addGoodStuff) and the callback differ.
        val disposable = api.saveGoodStuff(req)
            .subscribeOn(Schedulers.io())
            .subscribeWith(SaveDraftCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    //发布博客
    fun publishBlog(req: SaveBlogAsDraftReq): MutableLiveData<Resource2<Boolean>> {
        val data = MutableLiveData<Resource2<Boolean>>()
        val disposable = api.addGoodStuff(req)
            .subscribeOn(Schedulers.io())
            .subscribeWith(PublishBlogCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }
}
