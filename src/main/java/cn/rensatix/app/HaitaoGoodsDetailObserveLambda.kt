/*
 * When invoked, subscribes a MemberRightsObserver2 to the shared Analytics LiveData, using the
 * activity as the lifecycle owner.
 */
package cn.rensatix.app

import cn.cymenia.app.features.goods.ui.detail.HaitaoGoodsDetailActivity

class HaitaoGoodsDetailObserveLambda(val activity: HaitaoGoodsDetailActivity) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().liveData.observe(activity, MemberRightsObserver2(this))
    }

}
