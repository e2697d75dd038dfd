package cn.rensatix.app

import android.content.Intent
import cn.cymenia.app.navigation.mine.incomext.XtActivityIncomeActivity
import cn.cymenia.app.navigation.mine.incomext.all.XtIncomeAllFragment

/** A tapped figure on the all-income page: one that has more to show opens the activity income page. */
class ItemClickCallback2(private val fragment: XtIncomeAllFragment) : (EventMessage) -> Unit {
    override fun invoke(message: EventMessage) {
        if (message.more) fragment.startActivity(Intent(fragment.context, XtActivityIncomeActivity::class.java))
    }
}
