package cn.rensatix.app

import cn.cymenia.app.navigation.mine.main.vb.UserAssetsVB

/** Once the assets card is laid out, tints the settlement date label's arrow in its text colour. */
class SettlementDelayedRunnable(private val holder: UserAssetsVB.ViewHolder) : Runnable {
    override fun run() {
        val view = holder.settlementDateDes
        view.compoundDrawables.filterNotNull().forEach { it.tintDrawable(view.currentTextColor) }
    }
}
