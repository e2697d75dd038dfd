package cn.rensatix.app

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** An image transform that rounds the corners by this many dp. */
fun Int.toRoundedCorners(): RoundedCorners = RoundedCorners(toPixels())
