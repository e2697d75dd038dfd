/*
 * Builds user-center data with coroutines. loadMineData launches MineLoadCoroutine and returns
 * resultLiveData, one LiveData shared by every call, so repeated loads reach the same observers.
 * Each suspend fetcher awaits a single API response. mergeResponses combines the payloads into one
 * UserCenterData and posts it as a success. loadAll runs LoadUserInfoCoroutine on the IO
 * dispatcher and suspends until it finishes.
 */
package cn.cymenia.app.navigation.mine

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.ApiFactory
import cn.rensatix.app.LoadUserInfoCoroutine
import cn.rensatix.app.Logger
import cn.rensatix.app.MineLoadCoroutine
import cn.rensatix.app.RechargeApi
import cn.rensatix.app.Resource
import cn.rensatix.app.UserApi
import cn.rensatix.app.UserCenterData
import cn.cymenia.app.base.viewmodel.CoroutineViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.MemberExclusiveBean
import cn.cymenia.domin.bean.order.RechargeIncomeBean
import cn.cymenia.domin.bean.user.AssetBean
import cn.cymenia.domin.bean.user.UserInfoBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MineCoroutineVM : CoroutineViewModel() {

    internal var resultLiveData: MutableLiveData<Resource<UserCenterData>> = MutableLiveData()


    /**
     * Each call builds a new service from ApiFactory.instance, then suspends in awaitSingle until
     * the single response arrives.
     */
    suspend fun fetchAssetSuspend() = awaitSingle(
        ApiFactory.instance.createService(UserApi::class.java).getUserAsset()
    )

    suspend fun fetchRechargeIncomeSuspend() = awaitSingle(
        ApiFactory.instance.createService(RechargeApi::class.java).getRechargeIncome()
    )

    suspend fun fetchUserInfoSuspend() = awaitSingle(
        ApiFactory.instance.createService(UserApi::class.java).getUserInfo()
    )

    fun loadMineData(): MutableLiveData<Resource<UserCenterData>> {
        launch(MineLoadCoroutine(this))
        return resultLiveData
    }

    suspend fun loadAll() {
        withContext(Dispatchers.IO, LoadUserInfoCoroutine(this@MineCoroutineVM))
    }

    /**
     * A response counts as successful only when its code is exactly 1.
     */
    fun isResponseSuccess(any: BaseResponse) = 1 == any.code
    fun mergeResponses(
        userInfo: ObjectResponse<UserInfoBean>,
        asset: ObjectResponse<AssetBean>,
        rechargeIncome: ObjectResponse<RechargeIncomeBean>,
        memberExclusive: ListResponse<MemberExclusiveBean>?
    ) {
        // postValue can be called from a background thread such as the IO dispatcher. If several
        // posts happen before the main thread runs, observers see only the last one.
        resultLiveData.postValue(
            Resource.success(
                UserCenterData()
                    .apply {
                        this.userInfo = userInfo.data
                        this.asset = asset.data
                        this.rechargeIncome = rechargeIncome.data
                        // A null member-exclusive response leaves memberExclusives null.
                        // advertisings is always cleared.
                        memberExclusives = memberExclusive?.data
                        advertisings = null
                        Logger.d("mergeData-->${this}")
                    }
            )
        )
    }
}
