/*
 * QMUI-based click and skin helpers: debounce and throttle listener factories with a 200 ms
 * default window, View extensions that install them, and a skin builder block applied to a view.
 */
package cn.rensatix.app

import android.view.View
import com.qmuiteam.qmui.kotlin.debounceClick
import com.qmuiteam.qmui.kotlin.throttleClick
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

fun createDebounceListener(
    windowMs: Long = 200L,
    block: (View) -> Unit
): View.OnClickListener = debounceClick(windowMs, block)

fun createThrottleListener(
    windowMs: Long = 200L,
    block: (View) -> Unit
): View.OnClickListener = throttleClick(windowMs, block)

fun View.onDebounceClick(windowMs: Long = 200L, block: (View) -> Unit) {
    setOnClickListener(createDebounceListener(windowMs, block))
}

/**
 * This one throttles rather than debounces, with the same default window as onDebounceClick.
 */
fun View.onClick(windowMs: Long = 200L, block: (View) -> Unit) {
    setOnClickListener(createThrottleListener(windowMs, block))
}

fun View.skin(block: QMUISkinValueBuilder.() -> Unit) {
    // The builder comes from a pool, so it is released only after setSkinValue has read its
    // values.
    val builder = QMUISkinValueBuilder.acquire()
    builder.block()
    QMUISkinHelper.setSkinValue(this, builder)
    builder.release()
}
