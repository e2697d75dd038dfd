package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class ShareDialogClickListener(val activity: CreateShareActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = activity.getWechatDialog()
        dialog?.dismiss()
        // Cleared after dismissal so the activity keeps no reference to a closed dialog.
        activity.setWechatDialog(null)
        NavigationHelper.navigate(
            activity, GeneralAdsBean("WX", "")
        )
    }
}
