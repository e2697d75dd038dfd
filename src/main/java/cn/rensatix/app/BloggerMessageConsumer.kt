/*
 * Parses a string of two integers joined by the platform file separator and sets them as message
 * numbers 0 and 1 on the fragment's nav controller, when one is present.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BloggerMessageContentFragment
import java.io.File
import io.reactivex.functions.Consumer

internal class BloggerMessageConsumer(
    private val fragment: BloggerMessageContentFragment
) : Consumer<String> {

        override fun accept(t: String) {
            // Strings without the separator are ignored, which leaves both numbers unchanged.
            if (t.contains(File.separator)) {
                val datas = t.split(File.separator)
                try {
                    fragment.navController?.setMessageNumber(0, datas[0].toInt())
                    fragment.navController?.setMessageNumber(1, datas[1].toInt())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    // Any non-integer part resets both numbers to zero, even if number 0 was
                    // already set; for example, "3/x" on Unix sets 3 and then 0.
                    fragment.navController?.setMessageNumber(0, 0)
                    fragment.navController?.setMessageNumber(1, 0)
                }
            }
        }

}
