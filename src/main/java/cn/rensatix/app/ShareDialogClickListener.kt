/*
 * Click listener that dismisses wechatDialog if one is set, then nulls the field so later code
 * finds no dialog.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.CreateShareActivity

class ShareDialogClickListener(private val activity: CreateShareActivity) :View.OnClickListener{
    override fun onClick(v: View?) {
        activity.wechatDialog?.dismiss()
        activity.wechatDialog = null
    }
}
