/*
 * LiveData observer that binds VIP goods detail to the activity only when the Resource is non-null
 * with status 0; all other statuses are ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean

class VipGoodsDetailObserver(private val activity: VipBenefitsGoodsDetailActivity) : Observer<Resource<VipGoodsDetailBean>> {
    override fun onChanged(t: Resource<VipGoodsDetailBean>?) {
        val status = t?.status
        if (t != null && status != null && status == 0) {
            activity.bindGoodsDetail(t)
        }
    }
}
