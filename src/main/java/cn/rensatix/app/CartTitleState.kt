/*
 * Cart list item that holds a mutable parent title string.
 */
package cn.rensatix.app

class CartTitleState(var cartParentTitle: String) : CartListItem()
