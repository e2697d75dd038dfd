/*
 * Click listener that reads the holder's vb at click time and runs its emptyViewClick callback.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.main.vb.MineEmptyDataVB

class EmptyDataClickListener(
    private val holder: MineEmptyDataVB.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.vb.emptyViewClick.invoke()
    }
}
