package cn.rensatix.app

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat

// View and text extensions shared by the screens (the forms their callers use).

fun View?.show() = ViewUtils.show(this)

fun View?.hide() = ViewUtils.hide(this)

fun View?.visible() = ViewUtils.show(this)

fun View?.gone() = ViewUtils.hide(this)

fun View?.invisible() = ViewUtils.invisible(this)

fun View?.showView() = ViewUtils.show(this)

fun View?.hideView() = ViewUtils.hide(this)

@JvmName("visibleView")
fun visible(view: View?) = ViewUtils.show(view)

/** False for a click on this view that follows the last one too closely. */
fun View.isClickAllowed(): Boolean = ViewUtils.isSafeClick(this)

/** Runs the click at most once in each interval (ms). */
fun View.throttleClick(interval: Long = 500L, clickAction: View.OnClickListener? = null, action: ((View) -> Unit)? = null) {
    setOnClickListener { v ->
        if (ViewUtils.isSafeClick(v, interval)) {
            clickAction?.onClick(v)
            action?.invoke(v)
        }
    }
}

/** Puts the drawable at a side of the text: 0 left, 1 top, 2 right, 3 bottom. */
fun TextView.setCompoundDrawable(position: Int, drawable: Drawable?) = ViewUtils.setCompoundDrawable(this, position, drawable)

val Int.dp: Int get() = ViewUtils.dp2px(this)

fun Float.dp(): Int = ViewUtils.dpToPx(this)

fun Int.dp2px(): Int = ViewUtils.dp2px(this)

@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int = ViewUtils.dp2px(dp)

fun dpToPx(dp: Int): Int = ViewUtils.dp2px(dp)

fun dpToPx(dp: Float): Int = ViewUtils.dpToPx(dp)

fun getScreenWidth(): Int = XTWJApplication.context.resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = XTWJApplication.context.resources.displayMetrics.heightPixels

/** Height over width, e.g. 2f for a 1080x2160 screen. */
fun calcPercent(height: Int, width: Int): Float = height.toFloat() / width

/** Shows the string as a toast. */
@JvmName("toastRes")
fun calcPercent(resId: Int) = toast(resId)

fun Int.calcPercent() = toast(this)

fun calcPercent(number: String?): String = ViewUtils.formatCount(number)

fun toast(resId: Int) = Toast.makeText(XTWJApplication.context, resId, Toast.LENGTH_SHORT).show()

fun String?.toast() {
    if (!isNullOrEmpty()) Toast.makeText(XTWJApplication.context, this, Toast.LENGTH_SHORT).show()
}

val Int.color: Int get() = ContextCompat.getColor(XTWJApplication.context, this)

fun Int.color(): Int = ContextCompat.getColor(XTWJApplication.context, this)

fun colorById(resId: Int): Int = ContextCompat.getColor(XTWJApplication.context, resId)

// Text: null becomes "".
val Any?.safeText: String get() = ViewUtils.nullToEmpty(this)

fun Any?.safeText(): String = ViewUtils.nullToEmpty(this)

@JvmName("safeTextOf")
fun safeText(value: Any?): String = ViewUtils.nullToEmpty(value)

val Any?.safeString: String get() = ViewUtils.nullToEmpty(this)

fun Any?.safeString(): String = ViewUtils.nullToEmpty(this)

@JvmName("safeStringOf")
fun safeString(value: Any?): String = ViewUtils.nullToEmpty(value)

fun Any?.nullToEmpty(): String = ViewUtils.nullToEmpty(this)

@JvmName("nullToEmptyOf")
fun nullToEmpty(value: Any?): String = ViewUtils.nullToEmpty(value)

fun Any?.orEmptyText(): String = ViewUtils.nullToEmpty(this)

fun Any?.toSafeString(): String = ViewUtils.nullToEmpty(this)

fun Any?.toText(): String = ViewUtils.nullToEmpty(this)

fun Any?.toDisplayText(): String = ViewUtils.nullToEmpty(this)

fun formatText(value: Any?): String = ViewUtils.nullToEmpty(value)

fun String?.showToast0() {
    if (!isNullOrEmpty()) showToast(0)
}

fun Int.toPx(): Int = ViewUtils.dp2px(this)

fun String?.toNotNull(): String = this ?: ""

fun Int.getColorById(): Int = ContextCompat.getColor(XTWJApplication.context, this)

fun Int.getDrawableById(): Drawable? = ContextCompat.getDrawable(XTWJApplication.context, this)

fun Int.getStringById(): String = XTWJApplication.context.getString(this)

fun showToast(text: String?) {
    if (!text.isNullOrEmpty()) text.showToast()
}

fun showToast(resId: Int) = showToastById(resId)

fun Int.showToastById() = showToastById(this)

fun Int.getMMDrawable(): Drawable? = getDrawableById()

fun String?.or(): String = this ?: ""

/** True unless this view was clicked again too soon. */
fun View.isNotFastClick(): Boolean = ViewUtils.isSafeClick(this)

/** Copies this text to the clipboard. */
fun CharSequence?.copyToClipboard() = ClipboardUtils.copyText(this)
