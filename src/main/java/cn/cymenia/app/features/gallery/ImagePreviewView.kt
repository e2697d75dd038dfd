package cn.cymenia.app.features.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * A gallery page's image: it shows the picture whole, so it always stands at its border and tells the pager so.
 */
class ImagePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var reachBorderListener: OnReachBorderListener? = null

    fun setOnReachBorderListener(listener: OnReachBorderListener?) {
        reachBorderListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            reachBorderListener?.onReachBorder(true)
        }
        return super.dispatchTouchEvent(event)
    }

    interface OnReachBorderListener {
        fun onReachBorder(isReachBorder: Boolean)
    }
}
