/*
 * Routes taps on the mine screen's sub-menu items by id: three items open an activity, and the
 * invite item observes an invite link.
 */
package cn.rensatix.app

import android.content.Intent
import cn.cymenia.app.navigation.mine.fans.MyFansActivity
import cn.cymenia.app.navigation.mine.incomext.XtIncomeDetailActivity
import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew
import cn.cymenia.app.navigation.mine.orders.OrderSummaryActivity
import me.jessyan.peach.shop.R

class MineMenuClickListener (private val fragment: MainNavMineFragmentNew) : Function1<SubMenuItem, Unit> {
    override fun invoke(it: SubMenuItem) {
        // Ids that match none of the branches are ignored.
        when (it.id) {
            R.id.fans-> {
                fragment.startActivity(Intent(fragment.context, MyFansActivity::class.java))
            }
            R.id.income ->{
                fragment.startActivity(Intent(fragment.context, XtIncomeDetailActivity::class.java))
            }
            R.id.orders -> {
                fragment.startActivity(Intent(fragment.context, OrderSummaryActivity::class.java))
            }
            R.id.inviteFriends->{
                val context = fragment.context
                // getContext returns null once the fragment is detached, so the invite link is
                // only requested while attached; using the fragment as owner ties the observer to
                // its lifecycle.
                if (context != null) {
                    Analytics.getInstance().inviteLink().observe(fragment, InviteLinkObserver(context))
                }
            }
        }
    }
}
