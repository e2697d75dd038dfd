package cn.rensatix.app

import android.content.Intent
import android.net.Uri
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * The forced update dialog's button: opens the new package's address; the dialog stays, as the update is forced.
 */
class ForceUpdateClickListener(private val observer: AppUpdateObserver) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        val url = Analytics.getInstance().updateLiveData().value?.packageUrl ?: return
        observer.fragment.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
