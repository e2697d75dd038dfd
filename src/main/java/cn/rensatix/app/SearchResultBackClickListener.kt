package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.OrderSearchResultFragment

/** The back button of the order search results: returns to the search. */
class SearchResultBackClickListener(private val fragment: OrderSearchResultFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.pop()
    }
}
