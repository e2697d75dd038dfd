package cn.rensatix.app

import android.webkit.ValueCallback

/**
 * Runs the given task once a page script has been evaluated; the script's result is not used.
 */
class ScriptCallback(private val runnable: Runnable) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        runnable.run()
    }
}
