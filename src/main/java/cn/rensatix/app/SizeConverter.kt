/*
 * Static dp and px conversions that delegate to SizeUtils and return whole-pixel Int results.
 */
package cn.rensatix.app

import com.blankj.utilcode.util.SizeUtils

/**
 * 尺寸转换类
 */
object SizeConverter {
    /**
     * dp转为px
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return SizeUtils.dp2px(dp)
    }

    /**
     * px转为dp
     */
    @JvmStatic
    fun pxToDp(px: Float): Int {
        return SizeUtils.px2dp(px)
    }
}
