/*
 * Mutable value holder for an id, a count and several string fields.
 */
package cn.rensatix.app

data class XtConfirmOrderParentBean(
    var id:Long,
    var title:String,
    var cashBack:String,
    var expressDelivery:String,//快递
    var parentPrice:String,
    var parentCount:Int,

)
