/*
 * Extension functions that convert between dp or sp and pixels using the display density and
 * scaled density of a Context; the View and Fragment versions pass their own context to the
 * Context versions.
 */
package cn.rensatix.app

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

/**
 * Converts to Int by truncating toward zero: 1.5dp at density 2.0 gives 3, and 0.6dp at density
 * 3.0 gives 1 (1.8 truncated).
 */
fun Context.dip(dip: Float): Int = (dip * resources.displayMetrics.density).toInt()

fun Context.dimen(@DimenRes dimen: Int): Int = resources.getDimensionPixelSize(dimen)

fun Context.dip(dip: Int): Int = (dip * resources.displayMetrics.density).toInt()

/**
 * Returns a Float, so nothing is rounded: 3px at density 2.0 gives 1.5.
 */
fun Context.px2dp(px: Int): Float = px / resources.displayMetrics.density

fun Context.px2sp(px: Int): Float = px / resources.displayMetrics.scaledDensity

fun Context.sp(sp: Int): Int = (sp * resources.displayMetrics.scaledDensity).toInt()

fun Context.sp(sp: Float): Int = (sp * resources.displayMetrics.scaledDensity).toInt()

fun View.dip(dip: Float): Int = context.dip(dip)

fun View.dimen(@DimenRes dimen: Int): Int = context.dimen(dimen)

fun View.dip(dip: Int): Int = context.dip(dip)

fun View.px2dp(px: Int): Float = context.px2dp(px)

fun View.px2sp(px: Int): Float = context.px2sp(px)

fun View.sp(sp: Int): Int = context.sp(sp)

fun View.sp(sp: Float): Int = context.sp(sp)

/**
 * Each Fragment version uses context!!, so it throws NullPointerException when the fragment's
 * context is null.
 */
fun Fragment.px2dp(px: Int): Float = context!!.px2dp(px)

fun Fragment.px2sp(px: Int): Float = context!!.px2sp(px)

fun Fragment.sp(sp: Int): Int = context!!.sp(sp)

fun Fragment.dip(dip: Float): Int = context!!.dip(dip)

fun Fragment.dip(dip: Int): Int = context!!.dip(dip)

fun Fragment.dimen(@DimenRes dimen: Int): Int = context!!.dimen(dimen)

fun Fragment.sp(sp: Float): Int = context!!.sp(sp)
