/*
 * Collects display settings through chainable setters; build() then yields an inner Picker, which
 * reads those settings each time a dialog opens. The picker keeps one function per level that
 * returns that level's options from the indices picked so far. It shows each level as its own
 * AlertDialog list: a tap records the index and opens the next level's dialog. After the last
 * level, the listener gets all three indices.
 */
package cn.rensatix.app

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.TextView

/**
 * Builds an option picker: one list of options, or linked lists (e.g. province, city, area) picked level by
 * level. The listener gets the picked index of each level (0 for levels not shown).
 */
class PickerBuilder(private val context: Context?, private val listener: (Int, Int, Int) -> Unit) {
    private var title: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var backgroundColor: Int? = null
    private var maskColor: Int? = null
    private var dividerColor: Int? = null
    private var titleColor: Int? = null
    private var textSize = 16

    fun setTitle(title: CharSequence) = apply { this.title = title }
    fun setConfirmText(text: CharSequence) = apply { confirmText = text }
    fun setCancelText(text: CharSequence) = apply { cancelText = text }
    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun setMaskColor(color: Int) = apply { maskColor = color }
    fun setDividerColor(color: Int) = apply { dividerColor = color }
    fun setTitleColor(color: Int) = apply { titleColor = color }
    fun setTextSize(size: Int) = apply { textSize = size }

    fun build() = Picker()

    /** The built picker: give it its options, then show it. */
    inner class Picker {
        // Must be filled by setOptions or setData before show(); otherwise its first lookup has no
        // level to read.
        private var levels: List<(IntArray) -> List<Any?>> = emptyList()

        fun setOptions(options: List<Any?>) {
            levels = listOf { _ -> options }
        }

        fun <T> setData(first: List<T>, second: List<List<T>>, third: List<List<List<T>>>) {
            // Each level picks its list by the earlier indices: picking 2 and then 5 shows
            // third[2][5]. A level's list is read only when that level opens, so the nested lists
            // must match in shape or the lookup goes out of range.
            levels = listOf({ _ -> first }, { p -> second[p[0]] }, { p -> third[p[0]][p[1]] })
        }

        // A new IntArray(3) is made for each show. Levels that are not reached keep 0, so a
        // single-level picker reports (i, 0, 0).
        fun show() = showLevel(0, IntArray(3))

        private fun showLevel(level: Int, picked: IntArray) {
            // Falls back to the application context when none was given.
            val ctx = context ?: XTWJApplication.context
            val items = levels[level](picked).map { it.toString() }.toTypedArray()
            val builder = AlertDialog.Builder(ctx).setItems(items) { _, which ->
                picked[level] = which
                // Picking index 1 at level 0 of a three-level picker opens level 1 with picked =
                // [1, 0, 0]. Only a tap at the last level calls the listener.
                if (level + 1 < levels.size) showLevel(level + 1, picked) else listener(picked[0], picked[1], picked[2])
            }
            title?.let { text ->
                builder.setCustomTitle(TextView(ctx).apply {
                    this.text = text
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                    titleColor?.let { setTextColor(it) }
                    setPadding(ViewUtils.dp2px(16), ViewUtils.dp2px(12), ViewUtils.dp2px(16), ViewUtils.dp2px(12))
                })
            }
            // Cancel has no handler, so cancelling at any level ends the chain without calling the
            // listener.
            cancelText?.let { builder.setNegativeButton(it, null) }
            val dialog = builder.show()
            backgroundColor?.let { dialog.window?.setBackgroundDrawable(ColorDrawable(it)) }
            // The divider is made 1 pixel high whenever a divider color is set.
            dividerColor?.let { color -> dialog.listView?.divider = ColorDrawable(color); dialog.listView?.dividerHeight = 1 }
        }
    }
}
