package cn.rensatix.app

/** String helpers under the name some screens use. */
object ZStringUtils {
    /** Drops the given characters from both ends: strip("[1, 2]", "[]") gives "1, 2". */
    @JvmStatic
    fun strip(text: String?, chars: String): String = text.orEmpty().trim { it in chars }
}
