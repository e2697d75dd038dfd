package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.incomext.XtIncomeCategoryVB

/** The "more" link of an income category card: hands the category, as a message with more set, to the binder's item click. */
class CategoryClickListener(private val binder: XtIncomeCategoryVB, private val item: CategoryItem) : View.OnClickListener {
    override fun onClick(v: View) {
        binder.itemClick(EventMessage(0, item.title, "", item.data.type, true))
    }
}
