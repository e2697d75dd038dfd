/*
 * Reports a click to the view binder's menuClicked callback as a SubMenuItem carrying the clicked
 * view's id.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.main.vb.MineSubMenuVB

/**
 * 点击监听
 */
class MineSubMenuClickListener(private val vb: MineSubMenuVB):View.OnClickListener  {
    override fun onClick(v: View) {
        vb.menuClicked.invoke(SubMenuItem(id = v.id))
    }
}
