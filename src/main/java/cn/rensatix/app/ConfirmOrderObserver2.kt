/*
 * Reacts to the goods detail result on the confirm order screen. A failed result hides the
 * agreement text. Otherwise the order is bound with the address, and the agreement line is rebuilt
 * with a clickable notice span.
 */
package cn.rensatix.app

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import com.blankj.utilcode.util.SpanUtils

/**
 * 获取商品详情
 */
class ConfirmOrderObserver2(private val activity: ConfirmOrderActivity, private val address: UserAddressBean?) : Observer<Resource<VipGoodsDetailBean>> {

    override fun onChanged(resource: Resource<VipGoodsDetailBean>?) {
        // Only status 0 counts as success. A null resource also lands here, because the safe call
        // yields null, which is not 0.
        if (resource?.status != 0) {
            with(activity) { findViewById<TextView>(R.id.htAgreement)?.hide() }
            return
        }
        with(activity) {
            // The resource is non-null here, but its data may still be null and is passed on as
            // is.
            bindOrderDetail(address, resource?.data)
            findViewById<TextView>(R.id.htAgreement)?.show()
            SpanUtils.with(findViewById<TextView>(R.id.htAgreement))
                    .append("同意并接受").setForegroundColor(Color.parseColor("#58595D"))
                    .append("《跨境商品用户购买须知》").setClickSpan(listener)
                    .create()
        }

    }

}
