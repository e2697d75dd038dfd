package cn.rensatix.app

import android.app.Dialog
import android.content.Context
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * A dialog over a layout, built by [Builder]: texts and click listeners by view id. build(),
 * create() and show() each build the dialog and show it.
 */
class CommonDialog private constructor(context: Context, themeRes: Int) : Dialog(context, themeRes) {

    class Builder(private val context: Context?) {
        private var layoutRes = 0
        private var style = 0
        /** Back and outside taps leave the dialog up: each layout closes it with its own buttons (the privacy consent only by agreeing). */
        private var cancelable = false
        private val texts = SparseArray<CharSequence?>()
        private val listeners = SparseArray<View.OnClickListener>()

        fun setLayout(layoutRes: Int) = apply { this.layoutRes = layoutRes }

        fun setContentView(layoutRes: Int) = setLayout(layoutRes)

        fun setView(layoutRes: Int) = setLayout(layoutRes)

        fun setText(viewId: Int, text: CharSequence?) = apply { texts.put(viewId, text) }

        fun setOnClickListener(viewId: Int, listener: View.OnClickListener) = apply { listeners.put(viewId, listener) }

        fun setClickListener(viewId: Int, listener: View.OnClickListener) = setOnClickListener(viewId, listener)

        /** 0 shows the dialog in the middle of the screen; any other value at the bottom. */
        fun setStyle(style: Int) = apply { this.style = style }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build(): CommonDialog {
            val ctx = context ?: XTWJApplication.context
            val dialog = CommonDialog(ctx, R.style.common_dialog_style)
            val view = LayoutInflater.from(ctx).inflate(layoutRes, null)
            dialog.setContentView(view)
            dialog.setCancelable(cancelable)
            for (i in 0 until texts.size()) {
                view.findViewById<TextView>(texts.keyAt(i))?.text = texts.valueAt(i)
            }
            for (i in 0 until listeners.size()) {
                view.findViewById<View>(listeners.keyAt(i))?.setOnClickListener(listeners.valueAt(i))
            }
            dialog.window?.apply {
                setGravity(if (style == 0) Gravity.CENTER else Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            dialog.show()
            return dialog
        }

        fun create(): CommonDialog = build()

        fun show(): CommonDialog = build()
    }
}
