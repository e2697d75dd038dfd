/*
 * Reacts to version info from the About us check by showing either an update dialog or a toast.
 * The dialog's positive action dismisses it and starts DownloadService with the package URL.
 */
package cn.rensatix.app

import cn.cymenia.app.features.download.DownloadService
import cn.cymenia.app.features.download.DownloadSummary
import android.webkit.URLUtil
import androidx.lifecycle.Observer
import cn.cymenia.domin.bean.common.AppVersionBean
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/** The latest version arrived after "check for updates" on About us: offers a newer one, else says there is none. */
class VersionInfoObserver(private val listener: AboutUsItemClickListener) : Observer<AppVersionBean> {
    override fun onChanged(data: AppVersionBean?) {
        val activity = listener.activity
        val url = data?.packageUrl
        // Any one of these falls back to the toast: no data, an updateType below 1 (null counts as
        // 0), or a URL that URLUtil rejects. For example, updateType 1 with an http URL opens the
        // dialog.
        if (data == null || (data.updateType ?: 0) < 1 || !URLUtil.isValidUrl(url)) {
            showToastById(R.string.toast_latest_version)
            return
        }
        // The message splits the description on '|' into lines and drops empty pieces, so
        // "Fixes||Speed" shows two lines. Without a description, the title text is reused.
        QMUIDialog.MessageDialogBuilder(activity)
            .setTitle(activity.getString(R.string.dialog_new_version))
            .setMessage(data.description?.split('|')?.filter { it.isNotEmpty() }?.joinToString("\n") ?: activity.getString(R.string.dialog_new_version))
            .addAction(0, activity.getString(R.string.dialog_option_cancel), QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, _ ->
                dialog.dismiss()
            }
            .addAction(0, activity.getString(R.string.dialog_app_force_update), QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
                dialog.dismiss()
                // The url captured above is non-null here, because isValidUrl rejects null.
                DownloadService.startDownload(activity, DownloadSummary().apply { this.url = url })
            }
            .create()
            .show()
    }
}
