package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.CreateShareActivity

/** "Go to WeChat" in the share dialog: the dialog closes and WeChat opens, where the saved picture is shared. */
class ShareDialogClickListener2(private val activity: CreateShareActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.wechatDialog?.dismiss()
        activity.wechatDialog = null
        val intent = activity.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (intent != null) activity.startActivity(intent) else showToastById(R.string.toast_weChat_not_install)
    }
}
