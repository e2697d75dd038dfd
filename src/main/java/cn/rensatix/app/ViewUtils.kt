package cn.rensatix.app

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/** View, size and text helpers shared by the screens. */
object ViewUtils {
    /** Clicks on one view closer together than this are dropped. */
    private const val SAFE_CLICK_INTERVAL = 500L
    private const val TAG_LAST_CLICK = 0x7e000001

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** Shows a view that a loaded list makes relevant. */
    @JvmStatic
    fun updateVisibility(view: View?) = show(view)

    @JvmStatic
    fun hideFooter(footer: View?) = hide(footer)

    /** Shows an optional control of a layout (a close button). */
    @JvmStatic
    fun setupView(view: View?) = show(view)

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dimen(dp: Int): Int = dp2px(dp)

    /** True unless the same view was clicked less than interval (ms) ago. */
    @JvmStatic
    @JvmOverloads
    fun isSafeClick(view: View, interval: Long = SAFE_CLICK_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = view.getTag(TAG_LAST_CLICK) as? Long
        if (last != null && now - last < interval) return false
        view.setTag(TAG_LAST_CLICK, now)
        return true
    }

    /** Puts the drawable at a side of the text: 0 left, 1 top, 2 right, 3 bottom. */
    @JvmStatic
    fun setCompoundDrawable(view: TextView, position: Int, drawable: Drawable?) {
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val sides = arrayOfNulls<Drawable>(4)
        if (position in 0..3) sides[position] = drawable
        view.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3])
    }

    /** Gives the bar the plain shape thumb that its users resize. */
    @JvmStatic
    fun initSeekBar(seekBar: SeekBar?) {
        seekBar?.thumb = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dpToPx(3).toFloat()
            setColor(Color.parseColor("#FF4D4F"))
        }
    }

    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        Color.argb((alpha.coerceIn(0f, 1f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))

    @JvmStatic
    fun getString(resId: Int): String = XTWJApplication.context.getString(resId)

    // Text: each returns "" for null.
    @JvmStatic
    fun nullToEmpty(value: Any?): String = value?.toString() ?: ""

    @JvmStatic
    fun safeString(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun safeText(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun orEmpty(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun textOrEmpty(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun toText(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun toNonNullString(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun formatText(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun displayText(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun describe(value: Any?): String = nullToEmpty(value)

    @JvmStatic
    fun toWebUrl(url: String?): String = url ?: ""

    @JvmStatic
    fun toImageUrl(url: String?): String = url ?: ""

    @JvmStatic
    fun toAccessToken(authInfo: String?): String = authInfo ?: ""

    @JvmStatic
    fun cleanTitle(title: String?): String = title?.trim() ?: ""

    @JvmStatic
    fun orDefault(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orDefault(value: Int?): Int = value ?: 0

    @JvmStatic
    fun asBoolean(value: Boolean?): Boolean = value ?: false

    // Numbers: text that does not parse counts as 0.
    @JvmStatic
    fun parseDouble(value: Any?): Double = value?.toString()?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun toDoubleOrZero(value: Any?): Double = parseDouble(value)

    @JvmStatic
    fun toPriceValue(value: Any?): Double = parseDouble(value)

    private fun decimal(value: Any?): BigDecimal =
        value?.toString()?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** An amount with two decimals: "3" shows "3.00", null "0.00". */
    @JvmStatic
    fun formatAmount(value: Any?): String = decimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun formatMoney(value: Any?): String = formatAmount(value)

    /** A number without trailing zeros: "12.50" shows "12.5", null "0". */
    @JvmStatic
    fun formatNumber(value: Any?): String = decimal(value).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun formatPrice(price: Any?): String = formatNumber(price)

    @JvmStatic
    fun toPriceText(price: Any?): String = formatNumber(price)

    @JvmStatic
    fun toStockText(stock: Any?): String = formatNumber(stock)

    /** A count, shown in units of ten thousand ("1.2w") from 10000 on. */
    @JvmStatic
    fun formatCount(value: Any?): String {
        val number = decimal(value)
        if (number < BigDecimal(10000)) return number.stripTrailingZeros().toPlainString()
        return number.divide(BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w"
    }

    /** Keeps the first three and last four digits: 13812345678 shows 138****5678. */
    @JvmStatic
    fun maskPhone(phone: String): String =
        if (phone.length < 11) phone else phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)

    @JvmStatic
    fun maskMobile(mobile: String): String = maskPhone(mobile)

    /** The file name a downloaded video is saved under: the URL's last segment. */
    @JvmStatic
    fun videoFileName(url: String?): String {
        val name = url?.substringBefore('?')?.substringAfterLast('/').orEmpty()
        return if (name.isEmpty()) "video_${System.currentTimeMillis()}.mp4" else name
    }

    /** The pay parameters (a JSON object) as key=value pairs sorted by key and joined by &. */
    @JvmStatic
    fun getSortedSignParam(payParam: String?): String {
        if (payParam.isNullOrEmpty()) return ""
        val json = try {
            JSONObject(payParam)
        } catch (e: Exception) {
            return payParam
        }
        return json.keys().asSequence().sorted().joinToString("&") { "$it=${json.opt(it)}" }
    }
}
