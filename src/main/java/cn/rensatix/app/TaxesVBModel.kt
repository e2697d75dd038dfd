/*
 * Holds the taxes amount as a string.
 */
package cn.rensatix.app

data class TaxesVBModel(
    val taxesAmount: String

)
