/*
 * Handles the result of a permission request on the settings screen. A denial shows a toast. A
 * grant clears the video player cache and Glide's disk cache, then shows the cache as empty.
 */
package cn.rensatix.app

import com.shuyu.gsyvideoplayer.GSYVideoManager
import android.widget.TextView
import cn.cymenia.app.features.authentication.setting.SettingActivity
import com.bumptech.glide.Glide

/**
 * 权限发生变化相关
 */
class SettingPermissionCallback(val activity: SettingActivity) : PermissionCallback {

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
    }

    override fun onPermissionGranted() {

        // 先清理缓存
        try {
            // Failures here are only logged, so the Glide clear and the UI update still run.
            GSYVideoManager.instance().clearAllCache(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Glide requires clearDiskCache to run off the main thread, so it is handed to a
        // background executor.
        ThreadUtil.execute {
            Glide.get(activity).clearDiskCache()
        }

        val cacheSize = activity.findViewById<TextView>(R.id.cache)

        // The label is set right away, before the background disk clear has finished.
        cacheSize.text = activity.getString(R.string.no_cache)
        showToastById(R.string.clear_cache)
    }
}
