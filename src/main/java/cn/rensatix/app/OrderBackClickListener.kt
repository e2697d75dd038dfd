package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.OrderSearchFragment

class OrderBackClickListener(private val fragment: OrderSearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // If requireActivity gives null, the safe call skips the back press.
        OrderSearchFragment.requireActivity(fragment)?.onBackPressed()
    }
}
