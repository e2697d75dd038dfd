package cn.rensatix.app

/** App checks and resources under the name some screens use. */
object AppUtils {
    @JvmStatic
    fun isWeChatInstalled(): Boolean = isWeChatInstalled

    @JvmStatic
    fun showToastById(resId: Int) = cn.rensatix.app.showToastById(resId)

    @JvmStatic
    fun getColorById(resId: Int): Int = cn.rensatix.app.getColorById(resId)
}
