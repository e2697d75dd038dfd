/*
 * Compound view that inflates flash_time_btn_layout into itself and exposes its time and
 * description text views. setSaleInfo sets both texts and switches between a highlighted style
 * (primary-coloured time, coloured description on a drawable background) and a plain dark style.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById

class FlashSaleTimeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var saleTime: TextView
    var saleDes: TextView

    init {

        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // so the findViewById lookups below must run after inflation.
        LayoutInflater.from(context).inflate(R.layout.flash_time_btn_layout, this, true)
        saleTime = findViewById(R.id.flashSaleTime)
        saleDes = findViewById(R.id.flashSaleDes)
    }

    fun setSaleInfo(time: String, des: String, highlight: Boolean = false) {
        saleTime.text = time
        saleDes.text = des

        // The plain branch resets both text colours and clears the background, so calling this
        // again with false undoes an earlier highlight.
        if (highlight) {
            saleTime.setTextColor(getColorById(R.color.colorPrimary))

            saleDes.setTextColor(Color.parseColor("#FFE357"))

            saleDes.background = getDrawableById(R.drawable.shape_cprim_8)
        } else {
            saleTime.setTextColor(Color.parseColor("#ff2b2b2b"))
            saleDes.setTextColor(Color.parseColor("#ff2b2b2b"))
            saleDes.background = null
        }
    }

}
