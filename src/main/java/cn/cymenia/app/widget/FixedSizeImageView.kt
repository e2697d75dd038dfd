/*
 * Image view that ignores the parent's measure specs and always measures itself as 90 dp by 30 dp,
 * converted with ViewUtils.dpToPx.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import cn.rensatix.app.ViewUtils

class FixedSizeImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            ViewUtils.dpToPx(90), ViewUtils.dpToPx(30)
        )
    }
}
