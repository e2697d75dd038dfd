package cn.rensatix.app

import android.content.Intent
import cn.cymenia.app.navigation.mine.incomext.XtActivityIncomeActivity
import cn.cymenia.app.navigation.mine.incomext.activity.XtIncomeActivityFragment

/** A tapped figure on the activity income card: one that has more to show opens the activity income page. */
class IncomeActivityItemClickListener(private val fragment: XtIncomeActivityFragment) : (EventMessage) -> Unit {
    override fun invoke(message: EventMessage) {
        if (message.more) fragment.startActivity(Intent(fragment.context, XtActivityIncomeActivity::class.java))
    }
}
