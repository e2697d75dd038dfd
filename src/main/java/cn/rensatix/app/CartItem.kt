package cn.rensatix.app

/** A row of the cart list: its view type, its checked state and the store it belongs to. */
open class CartItem {
    var itemType: Int = 0
    var isChecked: Boolean = false
    var cartStoreId: Long = -1L
    var cartChildParentId: Int = -1

    fun setItemType(type: Int): CartItem {
        itemType = type
        return this
    }
}
