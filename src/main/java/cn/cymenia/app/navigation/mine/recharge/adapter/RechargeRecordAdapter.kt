/*
 * Fills one recharge-record row with the amount, date, status and expiry date from a
 * RechargeRecordBean.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import cn.rensatix.app.R
import cn.cymenia.domin.bean.recharge.RechargeRecordBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RechargeRecordAdapter : BaseQuickAdapter<RechargeRecordBean, BaseViewHolder>(R.layout.item_recharge_record) {
    /**
     * The holder and bean are both nullable. A null holder skips every setText, and a null bean
     * passes null text to all four views.
     */
    public override fun convert(holder: BaseViewHolder?, bean: RechargeRecordBean?) {
        holder?.setText(R.id.rechargeRecordAmount, bean?.amount)
                ?.setText(R.id.rechargeRecordDate, bean?.date)
                ?.setText(R.id.rechargeRecordStatus, bean?.status)
                ?.setText(R.id.rechargeRecordExpireDate, bean?.expiredDate)
    }
}
