/*
 * When invoked, opens the ad bean's jump target using the launcher's context.
 */
package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralAdsBean

class GeneralAdsOpenLambda(private val bean: GeneralAdsBean, private val launcher: AdsLaunchLambda) : () -> Unit {
    override fun invoke() {
        NavigationHelper.openJump(launcher.context, bean)
    }

}
