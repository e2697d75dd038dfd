/*
 * Inflates the coupon layout and fills its amount label using the format_yuan string resource.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.nullToEmpty

class CouponLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var amountView: TextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.coupon_layout_view, this, true)
        amountView = view.findViewById(R.id.couponAmountValue)
    }

    /**
     * A null amount passes through nullToEmpty before formatting. If the layout has no
     * couponAmountValue view, findViewById returned null and this call does nothing.
     */
    fun setCouponAmountValue(textAmount: String?) {
        amountView?.also {
            it.text = getStringById(R.string.format_yuan).format(textAmount.nullToEmpty())
        }
    }
}
