/*
 * Extension helpers that draw a drawable into a new bitmap, tint a drawable, set gradient colours,
 * and decode a resource bitmap scaled by a chosen density.
 */
package cn.rensatix.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.graphics.drawable.DrawableCompat

/**
 * Drawable对象=>位图
 */
fun Drawable.toBitmap(): Bitmap {
    // A drawable with no intrinsic size reports -1, and Bitmap.createBitmap then throws for a
    // width or height that is not positive.
    val intrinsicWidth = intrinsicWidth
    val intrinsicHeight = intrinsicHeight
    // Opaque drawables use RGB_565 at 2 bytes per pixel; any transparency needs ARGB_8888 at 4
    // bytes.
    val bitmap = Bitmap.createBitmap(
        intrinsicWidth, intrinsicHeight,
        if (opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
    )
    val canvas = Canvas(bitmap)
    // setBounds changes this drawable's own bounds, and they remain set after the call returns.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(canvas)
    return bitmap
}



/**
 * 着色
 */
fun Drawable.tintDrawable(color: Int) {
    // mutate gives the drawable its own state, so the tint does not carry over to other drawables
    // loaded from the same resource.
    DrawableCompat.wrap(this).mutate().let {
        DrawableCompat.setTint(it,color)
    }
}


/**
 * 渐变色
 */
fun GradientBackground.toGradientColor(
    colors: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
): Drawable {
    // 方向
    this.orientation = orientation
    // Mutates the receiver and returns the same object for chaining.
    this.colors = colors
    return this
}

/**
 * DensityBitmap
 */
fun decodeDensityBitmap(inTargetDensity: Int, resId: Int, view: View): Bitmap {
    // The first decode only reads the image size into outWidth and outHeight and allocates no
    // pixels.
    val boundsOptions = BitmapFactory.Options()
    boundsOptions.inJustDecodeBounds = true
    BitmapFactory.decodeResource(view.resources, resId, boundsOptions)
    boundsOptions.inJustDecodeBounds = false
    // The image width is used as the source density, so the scale factor is inTargetDensity /
    // outWidth. If the first pass reports 400×200 and inTargetDensity is 100, the factor is
    // 100/400 = 0.25.
    boundsOptions.inDensity = boundsOptions.outWidth
    boundsOptions.inTargetDensity = inTargetDensity
    return BitmapFactory.decodeResource(view.resources, resId, boundsOptions)

}
