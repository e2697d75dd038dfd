package cn.rensatix.app

import android.graphics.drawable.Drawable

/** A drawable resource id's drawable. */
fun Int.drawable(): Drawable? = getDrawableById(this)
