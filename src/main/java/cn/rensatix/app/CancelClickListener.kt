package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.share.ShareFragment

/**
 * The share sheet's cancel button: closes the sheet.
 */
class CancelClickListener(private val fragment: ShareFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismissAllowingStateLoss()
    }
}
