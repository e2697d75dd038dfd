/*
 * Singleton countdown-end listener that only writes a debug log when a CountdownView finishes.
 */
package cn.rensatix.app

import cn.cymenia.app.widget.countdown.CountdownView

object CountdownEndListener2: CountdownView.OnCountdownEndListener {
    override fun onEnd(cv: CountdownView?) {
        Logger.d("countdown end")
    }
}
