package cn.rensatix.app

import android.app.Activity
import android.view.View

/** The back arrow of a page without a top bar: closes the page. */
class BackClickAction(private val activity: Activity) : (View) -> Unit {
    override fun invoke(v: View) = activity.finish()
}
