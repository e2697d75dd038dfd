/*
 * Holds one goods spec's id, name and price string, plus credits, creditsPrice, realPrice,
 * restPrice and actId, which default to zero or an empty string.
 */
package cn.rensatix.app

data class GoodsSpecVBModel(
    var specId: Long,
    var specName: String,
    var specPrice: String,
    var credits: Int = 0,
    var creditsPrice: String = "",
    var realPrice: String = "",
    var restPrice: String = "",
    var actId: Int = 0
)
