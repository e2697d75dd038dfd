/*
 * Wraps the system clipboard service, reached through the application context. register stores one
 * context and callback pair and replaces any earlier pair. checkClipboard passes clip text on only
 * while a callback is set, so unregister is what stops those reports. Copying and clearing both
 * replace the primary clip with plain text.
 */
package cn.rensatix.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * The clipboard: copying, reading and clearing text, and the check on resume that hands
 * non-empty clipboard text to the one registered callback.
 */
object ClipboardUtils {

    interface ResultCallback {
        fun onResult(text: String)
    }

    private var callback: ResultCallback? = null
    private var owner: Context? = null

    private fun manager(): ClipboardManager =
        XTWJApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @JvmStatic
    fun register(context: Context, resultCallback: ResultCallback) {
        owner = context
        callback = resultCallback
    }

    @JvmStatic
    fun unregister() {
        owner = null
        callback = null
    }

    @JvmStatic
    fun checkClipboard() {
        val cb = callback ?: return
        val text = getClipText()
        if (text.isNotEmpty()) cb.onResult(text)
    }

    @JvmStatic
    fun getClipText(): String {
        // A missing clip or one with no items gives empty text, which checkClipboard does not
        // report. Only the first item is read. The text is trimmed, so " abc " arrives as "abc"
        // and text of blanks alone is never reported.
        val clip = manager().primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(XTWJApplication.context)?.toString()?.trim() ?: ""
    }

    @JvmStatic
    fun clearClip() {
        manager().setPrimaryClip(ClipData.newPlainText(null, ""))
    }

    @JvmStatic
    fun copyText(text: CharSequence?) {
        manager().setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    @JvmStatic
    fun copy(text: CharSequence?) = copyText(text)
}
