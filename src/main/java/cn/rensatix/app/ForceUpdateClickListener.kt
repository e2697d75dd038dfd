package cn.rensatix.app

import cn.cymenia.app.features.download.DownloadService
import cn.cymenia.app.features.download.DownloadSummary
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * The forced update dialog's button: downloads the new package, which DownloadService hands to the installer; the dialog stays, as the update is forced.
 */
class ForceUpdateClickListener(private val observer: AppUpdateObserver) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        val url = Analytics.getInstance().updateLiveData().value?.packageUrl ?: return
        observer.fragment.context?.let { DownloadService.startDownload(it, DownloadSummary().apply { this.url = url }) }
    }
}
