/*
 * Text view that always reports itself as focused, which TextView requires for a marquee ellipsize
 * to keep scrolling.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MarqueTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    override fun isFocused(): Boolean {
        return true
    }
}
