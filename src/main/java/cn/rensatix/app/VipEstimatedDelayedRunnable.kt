package cn.rensatix.app

import cn.cymenia.app.navigation.mine.main.vb.UserAssetsVB

/** Once the assets card is laid out, tints the VIP estimate label's arrow in its text colour. */
class VipEstimatedDelayedRunnable(private val holder: UserAssetsVB.ViewHolder) : Runnable {
    override fun run() {
        val view = holder.vipEstimatedText
        view.compoundDrawables.filterNotNull().forEach { it.tintDrawable(view.currentTextColor) }
    }
}
