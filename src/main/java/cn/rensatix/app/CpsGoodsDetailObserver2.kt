/*
 * Observes the goods detail resource for the CPS detail screen. On success it draws the graphics
 * and stores the bean on the activity. It then gives the bean to the first title-price adapter and
 * the first coupon adapter, if present, binds the detail items and adds a bottom bar chosen by
 * platform. Any other state, including null, shows the error view.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsCouponItemAdapter
import cn.cymenia.app.features.goods.ui.detail.cps.adapter.CpsTitlePriceItemAdapter
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

class CpsGoodsDetailObserver2(private val activity: CpsGoodsDetailActivity) :
    Observer<Resource2<CpsGoodsDetailBean>> {
    override fun onChanged(wd: Resource2<CpsGoodsDetailBean>?) {
        if (wd is Resource2.Success<CpsGoodsDetailBean>) {
            val data = wd.data
            activity.showGraphics(data)
            activity.goodsDetail = data
            activity.adapterList.filterIsInstance(CpsTitlePriceItemAdapter::class.java)
                .firstOrNull().apply {
                    this?.setGoodsDetail(data)
                }
            activity.adapterList
                .filterIsInstance(CpsCouponItemAdapter::class.java)
                .firstOrNull().apply {
                    this?.setGoodsDetail(data)
                }
            activity.bindDetailItems(data)
            // Only "PD" takes addPddBottomBar; every other platform value, including an unknown
            // one, takes addCpsBottomBar.
            when(data.platform){
                "PD" -> activity.addPddBottomBar(data)
                else -> activity.addCpsBottomBar(data)
            }

        } else {
            // 填充商品信息失败
            activity.showErrorView()
        }
    }

}
