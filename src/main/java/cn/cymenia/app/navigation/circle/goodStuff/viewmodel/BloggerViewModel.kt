/*
 * Loads blogger data from GoodsApi: a profile, a follow request, paged messages and paged
 * followers. Each method returns a new MutableLiveData that the subscribed callback receives, with
 * the request run on Schedulers.io() and its subscription registered through addDisposable. The
 * two paged methods take a mutable request object and call its setPagingParams before reading
 * pageNo and pageSize, so the values that call leaves on the object are the ones sent.
 */
package cn.cymenia.app.navigation.circle.goodStuff.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BloggerFollowersCallback
import cn.rensatix.app.BloggerInfoCallback
import cn.rensatix.app.BloggerMessagesCallback
import cn.rensatix.app.FollowStatusCallback
import cn.rensatix.app.GetBlogFollowersReq
import cn.rensatix.app.GetBloggerMessageRequest
import cn.rensatix.app.GoodsApi
import cn.rensatix.app.Resource2
import cn.rensatix.app.ServiceProvider2
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.circle.BlogFollowersDto
import cn.cymenia.domin.bean.circle.BloggerBasicInfoBean
import cn.cymenia.domin.bean.circle.BloggerMessageBean
import io.reactivex.schedulers.Schedulers

class BloggerViewModel : DisposableViewModel() {
    val api: GoodsApi = ServiceProvider2.getThirdService()

    fun getBloggerBasicInfo(userId: Long?, isSelf: Boolean = true): MutableLiveData<Resource2<BloggerBasicInfoBean>> {
        val data = MutableLiveData<Resource2<BloggerBasicInfoBean>>()
        // userId may be null and is passed to fetchBloggerInfo unchanged, and isSelf is handed to
        // BloggerInfoCallback in two argument positions.
        val disposable = api.fetchBloggerInfo(userId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BloggerInfoCallback(this, data, isSelf, this, isSelf))
        addDisposable(disposable)
        return data
    }

    fun fetchFollowStatus(userId: Long): MutableLiveData<Resource2<Boolean>> {
        val data = MutableLiveData<Resource2<Boolean>>()
        // Despite the method name, this issues api.followUser, not a read-only status lookup.
        val disposable = api.followUser(userId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(FollowStatusCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    fun fetchBloggerMessages(req: GetBloggerMessageRequest, isRefresh: Boolean): MutableLiveData<Resource2<BloggerMessageBean>> {
        val data = MutableLiveData<Resource2<BloggerMessageBean>>()
        req.setPagingParams(isRefresh)
        val disposable = api.fetchBloggerMessages(req.type, req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BloggerMessagesCallback(this, data, this))
        addDisposable(disposable)
        return data
    }

    fun fetchBlogFollowers(req: GetBlogFollowersReq, isRefresh: Boolean): MutableLiveData<Resource2<BlogFollowersDto>> {
        val data = MutableLiveData<Resource2<BlogFollowersDto>>()
        req.setPagingParams(isRefresh)
        // The followers list is keyed by req.id together with the paging fields.
        val disposable = api.fetchFollowers(req.id, req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .subscribeWith(BloggerFollowersCallback(this, data, this))
        addDisposable(disposable)
        return data
    }
}
