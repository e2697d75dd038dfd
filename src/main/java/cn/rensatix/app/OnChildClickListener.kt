package cn.rensatix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Receives taps on the child views (coupon, shop, upgrade, recommend) of a goods detail row. */
interface OnChildClickListener {
    fun onChildClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int)
}
