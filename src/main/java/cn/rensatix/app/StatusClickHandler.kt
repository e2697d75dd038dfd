package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogStatusAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

class StatusClickHandler(
    val adapter: BlogStatusAdapter,
    val bean: GeneralGoodStuffBean
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Always passes false, false, whatever view was clicked.
        adapter.clickListener(bean, false, false)
    }
}
