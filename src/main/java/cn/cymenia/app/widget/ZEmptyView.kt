/*
 * Shows one of four states in place of content: a loading spinner, an empty message, an error
 * message, or nothing. The constructor reads the drawables and strings from XML attributes once
 * into private fields, falling back to app resources, and then starts in the loading state.
 * showEmpty and showError share the same image, subtitle and button views, swapping in the text
 * and drawable for that state. The button appears only when a listener is passed. hide clears the
 * button's listener and collapses the whole view; every show method makes it visible again, so
 * states can be switched in any order.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.show

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ZEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) :
    FrameLayout(context, attrs, def) {
    private var emptyDrawable: Drawable
    private var errorDrawable: Drawable
    private var titleText: String
    private var subText: String
    private var errorSubText: String
    private var errorButtonText: String
    private var emptyButtonText: String

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.zempty_view, this, true)
        // Attributes are read by raw position in the ZEmptyView styleable. Any entry left unset
        // returns null and takes the resource fallback, and the array is recycled only after every
        // read is done.
        val types = context.obtainStyledAttributes(attrs, R.styleable.ZEmptyView)
        emptyDrawable = types.getDrawable(3) ?: resources.getDrawable(
            R.drawable.image_empty
        )
        errorDrawable = types.getDrawable(2) ?: resources.getDrawable(
            R.drawable.ic_cloud_off_black_100dp
        )
        val contentView = view.findViewById<ImageView>(R.id.emptyImage)
        contentView?.setImageDrawable(emptyDrawable)

        titleText = types.getString(7) ?: R.string.empty_data.getStringById()
        subText = types.getString(5) ?: R.string.empty_data.getStringById()
        errorSubText = types.getString(6) ?: R.string.empty_data.getStringById()
        errorButtonText = types.getString(1)
            ?: R.string.empty_click_retry.getStringById()
        emptyButtonText = types.getString(0)
            ?: R.string.empty_click_retry.getStringById()

        view.findViewById<TextView>(R.id.emptyText)?.text = titleText
        view.findViewById<TextView>(R.id.emptySubText)?.text = subText
        // The button starts with the error text; showEmpty replaces it with emptyButtonText when
        // it shows the button.
        view.findViewById<QMUIRoundButton>(R.id.emptyBtn)?.text = errorButtonText

        types.recycle()
        // Called last so the inflated children start with only the progress bar visible, whatever
        // the layout declares.
        showLoading()
    }

    fun showLoading() {
        this.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.emptyLoading)?.show()
        findViewById<QMUIRoundButton>(R.id.emptyBtn)?.hide()
        findViewById<ImageView>(R.id.emptyImage)?.hide()
        findViewById<TextView>(R.id.emptyText)?.hide()
        findViewById<TextView>(R.id.emptySubText)?.hide()
    }

    /**
     * The subtitle gets subText only when showSub is true. With a null listener the button stays
     * hidden and setOnClickListener is not called, so any listener set earlier stays attached.
     */
    fun showEmpty(showSub: Boolean = false, listener: OnClickListener? = null) {
        this.visibility = View.VISIBLE
        if (showSub) {
            findViewById<TextView>(R.id.emptySubText)?.show()
            findViewById<TextView>(R.id.emptySubText)?.text = subText
        } else {
            findViewById<TextView>(R.id.emptySubText)?.hide()
        }

        findViewById<ProgressBar>(R.id.emptyLoading)?.hide()
        findViewById<QMUIRoundButton>(R.id.emptyBtn)?.hide()

        findViewById<ImageView>(R.id.emptyImage)?.show()
        findViewById<TextView>(R.id.emptyText)?.show()
        findViewById<ImageView>(R.id.emptyImage)?.setImageDrawable(emptyDrawable)

        if (listener != null) {
            findViewById<QMUIRoundButton>(R.id.emptyBtn)?.show()
            findViewById<QMUIRoundButton>(R.id.emptyBtn)?.text = emptyButtonText
            findViewById<QMUIRoundButton>(R.id.emptyBtn)!!.setOnClickListener(listener)
        }
    }

    /**
     * Unlike showEmpty, this hides the title and shows only the error drawable plus optional
     * subtitle and button. listener has no default, so callers must pass it, even as null.
     */
    fun showError(showSub: Boolean = false, listener: OnClickListener?) {
        this.visibility = View.VISIBLE
        if (showSub) {
            findViewById<TextView>(R.id.emptySubText)?.show()
            findViewById<TextView>(R.id.emptySubText)?.text = errorSubText
        } else {
            findViewById<TextView>(R.id.emptySubText)?.hide()
        }

        findViewById<ProgressBar>(R.id.emptyLoading)?.hide()
        findViewById<QMUIRoundButton>(R.id.emptyBtn)?.hide()
        findViewById<TextView>(R.id.emptyText)?.hide()
        findViewById<ImageView>(R.id.emptyImage)?.show()
        findViewById<ImageView>(R.id.emptyImage)?.setImageDrawable(errorDrawable)

        if (listener != null) {
            findViewById<QMUIRoundButton>(R.id.emptyBtn)?.show()
            findViewById<QMUIRoundButton>(R.id.emptyBtn)?.text = errorButtonText
            findViewById<QMUIRoundButton>(R.id.emptyBtn)!!.setOnClickListener(listener)
        }
    }

    fun hide() {
        findViewById<ProgressBar>(R.id.emptyLoading)?.hide()
        findViewById<QMUIRoundButton>(R.id.emptyBtn)?.hide()
        findViewById<ImageView>(R.id.emptyImage)?.hide()
        findViewById<TextView>(R.id.emptyText)?.hide()
        findViewById<TextView>(R.id.emptySubText)?.hide()

        // Removing the listener releases the caller's click handler while the view is gone.
        findViewById<QMUIRoundButton>(R.id.emptyBtn)?.setOnClickListener(null)
        this.visibility = View.GONE
    }
}
