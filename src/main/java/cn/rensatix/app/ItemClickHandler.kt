package cn.rensatix.app

import cn.cymenia.app.navigation.mine.incomext.ecommerce.XtECommerceFragment
import cn.cymenia.app.navigation.mine.incomext.search.XtIncomeSearchActivity
import cn.cymenia.domin.bean.order.XtIncomeDetailBean

/** The "more" link of an e-commerce income card: opens the income search by day (today's card, type 1) or by month. */
class ItemClickHandler(private val fragment: XtECommerceFragment) : (XtIncomeDetailBean) -> Unit {
    override fun invoke(detail: XtIncomeDetailBean) {
        XtIncomeSearchActivity.launch(fragment.requireContext(),
            if (detail.type == 1) XtIncomeSearchActivity.TYPE_DAY else XtIncomeSearchActivity.TYPE_MONTH, fragment.ecommType)
    }
}
