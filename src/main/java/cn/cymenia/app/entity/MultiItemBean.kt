/*
 * Mutable base for list items that stores an item type and a span size, both 0 until their setters
 * are called.
 */
package cn.cymenia.app.entity

import androidx.annotation.Keep

@Keep
open class MultiItemBean : MultiItemSpanEntity {

    private var itemType: Int = 0

    override fun getItemType(): Int = itemType

    fun setItemType(type: Int) {
        this.itemType = type
    }

    private var spanSize = 0

    override fun getSpanSize(): Int = spanSize

    open fun setSpanSize(size: Int) {
        this.spanSize = size
    }
}
