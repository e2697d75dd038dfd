package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.detail.HaitaoHomePageActivity

/** The close button of the cross-border channel: leaves the screen. */
class CloseClickListener2(private val activity: HaitaoHomePageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
