package cn.rensatix.app

import com.drakeet.multitype.ItemViewBinder

/** multitype's item binder under the name the message and tool lists use. */
typealias ItemBinder<T, VH> = ItemViewBinder<T, VH>
