/*
 * Applies a loaded CPS goods detail to its activity: on success the bean is rendered, stored,
 * given to the first title-price and coupon adapters, bound into detail items and followed by the
 * buy button; any other state shows the error view.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsCouponItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsTitlePriceItemAdapter
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

class CpsDetailObserver(
    private val activity: CpsGoodsDetailActivity
) : Observer<Resource2<CpsGoodsDetailBean>> {

    override fun onChanged(resource: Resource2<CpsGoodsDetailBean>) {
        when (resource) {
            is Resource2.Success -> {
                val bodyBean = resource.data
                activity.showGraphics(bodyBean)
                activity.goodsDetail = bodyBean
                // myType is set to 1 before either adapter receives the bean, so both see that
                // value.
                bodyBean.myType = 1
                //更新标题价格和优惠券条目的数据
                activity.adapterList.filterIsInstance<CpsTitlePriceItemAdapter>()
                        .firstOrNull()?.setGoodsDetail(bodyBean)
                bodyBean.myType = 1
                activity.adapterList.filterIsInstance<CpsCouponItemAdapter>()
                        .firstOrNull()?.setGoodsDetail(bodyBean)
                // Items are bound only after both adapters hold the new bean; any non-success
                // state shows the load-failed view.
                activity.bindDetailItems(bodyBean, true)
                // The buy button is added only after the detail items are bound.
                activity.addBuyButton()
            }
            else -> activity.showErrorView()
        }
    }

}
