/*
 * Zero-argument callback that fetches the raw goods detail for the activity's goodsId and observes
 * it while the activity is alive.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity

class GoodsDetailObserveFunction(val activity: XtGoodsDetailActivity) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        observe()
    }

    /**
     * Each call adds a new GoodsDetailObserver to a freshly fetched LiveData.
     */
    fun observe() {
        activity.goodsDetailVM
            .fetchGoodsDetailRaw(activity.goodsId).observe(activity, GoodsDetailObserver(this))
    }
}
