/*
 * Reads the clipboard text and, when it is not empty, opens the search dialog on the host's
 * activity with that text and then clears the clipboard.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.MainActivity

// --- MainActivity clipboard checker ---
class ClipboardCheckRunnable(
    val host: MainActivityCallback
) : Runnable {
    override fun run() {
        val clipboardText = ClipboardUtils.getClipText()
        if (clipboardText.isNotEmpty()) {
            MainActivity.showSearchDialog(host.activity, clipboardText)
            ClipboardUtils.clearClip()
        }
    }
}
