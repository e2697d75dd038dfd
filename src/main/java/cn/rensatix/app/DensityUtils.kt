package cn.rensatix.app

/** dp to px under the name some screens use. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = ViewUtils.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = ViewUtils.dp2px(dp)
}
