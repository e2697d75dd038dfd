/*
 * Keeps two ValueHolder2 markers, labelled "NULL" and "DONE".
 */
package cn.rensatix.app

object SentinelValues {
    @JvmField
    val NULL_SENTINEL: ValueHolder2 = ValueHolder2("NULL")

    @JvmField
    val DONE_SENTINEL: ValueHolder2 = ValueHolder2("DONE")
}
