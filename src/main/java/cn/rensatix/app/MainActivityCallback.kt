/*
 * Handles clipboard text that the main activity has read.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.MainActivity

/**
 * MainActivity中检测剪贴板
 */
class MainActivityCallback(@JvmField val activity: MainActivity) : ClipboardUtils.ResultCallback {

    override fun onResult(text: String) {
        // On Q or above, a check is posted to the decor view to run later, carrying this callback.
        // Below Q, the text opens the search dialog at once.
        if (isAndroidQOrAbove()) {
            activity.window.decorView.post(
                ClipboardCheckRunnable(this)
            )
        } else {
            activity.showSearchDialog(text)
        }
    }
}
