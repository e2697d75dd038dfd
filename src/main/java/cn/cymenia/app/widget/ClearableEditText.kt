/*
 * Adds a tap-to-clear icon at the end of an edit text. onTextChanged shows or hides the icon as
 * the text changes, and onTouchEvent clears the text when a touch lifts over the end area.
 */
package cn.cymenia.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import cn.rensatix.app.R

class ClearableEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle)
    : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The clear icon is hidden when the text is empty or an error is set. Otherwise it
     * is shown at the end.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // text 为 0 或者存在error
        if (text.isNullOrEmpty() || error != null) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_v, 0)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With no text there is nothing to clear, so touches get the default handling.
        if (length() == 0 || event == null) {
            return super.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // The hit area starts at the end compound padding. With a width of 600 and
            // compoundPaddingRight of 80, an up event at x 520 or more clears. Clearing re-runs
            // onTextChanged, which removes the icon, and the event is consumed.
            if (event.x >= width - compoundPaddingRight) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
