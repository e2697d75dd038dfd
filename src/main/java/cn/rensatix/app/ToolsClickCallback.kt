/*
 * Turns a tool tap into navigation, starting activities from the fragment. A fragment without a
 * context, or a linkType not listed (null included), leaves the tap without effect.
 */
package cn.rensatix.app

import android.content.Intent
import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.navigation.mine.feedback.FeedbackActivity
import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew
import cn.cymenia.domin.bean.common.UserToolsSOList
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/** A tapped tool on the Mine page, by its link type: 1 H5 page, 2 favourites, 3 feedback, 4 a Taobao activity link. */
class ToolsClickCallback(private val fragment: MainNavMineFragmentNew) : (UserToolsSOList) -> Unit {
    override fun invoke(item: UserToolsSOList) {
        val context = fragment.context ?: return
        when (item.linkType) {
            // The H5 jump goes through NavigationHelper, which is given an ad bean of type "H5"
            // with the tool's url.
            1 -> NavigationHelper.openJump(context, GeneralAdsBean("H5", item.url.toString()))
            2 -> fragment.startActivity(Intent(context, CollectGoodsListActivity::class.java))
            3 -> fragment.startActivity(Intent(context, FeedbackActivity::class.java))
            // The tool's url becomes the activityUrl value after platform=TB, and the whole string
            // is handed to the intercept screen.
            4 -> CpsGoodsInterceptActivity.startFromUrl(context, "platform=TB&activityUrl=${item.url}", true)
        }
    }
}
