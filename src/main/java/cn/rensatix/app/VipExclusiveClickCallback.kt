/*
 * A tap on a VIP-only entry opens the item's url through NavigationHelper as an "H5" jump.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew
import cn.cymenia.domin.bean.common.MemberExclusiveBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/** A tapped VIP-only entry: opens its page. */
class VipExclusiveClickCallback(private val fragment: MainNavMineFragmentNew) : (MemberExclusiveBean) -> Unit {
    override fun invoke(item: MemberExclusiveBean) {
        // A fragment without a context drops the tap.
        val context = fragment.context ?: return
        NavigationHelper.openJump(context, GeneralAdsBean("H5", item.url))
    }
}
