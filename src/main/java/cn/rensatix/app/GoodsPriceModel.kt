/*
 * Holds a total price and a result value as mutable strings.
 */
package cn.rensatix.app

data class GoodsPriceModel (
    var totalPrice: String,
    var newResult: String
){
    override fun toString(): String {
        return "GoodsPriceVBModel(totalPrice=$totalPrice, newResult=$newResult)"
    }
}
