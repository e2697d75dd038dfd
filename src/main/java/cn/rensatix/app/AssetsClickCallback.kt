package cn.rensatix.app

import android.content.Intent
import cn.cymenia.app.navigation.mine.incomext.XtIncomeDetailActivity
import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity

/** A tap on the Mine page's assets card, by view id: withdraw, the income detail, or what a figure means. */
class AssetsClickCallback(private val fragment: MainNavMineFragmentNew) : (Int) -> Unit {
    override fun invoke(id: Int) {
        when (id) {
            R.id.withdrawBtn -> fragment.startActivity(Intent(fragment.context, WithdrawActivity::class.java))
            R.id.incomeTotalAmount -> fragment.startActivity(Intent(fragment.context, XtIncomeDetailActivity::class.java))
            R.id.vipEstimatedText -> fragment.buildExplainDialog(ViewUtils.getString(R.string.income_explain_vip))
            R.id.incomeSettlementDateDes -> fragment.buildExplainDialog(ViewUtils.getString(R.string.income_explain_settlement))
        }
    }
}
