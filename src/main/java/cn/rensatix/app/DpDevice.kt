package cn.rensatix.app

import android.content.res.Resources

/** A length in dp as device pixels. */
val Float.DpDevice: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
