package cn.rensatix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Told of a tap on a list item. */
interface CacheClearable {
    fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int)
}
