package cn.rensatix.app

import android.content.Intent
import cn.cymenia.app.navigation.mine.incomext.XtActivityIncomeActivity
import cn.cymenia.app.navigation.mine.incomext.ecommerce.XtECommerceFragment
import cn.cymenia.domin.bean.order.XtIncomeDetailBean

/** The "more" link of an e-commerce income card: opens the activity income page. */
class ItemClickHandler(private val fragment: XtECommerceFragment) : (XtIncomeDetailBean) -> Unit {
    override fun invoke(detail: XtIncomeDetailBean) {
        fragment.startActivity(Intent(fragment.context, XtActivityIncomeActivity::class.java))
    }
}
