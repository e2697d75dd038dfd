/*
 * Makes an image button keep a checked flag that flips on each click. The flag is exposed as the
 * state_checked drawable state, so selector drawables can reflect it.
 */
package cn.cymenia.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.widget.Checkable
import android.widget.ImageButton

@SuppressLint("AppCompatCustomView")
class CheckableImageButton(context: Context, attrs: AttributeSet) : ImageButton(context, attrs), Checkable {

    private var checked: Boolean = false

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    override fun performClick(): Boolean {
        // Toggling before super means click listeners already see the new state. The sound is
        // played here only when no listener handled the click, because View.performClick plays it
        // itself when a listener runs.
        toggle()
        val performClick = super.performClick()
        if (!performClick) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return performClick
    }

    override fun setChecked(isChecked: Boolean) {
        if (checked != isChecked) {
            checked = isChecked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
