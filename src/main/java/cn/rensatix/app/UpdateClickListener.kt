package cn.rensatix.app

import android.content.Intent
import android.net.Uri
import cn.cymenia.domin.bean.common.AppVersionBean
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * The update dialog's update button: closes the dialog and opens the new package's address.
 */
class UpdateClickListener(
    private val observer: AppUpdateObserver,
    private val data: AppVersionBean
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        observer.fragment.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.packageUrl)))
    }
}
