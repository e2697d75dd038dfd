package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.adapter.FindGoodRecommendAdapter

/** A recommendation sentence row: tells the listener which row was chosen. */
class ViewHolderClickListener(
    private val adapter: FindGoodRecommendAdapter,
    private val holder: FindGoodRecommendAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemSelected(holder.adapterPosition)
    }
}
