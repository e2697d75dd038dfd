package cn.rensatix.app

import cn.cymenia.app.features.download.DownloadService
import cn.cymenia.app.features.download.DownloadSummary
import cn.cymenia.domin.bean.common.AppVersionBean
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * The update dialog's update button: closes the dialog and downloads the new package, which DownloadService hands to the installer.
 */
class UpdateClickListener(
    private val observer: AppUpdateObserver,
    private val data: AppVersionBean
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        observer.fragment.context?.let { DownloadService.startDownload(it, DownloadSummary().apply { url = data.packageUrl }) }
    }
}
