package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.incomext.all.adapter.XtIncomeAllAdapter

/** Hands the tapped income figure (its row in the adapter) to the adapter's item click. */
class DetailClickListener(private val adapter: XtIncomeAllAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemClick?.invoke(adapter.data[position])
    }
}
