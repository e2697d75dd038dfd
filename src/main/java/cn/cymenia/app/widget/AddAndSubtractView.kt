/*
 * A stepper widget that inflates a minus button, a number text and a plus button into this
 * LinearLayout. The number text is the only store of the current value; onClick parses it back on
 * every click. Clicks, reset and setMaxAndValue all go through updateValue, which tints both
 * buttons and reports the value to the listener. Only a plus click passes true as the listener's
 * second argument. minCount and maxCount start from styled attributes, and maxCount can change
 * later through setMaxCount or setMaxAndValue.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.showToast

class AddAndSubtractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    //最大值
    private var maxCount = 20

    //最小值
    private var minCount = 1
    private var rootView: View? = null
    private var minusView: ImageView? = null
    private var plusView: ImageView? = null
    private var numberView: TextView? = null
    private var listener: OnNumberValueChangeListener? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_add_and_subtract, this)
        minusView = rootView?.findViewById(R.id.minusOne)
        plusView = rootView?.findViewById(R.id.plusOne)
        numberView = rootView?.findViewById(R.id.numberValue)
        // Attributes are read by index: 0 is the minimum and 1 the maximum, with the current
        // fields as defaults. When attrs is present, the text starts at the minimum; without
        // attrs, the text keeps what the layout sets.
        attrs?.let {
            val obtainStyledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.AddAndSubtractView, defStyleAttr, 0)
            val max = obtainStyledAttributes.getInt(1, maxCount)
            val min = obtainStyledAttributes.getInt(0, minCount)
            numberView?.text = min.toString()
            maxCount = max
            minCount = min
            obtainStyledAttributes.recycle()
        }
        minusView?.setOnClickListener(this)
        plusView?.setOnClickListener(this)
    }

    private fun getNumberValue(): String {
        // onClick converts this string to Int, so the text must always hold a plain integer.
        return numberView?.text.toString().trim()
    }

    fun reset() {
        // updateValue below retints both buttons from minCount. With minCount below maxCount, both
        // end up color_999.
        minusView?.drawable?.setTint(getColorById(R.color.color_dada))
        plusView?.drawable?.setTint(getColorById(R.color.color_999))
        numberView?.text = "$minCount"
        // updateValue(minCount) keeps the minCount text set above. The listener is then
        // called twice, both times with minCount and false.
        updateValue(minCount)
        listener?.onNumberChanged("$minCount", false)
    }

    override fun onClick(v: View?) {
        // toInt throws NumberFormatException if the text is not an integer.
        var numberIntValue = getNumberValue().toInt()
        when (v?.id) {
            R.id.minusOne -> {
                // Minus stops at minCount. updateValue greys the button below minCount and shows
                // minCount for values of 0 or less.
                if (numberIntValue > minCount) --numberIntValue
                updateValue(numberIntValue)
            }
            R.id.plusOne -> {
                // At or above maxCount the value is clamped and a toast is shown. For example,
                // with maxCount 20 and text 20, a click keeps 20 but still notifies the listener
                // with true.
                if (numberIntValue >= maxCount) {
                    numberIntValue = maxCount
                    showToast("很抱歉,该商品当前至多只能购买${maxCount}份")
                } else {
                    ++numberIntValue
                }
                updateValue(numberIntValue, true)
            }
        }
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun setOnNumberValueChangeListener(listener: OnNumberValueChangeListener) {
        this.listener = listener
    }

    /**
     * Sets the bound, then shows the value capped at max. For example, setMaxAndValue(25, 20)
     * shows 20 and greys plus. There is no lower clamp here. The listener hears the value twice,
     * from updateValue and directly, both times with false.
     */
    fun setMaxAndValue(value: Int, max: Int) {
        setMaxCount(max)
        if (value >= maxCount) {
            numberView?.text = max.toString()
            updateValue(max)
            listener?.onNumberChanged(max.toString(), false)
        } else {
            numberView?.text = value.toString()
            updateValue(value)
            listener?.onNumberChanged(value.toString(), false)
        }
    }

    /**
     * Minus greys only below minCount, so at exactly minCount it stays color_999. Plus greys at
     * maxCount or above. Values of 0 or less display minCount, but the listener still gets the raw
     * value: with minCount 1, updateValue(0) shows "1" and reports "0".
     */
    private fun updateValue(value: Int, notifyListener: Boolean = false) {
        if (value < minCount) {
            minusView?.drawable?.setTint(getColorById(R.color.color_dada))
        } else {
            minusView?.drawable?.setTint(getColorById(R.color.color_999))
        }
        if (value >= maxCount) {
            plusView?.drawable?.setTint(getColorById(R.color.color_dada))
        } else {
            plusView?.drawable?.setTint(getColorById(R.color.color_999))
        }
        numberView?.text = if (value <= 0) minCount.toString() else value.toString()
        listener?.onNumberChanged(value.toString(), notifyListener)
    }

    /**
     * notifyListener is true only for plus clicks; reset, minus clicks and setMaxAndValue pass
     * false.
     */
    interface OnNumberValueChangeListener {
        fun onNumberChanged(value: String, notifyListener: Boolean)
    }
}
