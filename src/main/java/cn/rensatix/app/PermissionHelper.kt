package cn.rensatix.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * The update's install step: when the package has downloaded, runs the granted action if the app
 * may install packages; otherwise opens the system setting that allows it.
 */
class PermissionHelper(private val context: Context) : DownloadListener {
    private var onGranted: Runnable? = null
    private var requested = false

    fun setOnGranted(action: Runnable) {
        onGranted = action
    }

    /** The action runs once the download completes. */
    fun request() {
        requested = true
    }

    fun release() {
        onGranted = null
        requested = false
    }

    private fun canInstall(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

    override fun onComplete(task: DownloadTask) {
        if (!requested) return
        if (canInstall()) {
            onGranted?.run()
        } else {
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
