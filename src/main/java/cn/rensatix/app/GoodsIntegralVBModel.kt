/*
 * Mutable data holder for two strings, integrals and integralsText, plus a checked flag.
 */
package cn.rensatix.app

data class GoodsIntegralVBModel(
    var integrals: String,
    var integralsText: String,
    var isChecked: Boolean
)
