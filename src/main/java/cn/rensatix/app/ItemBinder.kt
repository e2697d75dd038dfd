package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/** A multitype item binder that binds each row in onBindItem. */
abstract class ItemBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {
    abstract fun onBindItem(holder: VH, item: T)

    override fun onBindViewHolder(holder: VH, item: T) = onBindItem(holder, item)
}
