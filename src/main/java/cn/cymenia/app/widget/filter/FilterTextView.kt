/*
 * Draws one filter condition as a label and an icon, styled from a
 * FilterView2.FilterConditionItem. bind stores the item and applies its normal look, switching to
 * the selected look if defSelect is set. refresh goes back to the stored item's normal look, and
 * updateState sets the selected or normal colour plus an icon picked by a numeric state. Both read
 * currentItem, so bind must come first; until then they fall back to color_666 and
 * ic_filter_default.
 */
package cn.cymenia.app.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.rensatix.app.FilterStyles
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.hide

class FilterTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attributeSet, defStyle) {
    /**
     * inflate with a non-null parent attaches the layout to this view and returns the parent, so
     * rootView is this view itself.
     */
    private var rootView: View? = LayoutInflater.from(context).inflate(R.layout.filter_condition_view, this)
    var iconView: ImageView? = rootView?.findViewById(R.id.filterImage)
    var titleView: TextView? = rootView?.findViewById(R.id.filterText)
    var currentItem: FilterView2.FilterConditionItem? = null
    fun bind(item: FilterView2.FilterConditionItem) {
        currentItem = item
        titleView?.textSize = item.textSize
        titleView?.text = item.content
        titleView?.setTextColor(item.textColorNormal)

        // typeDefault and typeSort both show iconDefault and typeNone hides the icon. Any other
        // type leaves the icon as the layout set it.
        when (item.filterType) {
            FilterStyles.FilterStyle.typeNone() -> {
                iconView?.hide()
            }

            FilterStyles.FilterStyle.typeDefault() -> {
                iconView?.setImageResource(item.iconDefault)
            }

            FilterStyles.FilterStyle.typeSort() -> {
                iconView?.setImageResource(item.iconDefault)
            }
        }
        // bgNormal is treated as a drawable resource id; when it is null the current background is
        // kept.
        currentItem?.bgNormal?.let { this.background = it.getDrawableById() }

        // Applied after the normal styling so it overrides the text colour and background set
        // above.
        if (item.defSelect) {
            titleView?.setTextColor(currentItem?.textColorSelect ?: R.color.color_666.getColorById())
            currentItem?.bgSelect?.let { this.background = it.getDrawableById() }
        }
    }

    fun refresh() {
        titleView?.setTextColor(currentItem?.textColorNormal ?: R.color.color_666.getColorById())

        when (currentItem?.filterType) {
            FilterStyles.FilterStyle.typeNone() -> {
                iconView?.hide()
            }

            FilterStyles.FilterStyle.typeDefault() -> {
                iconView?.setImageResource(currentItem?.iconDefault ?: R.drawable.ic_filter_default)
            }

            FilterStyles.FilterStyle.typeSort() -> {
                iconView?.setImageResource(currentItem?.iconDefault ?: R.drawable.ic_filter_default)
            }
        }
        currentItem?.bgNormal?.let { this.background = it.getDrawableById() }
    }

    /**
     * A true selected sets textColorSelect and, if present, bgSelect. A false value changes only
     * the text colour; refresh is what restores bgNormal.
     */
    fun updateState(selected: Boolean, state: Int) {
        if (selected) {
            titleView?.setTextColor(currentItem?.textColorSelect ?: R.color.color_666.getColorById())
            currentItem?.bgSelect?.let { this.background = it.getDrawableById() }
        } else {
            titleView?.setTextColor(currentItem?.textColorNormal ?: R.color.color_666.getColorById())
        }

        // the state value picks which icon of the item is shown
        when (state) {
            // States 1 and 4 both show iconAsc, and any value not listed leaves the icon
            // unchanged.
            1 -> {
                iconView?.setImageResource(currentItem?.iconAsc ?: R.drawable.ic_filter_default)
            }

            2 -> {
                iconView?.setImageResource(currentItem?.iconDesDef ?: R.drawable.ic_filter_default)
            }

            4 -> {
                iconView?.setImageResource(currentItem?.iconAsc ?: R.drawable.ic_filter_default)
            }

            8 -> {
                // The check skips typeNone items so an icon hidden by bind or refresh is not given
                // an image.
                if (currentItem?.filterType != FilterStyles.FilterStyle.typeNone()) {
                    iconView?.setImageResource(currentItem?.iconDefault ?: R.drawable.ic_filter_default)
                }
            }
        }
    }
}
