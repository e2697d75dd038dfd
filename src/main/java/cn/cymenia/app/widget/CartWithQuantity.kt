/*
 * Shows a cart layout with a small quantity label, which setQuantity fills or hides.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.hide
import cn.rensatix.app.show
import java.util.Locale

class CartWithQuantity @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var quantityView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.cart_with_quantity, this, true)

        quantityView = findViewById(R.id.msg)
        quantityView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
    }

    /**
     * Counts from 1 to 99 show as digits, and larger ones are capped as 99+, so 150 gives 99+.
     * Zero or negative counts hide the label. Locale.ENGLISH keeps the digits ASCII whatever the
     * device locale.
     */
    fun setQuantity(number: Int) {
        if (number > 0) {
            quantityView.show()
            if (number <= 99) {
                quantityView.text = String.format(Locale.ENGLISH, "%d", number)
            } else {
                quantityView.text = String.format(Locale.ENGLISH, "%d+", 99)
            }
        } else {
            quantityView.hide()
        }
    }
}
