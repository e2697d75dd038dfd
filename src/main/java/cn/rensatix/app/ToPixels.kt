package cn.rensatix.app

import com.blankj.utilcode.util.SizeUtils

/** A length in dp, in pixels on this screen. */
fun Int.toPixels(): Int = SizeUtils.dp2px(toFloat())
