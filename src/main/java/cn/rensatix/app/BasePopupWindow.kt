package cn.rensatix.app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A popup window around the content view that the subclass creates, shown below an anchor. */
abstract class BasePopupWindow(private val context: Context) {
    protected val mPopupWindow: PopupWindow by lazy {
        PopupWindow(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    fun getContext(): Context = context

    abstract fun createContentView(): View

    open fun getAnimationStyle(): Int = 0

    fun isShowing(): Boolean = mPopupWindow.isShowing

    open fun show(anchorView: View) = mPopupWindow.showAsDropDown(anchorView)

    fun dismiss() = mPopupWindow.dismiss()
}
