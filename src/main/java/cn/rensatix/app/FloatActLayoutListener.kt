package cn.rensatix.app

import android.view.View
import android.view.ViewTreeObserver
import cn.cymenia.app.navigation.home.HomeSubMainFragment

/**
 * Measures the floating side ad once it is laid out: its width is how far it slides aside.
 */
class FloatActLayoutListener(private val fragment: HomeSubMainFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val floatAct = fragment.view?.findViewById<View>(R.id.floatAct) ?: return
        if (floatAct.width <= 0) {
            return
        }
        fragment.floatActOffset = floatAct.width
        floatAct.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
