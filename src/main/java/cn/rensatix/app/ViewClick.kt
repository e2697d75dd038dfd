package cn.rensatix.app

import android.view.View

fun createDebounceListener(
    windowMs: Long = 200L,
    block: (View) -> Unit
): View.OnClickListener = DebounceClickListener(block, windowMs)

fun createThrottleListener(
    windowMs: Long = 200L,
    block: (View) -> Unit
): View.OnClickListener = ThrottleClickListener(windowMs, block)

fun View.onDebounceClick(windowMs: Long = 200L, block: (View) -> Unit) {
    setOnClickListener(createDebounceListener(windowMs, block))
}

/**
 * Despite its name, onClick installs the throttle listener, not the debounce one.
 */
fun View.onClick(windowMs: Long = 200L, block: (View) -> Unit) {
    setOnClickListener(createThrottleListener(windowMs, block))
}

fun View.skin(block: SkinBuilder.() -> Unit) {
    val builder = SkinBuilder.create()
    builder.block()
    SkinApplier.applyTo(this, builder)
    // Recycled after applyTo, so block must not keep the builder.
    builder.recycle()
}
