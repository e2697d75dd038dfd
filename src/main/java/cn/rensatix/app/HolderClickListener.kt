/*
 * Forwards every click to the holder's outer object, passing only the clicked view's id, not the
 * view itself.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.main.vb.UserAssetsVB

class HolderClickListener(val holder: UserAssetsVB.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.outer.itemClick(v.id)
    }
}
