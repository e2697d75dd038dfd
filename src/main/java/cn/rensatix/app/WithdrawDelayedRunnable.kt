package cn.rensatix.app

import cn.cymenia.app.navigation.mine.main.vb.UserAssetsVB

/** Once the assets card is laid out, tints the withdraw button's arrow in its text colour. */
class WithdrawDelayedRunnable(private val holder: UserAssetsVB.ViewHolder) : Runnable {
    override fun run() {
        val view = holder.withdrawBtn
        view.compoundDrawables.filterNotNull().forEach { it.tintDrawable(view.currentTextColor) }
    }
}
