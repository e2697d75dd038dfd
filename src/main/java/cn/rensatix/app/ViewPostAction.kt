/*
 * Runnable that runs the block on the view only while the view is attached to a window.
 */
package cn.rensatix.app

import android.view.View

class ViewPostAction(

    val view: View,

    var block: Function1<View, Unit>

) : Runnable {

    override fun run() {

        if (view.isAttachedToWindow) {

            block(view)

        }

    }

}
