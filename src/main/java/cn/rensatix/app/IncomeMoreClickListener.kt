package cn.rensatix.app

import android.content.Intent
import android.view.View
import cn.cymenia.app.navigation.mine.incomext.XtActivityIncomeActivity

/** The "more" link of the activity income card: opens the activity income page. */
object IncomeMoreClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, XtActivityIncomeActivity::class.java))
    }
}
