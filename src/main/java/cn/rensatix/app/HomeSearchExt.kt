package cn.rensatix.app

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

/** Small helpers of the home, mall, search and share screens. */

/** The text, or "" for null. */
fun String?.toStr(): String = this ?: ""

/** The text, or "" for null. */
fun String?.notNull(): String = this ?: ""

/** An image address as the loaders take it: "" for null, "https:" put before a scheme-less "//host/..." one. */
fun String?.imageUrl(): String = when {
    this == null -> ""
    startsWith("//") -> "https:$this"
    else -> this
}

/** An image address as the banners take it (see imageUrl). */
fun String?.resolveImageUrl(): String = imageUrl()

/** The colour of this colour resource id. */
fun Int.toColorId(): Int = getColorById(this)

/** The drawable of this drawable resource id. */
fun Int.toDrawableById(): Drawable? = getDrawableById(this)

/** This colour with the given alpha (0 to 1). */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha.coerceIn(0f, 1f) * 255).toInt())

/** Puts the drawable at the text's end, padded by the given dp, or takes it away for null. */
fun TextView.drawableEndHide(paddingDp: Int, drawable: Drawable?) {
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = if (drawable == null) 0 else ViewUtils.dp2px(paddingDp)
}

/** Logs this text at debug level. */
fun String.dLog() {
    Log.d("XTWJ", this)
}

/** Disposes of this stream when the owner reaches the given lifecycle event. */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner, event: Lifecycle.Event): ObservableSubscribeProxy<T> =
    `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, event)))

/** Sets a paged request's page: back to the first on a refresh, else the next one. */
fun setPagingParams(req: PagingBase, refresh: Boolean) {
    req.setPagingParams(refresh)
}
