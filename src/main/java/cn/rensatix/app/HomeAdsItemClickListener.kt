/*
 * Handles child clicks in the home goods-with-ads list. Logged-out users are sent to the login
 * screen. An item of type 117 opens a jump intent built from its platform, JD coupon URL and goods
 * id. Any other item opens a GeneralAdsBean jump and records a home_randombanner analytics event
 * labelled with its title.
 */
package cn.rensatix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.navigation.home.main.HomeGoodsWithAdsAdapter
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class HomeAdsItemClickListener(
    private val owner: HomeGoodsAdsLazy
) : cn.cymenia.app.widget.vlayout.VirtualAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int) {
        if (adapter is HomeGoodsWithAdsAdapter) {
            // Login is checked before any item is read, so a logged-out tap only starts
            // AuthActivity (when a context exists) and returns.
            if (!AccountManager.isLoggedIn()) {
                owner.fragment.context?.let {
                    AuthActivity.launch(it)
                }
                return
            }
            val item: GoodsWithAdsItemView? = adapter.data[position]
            item?.let { temp ->
                if (117/*京东进行单独判断*/ == temp.itemType) {
                    owner.fragment.context?.let {
                        NavigationHelper.openJump(
                            it, GeneralJumpIntent(
                                0, 0,
                                pages = temp.platform,
                                linkUrl = temp.couponUrlForJd,
                                goodsId = temp.goodsId
                            )
                        )
                    }
                } else {
                    // All navigation and tracking depend on the fragment still having a context;
                    // without one the click is dropped.
                    owner.fragment.context?.let {
                        NavigationHelper.openJump(
                            it, GeneralAdsBean(
                                temp.activityId,
                                temp.pointType,
                                temp.linkUrl,
                                temp.interLink,
                                temp.needsLogin
                            )
                        )
                        // Only non-117 items are tracked, and a null title is passed on as a
                        // non-null string.
                        Analytics.instance.trackWithLabel(it, "home_randombanner", StringUtils2.nonNull(temp.title))
                    }
                }
            }
        }
    }
}
