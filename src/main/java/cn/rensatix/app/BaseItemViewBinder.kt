package cn.rensatix.app

import com.drakeet.multitype.ItemViewBinder

/** The multitype item binder under the name the income binders extend. */
typealias BaseItemViewBinder<T, VH> = ItemViewBinder<T, VH>
