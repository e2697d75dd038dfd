/*
 * Builds a tab view in code, with no layout file: a horizontal row holds the title, whose top
 * compound drawable serves as the icon, and then the count. The checked flag is the state the
 * setters share. Each setter that changes a drawable or a colour calls setChecked with the current
 * flag, so the tab is redrawn in whichever form it is in now.
 */
package cn.cymenia.app.widget.nav

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/** A tab of the blogger's message page: an icon over a title, and the unread count after it. */
class BloggerMsgTab(context: Context) : BaseTabItem(context) {
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val numberView = TextView(context)
    private var defaultDrawable: Drawable? = null
    private var checkedDrawable: Drawable? = null
    /**
     * Colours start at 0, which is fully transparent, so once setChecked has run the title shows
     * that colour until the matching colour setter is called.
     */
    private var defaultColor = 0
    private var checkedColor = 0
    private var checked = false

    init {
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        row.addView(titleView)
        row.addView(numberView)
        addView(row)
    }

    /**
     * Keeps the current checked state rather than resetting it, so calling this on a selected tab
     * leaves it checked.
     */
    fun setTab(normalIcon: Int, checkedIcon: Int, title: String) {
        defaultDrawable = ContextCompat.getDrawable(context, normalIcon)
        checkedDrawable = ContextCompat.getDrawable(context, checkedIcon)
        titleView.text = title
        setChecked(checked)
    }

    fun setTextDefaultColor(color: Int) {
        defaultColor = color
        setChecked(checked)
    }

    fun setTextCheckedColor(color: Int) {
        checkedColor = color
        setChecked(checked)
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, if (checked) checkedDrawable else defaultDrawable, null, null)
        titleView.setTextColor(if (checked) checkedColor else defaultColor)
    }

    /**
     * Zero or a negative count clears the text, and 7 shows "7" with no upper cap.
     */
    override fun setMessageNumber(number: Int) {
        numberView.text = if (number > 0) number.toString() else ""
    }

    /**
     * Only false acts here; true leaves whatever count is already shown.
     */
    override fun setHasMessage(hasMessage: Boolean) {
        if (!hasMessage) numberView.text = ""
    }

    override fun setTitle(title: String) {
        titleView.text = title
    }

    override fun setDefaultDrawable(drawable: Drawable) {
        defaultDrawable = drawable
        setChecked(checked)
    }

    override fun setSelectedDrawable(drawable: Drawable) {
        checkedDrawable = drawable
        setChecked(checked)
    }

    override fun getTitle(): String = titleView.text.toString()
}
