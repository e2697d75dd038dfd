/*
 * Callback interface that delivers a single String result through onResult.
 */
package cn.rensatix.app

interface StringCallback {
    fun onResult(result: String)
}
