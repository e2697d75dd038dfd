/*
 * Shows an update dialog for each posted AppVersionBean, but only when its packageUrl is a valid
 * URL and updateType is at least 1. The description, or the default new-version string, is first
 * rewritten so that "|"-separated parts appear on separate lines. With updateType 2 the dialog has
 * a single update action handled by ForceUpdateClickListener. Otherwise it adds a cancel action
 * next to an UpdateClickListener that receives the bean. Both dialogs are non-cancelable and take
 * their context and strings from the fragment.
 */
package cn.rensatix.app

import android.webkit.URLUtil
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.home.HomeSubMainFragment
import cn.cymenia.domin.bean.common.AppVersionBean
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * APP版本更新观察者
 */
class AppUpdateObserver(val fragment: HomeSubMainFragment) : Observer<AppVersionBean> {
    override fun onChanged(data: AppVersionBean?) {
        data?.let {
            if (URLUtil.isValidUrl(data.packageUrl)) {
                // A missing updateType counts as 0, so no dialog appears.
                val updateType = data.updateType ?: 0
                if (updateType >= 1) {
                    var message = data.description ?: fragment.getString(R.string.dialog_new_version)
                    if (message.contains("|")){
                        // Trailing empty pieces are dropped, so "a|b|" splits into ["a","b"].
                        val array = message.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // "a|b" becomes "a\nb\n". "a|" leaves a single piece, so the text stays
                        // "a|" unchanged.
                        message = if (array.size>1){
                            val builder=StringBuilder()
                            for (s in array) {
                                builder.append(s).append("\n")
                            }
                            builder.toString()
                        } else message
                    }
                    //updateType=2强制更新 updateType=1提醒更新
                    if (updateType == 2) {
                        QMUIDialog.MessageDialogBuilder(fragment.context)
                            .setTitle(R.string.dialog_new_version)
                            .setMessage(message)
                            .addAction(
                                0,
                                fragment.getString(R.string.dialog_app_force_update),
                                0,
                                ForceUpdateClickListener(this)
                            )
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .create().show()
                    } else {
                        // Any updateType above 2 also reaches this optional-update branch.
                        QMUIDialog.MessageDialogBuilder(fragment.context)
                            .setTitle(R.string.dialog_new_version)
                            .setMessage(message)
                            .addAction(
                                0,
                                fragment.getString(R.string.dialog_option_cancel),
                                2,
                                CancelClickListener2
                            )
                            .addAction(
                                0,
                                fragment.getString(R.string.dialog_app_force_update),
                                0,
                                UpdateClickListener(this, data)
                            )
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .create().show()
                    }
                }
            }
        }
    }
}
