/*
 * Function adapter that passes each mine-tools Resource, including null, to the fragment's
 * bindMineTools, which renders it.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.domin.bean.common.MineToolsBean

class UpdateBannerRef(private val fragment: MainNavMineFragment) : Function1<Resource<MineToolsBean>?, Unit> {
    private fun updateBannerAndMineTools2(rd: Resource<MineToolsBean>?) {
        fragment.bindMineTools(rd)
    }

    @Override
    override fun invoke(p1: Resource<MineToolsBean>?) {
        return updateBannerAndMineTools2(p1)
    }
}
