/*
 * Builds the order-filter drop-down once, in the constructor, and reports the chosen entry's text
 * to the listener set through setOnFilterListener. Each row's state flag holds the selection, and
 * the first row is selected at the start.
 */
package cn.rensatix.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.mine.orders.adapter.OrdersFilterAdapter
import cn.cymenia.domin.bean.goods.haitao.OrdersResourceBean

/** The order filter drop-down: lists the order states of order_filter_array and reports the one tapped. */
class FilterPopup(private val activity: Activity) {

    /** Told of the tapped entry's text. */
    interface Listener {
        fun onFilterSelected(selected: String)
    }

    private var listener: Listener? = null
    private val adapter = OrdersFilterAdapter()
    private val popupWindow: PopupWindow

    init {
        val names = activity.resources.getStringArray(R.array.order_filter_array)
        // Each row's id is its index as a string, and only index 0 starts with state true.
        adapter.setNewData(names.mapIndexed { i, n -> OrdersResourceBean(i.toString(), n, i == 0) })
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        popupWindow = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Closing the popup restores full opacity, which undoes any dimming set through
        // setBackgroundAlpha.
        popupWindow.setOnDismissListener { setBackgroundAlpha(1f) }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, bean -> bean.state = i == position }
            adapter.notifyDataSetChanged()
            // The listener, if one is set, gets the entry's cateName with null turned into an
            // empty string. Then the popup closes.
            listener?.onFilterSelected(adapter.data[position].cateName.orEmpty())
            popupWindow.dismiss()
        }
    }

    fun show(anchor: View) {
        popupWindow.showAsDropDown(anchor)
    }

    /** Dims the screen behind the popup (1 is no dimming). */
    fun setBackgroundAlpha(alpha: Float) {
        // The window's attributes are read, changed and assigned back, because the change takes
        // effect only on assignment.
        val params = activity.window.attributes
        params.alpha = alpha
        activity.window.attributes = params
    }

    fun setOnFilterListener(listener: Listener) {
        this.listener = listener
    }

    fun getPopupWindow(): PopupWindow = popupWindow
}
