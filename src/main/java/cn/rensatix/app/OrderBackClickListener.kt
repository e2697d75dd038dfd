package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.OrderSearchFragment

class OrderBackClickListener(private val fragment: OrderSearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without an activity, the safe call skips the back press.
        fragment.activity?.onBackPressed()
    }
}
