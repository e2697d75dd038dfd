/*
 * Forwards every call unchanged to ViewUtils, so several names share one helper: six text methods
 * all return ViewUtils.nullToEmpty, and setGone is the same call as hide.
 */
package cn.rensatix.app

import android.view.View

/** Text and view helpers under the names some screens use (the work is ViewUtils's). */
object StringUtils2 {
    /**
     * These six text helpers give the same result for the same input, so changing
     * ViewUtils.nullToEmpty changes all of them at once.
     */
    @JvmStatic
    fun toText(value: Any?): String = ViewUtils.nullToEmpty(value)

    @JvmStatic
    fun nullToEmpty(value: Any?): String = ViewUtils.nullToEmpty(value)

    @JvmStatic
    fun toSafeString(value: Any?): String = ViewUtils.nullToEmpty(value)

    @JvmStatic
    fun safeString(value: Any?): String = ViewUtils.nullToEmpty(value)

    @JvmStatic
    fun nonNull(value: Any?): String = ViewUtils.nullToEmpty(value)

    @JvmStatic
    fun emptyIfNull(value: Any?): String = ViewUtils.nullToEmpty(value)

    /**
     * Delegates to ViewUtils.toAccessToken; it does no formatting of its own.
     */
    @JvmStatic
    fun formatToken(token: String?): String = ViewUtils.toAccessToken(token)

    @JvmStatic
    fun formatPrice(price: Any?): String = ViewUtils.formatPrice(price)

    @JvmStatic
    fun dpToPx(dp: Int): Int = ViewUtils.dp2px(dp)

    @JvmStatic
    fun show(view: View?) = ViewUtils.show(view)

    @JvmStatic
    fun hide(view: View?) = ViewUtils.hide(view)

    @JvmStatic
    fun setGone(view: View?) = ViewUtils.hide(view)
}
