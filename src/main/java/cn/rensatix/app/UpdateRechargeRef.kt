package cn.rensatix.app

import cn.cymenia.app.navigation.mine.income.IncomeFragment
import cn.cymenia.domin.bean.order.RechargeIncomeBean

/**
 * Adapts the fragment's updateRechargeUI to a function, passing the possibly-null wrapper through
 * unchanged.
 */
class UpdateRechargeRef(private val fragment: IncomeFragment) : Function1<DataWrapper<RechargeIncomeBean>?, Unit> {
    private fun updateRechargeUi(rd: DataWrapper<RechargeIncomeBean>?) {
        fragment.updateRechargeUI(rd)
    }

    @Override
    override fun invoke(p1: DataWrapper<RechargeIncomeBean>?) {
        return updateRechargeUi(p1)
    }
}
