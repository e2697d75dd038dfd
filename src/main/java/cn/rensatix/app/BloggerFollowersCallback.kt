/*
 * Request observer that turns the followers response into LiveData state: non-null data becomes
 * Resource2.Success, and on error the base handler runs first and the value is then set to
 * Resource2.Loading.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.BlogFollowersDto

class BloggerFollowersCallback(
    private val model: BloggerViewModel,
    private val data: MutableLiveData<Resource2<BlogFollowersDto>>,
    vm: BaseViewModel
) : BaseObserver<ObjectResponse<BlogFollowersDto>>(vm) {
    override fun handleResult(response: ObjectResponse<BlogFollowersDto>) {
        response.data?.let {
            // Setting value directly requires this callback to run on the main thread.
            data.value = Resource2.Success(it)
        } ?: let {
            Resource2.Loading
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        data.value = Resource2.Loading
    }
}
