/*
 * Wraps three services behind calls that return LiveData: user activation info, user info, and a
 * profile update (id, nickname, avatar URL, open id). Each call creates a fresh LiveData and
 * passes it, with the request, to its service inside an observer that also receives this view
 * model. The call then returns that LiveData for the caller to observe. release disposes all three
 * services.
 */
package cn.cymenia.app.navigation.mine

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.ActiveUserService
import cn.rensatix.app.AvatarUpdateCallback
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.Resource
import cn.rensatix.app.UpdateAvatarUseCase
import cn.rensatix.app.UserActiveObserver
import cn.rensatix.app.UserInfoObserver
import cn.rensatix.app.UserInfoService
import cn.rensatix.app.ServiceProvider2
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.mine.UserActiveBean
import cn.cymenia.domin.bean.user.UserInfoBean

class UserInfoViewModel : BaseViewModel() {
    private val userInfoRepo by lazy { UserInfoService() }
    private val userUpdateRepo by lazy { UpdateAvatarUseCase(ServiceProvider2.provideShopApi()) }
    private val userActiveRepo by lazy { ActiveUserService() }

    override fun release() {
        userInfoRepo.dispose()
        userUpdateRepo.dispose()
        userActiveRepo.dispose()
    }


    /**
     * 获取用户激活信息
     */
    fun fetchUserActive(): MutableLiveData<Resource<UserActiveBean>> {
        val liveData = MutableLiveData<Resource<UserActiveBean>>()
        userActiveRepo.execute(EmptyRequest(), UserActiveObserver(this, liveData, this))
        return liveData
    }

    /**
     *获取用户信息
     */
    fun fetchUserInfo(): MutableLiveData<Resource<UserInfoBean>> {
        // Only this fetch shows the loading indicator; fetchUserActive and updateUserInfo do not.
        showLoading()
        val liveData = MutableLiveData<Resource<UserInfoBean>>()
        userInfoRepo.execute(EmptyRequest(), UserInfoObserver(this, liveData, this))
        return liveData
    }

    /** The user info, fetched on first use (the web auth page reads it once authorization is done). */
    val userInfoLiveData: MutableLiveData<Resource<UserInfoBean>> by lazy { fetchUserInfo() }

    /**
     *更新用户信息
     */
    fun updateUserInfo(
        userId: String,
        nike: String,
        avatarUrl: String,
        openId: String
    ): MutableLiveData<Resource<String?>> {
        val liveData = MutableLiveData<Resource<String?>>()
        val req = UpdateAvatarUseCase.UpdateAvatarReq(userId, nike, avatarUrl, openId)
        userUpdateRepo.execute(req, AvatarUpdateCallback(this, liveData, this))
        return liveData
    }


}
