package cn.rensatix.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowToast

/** The first view at or under this one that shows the text, or null. */
fun View.withText(text: String): View? = firstView { it is TextView && it.text.toString() == text }

/** The first view at or under this one whose text ends with the text (a title behind its platform tag), or null. */
fun View.withTextEnding(text: String): View? = firstView { it is TextView && it.text.endsWith(text) }

/** The first view at or under this one that matches, or null. */
fun View.firstView(match: (View) -> Boolean): View? = when {
    match(this) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstView(match) }
    else -> null
}

/** Taps the view as a finger would: the nearest clickable view at or above it. */
fun View.tap() {
    var view: View = this
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
}

/** The text of the latest toast, whether set as its text or shown in its own view (utilcode's ToastUtils). */
fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
    ?: (ShadowToast.getLatestToast()?.view?.firstView { it is TextView } as TextView?)?.text?.toString()
