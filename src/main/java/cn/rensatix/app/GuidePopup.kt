/*
 * Builds a popup in code: a single-line WeChat-number field above a row holding cancel and
 * confirm. It wraps this in a focusable full-width PopupWindow and shows it centred on the
 * anchor's window. Both buttons get listeners holding this popup, and confirm also gets the field
 * to read the typed text. Dismissing resets the window's alpha to 1, undoing any dimming set
 * through setBackgroundAlpha.
 */
package cn.rensatix.app

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow

/** The settings' popup for the user's WeChat number: a field with cancel and confirm over a dimmed screen. */
class GuidePopup(private val context: Context, private val observer: BindObserver) {
    /**
     * Built once in init and reused by every call to show.
     */
    val dialog: PopupWindow

    init {
        // setSingleLine keeps the number on one line.
        val field = EditText(context).apply {
            hint = context.getString(R.string.we_chat_number)
            setSingleLine()
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // A zero width with weight 1 on each button splits the row evenly between cancel and
            // confirm.
            addView(Button(context).apply {
                text = context.getString(R.string.dialog_option_cancel)
                setOnClickListener(DismissDialogListener5(this@GuidePopup))
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply {
                text = context.getString(R.string.dialog_option_ok)
                // The confirm listener gets the field itself, so it reads whatever text is there
                // at tap time.
                setOnClickListener(WechatNumberConfirmListener(this@GuidePopup, field))
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(field)
            addView(buttons)
        }
        // The final true makes the popup focusable, so the field can take keyboard input.
        dialog = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // Restores full opacity on every dismissal, whichever button or action closed it.
            setOnDismissListener { setBackgroundAlpha(1f) }
        }
    }

    /** Where the typed number goes. */
    fun builder(): BindObserver = observer

    /**
     * Offsets 0,0 with CENTER put the popup in the middle of the window the anchor belongs to.
     */
    fun show(anchor: View) {
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }

    /** Dims the screen behind the popup (1 is no dimming). */
    fun setBackgroundAlpha(alpha: Float) {
        // Only an Activity context has a window, so any other context leaves dimming untouched.
        val window = (context as? Activity)?.window ?: return
        // Reassigning the attributes is what makes the window apply the new alpha.
        window.attributes = window.attributes.apply { this.alpha = alpha }
    }
}
