/*
 * Wraps an int array as a no-argument function that passes the array to YTa.a on each call.
 */
package cn.rensatix.app

internal class IntArrayProvider(val values: IntArray) : Function0<cPa>{
    override fun invoke(): cPa = YTa.a(values)
}
