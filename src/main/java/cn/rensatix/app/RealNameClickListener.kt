package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderRealNameAuthVB

/** A tap on the real-name row: runs the row's action (opens the real-name sheet). */
class RealNameClickListener(private val vb: ConfirmOrderRealNameAuthVB) : View.OnClickListener {
    override fun onClick(v: View?) {
        vb.itemClicked()
    }
}
