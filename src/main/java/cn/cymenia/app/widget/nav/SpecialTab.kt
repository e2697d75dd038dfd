/*
 * Inflates a tab layout into itself and drives its icon, title and badge views. The layout given
 * must hold views with the ids tabIcon, tabTitle and tabMessage, and the round layout of the
 * subclass relies on the same ids. A checked flag decides which of the two drawables and two text
 * colours show. The colour and drawable setters update the view only when they belong to the
 * current state, while setChecked applies both at once.
 */
package cn.cymenia.app.widget.nav

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.rensatix.app.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/** A bottom bar tab: an icon over a title, each in its normal or checked form, and a message badge. */
open class SpecialTab(context: Context?, layoutRes: Int = R.layout.special_tab) : BaseTabItem(context, null, 0) {

    private val icon: ImageView
    private val titleView: TextView
    private val messageView: TextView
    private var defaultDrawable: Drawable? = null
    private var checkedDrawable: Drawable? = null
    private var defaultTextColor = 0
    private var checkedTextColor = 0
    private var checked = false

    init {
        // Attaching the inflated layout to this view makes its children this view's own, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        icon = findViewById(R.id.tabIcon)
        titleView = findViewById(R.id.tabTitle)
        messageView = findViewById(R.id.tabMessage)
    }

    fun initialize(normalRes: Int, checkedRes: Int, title: String) {
        defaultDrawable = ContextCompat.getDrawable(context, normalRes)
        checkedDrawable = ContextCompat.getDrawable(context, checkedRes)
        titleView.text = title
        // Always returns the tab to its unchecked form.
        setChecked(false)
    }

    fun setTextDefaultColor(color: Int) {
        defaultTextColor = color
        if (!checked) titleView.setTextColor(color)
    }

    fun setTextCheckedColor(color: Int) {
        checkedTextColor = color
        if (checked) titleView.setTextColor(color)
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        icon.setImageDrawable(if (checked) checkedDrawable else defaultDrawable)
        titleView.setTextColor(if (checked) checkedTextColor else defaultTextColor)
    }

    /**
     * A count above 99 is capped, so 150 shows "99+" and 5 shows "5". Zero or less hides the
     * badge, though its text is still set.
     */
    override fun setMessageNumber(number: Int) {
        messageView.visibility = if (number > 0) View.VISIBLE else View.GONE
        messageView.text = if (number > 99) "99+" else number.toString()
    }

    /**
     * Clears the number, so the badge shows with no text when a message exists and is hidden
     * otherwise.
     */
    override fun setHasMessage(hasMessage: Boolean) {
        messageView.text = ""
        messageView.visibility = if (hasMessage) View.VISIBLE else View.GONE
    }

    override fun setTitle(title: String) {
        titleView.text = title
    }

    override fun setDefaultDrawable(drawable: Drawable) {
        defaultDrawable = drawable
        if (!checked) icon.setImageDrawable(drawable)
    }

    override fun setSelectedDrawable(drawable: Drawable) {
        checkedDrawable = drawable
        if (checked) icon.setImageDrawable(drawable)
    }

    override fun getTitle(): String = titleView.text.toString()
}
