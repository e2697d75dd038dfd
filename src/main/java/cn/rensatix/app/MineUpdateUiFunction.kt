package cn.rensatix.app

import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew

/**
 * Forwards the Mine page's data to the fragment's applyUserInfo.
 */
class MineUpdateUiFunction(private val fragment: MainNavMineFragmentNew) : (Resource<UserCenterData>?) -> Unit {
    override fun invoke(data: Resource<UserCenterData>?) = fragment.applyUserInfo(data)
}
