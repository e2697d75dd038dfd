/*
 * Any click on the attached view finishes the held VipRightsOrderActivity.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.vip.VipRightsOrderActivity

class VipRightsCloseListener(
    private val activity: VipRightsOrderActivity
) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
