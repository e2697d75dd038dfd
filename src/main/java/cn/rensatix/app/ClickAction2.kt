package cn.rensatix.app

import android.view.View
import android.widget.TextView

/** Copies the invite code shown on a poster (the text after its first space) and says so. */
object ClickAction2 : (View) -> Unit {
    override fun invoke(view: View) {
        ClipboardUtils.copyText((view as TextView).text.toString().substringAfter(" "))
        showToastById(R.string.copy_completed)
    }
}
