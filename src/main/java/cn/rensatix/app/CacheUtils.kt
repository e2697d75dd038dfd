package cn.rensatix.app

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils

/** The size of the app's cache folders, as the settings screen shows it. */
object CacheUtils {
    fun getCacheSize(): String {
        val context = Utils.getApp()
        val bytes = FileUtils.getLength(context.cacheDir) +
            (context.externalCacheDir?.let { FileUtils.getLength(it) } ?: 0L)
        return ConvertUtils.byte2FitMemorySize(bytes, 2)
    }
}
