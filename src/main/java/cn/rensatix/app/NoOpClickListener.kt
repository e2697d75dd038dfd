/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package cn.rensatix.app

import android.view.View

val NoOpClickListener = object : View.OnClickListener {
    override fun onClick(v: View) {

    }
}
