/*
 * Reacts to an order-filter choice by showing the chosen label, turning it into an order type and
 * passing that type to every OrderFragment currently held by the activity's fragment manager, then
 * resetting the third drawable's level to 0.
 */
package cn.rensatix.app

import android.graphics.drawable.Drawable
import android.widget.TextView
import cn.cymenia.app.navigation.mine.orders.OrderActivity
import cn.cymenia.app.navigation.mine.orders.OrderFragment

/**
 * 监听类-订单筛选
 */
class OrderFilterListener(
    private val activity: OrderActivity,
    private val drawables: Array<Drawable?>
) : FilterPopup.Listener {
    override fun onFilterSelected(selected: String) {
        val orderFilterExpand: TextView = activity.findViewById(R.id.filterExpand)
        orderFilterExpand.text = selected
        val orderFilterTypes = activity.resources.getStringArray(R.array.order_filter_array)
        // Maps entries of order_filter_array by position: 0 to -1, 1 to 2, 2 to 0, 3 to 1, any
        // other text to -1; picking the second entry sets type 2.
        val index = when (selected) {
            orderFilterTypes[0] -> -1
            orderFilterTypes[1] -> 2
            orderFilterTypes[2] -> 0
            orderFilterTypes[3] -> 1
            else -> -1
        }
        activity.supportFragmentManager.fragments.forEach {
            if (it is OrderFragment) {
                it.setOrderType(index)
            }
        }
        drawables[2]?.level = 0
    }
}
