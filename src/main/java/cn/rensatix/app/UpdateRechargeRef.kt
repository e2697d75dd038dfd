/*
 * Function adapter that passes each recharge-income Resource, including null, to the fragment's
 * bindRechargeIncome, which renders it.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.income.IncomeFragment
import cn.cymenia.domin.bean.order.RechargeIncomeBean

class UpdateRechargeRef(private val fragment: IncomeFragment) : Function1<Resource<RechargeIncomeBean>?, Unit> {
    private fun updateRechargeUi(rd: Resource<RechargeIncomeBean>?) {
        fragment.bindRechargeIncome(rd)
    }

    @Override
    override fun invoke(p1: Resource<RechargeIncomeBean>?) {
        return updateRechargeUi(p1)
    }
}
