/*
 * Click listener that opens the jump target configured in an ad bean through NavigationHelper when
 * tapped.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.navigation.home.HomeSubMainFragment
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class AdsClickListener(private val fragment: HomeSubMainFragment, private val ads: GeneralAdsBean?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.context
        // The fragment's context is read at click time, so a detached fragment or a null ad makes
        // the tap a no-op.
        if (context != null && ads != null) {
            // 按广告配置跳转
            NavigationHelper.openJump(context, ads)
        }
    }
}
