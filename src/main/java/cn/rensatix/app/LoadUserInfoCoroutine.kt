/*
 * Fetches user info, assets and recharge income one after another. The first failed response posts
 * an error with its message and stops the chain; when all three succeed they are merged.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.MineCoroutineVM
import cn.cymenia.domin.bean.user.UserInfoBean
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadUserInfo(viewModel: MineCoroutineVM) {
    val userInfo = viewModel.fetchUserInfoSuspend()
    if (!viewModel.isResponseSuccess(userInfo)) {
        viewModel.resultLiveData.postValue(Resource.error(null, userInfo.msg))
        return
    }
    (userInfo.data as UserInfoBean?)?.let { UserManager.getInstance().setUser(it) }
    val asset = viewModel.fetchAssetSuspend()
    if (!viewModel.isResponseSuccess(asset)) {
        viewModel.resultLiveData.postValue(Resource.error(null, asset.msg))
        return
    }

    val income = viewModel.fetchRechargeIncomeSuspend()
    if(!viewModel.isResponseSuccess(income)){
        viewModel.resultLiveData.postValue(Resource.error(null, income.msg))
        return
    }

    viewModel.mergeResponses(userInfo, asset, income, null)

}

/** The block that MineCoroutineVM.loadAll runs on the IO dispatcher. */
fun LoadUserInfoCoroutine(viewModel: MineCoroutineVM): suspend CoroutineScope.() -> Unit = { loadUserInfo(viewModel) }
