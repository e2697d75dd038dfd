/*
 * Binds each withdraw record to a row, showing the rmb string followed by the amount, and the
 * creation time. With a null amount, Kotlin string concatenation shows "null" after the rmb
 * string.
 */
package cn.cymenia.app.navigation.mine.withdraw

import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.mine.CashWithdrawRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WithdrawRecordAdapter : BaseQuickAdapter<CashWithdrawRecordBean, BaseViewHolder>(R.layout.item_withdraw_record) {
    override fun convert(helper: BaseViewHolder?, item: CashWithdrawRecordBean?) {
        helper?.setText(
            R.id.withdrawRecordAmount,
            getStringById(R.string.rmb) + item?.amount
        )
        helper?.setText(R.id.withdrawRecordDate, item?.createTime)
    }
}
