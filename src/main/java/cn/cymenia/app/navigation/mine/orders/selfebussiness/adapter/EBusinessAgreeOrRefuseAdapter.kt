/*
 * Binds String items to the agree-or-refuse image layout through BaseQuickAdapter. convert sets
 * nothing, so each row shows the inflated layout unchanged, whatever its item.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter

import cn.rensatix.app.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class EBusinessAgreeOrRefuseAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_activity_agree_refuse_img) {
    override fun convert(holder: BaseViewHolder?, item: String?) {

    }
}
